/*
 * Integer codes for a user's VIP type, from VIP_TYPE_NONE at 0 to VIP_TYPE_PERMANEN_PAY at 4.
 */
package com.sg.melberio.api

object AccountConstants {
    const val VIP_TYPE_NONE = 0
    const val VIP_TYPE_FREE = 1
    const val VIP_TYPE_CONTRACT_PAY = 2
    const val VIP_TYPE_ONCE_PAY = 3
    const val VIP_TYPE_PERMANEN_PAY = 4
}
