/*
 * Builds the analysis screen for the other party. It shows a pager of recommended reply personas,
 * an emotion score next to a donut chart of emotion ratios, explicit and implicit needs, and up to
 * two core-attitude cards. ContentAnalysisComponent owns the reveal flags and the attitude toggle,
 * reads an AnalysisDataBean, and hands its fields to private card composables that only render
 * what they receive; persona taps go back out through onPersonaItemClick. Sections fade in one
 * after another from a single timed coroutine and animateAlphaAsState. Null or empty fields drop
 * their section, and an empty persona list shows a skeleton Lottie instead of the pager.
 */
package com.sg.dalsalix.component.replay

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.LottieAnimalComponent
import com.sg.brisarex.components.NoPaddingText
import com.sg.brisarex.components.PageIndicatorComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.dalsalix.model.AnalysisDataBean
import com.sg.dalsalix.model.AnalysisPersonaBean
import com.sg.dalsalix.model.AnalysisReqBean
import com.sg.dalsalix.model.AnalysisStBean
import com.sg.dalsalix.model.CoreAttitude
import com.sg.dalsalix.model.EmotionRatio
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.zalroren.R
import com.sg.beldelix.Logger
import com.sg.beldelix.toJson
import kotlinx.coroutines.delay

/**
 * 对方分析内容组件
 * 负责展示分析结果界面，包括推荐人设、情绪指数、需求等
 *
 * @param modifier Modifier 控制组件外层尺寸与样式
 * @param aiKeyText String AI标签标题
 * @param backToReplayCallBack 点击后退按钮的回调
 * @param personas 推荐人设列表
 * @param onPersonaItemClick 人设被点击的回调
 * @param persona 当前选中的人设
 * @param analysisData 对方分析实体数据
 */
