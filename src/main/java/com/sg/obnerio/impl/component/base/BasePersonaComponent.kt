/*
 * Lays out a full-screen step page shell that wraps caller-supplied content between a top bar and
 * bottom actions, and reports every tap through one callback as an integer code. VestUtils.isHd()
 * picks between two looks: a white page with a top image and dark buttons, or a four-stop gradient
 * page with gradient buttons. The step value only changes what is shown when it equals 7. At 7 the
 * top save button and the skip link are hidden, and the bottom button reads as save instead of
 * next step. The caller maps the codes to actions: 0 back arrow, 1 top save, 2 bottom button, 3
 * skip.
 */
package com.sg.obnerio.impl.component.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils

@Composable
fun BasePersonaComponent(
    step: Int,
    content:@Composable ()->Unit,
    clickListener:(Int) -> Unit
) {
    // Box draws its children in order, so the optional top image sits behind the Column drawn
    // after it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (VestUtils.isHd()) {
                    Modifier
                        .background(Color.White)
                } else {
                    // The four colours are spread evenly from left to right across the full width.
                    Modifier.background(
                        Brush.horizontalGradient(
                            listOf(
                                colorResource(R.color.color_FFD0E5FE),
                                colorResource(R.color.color_FFE6F2FF),
                                colorResource(R.color.color_FFD9E1FF),
                                colorResource(R.color.color_FFBFC0FC),
                            )
                        ),
                    )
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景
        if (VestUtils.isHd()){
            // The height follows the width at 339/430. At 430dp wide it is 339dp tall, and at
            // 360dp wide it is about 284dp tall.
            Image(
                painter = painterResource(R.mipmap.hd_course_topbg),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(430f / 339f),
                contentScale = ContentScale.FillBounds
            )
        }
        // Holds the top bar and then the content area, which fills all the height left under the
        // bar.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部标题
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 20.dp)
                    .statusBarsPadding(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 左侧图标
                Image(
                    painter = painterResource(R.mipmap.ic_arrow_left),
                    contentDescription = null,
                    modifier = Modifier
                        .size(26.dp)
                        .antiShakeClickable {
                            // Code 0 is reported for the back arrow, whatever the step.
                            clickListener.invoke(0)
                        }
                )
                // Takes all spare width in the row, so the save button is pushed to the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                // 保存按钮
                if (step != 7) {
                    // Shown on every step except 7. On step 7 the bottom button takes over saving,
                    // and the arrow alone stays in the row.
                    BtnComponent(
                        modifier = Modifier
                            .size(width = 65.dp, height = 30.dp)
                            .antiShakeClickable {
                                // Code 1 is reported for the top save button. It differs from code
                                // 2 even though both can mean saving.
                                clickListener.invoke(1)
                            }
                            .then(
                                if (VestUtils.isHd()) {
                                    // Background comes before the border in the other branch, so
                                    // the white 2dp outline is drawn over the gradient fill.
                                    Modifier
                                        .background(
                                            color = colorResource(R.color.color_FF212121),
                                            shape = RoundedCornerShape(35.dp)
                                        )
                                } else {
                                    Modifier
                                        .background(
                                            brush = Brush.horizontalGradient(
                                                listOf(
                                                    colorResource(R.color.color_FFAFCEFF),
                                                    colorResource(R.color.color_FF4D9FFF)
                                                )
                                            ),
                                            shape = RoundedCornerShape(35.dp)
                                        )
                                        .border(
                                            width = 2.dp,
                                            color = colorResource(R.color.color_FFFFFFFF),
                                            shape = RoundedCornerShape(35.dp)
                                        )
                                }
                            ),
                        text = stringResource(R.string.text_persona_save),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }

            // 内容
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .background(
                        Brush.verticalGradient(listOf(Color.Transparent, Color.White)),
                    )
            ) {
                // Weight 1 gives the caller's content every bit of height left after the button,
                // skip link and spacers. This keeps those controls pinned to the bottom, whatever
                // size the content is.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
                // 按钮
                if (VestUtils.isHd()) {
                    // Padding is applied before the aspect ratio and the background, so both work
                    // on the inset width. On a 400dp screen the button is 360dp wide and about
                    // 64dp tall (360 × 72 / 403), with the dark fill inside the margins.
                    BaseBtnComponent(
                        text = if (step != 7) stringResource(R.string.next_step) else stringResource(R.string.text_persona_save),
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .aspectRatio(403f / 72f)
                            .background(colorResource(R.color.color_FF212121), RoundedCornerShape(22.dp))
                            .antiShakeClickable {
                                clickListener.invoke(2)
                            }
                    )
                } else {
                    // Same size and click code as the HD button, but no background is set here.
                    BaseBtnComponent(
                        text = if (step != 7) stringResource(R.string.next_step) else stringResource(R.string.text_persona_save),
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .aspectRatio(403f / 72f)
                            .antiShakeClickable {
                                clickListener.invoke(2)
                            }
                    )
                }
                // The skip link and the 19dp gap above it exist only when step is not 7. On step 7
                // the bottom button sits 60dp above the bottom edge.
                if (step != 7) {
                    Spacer(modifier = Modifier.height(19.dp))
                    Text(
                        text = stringResource(R.string.text_skip),
                        fontSize = 22.sp,
                        color = colorResource(R.color.color_FF212121),
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .align(Alignment.CenterHorizontally)
                            .antiShakeClickable {
                                // Code 3 is reported for skip.
                                clickListener.invoke(3)
                            }
                    )
                }
                // Fixed bottom margin that stays below the last control on every step.
                Spacer(modifier = Modifier.height(60.dp))
            }
        }
    }
}
