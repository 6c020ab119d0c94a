/*
 * One Function1 class serves as many one-argument callbacks. Each instance holds three captured
 * values in b, c and d and a case number in a, and invoke hands those captures and its argument to
 * the static target picked by that number, with the argument always last. Captures are stored
 * untyped and cast back only inside invoke. An instance built with the wrong types for its case
 * therefore fails with ClassCastException when called, not when constructed.
 */
package androidx.compose.foundation

import android.content.Context

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

import coil3.compose.AsyncImagePainter
import coil3.compose.internal.UtilsKt

import com.sg.melberio.ach.impl.toplevel.AccountTopLevelKt
import com.sg.melberio.ach.impl.ui.LoginActivity
import com.sg.melberio.ach.impl.vm.LoginViewModel
import com.sg.meldario.api.bean.CategoryBean
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.impl.MainActivity
import com.sg.meldario.impl.component.CheatsScreenKt
import com.sg.meldario.impl.component.VoiceCardGridKt
import com.sg.dalsalix.component.replay.KeyBoardReplyComponentKt
import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponentKt
import com.sg.dalsalix.component.voicechange.RecordClassicItemComponentKt
import com.sg.dalsalix.model.KeyItem
import com.sg.obnerio.impl.component.HdKeyboardPersonaComponentKt

import kotlin.jvm.internal.a0_2
import kotlin.jvm.internal.b0_2

import kotlinx.coroutines.CoroutineScope

