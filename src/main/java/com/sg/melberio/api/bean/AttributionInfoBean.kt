/*
 * Parcelable attribution result read from JSON through Gson's ad_channel and is_attributed keys.
 * Every parameter has a default, so a no-arg constructor exists and absent keys keep null and
 * true.
 */
package com.sg.melberio.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttributionInfoBean(
    @SerializedName("ad_channel")
    val adChannel: String? = null,
    @SerializedName("is_attributed")
    val isAttributed: Boolean = true, // 归因结果：是否有效
): Parcelable
