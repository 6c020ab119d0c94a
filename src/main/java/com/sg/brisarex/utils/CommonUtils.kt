/*
 * Shared helpers for a Compose Android app: debounced click handlers, builders for styled and
 * tagged AnnotatedString spans, a lookup that maps a tap offset to its tagged span, launching
 * another installed app, phone-number masking, and drawing modifiers for shadows and a dashed
 * border. The debounce helpers keep the time of the last accepted click in remembered state, so
 * the window survives recomposition but is separate for each call site. The shadow modifiers draw
 * a rounded rectangle in a fully transparent paint that carries a framework shadow layer, so only
 * the blurred shadow shows. Tags written by appendLink only resolve in findAnnotationAt when they
 * are one of the five tags it checks.
 */
package com.sg.brisarex.utils

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// 通用工具函数
// 防抖处理函数
@Composable
fun antiShakeClick(debounceTime: Long = 500, onClick: () -> Unit): () -> Unit {
    // Remembered without keys, so the last-click time persists across recompositions even when
    // debounceTime or onClick change.
    val state: MutableLongState = remember { mutableLongStateOf(0L) }
    
    // Keyed on debounceTime and onClick so a fresh lambda is returned when either changes. With
    // the default 500: a click at t=1000 runs, one at 1400 is dropped (400 is not > 500), and one
    // at 1501 runs.
    return remember(debounceTime, onClick) {
        {
            val currentTimeMillis = System.currentTimeMillis()
            
            // The check is strict, so a click exactly debounceTime after the last one is dropped;
            // the initial 0 lets the first click through.
            if (currentTimeMillis - state.longValue > debounceTime) {
                state.longValue = currentTimeMillis
                onClick()
            }
        }
    }
}

// 带防抖的点击修饰符，无点击效果
fun Modifier.antiShakeClickable(
    debounceTime: Long = 500,
    enabled: Boolean = true,
    onClick: () -> Unit
) = composed {
    // composed gives each modified element its own timestamp and interaction source.
    val state: MutableLongState = remember { mutableLongStateOf(0L) }
    // A null indication removes the visual press feedback, such as a ripple.
    val indication = null
    val interactionSource = remember { MutableInteractionSource() }
    
    // When enabled is false, clickable ignores taps, so the timestamp is not updated either.
    this.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClick = remember(debounceTime, onClick) {
            {
                val currentTimeMillis = System.currentTimeMillis()
                // Same strict-window rule as antiShakeClick.
                if (currentTimeMillis - state.longValue > debounceTime) {
                    state.longValue = currentTimeMillis
                    onClick()
                }
            }
        }
    )
}


fun AnnotatedString.Builder.appendHighlight(
    text: String, 
    style: SpanStyle
) {
    // pushStyle returns the stack depth before the push; pop(index) returns to that depth, and the
    // finally block keeps the builder's style stack balanced even if append throws.
    val index = pushStyle(style)
    try {
        append(text)
    } finally {
        pop(index)
    }
}

/**
 * The annotation is recorded from the current length before appending, so it covers exactly the
 * appended text: with 10 characters already built and text "Terms", the range is 10 to 15.
 */
fun AnnotatedString.Builder.appendLink(
    text: String,
    tag: String,
    url: String,
    style: SpanStyle
) {
    val index = pushStyle(style)
    try {
        // tag is stored as given, and url becomes the annotation item that findAnnotationAt
        // returns.
        addStringAnnotation(
            tag = tag,
            annotation = url,
            start = length,
            end = length + text.length
        )
        append(text)
    } finally {
        pop(index)
    }
}

/**
 * 计算点击位置的注解文本
 * 
 * @param offset 点击的文本偏移位置
 * @return 返回找到的注解值和对应的文本，如果没有找到则返回 null
 */
