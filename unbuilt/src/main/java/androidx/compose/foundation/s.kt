/*
 * Same dispatch pattern with four captures, one of them a primitive Long kept in b. invoke casts
 * c, d and e back for the branch picked by a and passes b unchanged. The first four branches
 * receive a draw scope or paragraph info, the last two a LazyListScope. The secondary constructors
 * only reorder their parameters into the primary one.
 */
package androidx.compose.foundation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import com.sg.dalsalix.component.keyboard.KeyboardGridKt
import com.sg.dalsalix.component.keyboard.MoreLenovoKeyboardKt

import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.y_2
import kotlin.jvm.internal.z_2

/** Runs one of several lambda bodies, chosen by [a], on the captured [c], [d], [e] and [b]. */
public class s(
  @JvmField public val c: Any?,
  @JvmField public val d: Any?,
  @JvmField public val b: Long,
  @JvmField public val e: Any?,
  @JvmField public val a: Int,
) : Function1<Any?, Any?> {
  /**
   * Fixes the case at 3 and moves the Long into b and the float array into c, matching the
   * argument order of branch 3.
   */
  public constructor(b: Long, c: FloatArray, d: z_2, e: y_2) : this(c, d, b, e, 3)

  /**
   * Leaves a to the caller and moves extraItems into e ahead of b, matching branches 4 and 5,
   * which read items from c and extraItems from e.
   */
  public constructor(
    items: List<*>,
    block: Function<*>,
    extraItems: List<*>,
    b: Long,
    a: Int,
  ) : this(items, block, b, extraItems, a)

  /**
   * Every branch passes b as a Long; only branch 3 puts it first, and the rest put it after the
   * object captures.
   */
  override fun invoke(input: Any?): Any? =
      when (a) {
        // The ColorFilter cast is non-null, so a null filter stored in e throws
        // NullPointerException on invoke.
        0 ->
            BorderModifierNode.e(
                c as Rect,
                d as b0_2,
                b,
                e as ColorFilter,
                input as ContentDrawScope,
            )

        // Branches 1 and 2 share the shape State, Long, Path, DrawScope and differ only in the
        // first capture: a PullRefreshState versus a FloatProducer.
        1 ->
            PullRefreshIndicatorKt.b(
                c as PullRefreshState,
                d as State<*>,
                b,
                e as Path,
                input as DrawScope,
            )

        2 ->
            PullToRefreshKt.f(
                c as FloatProducer,
                d as State<*>,
                b,
                e as Path,
                input as DrawScope,
            )

        3 ->
            MultiParagraph.a(
                b,
                c as FloatArray,
                d as z_2,
                e as y_2,
                input as ParagraphInfo,
            )

        // Branch 4 needs a three-parameter function in d and branch 5 a four-parameter one; a
        // mismatch throws ClassCastException when invoked.
        4 ->
            KeyboardGridKt.populateKeyItems(
                c as List<*>,
                d as Function3<*, *, *, *>,
                e as List<*>,
                b,
                input as LazyListScope,
            )

        else ->
            MoreLenovoKeyboardKt.buildCandidateItems(
                c as List<*>,
                d as Function4<*, *, *, *, *>,
                e as List<*>,
                b,
                input as LazyListScope,
            )
      }
}
