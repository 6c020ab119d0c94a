// Stand-in for XXPermissions' permission type (the library is not on Maven Central).
package com.hjq.permissions.permission.base

interface IPermission {
    /** Android's manifest permission string. */
    fun getPermissionName(): String
}