@Composable
fun ContentAnalysisComponent(
    modifier: Modifier = Modifier,
    aiKeyText: String,
    backToReplayCallBack: () -> Unit,
    personas: List<PersonaBean>?,
    onPersonaItemClick: (Boolean, PersonaBean) -> Unit,
    persona: PersonaBean?,
    analysisData: AnalysisDataBean? = null // 默认为null
) {
    // 状态变量：控制各个区域的显示动画
    var visiblePersona by remember { mutableStateOf(false) }  // 所有状态都初始为 false
    // All five flags start false, so every section is drawn fully transparent on the first frame.
    // Because they are held with remember, they survive recomposition but start again at false
    // when this composable leaves and re-enters composition.
    var visibleEmotionIndex by remember { mutableStateOf(false) }
    var visibleNeeds by remember { mutableStateOf(false) }
    var visibleAttitudeA by remember { mutableStateOf(false) }
    var visibleAttitudeB by remember { mutableStateOf(false) }

    // The Unit key makes the coroutine run once per entry into composition, so new analysisData
    // does not replay the reveal. Timeline: persona turns visible at 800 ms, emotion at 1600 ms,
    // and needs plus both attitude cards at 2400 ms. Each fade then takes 300 ms, so the needs row
    // is fully opaque at about 2700 ms. If the composable leaves composition earlier, the
    // coroutine is cancelled and the remaining flags stay false.
    LaunchedEffect(Unit) {
        delay(800L)
        visiblePersona = true

        delay(800L)
        visibleEmotionIndex = true

        delay(800L)
        visibleNeeds = true
        // The attitude flags flip here together with needs, but the cards are only built while the
        // title toggle is on. Opening the toggle before 2400 ms therefore lays the cards out at
        // alpha 0 until this point.
        visibleAttitudeA = true
        visibleAttitudeB = true
    }

    // 透明度动画
    val personaAlpha by animateAlphaAsState(visiblePersona)
    // Each call owns a separate animation. Alpha only changes how a section is drawn, so hidden
    // sections already take their layout space and the scroll content does not shift when they
    // appear.
    val emotionAlpha by animateAlphaAsState(visibleEmotionIndex)
    val needsAlpha by animateAlphaAsState(visibleNeeds)
    val attitudeAlphaA by animateAlphaAsState(visibleAttitudeA)
    val attitudeAlphaB by animateAlphaAsState(visibleAttitudeB)
    // This sits in the function body, so it runs and serialises analysisData on each recomposition
    // of this function, not once.
    Logger.error("触发重组111:" + analysisData.toJson())
    // The click handler body is empty, so a tap on the column background runs no action.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .background(Color(0xFFF8F9FA))
            .antiShakeClickable {
                // this is nothing
            },
    ) {
        // Held as a plain MutableState and read through .value. It starts false, so the attitude
        // cards stay hidden until the title's toggle callback flips it. It is passed as the fourth
        // positional argument to the title, and the second argument is true only when analysisData
        // or its timeL is null.
        val attitudeVisible = remember { mutableStateOf(false) }

        // 顶部导航区域
        AnalysisTitleComponent(
            aiKeyText,
            analysisData?.timeL == null,
            true,
            attitudeVisible.value,
            {
                // Flipping the same state that is passed into the title keeps the title's shown
                // state and the card visibility below in step.
                attitudeVisible.value = !attitudeVisible.value
            },
            backToReplayCallBack,
        )

        Spacer(Modifier.height(8.dp))

        // 主要内容区域 - 可滚动
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 12.dp,
                    end = 12.dp,
                    bottom = 8.dp,
                ),
        ) {
            // 推荐回复人设区域
            RecommendReplyPersonaComponent(
                modifier = Modifier
                    .height(137.dp)
                    .alpha(personaAlpha),
                persona = persona,
                personas = personas,
                onPersonaItemClick = onPersonaItemClick,
            )

            Spacer(Modifier.height(8.dp))

            // 情绪指数区域
            if (analysisData != null) {
                // This section is only built when analysisData exists. EmotionIndexCard then
                // decides per part: a null score drops the score card, so the ratio card alone
                // takes the full width.
                EmotionIndexCard(
                    modifier = Modifier.alpha(emotionAlpha),
                    score = analysisData.score,
                    lastScope = analysisData.lastScope,
                    emotionRatios = analysisData.emo,
                )
                // The gap sits inside the branch, so no stray 8 dp remains when the emotion
                // section is absent.
                Spacer(Modifier.height(8.dp))
            }

            // 需求区域 - 根据数据可用性动态调整布局
            val explicitData = analysisData?.req?.explicit
            // Both values come through safe calls, so a null analysisData or req gives null for
            // both and the needs row below is skipped.
            val implicitData = analysisData?.req?.implicit
            // 显示分析区域
            if (!explicitData.isNullOrEmpty() || !implicitData.isNullOrEmpty()) {
                // The row appears when either string is non-empty. NeedsRow tests only for null, so
                // an empty string is passed as null and gets no card of its own.
                NeedsRow(
                    modifier = Modifier.alpha(needsAlpha),
                    explicit = explicitData?.takeIf { it.isNotEmpty() },
                    implicit = implicitData?.takeIf { it.isNotEmpty() },
                )
                // As with the emotion section, the gap exists only when the needs row does.
                Spacer(Modifier.height(8.dp))
            }
            // Turning the toggle off removes the cards from composition. Their alpha animations
            // live in the parent, though, so turning the toggle back on after the reveal shows
            // them at full opacity immediately.
            if (attitudeVisible.value) {
                // Card A comes from index 0 of the list. A null st, a null list or an empty list
                // gives no card.
                val attitudeData = analysisData?.st?.s?.firstOrNull()
                if (attitudeData != null) {
                    CoreAttitudeCard(
                        modifier = Modifier.alpha(attitudeAlphaA),
                        badge = "A",
                        badgeColor = Color(0xFF4A90E2),
                        attitude = attitudeData,
                        directionColor = Color(0xFF4A90E2),
                    )
                }
                // Card B comes from index 1, so entries past the second are never shown. For
                // example, a list of three attitudes still renders only A and B.
                val attitudeDataD = analysisData?.st?.s?.getOrNull(1)
                if (attitudeDataD != null) {
                    // The separating gap is added only together with card B, so a lone A card has
                    // no trailing space.
                    Spacer(Modifier.height(8.dp))
                    CoreAttitudeCard(
                        modifier = Modifier.alpha(attitudeAlphaB),
                        badge = "B",
                        badgeColor = Color(0xFFE94E77),
                        attitude = attitudeDataD,
                        directionColor = Color(0xFFE94E77),
                    )
                }
            }
            // Adds 16 dp below the last section on top of the 8 dp bottom padding, so the final
            // card does not sit flush against the scroll end.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * 核心态度卡片组件，展示单条态度建议
 */
@Composable
private fun CoreAttitudeCard(
    modifier: Modifier = Modifier,
    badge: String,
    badgeColor: Color,
    attitude: CoreAttitude,
    directionColor: Color,
) {
    // Renders one CoreAttitude as a badge line, then labelled action and direction texts. The
    // caller's modifier carries the fade alpha. Clipping comes before the background so the white
    // fill gets rounded corners, and the padding comes after so the content sits inside the fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The badge is a fixed 22 dp rounded square, with the caller's letter centred in white
            // on the caller's colour.
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(badgeColor),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = badge,
                    fontSize = 14.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(Modifier.width(10.dp))
            // The label prefix and the attitude text are joined into one string, so they wrap and
            // style as a single Text.
            Text(
                text = "核心态度：" + attitude.attitude,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF0F182A),
            )
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = "建议动作",
            color = Color(0xFF999999),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(Modifier.height(4.dp))
        // The actions text uses a 20 sp line height, so multi-line suggestions keep even spacing.
        Text(
            text = attitude.actions,
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = "推进方向",
            color = Color(0xFF999999),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(Modifier.height(4.dp))
        // The direction text takes the caller's colour, which ContentAnalysisComponent sets equal
        // to the badge colour, so A and B are tinted consistently.
        Text(
            text = attitude.direction,
            color = directionColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp,
        )
    }
}

