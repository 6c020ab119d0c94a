/*
 * Captures three objects, a boolean, a function and an int, and on invoke passes them with the
 * composer and an int flag to one of three composable targets. Each of the three constructors
 * fixes its own selector (0, 1 or 2), so the stored types always match the casts in the branch
 * they lead to. The boolean sits in a different argument position for each target: fourth for the
 * tooltip, first for the time picker, second for the voice item.
 */
package androidx.compose.foundation;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import com.sg.meldario.api.bean.VoiceItemBean;
import com.sg.dalsalix.component.voicechange.RecordCompleteComponentKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ComposableDispatchTooltip implements Function2 {

    public final int selector;

    public final Object first;

    public final Object second;

    public final Object third;

    public final boolean enabled;

    /**
     * Typed as kotlin.Function, the common supertype of Function0, Function2 and Function3, so
     * that it can hold whichever callback the chosen constructor supplies.
     */
    public final Function fourth;

    public final int changed;

    public ComposableDispatchTooltip(PopupPositionProvider positionProvider, BasicTooltipState tooltipState, CoroutineScope scope, boolean enabled, Function2 content, int changed) {
        this.selector = 0;
        this.first = positionProvider;
        this.second = tooltipState;
        this.third = scope;
        this.enabled = enabled;
        this.fourth = content;
        this.changed = changed;
    }

    /**
     * Sets selector 2, which invoke handles in its default branch.
     */
    public ComposableDispatchTooltip(VoiceItemBean voiceItem, boolean enabled, Function1 onSelect, Function0 onFirstAction, Function0 onSecondAction, int changed) {
        this.selector = 2;
        this.first = voiceItem;
        this.enabled = enabled;
        this.second = onSelect;
        this.third = onFirstAction;
        this.fourth = onSecondAction;
        this.changed = changed;
    }

    /**
     * The boolean comes first here, and case 1 passes it first to TimePickerKt.u, ahead of shape,
     * onClick, colors and content.
     */
    public ComposableDispatchTooltip(boolean enabled, Shape shape, Function0 onClick, TimePickerColors colors, Function3 content, int changed) {
        this.selector = 1;
        this.enabled = enabled;
        this.first = shape;
        this.second = onClick;
        this.third = colors;
        this.fourth = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {

        switch (this.selector) {
            case 0:
                return BasicTooltipKt.d((PopupPositionProvider) this.first, (BasicTooltipState) this.second, (CoroutineScope) this.third, this.enabled, (Function2) this.fourth, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 1:
                return TimePickerKt.u(this.enabled, (Shape) this.first, (Function0) this.second, (TimePickerColors) this.third, (Function3) this.fourth, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            default:
                return RecordCompleteComponentKt.recomposeRecordComplete((VoiceItemBean) this.first, this.enabled, (Function1) this.second, (Function0) this.third, (Function0) this.fourth, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
        }
    }
}
