// Stand-in for the XXPermissions runtime-permission library, which is not on Maven Central.
// A permission counts as granted when Android's own ContextCompat.checkSelfPermission says so.
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object XXPermissions {
    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun isGranted(context: Context, vararg permissions: String): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
}
