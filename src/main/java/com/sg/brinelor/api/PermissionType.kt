/*
 * Holds integer constants that identify permission types.
 */
package com.sg.brinelor.api

object PermissionType {

    /**
     * 录制
     */
    const val PERMISSION_TYPE_RECORD = 1
}
