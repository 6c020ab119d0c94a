package com.sg.brisarex.utils

import com.sg.beldelix.ApplicationUtils

import config.PermissionConfig
import permission.PermissionChecker

fun isRecordAudioPermission(): Boolean {
    // Without an application context, permission is reported as not granted.
    val context = ApplicationUtils.context ?: return false
    return PermissionChecker.isGrantedPermission(context, PermissionConfig.recordAudioPermission)
}
