package com.sg.brisarex.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A web page: loads [url], or the HTML [data] when there is no URL. Load progress (0 to 100) goes
 * to [changeAction], the page title to [titleAction]; system back goes to [backAction] with the
 * view, which walks the page history or closes the screen.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewComponent(
    context: Context,
    modifier: Modifier = Modifier,
    url: String?,
    data: String = "",
    backAction: (WebView?) -> Unit,
    changeAction: (Int) -> Unit = {},
    titleAction: (String) -> Unit = {},
) {
    val webView = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    changeAction(0)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    changeAction(100)
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    changeAction(newProgress)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (!title.isNullOrEmpty()) titleAction(title)
                }
            }
        }
    }
    // a new url or data (the article page's next article) loads into the same view
    LaunchedEffect(url, data) {
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        } else {
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
        }
    }
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }
    BackHandler { backAction(webView) }
    AndroidView(factory = { webView }, modifier = modifier)
}
