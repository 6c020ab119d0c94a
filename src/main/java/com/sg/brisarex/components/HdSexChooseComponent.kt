/*
 * Renders a sex-selection screen: a large heading with a highlighted word, then two square image
 * tiles, male (1) above female (0). HdSexChooseComponent keeps the current choice in local state
 * seeded from selectedSex and userSex. Tapping a tile updates that state, which swaps the tile
 * images, and reports the value through sexChooseCallBack. SexItem draws one tile and picks its
 * chosen or unchosen image from the flag it receives.
 */
package com.sg.brisarex.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.appendHighlight
import com.sg.zalroren.R
import com.sg.beldelix.Logger

/**
 * 性别选择界面
 */
@Composable
fun HdSexChooseComponent(
    selectedSex: Int?,
    userSex: Int,
    sexChooseCallBack: (newSex: Int) -> Unit
) {
    // Keyless remember, so later changes to selectedSex or userSex do not reset the choice. With
    // userSex 0 and selectedSex null the seed is 2, which matches neither tile, so nothing starts
    // selected.
    val currentSexChoose = remember {
        mutableIntStateOf(
            if (userSex == 1) (selectedSex ?: 1) else (selectedSex ?: 2)
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        val annotatedString = buildAnnotatedString {
            // With userSex 1 the heading reads "请选择\n你的性别"; otherwise "你的" is dropped.
            append("请选择\n".plus(if (userSex == 1) "你的" else ""))
            appendHighlight(
                "性别",
                SpanStyle(
                    color = Color(0xFFEF6593),
                    fontWeight = FontWeight.Black,
                )
            )
        }
        Text(
            text = annotatedString,
            color = colorResource(R.color.color_FF212121),
            fontSize = 42.sp,
            fontWeight = FontWeight.Black
        )
        // weight(1f) makes this column take the height left between the heading and the 40dp
        // bottom spacer, so the tiles share that space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            // Runs on every recomposition of this column, logging the incoming value, the local
            // state and userSex.
            Logger.error("当前选中的性别：" + selectedSex + "————" + (currentSexChoose.intValue) + "————" + userSex)

            //男生
            SexItem(
                1,
                currentSexChoose.intValue == 1,
                onClick = remember(sexChooseCallBack) { {
                    // Setting the state first makes the tile show as selected even if the caller
                    // ignores the callback.
                    currentSexChoose.intValue = 1
                    sexChooseCallBack(1)
                } }
            )


            Spacer(modifier = Modifier.height(20.dp))

            //女生
            SexItem(
                0,
                currentSexChoose.intValue == 0,
                onClick = remember(sexChooseCallBack) { {
                    currentSexChoose.intValue = 0
                    sexChooseCallBack(0)
                } }
            )

        }

        Spacer(modifier = Modifier.height(40.dp))

    }
}


/**
 * Seeds selectedSex 2 with userSex 1, so the state is 2 and neither tile is selected.
 */
@Preview
@Composable
fun HdSexChooseComponentPreview() {
    val onProductIdChange = remember {
        { _: Int ->
        }
    }
    HdSexChooseComponent(2, 1, onProductIdChange)
}


@Composable
private fun ColumnScope.SexItem(
    sex: Int,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // weight(1f) gives each of the two tiles half the free column height, and aspectRatio(1f)
    // keeps it square.
    Box(
        modifier = Modifier
            .weight(1f)
            .aspectRatio(1f)
            .antiShakeClickable(
                onClick = remember(onClick) { { onClick() } }
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(
                when (sex) {
                    // Only 0 maps to the female images; any other value, including 2, falls
                    // through to the male ones.
                    0 -> if (selected) R.mipmap.ic_sex_female_choose else R.mipmap.ic_sex_female_unchoose
                    else -> if (selected) R.mipmap.ic_sex_male_choose else R.mipmap.ic_sex_male_unchoose
                }
            ),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}
