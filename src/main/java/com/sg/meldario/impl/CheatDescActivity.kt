/*
 * Shows a list of CheatItemBean entries whose title and data set are both chosen by type. Clicking
 * an item copies its content to the clipboard and shows a toast.
 */
package com.sg.meldario.impl

import androidx.compose.runtime.Composable
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.getUserGender
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.utils.copyToClipboard
import com.sg.meldario.api.bean.CheatItemBean
import com.sg.beldelix.ToastUtils

class CheatDescActivity: BaseActivity() {

    /**
     * Filled in by the generated autowired injector. The default 0, and any value other than 1 to
     * 3, selects the else branches.
     */
    var type = 0

    @Composable
    override fun ActivityRootComponent() {
        val title = when (type) {
            1 -> "相亲开场白？"
            2 -> "要照片？"
            3 -> "要微信？"
            else -> "相亲尴尬？"
        }
        val dataList = when (type) {
            1 -> DataUtils.xiangQinKaiChang
            2 -> DataUtils.suoYaoZhaoPian
            3 -> DataUtils.suoYaoWeiXin
            else -> DataUtils.xiangQinGanGa
        }

        // Gender falls back to 2 when the accountProvider call chain yields null. Closing finishes
        // the activity.
        CheatDescRootComponent(
            title = title,
            list = dataList,
            itemClickCallBack = { item: CheatItemBean ->
                copyToClipboard(item.content)
                ToastUtils.toast("复制成功")
            },
            currGender = accountProvider?.getUserGender() ?: 2,
            closeCallBack = { finish() })
    }

}
