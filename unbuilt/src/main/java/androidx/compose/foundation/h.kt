package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import kotlin.jvm.internal.b0_2

/** Runs one of several lambda bodies, chosen by [a], on the captured [b] and [c]. */
public class h(
  @JvmField public val b: Any?,
  @JvmField public val c: Any?,
  @JvmField public val a: Int,
) : Function0<Any?> {
  /**
   * Each case casts b and c to that body's types, and a mismatch throws ClassCastException only
   * when invoked. Any a other than 0 or 1 takes the last branch.
   */
  override fun invoke(): Any? =
      when (a) {
        0 -> BackgroundNode.a(b as BackgroundNode, c as ContentDrawScope)
        1 -> MarqueeModifierNode.c(b as MarqueeSpacing, c as MarqueeModifierNode)
        else -> FocusableNode.a(b as b0_2, c as FocusableNode)
      }
}
