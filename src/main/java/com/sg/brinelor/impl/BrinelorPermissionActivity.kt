/*
 * Requests the record-audio permission from a translucent screen and closes itself once the user
 * answers. permissionType, written by the router-injection object, picks the behaviour: 1 starts
 * the XXPermissions request in onCreate, and its callback goes to handlePermissionResult. Any
 * denial opens the XXPermissions permission page for the same permission before finishing.
 */
package com.sg.brinelor.impl

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.sg.brisarex.base.BaseActivity

class BrinelorPermissionActivity : BaseActivity() {
    var permissionType: Int = 0
    @Composable
    override fun ActivityRootComponent() {
        // The only content is a full-size black layer at 50% alpha.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black.copy(alpha = 0.5f)),
        )
    }

    /**
     * 处理权限结果
     */
    private fun handlePermissionResult(activity: BrinelorPermissionActivity, grantedList: List<IPermission>, deniedList: List<IPermission>) {
        if (deniedList.isNotEmpty()) {
            XXPermissions.startPermissionActivity(activity, PermissionLists.getRecordAudioPermission())
            activity.finish()
            return
        }
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once, right after super.onCreate; any other value makes no request.
        if (permissionType == 1) {
            XXPermissions.with(this).permission(PermissionLists.getRecordAudioPermission()).request { grantedList, deniedList ->
                handlePermissionResult(this, grantedList, deniedList)
            }
        }
    }

}
