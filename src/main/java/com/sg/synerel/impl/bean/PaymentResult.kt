/*
 * Parcelable snapshot of a payment attempt, whose default instance means not loading, not
 * successful, and carrying no data.
 */
package com.sg.synerel.impl.bean

import android.os.Parcelable
import com.sg.synerel.api.bean.PayInfoDataBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentResult(
    val isLoading: Boolean = false,
    val success: Boolean = false,
    val message: String? = null,
    val outTradeNo: String? = null,
    val isUploadReport: Boolean? = null,
    val payInfo: PayInfoDataBean? = null,
) : Parcelable