/** Runs one of several lambda bodies, chosen by [a], on the captured [b], [c] and [d]. */
public class n_2(
  @JvmField public val b: Any?,
  @JvmField public val c: Any?,
  @JvmField public val d: Any?,
  @JvmField public val a: Int,
) : Function1<Any?, Any?> {
  /**
   * Takes the view model first but stores it in c and the first string in b, and fixes the case at
   * 15, so branch 15 can cast them back in the order launchPhoneCodeLogin takes.
   */
  public constructor(c: LoginViewModel, b: String, d: String) : this(b, c, d, 15)

  /**
   * a is fixed at construction, so one instance always reaches the same target. Every cast below
   * is to a non-null type, except the input in case 6 and in the final branch, so a null there
   * throws NullPointerException.
   */
  override fun invoke(input: Any?): Any? =
      when (a) {
        0 ->
            BasicTooltipKt.c(
                b as String,
                c as CoroutineScope,
                d as BasicTooltipState,
                input as SemanticsPropertyReceiver,
            )

        // Cases 1 and 2 call different members of the same staggered-grid helper with captures in
        // different orders. Case 1 holds the list in b, while case 2 holds the measure context in
        // b and an ArrayList in c.
        1 ->
            LazyStaggeredGridMeasureKt.c(
                b as List<*>,
                c as LazyStaggeredGridMeasureContext,
                d as LazyLayoutMeasureScope,
                input as Placeable.PlacementScope,
            )

        2 ->
            LazyStaggeredGridMeasureKt.a(
                b as LazyStaggeredGridMeasureContext,
                c as ArrayList<*>,
                d as LazyLayoutMeasureScope,
                input as Placeable.PlacementScope,
            )

        // Cases 3 and 4 both take an Offset and put the selection state in c. Case 3 wraps it with
        // two Function0 captures, case 4 with two a0_2 captures.
        3 ->
            TextFieldSelectionState.k(
                b as Function0<*>,
                c as TextFieldSelectionState,
                d as Function0<*>,
                input as Offset,
            )

        4 ->
            TextFieldSelectionState.a(
                b as a0_2,
                c as TextFieldSelectionState,
                d as a0_2,
                input as Offset,
            )

        5 ->
            TextFieldSelectionState_androidKt.b(
                b as TextFieldSelectionState,
                c as CoroutineScope,
                d as Context,
                input as TextContextMenuBuilderScope,
            )

        // The input is forwarded uncast, so whatever value reaches this callback is passed on as
        // it is.
        6 ->
            Transformations.a(
                b as Function1<*, *>,
                c as b0_2,
                d as MediatorLiveData<*>,
                input,
            )

        // Cases 7, 8 and 9 share the LifecycleOwner in b and a DisposableEffectScope input. Only
        // case 7 captures an event and a State; 8 and 9 capture an effect scope and a Function1.
        7 ->
            LifecycleEffectKt.o(
                b as LifecycleOwner,
                c as Lifecycle.Event,
                d as State<*>,
                input as DisposableEffectScope,
            )

        8 ->
            LifecycleEffectKt.p(
                b as LifecycleOwner,
                c as LifecycleStartStopEffectScope,
                d as Function1<*, *>,
                input as DisposableEffectScope,
            )

        9 ->
            LifecycleEffectKt.l(
                b as LifecycleOwner,
                c as LifecycleResumePauseEffectScope,
                d as Function1<*, *>,
                input as DisposableEffectScope,
            )

        // Only a NavBackStackEntry is accepted as input here, with the navigator, its options and
        // extras fixed in the captures.
        10 ->
            Navigator.b(
                b as Navigator<*>,
                c as NavOptions,
                d as Navigator.Extras,
                input as NavBackStackEntry,
            )

        // Cases 11 and 12 call the same utility class with the image painter state as input. Case
        // 11 captures three Painter values, case 12 three Function1 values.
        11 ->
            UtilsKt.b(
                b as Painter,
                c as Painter,
                d as Painter,
                input as AsyncImagePainter.State,
            )

        12 ->
            UtilsKt.a(
                b as Function1<*, *>,
                c as Function1<*, *>,
                d as Function1<*, *>,
                input as AsyncImagePainter.State,
            )

        // Both b and input are cast to String, so the captured string and the one the callback
        // receives are separate values.
        13 ->
            AccountTopLevelKt.handleAccountInput(
                b as String,
                c as Context,
                d as Function1<*, *>,
                input as String,
            )

        // The activity sits in b and a Context in c. The shown code does not require them to be
        // the same object.
        14 ->
            LoginActivity.sendAuthCodeAction(
                b as LoginActivity,
                c as Context,
                d as MutableState<*>,
                input as String,
            )

        // Reads c before b, undoing the swap the secondary constructor made.
        15 ->
            LoginViewModel.launchPhoneCodeLogin(
                c as LoginViewModel,
                b as String,
                d as String,
                input as String,
            )

        // The input is unboxed as Int, so a Long or other boxed number from the caller fails the
        // cast.
        16 ->
            MainActivity.onVipButtonClick(
                b as State<*>,
                c as State<*>,
                d as State<*>,
                input as Int,
            )

        // Cases 17 and 21 extend a LazyListScope, and 18 and 22 a LazyGridScope. Each reads its
        // items from the list reference fixed in b at construction.
        17 ->
            CheatsScreenKt.buildCategoryItems(
                b as List<*>,
                c as CategoryBean,
                d as Function1<*, *>,
                input as LazyListScope,
            )

        18 ->
            VoiceCardGridKt.buildVoiceGridItems(
                b as List<*>,
                c as Context,
                d as MutableState<*>,
                input as LazyGridScope,
            )

        // Case 19 is the only branch that captures a MutableIntState, and its input is a
        // LayoutCoordinates.
        19 ->
            KeyBoardReplyComponentKt.trackSendButtonBounds(
                b as KeyItem,
                c as MutableState<*>,
                d as MutableIntState,
                input as LayoutCoordinates,
            )

        // The Boolean input is unboxed here, and the two MutableState captures keep their order: c
        // first, then d.
        20 ->
            KeyboardVoiceComponentKt.playRecordedVoice(
                b as Context,
                c as MutableState<*>,
                d as MutableState<*>,
                input as Boolean,
            )

        21 ->
            RecordClassicItemComponentKt.buildLazyRowItems(
                b as List<*>,
                c as VoiceClassicItemBean,
                d as Function1<*, *>,
                input as LazyListScope,
            )

        22 ->
            HdKeyboardPersonaComponentKt.buildPersonaGridItems(
                b as List<*>,
                c as MutableState<*>,
                d as Function1<*, *>,
                input as LazyGridScope,
            )

        else ->
            PreviewAnimationClock.i(
                b as Transition<*>,
                c as Function0<*>,
                d as PreviewAnimationClock,
                input,
            )
      }
}
