/*
 * Shows a splash ad inside a FrameLayout hosted by AndroidView and calls onAdFinished when the
 * splash should end. Once the container exists, a single request starts a 6000 ms timeout on a
 * main-looper Handler and asks CsjAdManager to show the splash into that container. A load
 * failure, a render failure or a close ends the page through finishAd, and isFinished keeps
 * onAdFinished to one call. A successful show cancels the timeout, so only a close ends a shown
 * ad.
 */
package com.sg.welrovan.impl.component

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.sg.selrevan.CsjAdManager
import com.sg.selrevan.callback.SplashAdListener

private const val MSG_GO_MAIN = 1001

/**
 * Delay in milliseconds, converted to Long for sendMessageDelayed.
 */
private const val AD_TIME_OUT = 6000

@SuppressLint("InflateParams")
@Composable
fun SplashAdPage(onAdFinished: () -> Unit) {
    val context = LocalContext.current
    var splashContainerState by remember {
        mutableStateOf<FrameLayout?>(null)
    }

    // 标记广告是否已加载
    var isAdLoaded by remember { mutableStateOf(false) }

    // 标记广告是否已显示（即 onSplashShowSuccess 被调用）
    var isAdShown by remember { mutableStateOf(false) }

    var isFinished by remember { mutableStateOf(false) }

    // Remembered so every recomposition keeps the same Handler, and removeMessages reaches the
    // pending timeout.
    val mHandler = remember {
        object : Handler(android.os.Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // The timeout is ignored once the ad has been shown or the page has already
                // finished.
                if (!isAdShown && !isFinished) {
                    isFinished = true
                    onAdFinished()
                }
            }
        }
    }

    // Finishes at most once and cancels the pending timeout
    fun finishAd() {
        if (!isFinished) {
            isFinished = true
            mHandler.removeMessages(MSG_GO_MAIN)
            onAdFinished()
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        AndroidView(
            factory = {  context ->
                FrameLayout(context).also { splashContainerState = it }
            },
            modifier = Modifier.fillMaxSize()
        )

        DisposableEffect(Unit) {
            onDispose {
                // Drops the pending timeout when the composable leaves, so onAdFinished is not
                // called afterwards.
                mHandler.removeMessages(MSG_GO_MAIN)
            }
        }



        LaunchedEffect(splashContainerState) {
            // The first run sees null because the factory has not run yet.
            val container = splashContainerState ?: return@LaunchedEffect
            // Prevents a second ad request if the container key changes again.
            if (isAdLoaded) return@LaunchedEffect
            isAdLoaded = true

            // 设置超时：6秒内未显示则跳转
            val timeoutMsg = Message.obtain()
            timeoutMsg.what = MSG_GO_MAIN
            // The timeout is queued before the request, so a request that never calls back still
            // ends after 6000 ms.
            mHandler.sendMessageDelayed(timeoutMsg, AD_TIME_OUT.toLong())

            CsjAdManager.showSplashAd(context, splashAdListener = object : SplashAdListener {

                override fun getShowViewGroup(): ViewGroup = container

                override fun onSplashLoadSuccess() {}

                override fun onSplashLoadFail(errMsg: String) {
                    finishAd()
                }

                override fun onSplashRenderSuccess() {}

                override fun onSplashRenderFail(errMsg: String) {
                    finishAd()
                }

                override fun onSplashShowSuccess(ecpm: String, sdkName: String, slotId: String) {
                    isAdShown = true
                    // From here on, only onSplashClose can end the page.
                    mHandler.removeMessages(MSG_GO_MAIN)
                }

                override fun onSplashClick() {}

                override fun onSplashClose(code: Int) {
                    finishAd()
                }
            })
        }
    }
}
