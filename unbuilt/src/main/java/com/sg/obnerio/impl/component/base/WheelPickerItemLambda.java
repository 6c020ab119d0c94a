/*
 * Renders one wheel picker row for a lazy list item callback. It takes the item scope, row index,
 * Composer and changed flags and forwards them, with the picker settings captured at construction,
 * to WheelPickerKt.wheelPickerItem.
 */
package com.sg.obnerio.impl.component.base;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class WheelPickerItemLambda implements Function4 {
    public final int $fontSizeSp;
    public final float $itemHeightPx;
    public final List $options;
    public final TextStyle $textStyle;
    /**
     * Colors are held as packed longs and passed through without conversion.
     */
    public final long $selectedTextColor;
    public final LazyListState $state;
    /**
     * Holds the Density given to the constructor, which goes to wheelPickerItem as its fourth
     * argument.
     */
    public final Density $this_WheelPicker;
    public final long $unselectedTextColor;

    /**
     * Constructor order differs from call order: itemHeightPx comes before fontSizeSp here, but
     * wheelPickerItem receives fontSizeSp first.
     */
    public WheelPickerItemLambda(float itemHeightPx, int fontSizeSp, long selectedTextColor, long unselectedTextColor, LazyListState state, TextStyle textStyle, Density density, List options) {
        this.$itemHeightPx = itemHeightPx;
        this.$fontSizeSp = fontSizeSp;
        this.$selectedTextColor = selectedTextColor;
        this.$unselectedTextColor = unselectedTextColor;
        this.$state = state;
        this.$textStyle = textStyle;
        this.$this_WheelPicker = density;
        this.$options = options;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope scope = (LazyItemScope) scopeArg;
        // A null index or changed argument throws NullPointerException on unboxing.
        int index = (Integer) indexArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        return WheelPickerKt.wheelPickerItem($state, $fontSizeSp, $itemHeightPx, $this_WheelPicker, $options, $selectedTextColor, $unselectedTextColor, $textStyle, scope, index, composer, changed);
    }
}
