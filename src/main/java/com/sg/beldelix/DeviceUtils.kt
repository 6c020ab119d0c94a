/*
 * Top-level helpers that read device build fields and this app's package data through the context
 * stored in ApplicationUtils. The package-based helpers return null until a context is set.
 * compareSimple turns the version name and its bounds into numbers with versionToLong, then checks
 * a lower bound, an upper bound or a range.
 */
package com.sg.beldelix

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * 获取包名
 * */
fun getPackageName(): String? = ApplicationUtils.getContext()?.packageName

/**
 * 获取品牌信息
 * */
fun getDeviceBrand(): String = Build.BRAND

/**
 * 设备型号
 * */
fun getDeviceModel(): String = Build.MODEL

/**
 * 获取app版本号(versionCode)
 * */
fun appVersionCode(): Int? = getPackageInfo()?.versionCode

/**
 * 获取版本名(versionName)
 * */
fun appVersionName(): String? = getPackageInfo()?.versionName

/**
 * 获取包管理器
 * */
fun getPackageManager(): PackageManager? = ApplicationUtils.getContext()?.packageManager

/**
 * getPackageInfo获取包信息
 * */
fun getPackageInfo(): PackageInfo? = getPackageManager()?.run {
    return getPackageName()?.let {
        getPackageInfo(it, 0)
    }
}

/**
 * Pads the dot-split parts with zeros, keeps four of them and packs each into base 10000. For
 * example, "2.5.5" becomes 2,5,5,0, which gives 2000500050000. Any non-numeric part makes the
 * whole result 0, because the return exits versionToLong.
 */
private fun versionToLong(version: String): Long = (version.split(".") + List(4) { "0" }).take(4)
    .fold(0L) { acc, part -> acc * 10000 + (part.toLongOrNull() ?: return 0) }

/**
 * 比较当前版本（按点分的各段依次比较），例compare("2.5.5", null) 当前版本是否大于等于2.5.5 返回true或者false
 * compare(null, "2.5.5") 当前版本是否小于等于2.5.5 返回true或者false
 * compare("2.5.5", "2.5.6") 当前版本是否在2.5.5和2.5.6之间，版本大于等于2.5.5且小于2.5.6 返回true
 * @param version1 最小值
 * @param version2 最大值
 * */
fun compareSimple(version1: String?, version2: String?): Boolean {
    // Without a readable version name, every comparison is false.
    val current = appVersionName()?.let { versionToLong(it) } ?: return false
    if (version1 == null && version2 == null) return false
    if (version1 != null && version2 == null) return current >= versionToLong(version1)
    // A lone upper bound is inclusive, while the range below excludes its upper bound.
    if (version2 != null && version1 == null) return current <= versionToLong(version2)
    if (version1 != null && version2 != null) {
        val minVersion = versionToLong(version1)
        val maxVersion = versionToLong(version2)
        // With current 2.5.5, the range ("2.5.5", "2.5.6") is true; with current 2.5.6, it is
        // false.
        return minVersion <= current && current < maxVersion
    }
    return false
}
