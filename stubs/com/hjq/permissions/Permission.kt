// Stand-in for the XXPermissions runtime-permission library's permission names, which are not on
// Maven Central. Each name is Android's own manifest permission string.
package com.hjq.permissions

import android.Manifest

object Permission {
    const val RECORD_AUDIO = Manifest.permission.RECORD_AUDIO
}
