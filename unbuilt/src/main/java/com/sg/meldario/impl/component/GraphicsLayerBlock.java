/*
 * Supplies a graphics-layer block that reads a captured State. Selector 0 uses the HD home
 * screen's scale function and any other value uses the standard home screen's; both receive the
 * State and the GraphicsLayerScope.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class GraphicsLayerBlock implements Function1 {
    // selects which lambda body invoke runs
    public final int classId;
    public final State state;

    public GraphicsLayerBlock(State state, int i) {
        this.classId = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return HdHomeScreenKt.applyScaleLayer(this.state, (GraphicsLayerScope) obj);
            default:
                return HomeScreenKt.applyScaleFromState(this.state, (GraphicsLayerScope) obj);
        }
    }
}
