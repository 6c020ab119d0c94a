package com.sg.melberio.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

/**
 * 人设信息(自己/密友)。birthday is a "yyyy-MM-dd" string. All fields are vars so the persona
 * editor can fill them step by step.
 */
@Parcelize
data class PersonalInfoBean(
    var gender: Int? = null,
    var birthday: String? = null,
    var personality: List<String>? = null,
    var career: List<String>? = null,
    var hobby: List<String>? = null,
) : Parcelable {

    companion object {
        private val CONSTELLATION_START_DAYS = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
        private val CONSTELLATIONS = arrayOf(
            "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
        )
        private val ZODIACS = arrayOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")

        private fun parseBirthday(birthday: String?): LocalDate? {
            if (birthday.isNullOrEmpty()) return null
            return try {
                LocalDate.parse(birthday, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 年龄(周岁)。A missing, malformed or future date gives 0.
         */
        fun getAge(birthday: String?): Int {
            val date = parseBirthday(birthday) ?: return 0
            val age = Period.between(date, LocalDate.now()).years
            return if (age < 0) 0 else age
        }

        /**
         * 生肖, taken from the Gregorian year. A missing or malformed date gives "".
         */
        fun getZodiac(birthday: String?): String {
            val date = parseBirthday(birthday) ?: return ""
            return ZODIACS[Math.floorMod(date.year - 4, 12)]
        }

        /**
         * 星座. A missing or malformed date gives "".
         */
        fun getConstellation(birthday: String?): String {
            val date = parseBirthday(birthday) ?: return ""
            val month = date.monthValue
            return if (date.dayOfMonth < CONSTELLATION_START_DAYS[month - 1]) {
                CONSTELLATIONS[month - 1]
            } else {
                CONSTELLATIONS[month]
            }
        }
    }
}
