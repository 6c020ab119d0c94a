/*
 * Renders a full-screen profile page from a nullable PersonalInfoBean: a gradient background, a
 * back arrow, a title chosen by mode, a card with an avatar and four tappable rows, a save button
 * and a gender flag drawn over the top. Every tap goes to the one clickListener as an integer
 * index (0 back, 1 to 4 rows, 5 save), so the caller handles navigation and editing.
 * PersonaInfoItem draws each row and shows a placeholder in a highlight colour when a value is
 * missing. All bean reads use safe calls, and a null bean or null gender falls back to the male
 * text and images.
 */
package com.sg.obnerio.impl.component.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.melberio.api.bean.PersonalInfoBean
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R

@Composable
fun PersonaInfoComponent(mode: Int = 1, bean: PersonalInfoBean?, clickListener: (Int) -> Unit) {
    // Only a gender of exactly 0 gives the female text. A null bean makes bean?.gender null, and
    // null != 0 is true, so it shows male, the same as the image choices below.
    val genderText =
        if (bean?.gender != 0) stringResource(id = R.string.persona_sex_male) else stringResource(
            id = R.string.persona_sex_female
        )
    val gender = bean?.gender
    // Box children are drawn in order, so the button and the flag image placed after the Column
    // sit on top of the card content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.horizontalGradient(
                    listOf(
                        colorResource(id = R.color.color_FFD0E5FE),
                        colorResource(id = R.color.color_FFE6F2FF),
                        colorResource(id = R.color.color_FFD9E1FF),
                        colorResource(id = R.color.color_FFBFC0FC)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 20.dp)
                    .statusBarsPadding(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the arrow reports index 0; the Row exists only to pad and place this
                // icon below the status bar.
                Image(
                    painter = painterResource(id = R.mipmap.ic_arrow_left),
                    contentDescription = null,
                    modifier = Modifier
                        .size(26.dp)
                        .antiShakeClickable { clickListener(0) }
                )
            }
            // A mode of 1 shows the my_info title; every other mode value shows my_half.
            Text(
                text = if (mode == 1){
                    stringResource(id = R.string.my_info)
                } else {
                    stringResource(id = R.string.my_half)
                },
                modifier = Modifier.padding(start = 20.dp, top = 8.dp),
                color = colorResource(id = R.color.color_FF212121),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
            // Height follows width through the ratio: a card 312dp wide is 400dp tall. The
            // background image stretches to fill it because of FillBounds.
            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .aspectRatio(0.78f), // 固定宽高比
                contentAlignment = Alignment.BottomCenter
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.bg_persona),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // Alignment.BottomCenter on the parent Box pins this avatar-and-rows column to the
                // bottom of the card image.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .width(102.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Gender 0 picks the female avatar; any other value, null included, picks
                        // the male one.
                        Image(
                            painter = painterResource(
                                id = if (gender == 0)
                                    R.mipmap.ic_head_female_pic else R.mipmap.ic_head_male_pic
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .width(102.dp)
                                .aspectRatio(1f)
                        )
                    }
                    Column(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(Color.White, RoundedCornerShape(10.dp))
                    ) {
                        // This value can never be empty, because it always contains the " | "
                        // separators, so the row never shows the placeholder even when birthday is
                        // null.
                        PersonaInfoItem(
                            title = stringResource(id = R.string.persona_gender_age),
                            value = "$genderText | ${PersonalInfoBean.getAge(bean?.birthday)} | ${
                                PersonalInfoBean.getConstellation(
                                    bean?.birthday
                                )
                            }"
                        ) {
                            clickListener(1)
                        }
                        // joinToString turns a list such as ["calm", "kind"] into "calm | kind".
                        // An empty list gives "" and a null list gives null, and both make the row
                        // show the placeholder.
                        PersonaInfoItem(
                            title = stringResource(id = R.string.persona_traits),
                            value = bean?.personality?.joinToString(" | ")
                        ) {
                            clickListener(2)
                        }
                        PersonaInfoItem(
                            title = stringResource(id = R.string.persona_occupation),
                            value = bean?.career?.joinToString(" | ")
                        ) {
                            clickListener(3)
                        }
                        PersonaInfoItem(
                            title = stringResource(id = R.string.persona_hobbies),
                            value = bean?.hobby?.joinToString(" | ")
                        ) {
                            clickListener(4)
                        }
                    }
                }
            }
        }
        // The button is aligned to the bottom with 108dp of space below it. Its height is set from
        // its width by the ratio, so a width of 336dp gives a height of about 60dp.
        BaseBtnComponent(
            text = stringResource(id = R.string.persona_save_and_return),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = 15.dp,
                    top = 280.dp,
                    end = 15.dp,
                    bottom = 108.dp
                )
                .fillMaxWidth()
                .aspectRatio(5.5972223f)
                .antiShakeClickable {
                    clickListener(5)
                }
        )
        // Drawn last, so this flag overlaps the top-right of the title and card area. It uses the
        // same gender-0 rule as the avatar.
        Image(
            painter = painterResource(id = if (gender == 0) R.mipmap.ic_female_flag else R.mipmap.ic_male_flag),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 65.dp)
                .size(203.dp)
                .align(Alignment.TopEnd)
        )
    }
}

@Composable
@Preview
fun PersonaInfoComponentPreview(){
    // Renders mode 1 with a sample bean and a listener that ignores every index.
    PersonaInfoComponent(1, PersonalInfoBean(1, "1995-01-01"), clickListener = { index -> })
}

/**
 * One 56dp row showing a grey title on the left and a value plus arrow on the right. The whole row
 * is the click target, and taps go to the caller's lambda.
 */
@Composable
fun PersonaInfoItem(title: String, value: String?, clickListener: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 15.dp, end = 7.dp)
            .antiShakeClickable { clickListener() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = colorResource(id = R.color.color_FF000000).copy(alpha = 0.5f),
            fontSize = 18.sp
        )
        // The weighted Spacer takes all the free width, which pushes the value and arrow to the
        // right edge.
        Spacer(modifier = Modifier.weight(1f))
        // A null value and an empty value both end up as the placeholder: ifEmpty handles "", and
        // the elvis handles null.
        Text(
            text = value?.ifEmpty {
                stringResource(id = R.string.persona_to_be_completed)
            } ?: stringResource(id = R.string.persona_to_be_completed),
            color = colorResource(
                id = if (!value.isNullOrEmpty())
                    R.color.color_FF1E1E22 else R.color.color_FF2F77FF
            ),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(12.dp))
        Image(
            painter = painterResource(id = R.mipmap.ic_arrow_right_gray),
            contentDescription = null,
            modifier = Modifier.size(21.dp)
        )
    }
}
