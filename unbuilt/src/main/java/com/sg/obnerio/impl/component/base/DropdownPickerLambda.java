/*
 * Serves as a Function1 for two unrelated jobs: date picker selection callbacks for kinds 0 and 1,
 * and a dropdown menu layout callback for kind 2. Both constructors fill the same five fields, so
 * what each field holds depends on kind. For date picking they hold the days list, month, selected
 * day, current date state and content callback; for the dropdown they hold the anchor Ref, the
 * window bounds calculator, the expanded height and two int states. invoke casts each field back
 * to the type its branch expects.
 */
package com.sg.obnerio.impl.component.base;

import androidx.compose.material.ExposedDropdownMenu_androidKt;
import androidx.compose.material.WindowBoundsCalculator;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.Ref;

import java.time.LocalDate;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class DropdownPickerLambda implements Function1 {
    // Kinds 0 and 1 are date picker callbacks, kind 2 measures the dropdown menu.
    public final int kind;
    /**
     * Holds an ArrayList for kinds 0 and 1 but a Ref for kind 2, so read it only through the cast
     * in the matching branch.
     */
    public final Object $daysInMonth;
    public final Object $month;
    /**
     * The selected day for the date kinds and the expanded height for kind 2.
     */
    public final int $selectedDay;
    public final MutableState $currentDate;
    public final Object $content;

    /**
     * A kind other than 0 or 1 here reaches the default branch, where the Ref cast fails on a
     * non-null ArrayList.
     */
    public DropdownPickerLambda(ArrayList daysInMonth, int selectedDay, LocalDate month, MutableState currentDate, Function1 content, int kind) {
        this.kind = kind;
        this.$daysInMonth = daysInMonth;
        this.$selectedDay = selectedDay;
        this.$month = month;
        this.$currentDate = currentDate;
        this.$content = content;
    }

    /**
     * Always sets kind 2, so only the default branch reads these values.
     */
    public DropdownPickerLambda(Ref anchorCoordinates, WindowBoundsCalculator windowBounds, int expandedHeight, MutableIntState verticalMargin, MutableIntState menuHeight) {
        this.kind = 2;
        this.$daysInMonth = anchorCoordinates;
        this.$month = windowBounds;
        this.$selectedDay = expandedHeight;
        this.$currentDate = verticalMargin;
        this.$content = menuHeight;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                {
                    ArrayList days = (ArrayList) $daysInMonth;
                    LocalDate month = (LocalDate) $month;
                    Function1 content = (Function1) $content;
                    // The date branches take a list index as the argument, and a null or
                    // non-Integer argument throws on the cast or the unboxing.
                    int index = (Integer) arg;
                    return DatePickerComponentKt.onDatePickerSelection(days, $selectedDay, month, $currentDate, content, index);
                }
            case 1:
                {
                    ArrayList days = (ArrayList) $daysInMonth;
                    LocalDate month = (LocalDate) $month;
                    Function1 content = (Function1) $content;
                    int index = (Integer) arg;
                    return DatePickerComponentKt.onDatePickerSecondarySelection(days, $selectedDay, month, $currentDate, content, index);
                }
            default:
                {
                    Ref anchorCoordinates = (Ref) $daysInMonth;
                    WindowBoundsCalculator windowBounds = (WindowBoundsCalculator) $month;
                    MutableIntState verticalMargin = (MutableIntState) $currentDate;
                    MutableIntState menuHeight = (MutableIntState) $content;
                    // For kind 2 the argument is instead the LayoutCoordinates passed in by the
                    // layout callback.
                    LayoutCoordinates coordinates = (LayoutCoordinates) arg;
                    return ExposedDropdownMenu_androidKt.c(anchorCoordinates, windowBounds, $selectedDay, verticalMargin, menuHeight, coordinates);
                }
        }
    }
}
