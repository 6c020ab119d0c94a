/*
 * Holds one captured value in b and a case number in a. invoke casts b and its argument to the
 * types the chosen branch needs and calls that static target.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode

import kotlin.jvm.internal.x_2

/** Runs one of several lambda bodies, chosen by [a], on the captured [b]. */
public class u(
  @JvmField public val b: Any?,
  @JvmField public val a: Int,
) : Function1<Any?, Any?> {
  /**
   * Branches 0 to 4 are matched exactly. Any other a, negatives included, reaches the scroll-state
   * branch, which expects a Float.
   */
  override fun invoke(input: Any?): Any? =
      when (a) {
        0 -> `ClickableNode$createPointerInputNodeIfNeeded$1`.a(b as ClickableNode, input as Offset)
        // Both values here are draw scopes: the captured one as ContentDrawScope, the passed one
        // as DrawScope.
        1 -> MarqueeModifierNode.a(b as ContentDrawScope, input as DrawScope)
        2 -> BasicTooltipKt.f(b as BasicTooltipState, input as DisposableEffectScope)
        3 -> BorderModifierNode.c(b as BorderModifierNode, input as CacheDrawScope)
        4 -> ClickableKt.a(b as x_2, input as TraversableNode)
        else -> ScrollState.a(b as ScrollState, input as Float)
      }
}
