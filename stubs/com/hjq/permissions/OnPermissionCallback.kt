// Stand-in for XXPermissions' request callback (the library is not on Maven Central).
package com.hjq.permissions

import com.hjq.permissions.permission.base.IPermission

fun interface OnPermissionCallback {
    fun onResult(grantedList: List<IPermission>, deniedList: List<IPermission>)
}
