/*
 * Builds a screen, stacked top to bottom, from a heading, a 2x2 grid of scenario cards, an
 * optional horizontal category strip and a pull-to-refresh article list that asks for more items
 * as the user scrolls toward its end. All data and flags come in as CheatsScreen parameters, and
 * every user action goes back out through a callback, so the screen changes only when it is
 * recomposed with new arguments. Paging runs on a snapshotFlow over the list layout. It calls the
 * load-more callback once the last visible row is within three of the article count, more data
 * remains and no load is running. A single footer item after the articles uses the same flags to
 * pick a spinner, an empty placeholder or an end-of-list note.
 */
package com.sg.meldario.impl.component

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.navigateToCheatsDescPage
import com.sg.meldario.api.bean.ArticleBean
import com.sg.meldario.api.bean.CategoryBean
import com.sg.zalroren.R
import com.sg.beldelix.ApplicationUtils

/**
 * 文章列表组件（LazyColumn + 触底加载）
 */
@Composable
private fun ArticleListComponent(
    list: List<ArticleBean>?,
    isLoading: Boolean,
    hasMore: Boolean,
    onLoadMore: () -> Unit,
    onArticleClick: (ArticleBean) -> Unit
) {
    // The remembered state keeps the scroll position across recompositions and is the key of the
    // effect below, so that effect restarts only if this state object is replaced.
    val listState = rememberLazyListState()
    // The effect below outlives recompositions: it reads the latest values, not the first ones.
    val currentList by rememberUpdatedState(list)
    val currentHasMore by rememberUpdatedState(hasMore)
    val currentIsLoading by rememberUpdatedState(isLoading)
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)

    // 触底逻辑
    LaunchedEffect(listState) {
        // The flow re-reads the last visible item whenever the layout it depends on changes. Its
        // index counts the footer and spacer items too, so 20 articles make 22 lazy items (indexes
        // 0 to 21), and loading is requested once index 17 or higher is visible.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull() }
            .collect { lastVisibleItem ->
                val shouldLoadMore = lastVisibleItem != null &&
                        lastVisibleItem.index >= (currentList?.size ?: 0) - 3 &&
                        currentHasMore &&
                        !currentIsLoading

                // With a null or empty list the threshold is -3, so any visible item, even the
                // footer at index 0, passes the check while hasMore is true and isLoading is
                // false.
                if (shouldLoadMore) {
                    Log.d(
                        "CheatsScreen",
                        "触发加载更多 - 在第${lastVisibleItem?.index}项位置"
                    )
                    // The flow does not remove repeated calls, so the caller must switch isLoading
                    // to true before the next emission to avoid another request.
                    currentOnLoadMore()
                }
            }
    }

    // Items are laid out as article rows, then the footer, then the spacer, and the trailing two
    // count toward the indexes the effect compares.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null or empty list emits only the footer and the spacer, so the footer falls into one
        // of its empty-state branches.
        if (!list.isNullOrEmpty()) {
            // 非空状态：显示文章列表
            val itemContent = ArticleListItemContentLambda(list, onArticleClick)
            // No key is passed, so rows are identified by position, and row content and content
            // type are both built by helpers from the same list.
            items(list.size, contentType = ArticleListItemTypeLambda(list)) { index ->
                itemContent(this, index)
            }
        }

        // 底部加载状态显示
        item {
            LoadingIndicator(
                isLoading = isLoading,
                hasMore = hasMore,
                isEmpty = (list?.isEmpty() ?: true)
            )
        }

        // 列表底部留白
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
internal fun ArticleListItem(bean: ArticleBean, onClick: (bean: ArticleBean) -> Unit) {
    // The row is fixed at 97dp. The cover takes that full height as a square through
    // aspectRatio(1f), and the 12dp padding applied afterwards shrinks the drawn image to 73dp (97
    // - 2 × 12).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(97.dp)
            .antiShakeClickable {
                onClick(bean)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(bean.cover)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .padding(12.dp)

        )
        Spacer(modifier = Modifier.width(14.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) gives the title all column height the subtitle row does not need, which
            // keeps that row at the bottom. A null title shows as empty text.
            Text(
                text = bean.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                fontSize = 18.sp,
                color = Color(0xFF212121),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                maxLines = 2
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null subtitle falls back to a fixed default line instead of leaving the space
                // blank.
                Text(
                    text = bean.subTitle ?: "实战话术聊天",
                    fontSize = 16.sp,
                    color = Color(0xFF212121).copy(alpha = 0.5f),
                )
                // The weighted spacer takes the leftover width, pushing the 80x32dp gradient pill
                // to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .size(80.dp, 32.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color(0xFF8178FF),
                                    Color(0xFFDB77FE),
                                    Color(0xFFFF9298)
                                )
                            ),
                            shape = RoundedCornerShape(35.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(painter = painterResource(R.mipmap.ic_arrow_right_two), contentDescription = null)
                }
            }
        }
    }
}