fun AnnotatedString.findAnnotationAt(offset: Int): Pair<String, String>? {
    // Each tag is queried in a fixed order over [offset, offset+1), the single character at
    // offset. The first tag with a hit wins, so overlapping spans resolve by this order. The
    // bounds check drops ranges outside the text before subSequence runs; the result pairs the
    // annotation item with its covered text.
    try {
        // 检查是否有隐私协议链接点击
        val privateProtocol = getStringAnnotations(tag = "privateProtocol", start = offset, end = offset + 1)
            .firstOrNull()
            ?.takeIf { it.start >= 0 && it.end >= 0 && it.start <= it.end && it.end <= text.length }
            ?.let { it.item to text.subSequence(it.start, it.end).toString() }
        
        if (privateProtocol != null) return privateProtocol
        
        // 检查是否有用户协议链接点击
        val userProtocol = getStringAnnotations(tag = "userProtocol", start = offset, end = offset + 1)
            .firstOrNull()
            ?.takeIf { it.start >= 0 && it.end >= 0 && it.start <= it.end && it.end <= text.length }
            ?.let { it.item to text.subSequence(it.start, it.end).toString() }
        
        if (userProtocol != null) return userProtocol
        
        // 检查是否有授权条款点击
        val authClause = getStringAnnotations(tag = "authClause", start = offset, end = offset + 1)
            .firstOrNull()
            ?.takeIf { it.start >= 0 && it.end >= 0 && it.start <= it.end && it.end <= text.length }
            ?.let { it.item to text.subSequence(it.start, it.end).toString() }
        
        if (authClause != null) return authClause

        // 检查是否有VIP协议链接点击
        val vipProtocol = getStringAnnotations(tag = "vipProtocol", start = offset, end = offset + 1)
            .firstOrNull()
            ?.takeIf { it.start >= 0 && it.end >= 0 && it.start <= it.end && it.end <= text.length }
            ?.let { it.item to text.subSequence(it.start, it.end).toString() }
        
        if (vipProtocol != null) return vipProtocol

        // 检查是否有自动续费协议点击
        val autoPayProtocol = getStringAnnotations(tag = "autoPayProtocol", start = offset, end = offset + 1)
            .firstOrNull()
            ?.takeIf { it.start >= 0 && it.end >= 0 && it.start <= it.end && it.end <= text.length }
            ?.let { it.item to text.subSequence(it.start, it.end).toString() }
        
        // autoPayProtocol is the last tag checked; an offset covered by none of the five tags
        // falls through to null.
        if (autoPayProtocol != null) return autoPayProtocol
        
    } catch (_: Exception) {
        // 捕获任何可能的异常，防止崩溃
    }
    
    // Reached when no tag matches or when any exception was swallowed above.
    return null
}

/**
 * 启动应用
 * @param context Context 上下文
 * @param packageName String 包名
 * @param extraKey String? 可选的额外参数键
 * @param extraValue String? 可选的额外参数值
 */
fun launcherApp(context: Context?, packageName: String, extraKey: String? = null, extraValue: String? = null): Boolean {
    // A null context yields false through the elvis fallback.
    return context?.run {
        try{
            // The package manager returns null when the package has no launchable activity, which
            // gives false without starting anything.
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                // NEW_TASK lets the intent start from a non-Activity context; the other two flags
                // clear activities above the target and reset the target task if needed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                // 如果提供了额外参数，添加到Intent中
                if (extraKey != null && extraValue != null) {
                    intent.putExtra(extraKey, extraValue)
                }
                startActivity(intent)
                true
            } else {
                false
            }
        }catch (e:Exception){
            e.printStackTrace()
            false
        }
    }?:false
}

/**
 * 手机脱敏
 * @param phone String? 手机脱敏
 */
fun maskPhoneNumber(phone: String?): String? {
    // Only strings of exactly 11 characters are masked: the first 3 and last 4 are kept and
    // characters 4 to 7 become asterisks, e.g. "13812345678" becomes "138****5678". Null and other
    // lengths come back unchanged, and digits are not checked.
    return try {
        if (phone != null && phone.length == 11) {
            val prefix = phone.take(3)
            val suffix = phone.substring(7)
            "$prefix****$suffix"
        } else {
            phone
        }
    } catch (_: Exception) {
        phone
    }
}

/**
 * 用于绘制控件顶部的阴影
 * @param color Color 阴影的颜色，默认是黑色，透明度为0.1f
 * @param borderRadius Dp 阴影的圆角，默认是0.dp
 * @param offsetY Dp 阴影的垂直偏移量，默认是4.dp
 * @param blurRadius Dp 阴影的模糊半径，默认是8.dp
 * @return Modifier 返回一个修饰符，用于绘制阴影
 */
fun Modifier.topShadow(
    color: Color =  Color.Black.copy(alpha = 0.1f),
    borderRadius: Dp = 0.dp,
    offsetY: Dp = 4.dp,
    blurRadius: Dp = 8.dp
): Modifier {
    // drawBehind paints the shadow before the element's content, so the content covers it.
    return this.drawBehind {
        drawTopShadow(color, blurRadius, offsetY, borderRadius, this)
    }
}

/**
 * 用于绘制控件底部的阴影
 * @param color Color 阴影的颜色，默认是黑色，透明度为0.1f
 * @param borderRadius Dp 阴影的圆角，默认是0.dp
 * @param offsetY Dp 阴影的垂直偏移量，默认是4.dp
 * @param blurRadius Dp 阴影的模糊半径，默认是8.dp
 * @return Modifier 返回一个修饰符，用于绘制阴影
 */
fun Modifier.bottomShadow(
    color: Color =  Color.Black.copy(alpha = 0.1f),
    borderRadius: Dp = 0.dp,
    offsetY: Dp = 4.dp,
    blurRadius: Dp = 8.dp
): Modifier {
    return this.drawBehind {
        drawBottomShadow(color, blurRadius, offsetY, borderRadius, this)
    }
}

