// Part of the input-engine stand-in (see DWIMECore.kt): the hanzi → pinyin table of pinyin4j
// turned around into pinyin → hanzi, limited to the common hanzi of GB2312 level 1.
package com.bradara.hw

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import java.nio.charset.Charset

internal class Phrase(val syllables: List<String>, val text: String)

internal object PinyinTable {
    /** Every toneless syllable (ü written v). */
    val syllables: Set<String>

    /** Hanzi of each syllable, most frequent first. */
    private val chars: Map<String, List<Char>>

    /** Frequency rank of each hanzi; hanzi outside CHAR_FREQUENCY follow in GB2312 order. */
    private val rank: Map<Char, Int>

    val phrases: List<Phrase> = PHRASES.lines().map { it.trim() }.filter { it.isNotEmpty() }.map {
        val (pinyin, text) = it.split(" ")
        Phrase(pinyin.split("'"), text)
    }

    /** Letters of the 9-key digits 2 to 9. */
    private val letterDigits: Map<Char, Char> = mapOf(
        '2' to "abc", '3' to "def", '4' to "ghi", '5' to "jkl",
        '6' to "mno", '7' to "pqrs", '8' to "tuv", '9' to "wxyz"
    ).flatMap { (digit, letters) -> letters.map { it to digit } }.toMap()

    init {
        val format = HanyuPinyinOutputFormat().apply {
            toneType = HanyuPinyinToneType.WITHOUT_TONE
            vCharType = HanyuPinyinVCharType.WITH_V
            caseType = HanyuPinyinCaseType.LOWERCASE
        }
        val gb2312 = Charset.forName("GB2312")
        val ranks = HashMap<Char, Int>()
        CHAR_FREQUENCY.forEachIndexed { index, c -> ranks.putIfAbsent(c, index) }
        val table = LinkedHashMap<String, MutableList<Char>>()
        for (code in 0x4E00..0x9FA5) {
            val c = code.toChar()
            val bytes = c.toString().toByteArray(gb2312)
            // GB2312 level 1 (first byte 0xB0 to 0xD7) holds the 3755 common hanzi
            if (bytes.size != 2 || (bytes[0].toInt() and 0xFF) !in 0xB0..0xD7) continue
            val readings = PinyinHelper.toHanyuPinyinStringArray(c, format) ?: continue
            ranks.putIfAbsent(c, 100000 + ((bytes[0].toInt() and 0xFF) shl 8 or (bytes[1].toInt() and 0xFF)))
            for (reading in readings.distinct()) {
                table.getOrPut(reading) { ArrayList() }.add(c)
            }
        }
        rank = ranks
        chars = table.mapValues { (_, list) -> list.sortedBy { ranks[it] } }
        syllables = table.keys + phrases.flatMap { it.syllables }
    }

    fun rankOf(c: Char): Int = rank[c] ?: Int.MAX_VALUE

    /** Hanzi read as any of the syllables, most frequent first. */
    fun charsFor(readings: Collection<String>): List<Char> =
        readings.flatMap { chars[it].orEmpty() }.distinct().sortedBy { rankOf(it) }

    /** The 9-key digits of a spelling, e.g. "ni" → "64". */
    fun digits(spelling: String): String = spelling.map { letterDigits[it] ?: it }.joinToString("")

    /** Letters of one 9-key digit, e.g. '6' → m, n, o. */
    fun lettersOf(digit: Char): List<String> =
        letterDigits.filterValues { it == digit }.keys.sorted().map { it.toString() }
}
