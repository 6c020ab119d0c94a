/*
 * A single Function1 whose behaviour is fixed at construction by index. invoke casts first, second
 * and its argument to the types the chosen static target expects, then returns whatever that
 * target returns. Indices 0 to 9 each select one target, and any other value, including a negative
 * one, falls through to DiskLruCache.Editor.a. A value of the wrong type is not caught at
 * construction; it throws a ClassCastException only when invoke runs.
 */
package com.sg.dalsalix.service

import android.os.Bundle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.savedstate.serialization.SavedStateConfiguration

import com.sg.melberio.api.AccountProviderApi
import com.sg.brinelor.impl.BrinelorWebActivity
import com.sg.synerel.impl.PayProcessActivity

import java.io.IOException
import java.util.concurrent.CompletableFuture

import kotlin.jvm.internal.x_2
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt
import kotlinx.serialization.KSerializer

import okhttp3.internal.cache.DiskLruCache

/**
 * 按 [index] 分派到对应的单参数回调，[first] 与 [second] 为回调捕获的值。
 */
class DispatchFunction1(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val index: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (index) {
            // The argument must be a non-null String here; a null fails the cast.
            0 -> BaseInputMethodService.handleLoginOaid(first as BaseInputMethodService, second as AccountProviderApi, obj as String)
            1 -> BrinelorWebActivity.onPageTitleReceived(first as BrinelorWebActivity, second as MutableState<*>, obj as String)
            2 -> PayProcessActivity.onLoginFinished(first as PayProcessActivity, second as MutableState<*>, obj as Boolean)
            3 -> SerializableSaverKt.a(first as KSerializer<*>, second as SavedStateConfiguration, obj as Bundle)
            // Only first is cast; second and the argument pass through unchecked, as they also do
            // for the argument in indices 7 to 9.
            4 -> `SequencesKt___SequencesKt$minus$1`.a(first as x_2, second, obj)
            // Indices 5 and 6 accept a null Throwable, but the fallback branch requires a non-null
            // IOException.
            5 -> HandlerContext.c(first as HandlerContext, second as androidx.constraintlayout.motion.widget.a_2, obj as Throwable?)
            6 -> FutureKt.b(first as CompletableFuture<*>, second as Deferred<*>, obj as Throwable?)
            7 -> PreviewAnimationClock.g(first as AnimationSearch.InfiniteTransitionSearchInfo, second as PreviewAnimationClock, obj)
            8 -> PreviewAnimationClock.h(first as PreviewAnimationClock, second as String, obj)
            9 -> PreviewAnimationClock.d(first as AnimationSearch.AnimateXAsStateSearchInfo, second as PreviewAnimationClock, obj)
            else -> DiskLruCache.Editor.a(first as DiskLruCache, second as DiskLruCache.Editor, obj as IOException)
        }
    }
}
