// Stand-in for XXPermissions' list of permissions (the library is not on Maven Central). Each
// permission is Android's own manifest permission string.
package com.hjq.permissions.permission

import com.hjq.permissions.Permission
import com.hjq.permissions.permission.base.IPermission

object PermissionLists {
    private class NamedPermission(private val name: String) : IPermission {
        override fun getPermissionName(): String = name
    }

    @JvmStatic
    fun getRecordAudioPermission(): IPermission = NamedPermission(Permission.RECORD_AUDIO)
}