/**
 * 在右下角偏移位置绘制阴影
 * @param color Color 阴影的颜色，默认是黑色，透明度为0.1f
 * @param borderRadius Dp 阴影的圆角，默认是0.dp
 * @param offsetX Dp 阴影的水平偏移量，默认是4.dp
 * @param offsetY Dp 阴影的垂直偏移量，默认是4.dp
 * @param blurRadius Dp 阴影的模糊半径，默认是8.dp
 * @return Modifier 返回一个修饰符，用于绘制阴影
 */
fun Modifier.bottomEndShadow(
    color: Color =  Color.Black.copy(alpha = 0.1f),
    borderRadius: Dp = 0.dp,
    offsetX: Dp = 4.dp,
    offsetY: Dp = 4.dp,
    blurRadius: Dp = 8.dp
): Modifier {
    return this.drawBehind {
        // The fill colour has zero alpha, so the rectangle itself is invisible and only the shadow
        // layer appears, in the full colour and alpha given.
        val shadowColor = color.toArgb()
        val transparentColor = color.copy(alpha = 0f).toArgb()
        drawContext.canvas.let { canvas ->
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = transparentColor
            // Dp values are converted with the current density; the shadow is shifted right and
            // down by offsetX and offsetY and blurred by blurRadius.
            frameworkPaint.setShadowLayer(
                blurRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                shadowColor
            )
            // The rectangle spans the whole element, using the same corner radius on both axes.
            canvas.drawRoundRect(
                0f,
                0f,
                size.width,
                size.height,
                borderRadius.toPx(),
                borderRadius.toPx(),
                paint
            )
        }
    }
}

/**
 * 绘制虚线边框
 * @param strokeWidth Dp 线条宽度
 * @param color Color 线条颜色
 * @param dashWidth Dp 虚线长度
 * @param gapWidth Dp 虚线间隔
 * @param shape Shape 边框形状，默认为矩形
 */
fun Modifier.dashedBorder(
    strokeWidth: Dp,
    color: Color,
    dashWidth: Dp = 4.dp,
    gapWidth: Dp = 4.dp,
    shape: Shape = RectangleShape
) = this.drawWithContent {
    // 先绘制内容
    drawContent()
    
    // 将 dp 转换为 px
    val strokeWidthPx = strokeWidth.toPx()
    // The border is drawn after drawContent, so it sits over the content. Intervals alternate dash
    // then gap: 4.dp and 4.dp at density 2 give 8 px on, 8 px off, with phase 0 starting on a
    // dash.
    val dashWidthPx = dashWidth.toPx()
    val gapWidthPx = gapWidth.toPx()
    
    // 绘制虚线边框
    drawOutline(
        outline = shape.createOutline(
            size = size,
            layoutDirection = layoutDirection,
            density = this
        ),
        color = color,
        style = Stroke(
            width = strokeWidthPx,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(dashWidthPx, gapWidthPx),
                phase = 0f
            )
        )
    )
}

/**
 * Negates offsetY so the shadow moves upward: offsetY 4.dp becomes a shift of -4.dp in pixels,
 * with no horizontal shift.
 */
private fun drawTopShadow(
    color: Color,
    blurRadius: Dp,
    offsetY: Dp,
    borderRadius: Dp,
    drawScope: DrawScope
) {
    with(drawScope) {
        val shadowColor = color.toArgb()
        val transparentColor = color.copy(alpha = 0f).toArgb()
        drawContext.canvas.let { canvas ->
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // Transparent fill with a shadow layer, the same technique as bottomEndShadow.
            frameworkPaint.color = transparentColor
            frameworkPaint.setShadowLayer(
                blurRadius.toPx(),
                0f,
                -offsetY.toPx(),
                shadowColor
            )
            canvas.drawRoundRect(
                0f,
                0f,
                size.width,
                size.height,
                borderRadius.toPx(),
                borderRadius.toPx(),
                paint
            )
        }
    }
}

/**
 * Same as drawTopShadow, but the positive offsetY moves the shadow downward.
 */
private fun drawBottomShadow(
    color: Color,
    blurRadius: Dp,
    offsetY: Dp,
    borderRadius: Dp,
    drawScope: DrawScope
) {
    with(drawScope) {
        val shadowColor = color.toArgb()
        val transparentColor = color.copy(alpha = 0f).toArgb()
        drawContext.canvas.let { canvas ->
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = transparentColor
            frameworkPaint.setShadowLayer(
                blurRadius.toPx(),
                0f,
                offsetY.toPx(),
                shadowColor
            )
            // The rectangle covers the element's full size, so the shadow follows its outline with
            // borderRadius corners.
            canvas.drawRoundRect(
                0f,
                0f,
                size.width,
                size.height,
                borderRadius.toPx(),
                borderRadius.toPx(),
                paint
            )
        }
    }
}
