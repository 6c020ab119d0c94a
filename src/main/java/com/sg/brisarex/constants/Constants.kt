/*
 * Builds the app's API, storage and policy-page URLs, picking one of two host sets with
 * VestUtils.isHd(). The page helpers each join a directory from getDir with a fixed file name.
 */
package com.sg.brisarex.constants

import com.sg.beldelix.VestUtils

object Constants {
    //正式用的地址；系统属性 app.base.url 可指向本机的后端替身
     val BASE_URL get() = System.getProperty("app.base.url") ?: if (VestUtils.isHd()) "https://api.app-two.example/" else "https://api.app-one.example/"

    const val OSS_URL = "https://storage.app-one.example/"

    /**
     * Also switches on isHd, so the teaching video path differs per host set but always sits under
     * OSS_URL.
     */
    fun voiceChangeVideo() = OSS_URL + if (VestUtils.isHd()) "teachvideo/hongdou/teach.mp4" else "teachvideo/yingtao/teach.mp4"

    const val VOICE_AUTH_TOKEN = "Bearer;YOUR_VOICE_AUTH_TOKEN"

    const val BASE_PROTROL_URL_PROMOTION = "https://privacy.app-one.example/"

    /**
     * HD wins: when isHd() is true, isXsc is ignored; otherwise isXsc=true adds an xsc/ segment,
     * so privacy(true) gives BASE_PROTROL_URL_PROMOTION + xsc/privacy.html.
     */
    private fun getDir(isXsc: Boolean = false): String {
        return if (VestUtils.isHd()) HD_BASE_PROTROL_URL else if (isXsc) "${BASE_PROTROL_URL_PROMOTION}xsc/" else BASE_PROTROL_URL_PROMOTION
    }

    fun agreement(isXsc: Boolean) = "${getDir(isXsc)}usert.html"

    fun privacy(isXsc: Boolean) = "${getDir(isXsc)}privacy.html"

    fun sharePersonalInfo(isXsc: Boolean) = "${getDir(isXsc)}others.html"

    fun vipAutoPayUrl(isXsc: Boolean) = "${getDir(isXsc)}xufei.html"

    /**
     * With isHwChannel true and neither HD nor xsc, this yields BASE_PROTROL_URL_PROMOTION +
     * hw/VIP.html.
     */
    fun vipUrl(isXsc: Boolean, isHwChannel: Boolean = false) =
        "${getDir(isXsc)}${if (isHwChannel) "hw/VIP.html" else "VIP.html"}"

    const val HD_BASE_PROTROL_URL = "https://privacy.app-two.example/"
}
