/*
 * Formats dates with SimpleDateFormat in the default locale, returning an empty string when
 * formatting fails. It also turns a past timestamp into a coarse Chinese relative label.
 */
package com.sg.beldelix

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * 获取当前日期
     * @param pattern 日期格式
     * */
    fun getCurrentDate(pattern: String): String {
        return try {
            // An invalid pattern throws IllegalArgumentException, which ends up as the empty
            // string.
            SimpleDateFormat(pattern, Locale.getDefault()).format(
                Date()
            )
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 日期转换
     * @param time 时间戳
     * @param pattern 日期格式
     * */
    fun dateCover(time: Long, pattern: String): String {
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).format(
                Date(time)
            )
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 时间转换如几分钟前/几小时前
     * @param timeMillis 某个时间的时间戳
     * */
    fun diffTime(timeMillis: Long): String {

        val diffMillis = System.currentTimeMillis() - timeMillis
        // Timestamps in the future show as just now.
        if (diffMillis < 0) {
            return "刚刚"
        }
        val diffSeconds = diffMillis / 1000
        val diffMinutes = diffSeconds / 60
        val diffHours = diffMinutes / 60
        val diffDays = diffHours / 24
        // Integer division truncates each unit, and a year counts as 365 days. For example,
        // 90,000,000 ms gives 25 hours, then 1 day, so the label is "1天前". The largest nonzero
        // unit wins, and under one minute shows as just now.
        val diffYears = diffDays / 365
        return when {
            diffYears > 0 -> "${diffYears}年前"
            diffDays > 0 -> "${diffDays}天前"
            diffHours > 0 -> "${diffHours}小时前"
            diffMinutes > 0 -> "${diffMinutes}分钟前"
            else -> "刚刚"
        }
    }


}
