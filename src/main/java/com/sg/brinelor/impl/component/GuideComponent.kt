package com.sg.brinelor.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A guide laid over a dimmed screen: the guide content, and a button that closes it.
 */
@Composable
fun GuideComponent(content: @Composable () -> Unit, close: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000))
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
        Text(
            text = "我知道了",
            color = Color.White,
            fontSize = 18.sp,
            modifier = Modifier
                .padding(top = 30.dp)
                .background(Color(0xFFFF6B9A), RoundedCornerShape(24.dp))
                .clickable { close() }
                .padding(horizontal = 40.dp, vertical = 12.dp),
        )
    }
}
