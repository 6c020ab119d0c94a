/*
 * Each call builds a new platform RenderNode, a class available from API 29, labelled with a fixed
 * debug name for the edge-effect overscroll drawing.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public abstract class EdgeEffectRenderNodeFactory {

    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
