/*
 * Renders one of four composable contents chosen by kind, passing along the captured back callback
 * and withBack state with the Composer and changed flags given at call time.
 */
package com.sg.brivotra.impl.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final Function1 $onBack;
    public final MutableState $withBack;
    // Selects which composable content this lambda renders.
    public final int kind;

    /**
     * Parameter order differs from call order: withBack comes before onBack here, but after it in
     * every branch below.
     */
    public ComposeContentLambda(int kind, MutableState withBack, Function1 onBack) {
        this.kind = kind;
        this.$onBack = onBack;
        this.$withBack = withBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                return AboutUsRootComponentKt.aboutUsRootContent($onBack, $withBack, composer, changed);
            case 1:
                return SoundComponentKt.soundContent($onBack, $withBack, composer, changed);
            case 2:
                return SoundComponentKt.soundItemContent($onBack, $withBack, composer, changed);
            // Any kind above 2 or below 0 renders soundRowContent.
            default:
                return SoundComponentKt.soundRowContent($onBack, $withBack, composer, changed);
        }
    }
}
