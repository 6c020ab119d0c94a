/*
 * Fetches a string-to-string config map from the optional launcher provider, passing the caller's
 * callback straight through.
 */
package com.sg.dalsalix.service

import com.sg.welrovan.api.launcherProvider

internal suspend fun BaseInputMethodService.loadConfig(
    callBack: (success: Boolean, config: Map<String, String>?, errStr: String?) -> Unit
) {
    launcherProvider?.queryConfig(callBack)
}
