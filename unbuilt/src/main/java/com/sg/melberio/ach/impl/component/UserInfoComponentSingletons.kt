/*
 * Provides the trailing arrow icon for the user info component: a 24dp auto-mirrored right arrow,
 * which flips in right-to-left layouts, tinted from a color resource. It is wrapped once in a
 * stored composable lambda instance so callers reuse one object.
 */
package com.sg.melberio.ach.impl.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.sg.zalroren.R

internal object UserInfoComponentSingletons {
    @Composable
    internal fun `userInfoArrowIcon$lambda$5`() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.color_FF999999)
        )
    }

    internal val `lambda$_661353490` = composableLambdaInstance(
        -661353490,
        false
    ) @Composable { UserInfoComponentSingletons.`userInfoArrowIcon$lambda$5`() }
}
