/*
 * Renders text filled with a linear gradient. The text is drawn in white into its own offscreen
 * layer, and a gradient rectangle is then painted over it with SrcIn blending, so the gradient
 * shows only where glyph pixels exist. The brush is rebuilt by createGradientBrush from the
 * layer's measured size and the chosen direction.
 */
package com.sg.brisarex.components

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * 基础渐变文字组件
 *
 * @param text 文本内容
 * @param colors 渐变颜色列表
 * @param modifier 修饰符
 * @param fontSize 字体大小
 * @param fontWeight 字体粗细
 * @param direction 渐变方向
 * @param maxLines 最大行数
 * @param overflow 溢出处理
 * @param textAlign 文本对齐
 * @param fontFamily 字体族
 * @param fontStyle 字体样式
 * @param textDecoration 文本装饰
 * @param letterSpacing 字母间距
 * @param lineHeight 行高
 * @param softWrap 是否软换行
 */
@Composable
fun BaseGradientText(
    text: String,
    colors: List<Color>,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    direction: GradientDirection = GradientDirection.HORIZONTAL,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null,
    fontFamily: FontFamily? = null,
    fontStyle: FontStyle? = null,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true
) {
    // Unbounded wrapContentSize lets the text measure at its natural size even past the incoming
    // constraints, so the gradient spans the text itself rather than a stretched box.
    val gradientModifier = modifier
        .wrapContentSize(unbounded = true)
        .graphicsLayer {
            // Offscreen compositing confines the SrcIn blend to this layer, so the rectangle is
            // masked by the glyphs rather than by whatever was drawn behind the text.
            compositingStrategy = CompositingStrategy.Offscreen
        }
        .drawWithCache {
            // 在 drawWithCache 中直接使用 size
            val gradientBrush = createGradientBrush(colors, direction, size.width, size.height)

            // The drawWithCache block reruns when the size or the captured state changes, while
            // this draw lambda reuses the cached brush on every frame.
            onDrawWithContent {
                // The content must be drawn first: SrcIn keeps the gradient only where destination
                // alpha exists, so drawing the rectangle earlier would leave nothing visible.
                drawContent()
                drawRect(
                    brush = gradientBrush,
                    blendMode = BlendMode.SrcIn
                )
            }
        }

    // The white color is replaced by the gradient; only its alpha, including antialiased edges,
    // carries through the blend.
    Text(
        text = text,
        modifier = gradientModifier,
        color = Color.White,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines
    )
}

/**
 * 预览函数
 */
@Preview
@Composable
fun BaseGradientTextPreview() {
    BaseGradientText(
        text = "发生的发生发生",
        colors = listOf(
            Color(0xFF6F77EC),
            Color(0xFFE655F8)
        ),
        fontSize = 15.sp,
        direction = GradientDirection.HORIZONTAL
    )
}

/**
 * 创建渐变画笔
 */
private fun createGradientBrush(
    colors: List<Color>,
    direction: GradientDirection,
    width: Float,
    height: Float
): Brush {
    // For a 200×40 box, HORIZONTAL yields (0,20)→(200,20) and DIAGONAL_UP yields (0,40)→(200,0),
    // running bottom-left to top-right.
    val (start, end) = when (direction) {
        GradientDirection.HORIZONTAL -> Offset(0f, height/2) to Offset(width, height/2)
        GradientDirection.VERTICAL -> Offset(width/2, 0f) to Offset(width/2, height)
        GradientDirection.DIAGONAL_DOWN -> Offset.Zero to Offset(width, height)
        GradientDirection.DIAGONAL_UP -> Offset(0f, height) to Offset(width, 0f)
    }

    // With no color stops given, the colors are spaced evenly from start to end.
    return Brush.linearGradient(
        colors = colors,
        start = start,
        end = end
    )
}