/**
 * 分类列表组件（LazyRow）
 */
@Composable
private fun CategoryListComponent(
    list: List<CategoryBean>,
    selected: CategoryBean?,
    onSelected: (CategoryBean) -> Unit
) {
    // The strip has a fixed 25dp height and 28dp gaps between items.
    LazyRow(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .height(25.dp),
        horizontalArrangement = Arrangement.spacedBy(28.dp)
    ) {
        // Drawing each entry, including how the selected one is marked, is left to the helper,
        // which receives the full list, the selection and the callback.
        val itemContent = CategoryListItemContentLambda(list, selected, onSelected)
        items(list.size, contentType = CategoryListItemTypeLambda(list)) { index ->
            itemContent(this, index)
        }
    }
}

@Composable
internal fun CheatsScreen(
    categories: List<CategoryBean>? = null,
    selectedCategory: CategoryBean? = null,
    articles: List<ArticleBean>? = null,
    isLoading: Boolean = false,
    hasMore: Boolean = true,
    onCategorySelected: (CategoryBean) -> Unit,
    initDataCallBack: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMoreArticles: () -> Unit,
    articleClick: (bean: ArticleBean) -> Unit,
) {
    // 进入页面时初始化数据
    LaunchedEffect(Unit) {
        // The Unit key makes this run once each time the screen enters composition. Recompositions
        // with new arguments do not run it again, but leaving and re-entering composition does.
        initDataCallBack()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        TopSection()
        // Each card reports its grid index from 0 to 3, which is passed on together with
        // ApplicationUtils.context, not the composition's LocalContext.
        ScenarioCardsGrid(onScenarioClick = { scenario ->
            navigateToCheatsDescPage(
                ApplicationUtils.context,
                scenario
            )
        })
        Spacer(modifier = Modifier.height(24.dp))
        // 分类列表
        categories?.let {
            CategoryListComponent(
                list = it,
                selected = selectedCategory,
                onSelected = onCategorySelected
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // 畅聊话术（下拉刷新 + 无限加载）
        val isRefreshing = isLoading && (articles == null || articles.isEmpty())

        // weight(1f) gives the refresh box, and the LazyColumn inside it, the bounded height left
        // after the fixed parts of the Column, which a vertically scrolling lazy list needs.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // 文章概览列表
            ArticleListComponent(
                list = articles,
                isLoading = isLoading,
                hasMore = hasMore,
                onLoadMore = onLoadMoreArticles,
                onArticleClick = articleClick
            )
        }
        // This fixed 80dp gap sits below the list and reduces the height the weighted refresh box
        // receives.
        Spacer(modifier = Modifier.height(80.dp))
    }

}

/**
 * 底部加载指示器
 * @param isLoading 是否正在加载
 * @param hasMore 是否还有更多数据
 * @param isEmpty 列表是否为空
 */
@Composable
private fun LoadingIndicator(
    isLoading: Boolean,
    hasMore: Boolean,
    isEmpty: Boolean
) {
    // The 16dp vertical padding applies in every branch, so the footer still takes 32dp when no
    // branch matches.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Branches are checked in order. The first two handle an empty list, and the third only
        // sees non-empty lists. A non-empty list with hasMore true and isLoading false matches
        // nothing and leaves the footer blank.
        when {
            // 空状态：显示加载中或暂无内容
            isEmpty && isLoading -> {
                Column(
                    modifier = Modifier.padding(vertical = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = Color(0xFF9D7FFF),
                        strokeWidth = 3.dp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = "加载中...",
                        color = Color(0xFF999999),
                        fontSize = 14.sp
                    )
                }
            }

            // With CheatsScreen's defaults (articles null, isLoading false) this placeholder shows
            // before any load starts.
            isEmpty && !isLoading -> {
                Column(
                    modifier = Modifier.padding(vertical = 48.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // 空状态图标
                    Text(
                        text = "📝",
                        fontSize = 48.sp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = "暂无内容",
                        color = Color(0xFF666666),
                        fontSize = 15.sp
                    )
                }
            }

            // 加载中状态
            isLoading -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color(0xFF9D7FFF),
                        strokeWidth = 2.dp
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = "加载中...",
                        color = Color(0xFF999999),
                        fontSize = 14.sp
                    )
                }
            }
            // 没有更多数据时：显示提示文字
            !hasMore && !isEmpty -> {
                Text(
                    text = "没有更多了~",
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}


/**
 * 场景图标卡片
 * - 图标定位在卡片右上
 * - 卡片背景为指定渐变色，固定圆角：左上、右下为 23dp，右上、左下为 8dp
 */
@Composable
private fun RowScope.ScenarioCard(
    title: String,
    iconRes: Int,
    bgColors: List<Color>,
    onClick: () -> Unit
) {
    val cardHeight = 87.dp
    // The weight gives each card an equal share of its row, and the aspect ratio sets height to
    // width divided by 1.7636364. The inner gradient box asks for 23dp of top padding plus
    // cardHeight inside that height.
    Box(
        modifier = Modifier
            .weight(1f)
            .aspectRatio(1.7636364f)
            .antiShakeClickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // 渐变背景 + 标题
        Box(
            modifier = Modifier
                .padding(top = 23.dp)
                .fillMaxWidth()
                .height(cardHeight)
                .background(
                    brush = Brush.horizontalGradient(colors = bgColors),
                    shape = RoundedCornerShape(
                        topStart = 23.dp,
                        topEnd = 8.dp,
                        bottomEnd = 23.dp,
                        bottomStart = 8.dp
                    )
                )
                .align(Alignment.CenterStart)
                .padding(start = 20.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The title strings contain a newline, so each shows on two lines at 25sp inside the
            // 87dp gradient band.
            Text(
                text = title,
                fontSize = 25.sp,
                color = Color.White,
                fontWeight = FontWeight.SemiBold
            )
        }

        // 图标位于卡片右上
        Image(
            painter = painterResource(iconRes), 
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 5.dp)
                .fillMaxHeight()
                .aspectRatio(1.05f)
                .align(Alignment.TopEnd),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * 4个场景卡片的 2x2 栅格
 */
@Composable
private fun ScenarioCardsGrid(onScenarioClick: (Int) -> Unit) {
    // In each row every card has weight 1f, so the two cards split the width left after the
    // spacing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 第一行
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The cards report 0 to 3 in reading order (top-left, top-right, bottom-left,
            // bottom-right), and CheatsScreen forwards that value unchanged.
            ScenarioCard(
                title = "相亲\n尴尬",
                iconRes = R.mipmap.ic_xqgg_icon,
                bgColors = listOf(Color(0xFFFF9AA2), Color(0xFFFF9AEF)),
                onClick = { onScenarioClick(0) }
            )
            ScenarioCard(
                title = "相亲\n开场",
                iconRes = R.mipmap.ic_xqkc_icon,
                bgColors = listOf(Color(0xFFC19AFF), Color(0xFF9AADFF)),
                onClick = { onScenarioClick(1) }

            )
        }
        // 第二行
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            ScenarioCard(
                title = "索要\n照片", iconRes = R.mipmap.ic_syzp_icon,
                bgColors = listOf(Color(0xFF9ABDFF), Color(0xFF9ABDFF)),
                onClick = { onScenarioClick(2) }
            )
            ScenarioCard(
                title = "索要\n微信", iconRes = R.mipmap.ic_sywx_icon,
                bgColors = listOf(Color(0xFF8DE66C), Color(0xFFD4FF9A)),
                onClick = { onScenarioClick(3) }

            )
        }
    }
}

/**
 * 顶部区域：主标题 + 副标题
 */
@Composable
private fun TopSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题 + 副标题
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "热门场景",
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF212121)
            )
            Spacer(Modifier.width(12.dp))
            // The 10dp top padding lowers the smaller subtitle relative to the larger title, which
            // both sit in a vertically centred row.
            Text(
                text = "好的开始，事半功倍",
                fontSize = 14.sp,
                color = Color(0xFF212121).copy(alpha = 0.34f),
                modifier = Modifier.padding(top = 10.dp)
            )
        }
    }
}


// 预览
@Composable
@Preview
fun CheatsScreenPreView() {
    val categories = mutableListOf<CategoryBean>(
        CategoryBean(1, "测试"),
        CategoryBean(1, "测试"),
        CategoryBean(2, "测试1"),
        CategoryBean(1, "测试"),
        CategoryBean(1, "测试")
    )
    // Whether this separate object counts as selected against the list entry depends on
    // CategoryBean equality, not on being the same instance.
    val selectedCategory = CategoryBean(2, "测试1")
    val articles: MutableList<ArticleBean> = mutableListOf<ArticleBean>(
        ArticleBean()
    )

    // The positional arguments fill categories, selectedCategory and articles. isLoading and
    // hasMore keep their defaults false and true, so with one article the footer shows nothing and
    // the paging check passes (threshold -2), calling the empty load-more lambda.
    CheatsScreen(
        categories,
        selectedCategory,
        articles,
        onCategorySelected = {

        },
        initDataCallBack = {

        },
        onRefresh = {

        },
        onLoadMoreArticles = {

        },
        articleClick = {

        }
    )
}
