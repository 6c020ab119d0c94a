/*
 * Shows one article in a web view and lets the user page to the next one. onCreate asks
 * ArticleWebViewModel for the article by articleId, and the composable root collects
 * articleDescDataBean as state, so each new description rebuilds the screen. The web view feeds
 * load progress, a page title and back presses into local state. The bottom bar either closes the
 * screen or requests next_id from the same view model. onCreate reads articleId only once, so it
 * must be in place before that call to have any effect.
 */
package com.sg.meldario.impl

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.TopBar
import com.sg.brisarex.components.WebViewComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.impl.vm.ArticleWebViewModel
import com.sg.zalroren.R
import com.sg.beldelix.ToastUtils

class ArticleWebActivity : BaseActivity() {
	val viewModel: ArticleWebViewModel by viewModels()
	
	var articleId: Int? = null
	var articleTitle: String? = null
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// The first request is made here and nowhere else; a null articleId is passed on
		// unchanged.
		this.viewModel.getArticleDesc(this.articleId) ;
	}
	
	@Composable
	override fun ActivityRootComponent() {
		val articleJson by this.viewModel.articleDescDataBean.collectAsState()
		// Keyed on articleJson, so the title resets whenever a new article arrives. It falls back
		// to articleTitle while the article or its title is null.
		val title = remember(articleJson) { mutableStateOf<String?>(articleJson?.article?.title ?: this.articleTitle) }
		// Holds web load progress from 0 to 100. The next-article action resets it to 0 so the bar
		// shows again.
		val currentProgress = remember { mutableIntStateOf(0) }
		
		val context = LocalContext.current
		
		
		Column(modifier = Modifier.fillMaxSize().statusBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
			TopBar(title = title.value, onBackClick = { this@ArticleWebActivity.finish() })
			Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
				// While no description has arrived, the box stays empty.
				if (articleJson != null) {
					if (articleJson?.article != null) {
						Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
							// Progress is scaled to a fraction, so 45 becomes 0.45. At 100 the
							// bar's height drops to 0dp and it disappears.
							LinearProgressIndicator(progress = { currentProgress.intValue * 1f/100f }, modifier = Modifier
									.fillMaxWidth()
									.height(if (currentProgress.intValue == 100) 0.dp else 1.dp)
									.background(color = colorResource(R.color.color_00000000)), color = colorResource(R.color.color_FF15BA52))
							// The article body is passed with an empty-string default alongside
							// the url.
							WebViewComponent(context = context, modifier = Modifier.fillMaxWidth().weight(1f), url = articleJson?.article?.url, data = articleJson?.article?.body ?: "", backAction = { view: WebView? ->
								// Navigate back inside the web page first, close the screen when there is no history
								if (view != null && view.canGoBack()) {
									view.goBack()
								} else {
									this@ArticleWebActivity.finish()
								}
							}, changeAction = {
								currentProgress.intValue = it
							}, titleAction = {
								if (title.value?.isEmpty() ?: true) {
									// The page title is used only when the current title is null
									// or empty, so a title from the article data is not
									// overwritten.
									title.value = it
								}
							})
						}
					} else {
						// Reached when a description arrived but has no article.
						Text(text = "文章内容获取失败！", modifier = Modifier.align(Alignment.Center), fontSize = 18.sp, color = Color(0xFF666666))
					}
				}
			}
			// aspectRatio makes the bar's height its width divided by 4.2156863. The gradient
			// fades from transparent to white over the content above.
			Row(
				modifier = Modifier.fillMaxWidth()
					.aspectRatio(4.2156863f)
					.background(Brush.verticalGradient(listOf(Color(0xffffffff).copy(alpha = 0f), Color(0xffffffff), Color(0xffffffff)))),
				horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
				// The left half closes the screen, the same result as the top bar's back button.
				Box(modifier = Modifier.weight(1f).fillMaxHeight().antiShakeClickable { this@ArticleWebActivity.finish() }, contentAlignment = Alignment.Center) {
					Image(painter = painterResource(R.mipmap.ic_back_text_icon), contentDescription = null)
				}
				Box(modifier = Modifier.weight(1f).fillMaxHeight().antiShakeClickable {
					val nextId = articleJson?.next_id
					// A next_id that is null or not above zero counts as the last article and
					// shows a toast instead.
					if (nextId != null && nextId > 0) {
						currentProgress.intValue = 0
						this@ArticleWebActivity.viewModel.getArticleDesc(nextId)
					} else {
						ToastUtils.toast("已经是最后一篇了")
					}
				}, contentAlignment = Alignment.Center) {
					Image(painter = painterResource(R.mipmap.ic_next_text_icon), contentDescription = null)
				}
			}
		}
	}
}
