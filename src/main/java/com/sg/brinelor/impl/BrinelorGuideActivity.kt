/*
 * Shows a guide screen inside GuideComponent, handing it a content lambda and a close lambda. The
 * content depends on guideType, which BrinelorGuideActivity__TheRouter__Autowired writes: only the
 * value 1 draws an image, and any other value leaves the content slot empty.
 */
package com.sg.brinelor.impl

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.sg.brisarex.base.BaseActivity
import com.sg.brinelor.impl.component.GuideComponent
import com.sg.brinelor.impl.vm.BrinelorViewModel
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils

class BrinelorGuideActivity : BaseActivity() {
    /**
     * Written by BrinelorGuideActivity__TheRouter__Autowired. It stays 0 if no parser yields an
     * Int.
     */
    var guideType: Int = 0
    @Composable
    override fun ActivityRootComponent() {
        // Both lambdas pass this activity, so the content reads its guideType and the close action
        // finishes this same screen.
        GuideComponent(
            { renderGuideContent(this) },
            { finishGuideActivity(this) },
        )
    }

    /**
     * 渲染类型1的引导图片
     */
    @Composable
    private fun renderGuideContent(activity: BrinelorGuideActivity) {
        if (activity.guideType == 1) {
            // Width fills the parent and height follows the fixed ratio, so 360dp wide gives about
            // 200.4dp tall; FillBounds stretches the HD or standard mipmap to exactly that box.
            Image(
                painter = painterResource(
                    if (VestUtils.isHd()) R.mipmap.hd_ic_ime_open_guide
                    else R.mipmap.ic_ime_open_guide
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.7962962f),
                contentScale = ContentScale.FillBounds,
            )
        }
    }

    /**
     * 执行 Activity 退出操作（finish）
     */
    private fun finishGuideActivity(activity: BrinelorGuideActivity) {
        activity.finish()
    }

    /**
     * Created lazily on first access and scoped to this activity.
     */
    val viewModel by viewModels<BrinelorViewModel>()

}