/**
 * 对方分析内容组件预览
 */
@Preview
@Composable
fun ContentAnalysisComponentPre() {
    // Sample data for the preview. Its persona list is never read by ContentAnalysisComponent,
    // which takes the pager's personas from its own parameter. Only st, emo, req, score, lastScope
    // and timeL are read from the bean.
    val data = AnalysisDataBean(
        st = AnalysisStBean(
            t = "",
            s = mutableListOf(
                CoreAttitude(
                    attitude = "同意对方观点",
                    actions = "明确表达对这一观点的赞同，提及史实支撑说法",
                    direction = "引导分享更多对曹操其他历史功绩的看法",
                ),
                CoreAttitude(
                    attitude = "补充辩证视角",
                    actions = "先肯定曹操平定北方的功绩，再提出杀戮史实，说明人物评价应多角度看待",
                    direction = "引导分享更多对曹操其他历史功绩的看法",
                ),
            ),
        ),
        emo = mutableListOf(
            EmotionRatio(
                n = "认可",
                r = 30,
            ),
            EmotionRatio(
                n = "好奇",
                r = 30,
            ),
            EmotionRatio(
                n = "期待",
                r = 40,
            ),
        ),
        req = AnalysisReqBean(
            explicit = "纠正负面标签,传递正面定位,输出人物评价",
            implicit = "希望被认可观点,寻求观点共鸣,获得认知认同感",
        ),
        persona = mutableListOf(
            AnalysisPersonaBean(
                p = "高情商",
                desc = "理由：属于情绪承接型，优先安抚",
            ),
            AnalysisPersonaBean(
                p = "高情商",
                desc = "",
            ),
            AnalysisPersonaBean(
                p = "高情商",
                desc = "",
            ),
        ),
        score = 45,
    )
    // An empty personas list is passed, so the persona area shows the skeleton animation and the
    // page indicator gets a count of 0.
    ContentAnalysisComponent(
        aiKeyText = "我有点累了",
        backToReplayCallBack = { },
        personas = ArrayList(),
        onPersonaItemClick = { _, _ ->

        },
        persona = null,
        analysisData = data)
}

/**
 * 情绪指数区域
 * 展示情绪分数与占比
 * @param modifier Modifier 控制组件外层尺寸与样式
 * @param score Int? 当前情绪分数
 * @param lastScope Int 上一次情绪分数（用于滚动动画）
 * @param emotionRatios List<EmotionRatio>? 情绪类型占比数据
 */
@Composable
private fun EmotionIndexCard(
    modifier: Modifier = Modifier,
    score: Int? = null,
    lastScope: Int = 0,
    emotionRatios: List<EmotionRatio>?,
) {
    // With IntrinsicSize.Min height, the row is as tall as the taller child's minimum intrinsic
    // height. fillMaxHeight on both children then stretches the shorter card to match, so the
    // score and ratio cards share one height. With weight 1f each, they split the width evenly.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // 数据有数据，显示正常卡片
        if (score != null) {
            EmotionScoreCard(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                previousScore = lastScope,
                currentScore = score,
            )
            // The gap is only added after a score card, so a ratio card shown alone starts flush
            // at the left edge.
            Spacer(Modifier.width(8.dp))
        }
        // The ratio card is built even when emotionRatios is null. It then shows an empty pie area
        // and an empty legend.
        EmotionRatioCard(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            emotionRatios = emotionRatios,
        )
    }
}

