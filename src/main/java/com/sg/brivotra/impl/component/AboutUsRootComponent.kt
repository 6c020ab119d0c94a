/*
 * Draws the About Us screen as a top-aligned column with a personalized-ads switch, a fixed
 * explanation text and a user-agreement row. The switch state is held locally and seeded once from
 * personalizedAdsEnabled. Each toggle updates that state and then reports the new value through
 * personalizedAdsEnabledCallBack, which is responsible for persisting it. The agreement row
 * forwards clicks to onUserAgreementClick.
 */
package com.sg.brivotra.impl.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.BaseItemComponent
import com.sg.zalroren.R
import com.sg.beldelix.Logger

/**
 * 描述: 关于我们主页面
 */
@Composable
fun AboutUsRootComponent(
    personalizedAdsEnabled: Boolean = false,
    personalizedAdsEnabledCallBack: (Boolean) -> Unit,
    onUserAgreementClick: () -> Unit,
) {
    // 使用remember保存状态
    var switchChecked by remember { mutableStateOf(personalizedAdsEnabled) }
    // This line reads switchChecked, so it runs again on each recomposition after a toggle.
    // Because remember has no key, a later change to personalizedAdsEnabled from the caller does
    // not reset the switch.
    Logger.error("个性化默认开关11：${switchChecked}")
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(14.dp))
        // The local state is set before the callback runs, so the switch flips even when the
        // callback does nothing, as in the preview.
        BaseItemComponent(
            title = stringResource(R.string.text_personalized_ads),
            result = {
                Switch(
                    checked = switchChecked,
                    onCheckedChange = {
                        switchChecked = it
                        personalizedAdsEnabledCallBack(it)
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = Color(0xFF6EB8FF),
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = Color(0xFFE0E0E0),
                    )
                )
            })
        Spacer(Modifier.height(10.dp))
        // This text is a literal string, not a string resource like the two titles, so it does not
        // change with the app's locale.
        Text(
            text = "个性化广告开启状态，我们会为您推荐适合您的广告；如果关闭个性化广告，将不会为您展示广告",
            modifier = Modifier.padding(horizontal = 25.dp),
            color = Color(0xFF191919), fontSize = 12.sp
        )
        Spacer(Modifier.height(10.dp))
        // Passes an empty result lambda; the only behavior this row adds is routing clicks through
        // listener.
        BaseItemComponent(
            title = stringResource(R.string.text_user_agreement),
            listener = onUserAgreementClick,
            result = {})
    }
}

/**
 * Shows the screen with the switch off and no-op callbacks.
 */
@Preview
@Composable
private fun AboutUsRootComponentPreview() {
    AboutUsRootComponent(
        personalizedAdsEnabled = false,
        personalizedAdsEnabledCallBack = {},
        onUserAgreementClick = {},
    )
}
