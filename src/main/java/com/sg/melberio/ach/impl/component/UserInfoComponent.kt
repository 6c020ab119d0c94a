/*
 * Builds a stateless user-info screen in Jetpack Compose: a top bar, a tappable avatar, an
 * account-setting row and an exit-login button held near the bottom. Each tap goes to one of four
 * caller-supplied lambdas, all defaulting to no-ops, so navigation and logout are decided by the
 * caller. Two private helpers build a white rounded settings row and an image-backed exit button,
 * both using the same antiShakeClickable modifier.
 */
package com.sg.melberio.ach.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.components.BaseItemComponent
import com.sg.brisarex.components.BaseRootComponent
import com.sg.brisarex.components.TopBar
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils

@Composable
fun UserInfoComponent(
    onBackClick: () -> Unit = {},
    onAvatarClick: () -> Unit = {},
    onAccountSettingClick: () -> Unit = {},
    onExitLoginClick: () -> Unit = {}
) {
    BaseRootComponent {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar's back action is the screen's own onBackClick.
            TopBar(stringResource(R.string.text_user_info_title), onBackClick = onBackClick)
            Spacer(Modifier.height(20.dp))
            // The click sits on the full-width column, so a tap anywhere across that band, not
            // only on the image, calls onAvatarClick.
            Column(
                Modifier
                    .fillMaxWidth()
                    .antiShakeClickable {
                        onAvatarClick.invoke()
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // VestUtils.isHd() picks the launcher mipmap: true gives the hongdou variant,
                // anything else the default one.
                val icon = when {
                    VestUtils.isHd() -> R.mipmap.ic_launcher_hongdou_ime_setting
                    else -> R.mipmap.ic_launcher_ime_setting
                }
                // A 116dp box with 16dp padding leaves 84dp for the picture; ContentScale.Inside
                // only shrinks, so a smaller bitmap keeps its own size.
                Image(painterResource(icon), null, Modifier
                    .size(116.dp)
                    .padding(16.dp), contentScale = ContentScale.Inside)
            }
            Spacer(Modifier.height(20.dp))
            BaseItemComponent(
                title = stringResource(R.string.text_account_setting),
                listener = onAccountSettingClick,
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    null,
                    Modifier.size(24.dp),
                    tint = colorResource(R.color.color_FF999999)
                )
            }
            // The weighted spacer takes all leftover height, pushing the button down until only
            // the 76dp spacer below it remains.
            Spacer(Modifier.weight(1f))
            val btnText: String = stringResource(R.string.text_exit_login)
            // Padding comes before fillMaxWidth, so the width is the screen minus 76dp, and
            // aspectRatio derives the height from it: a 360dp screen gives 284dp wide and about
            // 50.7dp tall.
            BaseBtnComponent(btnText, Modifier
                .padding(start = 38.dp, end = 38.dp)
                .fillMaxWidth()
                .aspectRatio(5.5972223f)
                .antiShakeClickable {
                    onExitLoginClick.invoke()
                })
            Spacer(Modifier.height(76.dp))
        }
    }
}

@Preview
@Composable
private fun UserInfoComponentPreview() {
    // Passes four no-op lambdas, the same as the defaults.
    UserInfoComponent({}, {}, {}, {})
}

/**
 * The background and click come before the padding, so the whole 64dp rounded card reacts to taps
 * while only the content is inset by 20dp.
 */
@Composable
private fun SettingItem(text: String, onClick: () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(colorResource(R.color.color_FFFFFFFF), RoundedCornerShape(16.dp))
            .antiShakeClickable {
                onClick.invoke()
            }
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the text take the row's spare width, keeping the 24dp arrow at the
            // right end.
            Text(
                text,
                Modifier.weight(1f),
                color = colorResource(R.color.color_FF212121),
                fontSize = 16.sp
            )
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                null,
                Modifier.size(24.dp),
                tint = colorResource(R.color.color_FF999999)
            )
        }
    }
}

@Composable
private fun ExitLoginButton(onClick: () -> Unit) {
    // The height is fixed at 56dp; the background image is drawn first and stretched with
    // FillBounds, so the label drawn after it sits centred on top.
    Box(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .antiShakeClickable {
                onClick.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painterResource(R.mipmap.bg_btn),
            null,
            Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Text(
            stringResource(R.string.text_exit_login),
            color = colorResource(R.color.color_FFFFFFFF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