/**
 * 情绪占比卡片组件
 * 展示情绪类型占比饼图与文字说明
 * @param modifier Modifier 控制组件外层尺寸与样式
 * @param emotionRatios List<EmotionRatio>? 情绪类型占比数据
 */
@Composable
private fun EmotionRatioCard(
    modifier: Modifier = Modifier,
    emotionRatios: List<EmotionRatio>?,
) {
    // 定义三种情绪对应的颜色
    val emotionColors = listOf(
        Color(0xFFEC4899),
        Color(0xFFF97317),
        Color(0xFF3B82F6),
    )
    // Layout: a 5 dp lead-in, a fixed 75 dp pie, then a weighted legend strip that takes the rest
    // of the width. The colour list above is indexed the same way here and in the pie, so legend
    // dots match slices.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(5.dp))
        // 饼图区域
        Box(
            modifier = Modifier.size(75.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The Canvas fills the 75 dp box. Drawing is delegated to drawEmotionPieChart, which
            // receives the DrawScope explicitly and measures from its size.
            Canvas(modifier = Modifier.fillMaxSize()) {
                // 绘制饼图逻辑（简化的扇环结构）
                drawEmotionPieChart(this, emotionRatios, emotionColors)
            }
        }

        // 情绪占比枚举区域
        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0),
                            Color(0xFFF8F8F8),
                        ),
                    ),
                    shape = RoundedCornerShape(5.dp),
                )
                .padding(
                    top = 8.dp,
                    end = 5.dp,
                    bottom = 8.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The weighted spacer pushes the legend column to the right end of the strip. The
            // strip's gradient runs from fully transparent on the left to light grey on the right.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // One legend row per ratio, in list order. A null list produces no rows. The text
                // is name, colon, value and a percent sign, for example "认可:30%", limited to one
                // line.
                emotionRatios?.forEachIndexed { index, ratio ->
                    val color = emotionColors.getOrElse(index) { emotionColors.last() }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(color),
                        )
                        Spacer(Modifier.width(3.dp))
                        Text(
                            text = "${ratio.n}:${ratio.r}%",
                            fontSize = 12.sp,
                            color = Color(0xFF666666),
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

/**
 * 绘制情绪占比饼图
 * 在Canvas中绘制扇环形的饼图
 */
private fun drawEmotionPieChart(
    drawScope: DrawScope,
    emotionRatios: List<EmotionRatio>?,
    emotionColors: List<Color>,
) {
    // Null or empty input returns before any geometry is computed, so nothing is drawn on the
    // canvas.
    if (emotionRatios == null || emotionRatios.isEmpty()) return
    val width = drawScope.size.width
    val height = drawScope.size.height
    val center = Offset(width / 2f, height / 2f)
    // The outer radius is half the shorter side minus an 8 dp margin, and the inner radius is 40%
    // of that. In the 75 dp box: 37.5 − 8 = 29.5 dp outer and 11.8 dp inner, converted to pixels
    // by the scope's density.
    val outerRadius = (minOf(width, height) / 2f) - with(drawScope) { 8.dp.toPx() }
    val innerRadius = outerRadius * 0.4f
    // The stroke is centred on the path edge, so half of its 2 dp falls outside the outer radius,
    // within the 8 dp margin.
    val borderStrokeWidth = with(drawScope) { 2.dp.toPx() }
    // 从正上方开始绘制（12点钟方向）
    var currentAngle = -90f // 起始角度（负值表示逆时针旋转90度）
    // Compose arc angles are in degrees, measured clockwise from the 3 o'clock position, so the
    // −90 start is 12 o'clock. Each slice starts where the previous one ended.
    emotionRatios.forEachIndexed { index, ratio ->
        val sweepAngle = (ratio.r / 100f) * 360f
        val color = emotionColors.getOrElse(index) { emotionColors.last() }
        // 绘制扇环形状
        // 外弧线 (顺时针)
        val outerPath = Path().apply {
            // forceMoveTo = true starts a fresh contour at the outer arc's start point rather than
            // drawing a line from the origin.
            arcTo(
                rect = Rect(center, outerRadius),
                startAngleDegrees = currentAngle,
                sweepAngleDegrees = sweepAngle,
                forceMoveTo = true,
            )
        }
        // 内弧线 (逆时针反方向，使缝隙在切线方向)
        val innerRect = Rect(center, innerRadius)
        // The angle is advanced before the inner arc because that arc starts at the slice's end
        // angle. It then also serves as the next slice's start.
        currentAngle += sweepAngle // 更新到终止角度
        // 从终止角度画回起始角度(负sweep)，这样线段就在切线方向
        outerPath.arcTo(
            rect = innerRect,
            startAngleDegrees = currentAngle,
            sweepAngleDegrees = -sweepAngle,
            forceMoveTo = false,
        )
        // With forceMoveTo = false, the inner arc is joined to the outer arc's end by a straight
        // radial edge. close() adds the other radial edge back to the outer start, giving a closed
        // ring sector.
        outerPath.close()
        // 先绘制填充，再绘制描边
        drawScope.drawPath(
            path = outerPath,
            color = color,
        )
        // The grey outline is drawn after the fill so it sits on top. Neighbouring slices share
        // radial edges, so these outlines read as separators between slices.
        drawScope.drawPath(
            path = outerPath,
            color = Color(0xFFE8E8E8),
            style = Stroke(width = borderStrokeWidth),
        )

        // 注意：currentAngle 在上面已经更新，不需要再累加
    }
}

/**
 * 情绪指数卡片组件
 * 展示情绪指数数值、动态表情与变化趋势
 * @param modifier Modifier 控制组件外层尺寸与样式
 * @param previousScore Int 上一次情绪指数（用于滚动动画）
 * @param currentScore Int 当前情绪指数
 */
@Composable
private fun EmotionScoreCard(
    modifier: Modifier = Modifier,
    previousScore: Int = 0,
    currentScore: Int,
) {
    // Equal scores count as up. For example, 45 against a previous 45 shows the up arrow.
    val isUp = currentScore >= previousScore
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.align(Alignment.Start),
            text = "TA的情绪指数",
            color = Color(0xFF212121), // 更深的主色文本
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(Modifier.height(10.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // 添加呼吸缩放动画
            val emojiAnim = rememberInfiniteTransition(label = "buttonBreathingAnimation")
            // The scale runs linearly from 0.95 to 1.05 in 800 ms and back, so one full pulse
            // takes 1600 ms. The value is read inside the graphicsLayer block, so each frame
            // updates the layer without recomposing this row.
            val emojiScale = emojiAnim.animateFloat(
                initialValue = 0.95f,
                targetValue = 1.05f,
                animationSpec = infiniteRepeatable(
                    animation = tween(800, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse,
                ),
                label = "scaleAnimation",
            )
            // 情绪指数图标
            Icon(
                painter = painterResource(R.drawable.ic_emotion_index_icon),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(60.dp)
                    .graphicsLayer {
                        scaleX = emojiScale.value
                        scaleY = emojiScale.value
                    },
            )

            // The number is fed both scores so it can count from the old value to the new one. It
            // shares the arrow's orange so the two read as one indicator.
            Spacer(Modifier.width(4.dp))

            // 情绪指数数字 - 数字滚动动画
            SmoothScrollingNumber(
                previousNumber = previousScore,
                targetNumber = currentScore,
                isUp = isUp,
                fontSize = 48.sp,
                color = Color(0xFFFF7A3D),
            )
            // The arrow is aligned to the row bottom and then shifted 10 dp up and 10 dp left, so
            // it tucks against the number's lower right.
            Spacer(Modifier.width(4.dp))
            // 箭头图标 - 与数字对齐
            Icon(
                painter = painterResource(
                    if (isUp) R.drawable.ic_emotion_arrow_up else R.drawable.ic_emotion_arrow_down,
                ),
                contentDescription = if (isUp) "上升" else "下降",
                tint = Color(0xFFFF7A3D), // 使用与情绪分数相同的颜色
                modifier = Modifier
                    .size(19.dp)
                    .align(Alignment.Bottom)
                    .offset(
                        x = (-10).dp,
                        y = (-10).dp,
                    ),
            )
        }
    }
}

/**
 * 需求区域
 * 根据提供的数据动态显示明示/暗示需求，占据剩余空间
 * @param modifier Modifier 控制组件外层尺寸与样式
 * @param explicit String? 明示需求内容
 * @param implicit String? 暗示需求内容
 */
@Composable
private fun NeedsRow(
    modifier: Modifier = Modifier,
    explicit: String?,
    implicit: String?,
) {
    // This uses the same equal-height technique as the emotion row: intrinsic minimum height plus
    // fillMaxHeight on each card. Each present card has weight 1f, so a single card spans the full
    // width and two cards split it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // 明示需求
        if (explicit != null) {
            NeedsCard(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                title = "明显需求",
                content = explicit,
                titleTextColor = Color(0xFF4CAF50),
                isExplicit = true,
            )
        }
        // 如果两个数据都存在，添加间距
        if (explicit != null && implicit != null) {
            // The gap is only needed between two cards; a lone card would otherwise be offset from
            // the edge.
            Spacer(Modifier.width(8.dp))
        }
        // 暗示需求
        if (implicit != null) {
            NeedsCard(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                title = "暗显需求",
                content = implicit,
                titleTextColor = Color(0xFF7E57C2),
                isExplicit = false,
            )
        }
    }
}

/**
 * 明示需求和暗示需求卡片
 * 展示人物的明示需求或暗示需求内容
 * @param modifier Modifier 控制组件外层尺寸与样式
 * @param title String 卡片标题
 * @param content String 卡片内容
 * @param titleTextColor Color 标题文本颜色
 * @param isExplicit Boolean 是否为明示需求
 */
@Composable
private fun NeedsCard(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    titleTextColor: Color,
    isExplicit: Boolean,
) {
    // The single child column takes weight 1f, so it fills the whole card width. Its height comes
    // from the fillMaxHeight set by NeedsRow.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = painterResource(if (isExplicit) R.mipmap.ic_biaoxian_icon else R.mipmap.ic_anxian_icon,
                    ),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.width(5.dp))
                Text(
                    text = title,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    color = titleTextColor,
                )
            }
            Spacer(Modifier.height(10.dp))
            // The weighted box takes the height left under the title. In the shorter of two
            // equal-height cards, the text stays at the top and the spare space falls below it.
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = content,
                    fontSize = 14.sp,
                    color = Color(0xFF454B5C).copy(alpha = 0.6f),
                )
            }
        }
    }
}

