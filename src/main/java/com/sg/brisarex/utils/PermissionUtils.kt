/*
 * Reports whether RECORD_AUDIO is granted via XXPermissions, and returns false when no application
 * context exists.
 */
package com.sg.brisarex.utils

import com.sg.beldelix.ApplicationUtils

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

fun isRecordAudioPermission(): Boolean {
    val context = ApplicationUtils.context ?: return false
    return XXPermissions.isGranted(context, Permission.RECORD_AUDIO)
}
