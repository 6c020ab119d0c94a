/*
 * Holds two captured objects and an int, and on invoke forwards them with the single incoming
 * argument to one of five targets, chosen by selector. The incoming argument is cast per branch to
 * a placement scope, a prefetch result scope, a text field buffer, a composition or layout
 * coordinates. So each instance must be invoked from the matching context. Selectors 0 to 3 have
 * explicit cases, and everything else goes to the reply-item branch.
 */
package androidx.compose.foundation;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Placeable;

import com.sg.dalsalix.component.replay.KeyBoardReplyComponentKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shared one-argument callback with a captured int; {@code selector} picks the target.
 */
public final class PlacementDispatchLambda implements Function1 {

    public final int selector;

    public final Object first;

    public final Object second;

    public final int changed;

    /**
     * Fixes selector 2 for the text edit case, storing the text in first and the list in second.
     */
    public PlacementDispatchLambda(int changed, String text, List list) {
        this.selector = 2;
        this.first = text;
        this.second = list;
        this.changed = changed;
    }

    /**
     * Lets the caller choose the selector. The int comes between the two objects here, the same
     * position it takes in the calls for cases 0, 1, 3 and the default.
     */
    public PlacementDispatchLambda(Object first, int changed, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.changed = changed;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {

        switch (this.selector) {
            case 0:
                return ScrollNode.d((ScrollNode) this.first, this.changed, (Placeable) this.second, (Placeable.PlacementScope) argument);
            case 1:
                return LazyListState$prefetchScope$1.a((Function1) this.first, this.changed, (LazyListMeasureResult) this.second, (LazyLayoutPrefetchState.PrefetchResultScope) argument);
            // Unlike the other branches, this one passes changed after both objects, following the
            // argument order of ImeEditCommand_androidKt.a.
            case 2:
                return ImeEditCommand_androidKt.a(((String) this.first), (List) this.second, this.changed, (TextFieldBuffer) argument);
            case 3:
                return RecomposeScopeImpl.a((RecomposeScopeImpl) this.first, this.changed, (MutableObjectIntMap) this.second, (Composition) argument);
            // Selector 4, and any value outside 0 to 3, ends here, with first cast to List and
            // second to Function2.
            default:
                return KeyBoardReplyComponentKt.onReplyItemPositioned((List) this.first, this.changed, (Function2) this.second, (LayoutCoordinates) argument);
        }
    }
}