/**
 * 推荐回复人设组件
 * 
 * 核心功能：
 * 1. 显示推荐回复人设列表
 * 2. 支持用户点击人设
 * 3. 列表为空时显示骨架加载动画
 * 
 * @param modifier Modifier 控制组件外层尺寸与样式
 * @param persona PersonaBean? 当前选中的人设
 * @param personas List<PersonaBean>? 推荐人设列表
 * @param onPersonaItemClick 人设被点击的回调
 */
@Composable
fun RecommendReplyPersonaComponent(
    modifier: Modifier = Modifier,
    persona: PersonaBean?,
    personas: List<PersonaBean>? = null,
    onPersonaItemClick: (Boolean, PersonaBean) -> Unit,
) {
    // The caller fixes the overall height (137 dp on the analysis screen). The card below takes
    // weight 1f, so it gets what remains after the 10 dp spacer and the page indicator.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The page count is read through a lambda from the same list the pager indexes, so a null
        // or empty list gives 0 pages. The state is created in both branches, so the indicator can
        // always read currentPage, which is 0 when there are no pages.
        val pagerState = rememberPagerState(
            pageCount = { personas?.size ?: 0 },
        )
        // The background depends on whether there are personas: a blue-to-white vertical gradient
        // for a filled list and plain white behind the skeleton. The 14 dp padding is the same in
        // both cases.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .clip(RoundedCornerShape(12.dp))
            .then(
                if (!personas.isNullOrEmpty()) {
                    Modifier
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color(0xFFCCDDE9),
                                    Color(0xFFCFDFEA),
                                    Color(0xFFFFFFFF),
                                ),
                            ),
                        )
                        .padding(14.dp)
                } else {
                    Modifier
                        .background(Color.White)
                        .padding(14.dp)
                },
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(modifier = Modifier.align(Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                Icon(painter = painterResource(R.mipmap.ic_tuli_icon), contentDescription = null, tint = Color.Unspecified)
                Spacer(Modifier.width(5.dp))
                Text(
                    text = "推荐使用回复人设：",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFF333333),
                )
            }
            Spacer(Modifier.height(14.dp))
            // 推荐人设区域
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (!personas.isNullOrEmpty()) {
                    // One persona per page. page stays within 0 until size because pageCount comes
                    // from the same list, so personas[page] stays in range.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize(),
                    ) { page ->
                        val itemPersona = personas[page]
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(56.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Passes the currently selected persona and this page's persona
                            // positionally. A tap reports false together with this page's persona
                            // to the caller.
                            ReplyGridItem(
                                persona,
                                itemPersona,
                                Modifier
                                    .width(108.dp)
                                    .fillMaxHeight(),
                                { onPersonaItemClick.invoke(false, itemPersona) })
                            Spacer(Modifier.width(10.dp))
                            // Inside a fixed 56 dp row, a long description scrolls vertically
                            // within this box instead of pushing the row taller.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .verticalScroll(rememberScrollState()),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                Text(
                                    text = itemPersona.desc.toString(),
                                    fontSize = 14.sp,
                                    color = Color(0xFF000000).copy(
                                        alpha = 0.6f,
                                    ),
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }
                } else {
                    // The aspect ratio starts at 1f, a square as tall as the area, until the
                    // Lottie component reports its own ratio through the callback. After that, the
                    // width becomes the height times that ratio. It is remembered inside this
                    // branch, so it resets to 1f when personas arrive and the branch is left.
                    var skeletonLoad by remember { mutableFloatStateOf(1f) }
                    LottieAnimalComponent(
                        jsonName = "lottie/skeleton_loading.json",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .fillMaxHeight()
                            .aspectRatio(skeletonLoad),
                        onAspectRatioAvailable = { skeletonLoad = it },
                    )
                }
            }
        }
        // Reading pagerState.currentPage here recomposes the indicator as swipes settle on a new
        // page, so the highlighted dot follows the pager.
        Spacer(Modifier.height(10.dp))
        // 分页指示器
        PageIndicatorComponent(
            pagerCount = personas?.size ?: 0,
            currentPage = pagerState.currentPage,
            selectedPage = Color(0xFF9F88FF),
            unselectedPage = Color(0xFF9F88FF).copy(
                alpha = 0.5f,
            ),
            selectedWidth = 29.dp,
            unselectedWidth = 15.dp,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * 平滑滚动数字组件
 * 实现数字从旧值到新值的平滑滚动动画
 * @param previousNumber Int 上一个数字
 * @param targetNumber Int 目标数字
 * @param isUp Boolean 是否为上升动画
 * @param fontSize TextUnit 字体大小
 * @param color Color 字体颜色
 */
@Composable
private fun SmoothScrollingNumber(
    previousNumber: Int,
    targetNumber: Int,
    isUp: Boolean,
    fontSize: TextUnit,
    color: Color,
) {
    // 使用remember和LaunchedEffect来管理动画状态
    val animationStarted = remember(previousNumber) { mutableStateOf(previousNumber) }

    // 使用animateIntAsState进行简单的数字动画
    val animatedNumber by animateIntAsState(
        targetValue = animationStarted.value,
        animationSpec = tween(
            durationMillis = 800,
            easing = FastOutSlowInEasing,
        ),
        label = "numberAnimation",
    )
    // 当目标数字改变时更新状态
    LaunchedEffect(targetNumber) {
        // animationStarted is keyed on previousNumber, so it is created holding the previous
        // score, and the animation's first target is that value, shown without animating. This
        // effect then sets the target to targetNumber, which animates over 800 ms with
        // FastOutSlowIn. For example, previous 30 and target 45 show 30 and then count up to 45.
        animationStarted.value = targetNumber
    }
    // 紧凑的字体容器
    Box(
        modifier = Modifier.height(
            (fontSize.value * 1.2f).dp,
        ),
        contentAlignment = Alignment.Center,
    ) {
        // The box height is the font size's numeric value times 1.2, used as dp. For 48 sp, that
        // gives 57.6 dp, which keeps the row compact around the digits.
        NoPaddingText(
            text = animatedNumber.toString(),
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * 动画透明度状态
 * 根据可见状态返回透明度值
 * @param visible Boolean 是否可见
 * @return State<Float> 透明度状态
 */
@Composable
private fun animateAlphaAsState(visible: Boolean): State<Float> {
    // Maps the flag to a 0 or 1 target and animates over 300 ms with tween's default easing. It
    // returns the State so callers can read it with by delegation. Every caller shares the "alpha"
    // label, but each call still gets its own animation.
    return animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(
            durationMillis = 300,
        ),
        label = "alpha",
    )
}
