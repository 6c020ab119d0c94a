// Stand-in for com.bradara.hw.DWIMECore, the native input engine (its library cannot be had here),
// with the members DWApi and DataLoader call. What the keyboards use works for real: pinyin
// (26-key letters, 9-key digits with syllable choice) from PinyinTable, English (the typed word
// and completions from a word list), stroke input from a stroke table (EngineData.kt),
// candidates, commit and composing strings, syllables and reset. Handwriting is plain: no
// recognizer is served, so ink never yields candidates. appBinding, the licence check, always
// refuses. Wubi, cangjie, zhuyin and the user databases are not served: their calls fail.
package com.bradara.hw

import android.content.Context

object DWIMECore {
    private const val OK = 0
    private const val FAILED = 1
    private const val MODE_PINYIN = 1
    private const val MODE_STROKE = 2
    private const val MODE_LATIN = 11
    private const val KEY_SEPARATOR = 39
    private const val KEY_WILDCARD = 63
    private const val KEY_SPACE = 133
    private const val KEY_DELETE = 134

    /** A candidate and how many input keys (from the start of the unconsumed input) it takes. */
    private class Candidate(val text: String, val consumed: Int)

    /** One syllable place of the input: the syllables it may stand for and the keys it covers. */
    private class Segment(val readings: Set<String>, val spelling: String, val length: Int)

    private var language = 0
    private var inputMode = 0
    private var keyNum = 26
    private var lastError = OK
    private var pyFuzzy = 0
    private var listener: DWIMEListener? = null
    private val options = HashMap<Int, Int>()
    private val dataSlots = HashMap<Int, ByteArray>()

    private val input = StringBuilder()
    private val chosen = ArrayList<Candidate>()
    private val fixedSyllables = ArrayList<String>()
    private var segments: List<Segment> = emptyList()
    private var unparsed = ""
    private var candidates: List<Candidate> = emptyList()
    private var syllableList: List<String> = emptyList()
    private var commit: String? = null

    private val syllablesByDigits by lazy { PinyinTable.syllables.groupBy { PinyinTable.digits(it) } }
    private val englishWords by lazy { ENGLISH_WORDS.split(Regex("\\s+")).filter { it.isNotEmpty() }.distinct() }
    private val strokeTable by lazy {
        STROKES.lines().map { it.trim() }.filter { it.isNotEmpty() }.map { it.split(" ").let { (c, s) -> c to s } }
    }

    @JvmStatic
    fun getEngineVersion(): Int = 5

    @JvmStatic
    fun getNetVersion(): Int = 0

    /** The licence check: the stand-in has no licence server and always refuses. */
    @JvmStatic
    fun appBinding(context: Context): Int = -1

    @JvmStatic
    fun setListener(listener: DWIMEListener) {
        this.listener = listener
    }

    @JvmStatic
    fun getLastError(): Int = lastError

    @JvmStatic
    fun dataAdd(id: Int, data: ByteArray?): Int {
        if (data == null) dataSlots.remove(id) else dataSlots[id] = data
        return OK
    }

    @JvmStatic
    fun dataExist(id: Int): Int = if (dataSlots.containsKey(id)) 1 else 0

    @JvmStatic
    fun dataClear() {
        dataSlots.clear()
    }

    @JvmStatic
    fun userDBCopy(): ByteArray? = null

    @JvmStatic
    fun userDBItemExisted(type: Int, input: CharArray, result: CharArray): Int = -1

    @JvmStatic
    fun userDBAdd(type: Int, input: CharArray, result: CharArray): Int = FAILED

    @JvmStatic
    fun userDBImportContacts(names: CharArray, divider: CharArray): Int = 0

    /** Starts an engine; only pinyin (1), stroke (2) and latin (11) are served. */
    @JvmStatic
    fun init(language: Int, keyNum: Int, mode: Int): Int {
        clearInput()
        commit = null
        if (mode != MODE_PINYIN && mode != MODE_STROKE && mode != MODE_LATIN) {
            lastError = FAILED
            return FAILED
        }
        this.language = language
        this.keyNum = keyNum
        inputMode = mode
        lastError = OK
        return OK
    }

    @JvmStatic
    fun deinit() {
        clearInput()
        commit = null
        inputMode = 0
    }

    @JvmStatic
    fun reset() {
        clearInput()
        commit = null
    }

    @JvmStatic
    fun getLanguage(): Int = language

    @JvmStatic
    fun getInputMode(): Int = inputMode

    @JvmStatic
    fun setOption(id: Int, value: Int) {
        options[id] = value
    }

    @JvmStatic
    fun setPYFuzzy(value: Int) {
        pyFuzzy = value
    }

    @JvmStatic
    fun hwInit(data: Int): Int = OK

    @JvmStatic
    fun hwDeinit() {
    }

    @JvmStatic
    fun hwSetOption(id: Int, value: Int) {
    }

    /** No recognizer is served: ink gives no result. */
    @JvmStatic
    fun hwRecognize(data: ShortArray?): Int = 0

    /** Returns 0 when the engine took the key. */
    @JvmStatic
    fun processKey(key: Int, x: Int, y: Int): Int {
        commit = null
        val handled = when (inputMode) {
            MODE_PINYIN -> pinyinKey(key)
            MODE_STROKE -> strokeKey(key)
            MODE_LATIN -> latinKey(key)
            else -> false
        }
        return if (handled) OK else FAILED
    }

    @JvmStatic
    fun isCanCommit(): Int = if (commit != null) 1 else 0

    @JvmStatic
    fun getCommitString(): CharArray? = commit?.toCharArray()

    @JvmStatic
    fun getCompString(): CharArray = input.toString().toCharArray()

    @JvmStatic
    fun getInputString(): CharArray = input.toString().toCharArray()

    /** The composing pinyin: chosen text, then one spelling per syllable joined by '. */
    @JvmStatic
    fun getFormatPinyin(keyboardType: Int): CharArray {
        val spellings = segments.map { it.spelling }.toMutableList()
        if (unparsed.isNotEmpty()) spellings.add(unparsed)
        return (chosen.joinToString("") { it.text } + spellings.joinToString("'")).toCharArray()
    }

    @JvmStatic
    fun getCandCount(): Int = candidates.size

    @JvmStatic
    fun getCandString(index: Int): CharArray? = candidates.getOrNull(index)?.text?.toCharArray()

    @JvmStatic
    fun getCandAttr(index: Int, attr: Int): Int = 0

    @JvmStatic
    fun setCandSelect(index: Int) {
        commit = null
        val candidate = candidates.getOrNull(index) ?: return
        if (input.isEmpty() || inputMode != MODE_PINYIN) {
            commitText(candidate.text)
            return
        }
        chosen.add(candidate)
        var consumed = candidate.consumed
        while (fixedSyllables.isNotEmpty() && consumed >= fixedSyllables[0].length) {
            consumed -= fixedSyllables.removeAt(0).length
        }
        if (chosenLength() >= input.length) {
            commitText(chosen.joinToString("") { it.text })
        } else {
            refresh()
        }
    }

    @JvmStatic
    fun getCompCorrectCount(index: Int): Int = 0

    @JvmStatic
    fun getCompCorrectInfo(index: Int, item: Int): Int = 0

    @JvmStatic
    fun getSyllableCount(): Int = syllableList.size

    @JvmStatic
    fun getSyllableString(index: Int): CharArray? = syllableList.getOrNull(index)?.toCharArray()

    @JvmStatic
    fun setSyllableSelect(index: Int) {
        val syllable = syllableList.getOrNull(index) ?: return
        fixedSyllables.add(syllable)
        refresh()
    }

    /** Low 16 bits: how many syllables have been chosen from the syllable list. */
    @JvmStatic
    fun getSyllableSelectedInfo(): Int = fixedSyllables.size

    private fun pinyinKey(key: Int): Boolean {
        val c = key.toChar()
        when {
            key == KEY_SPACE -> {
                if (input.isEmpty()) return false
                if (candidates.isNotEmpty()) setCandSelect(0)
                else commitText(chosen.joinToString("") { it.text } + input.substring(chosenLength()).replace("'", ""))
            }
            key == KEY_DELETE -> return deleteKey()
            key == KEY_SEPARATOR -> {
                if (input.isEmpty() || input.last() == '\'') return false
                input.append('\'')
                refresh()
            }
            (keyNum == 26 && c in 'a'..'z') || (keyNum != 26 && c in '2'..'9') -> {
                input.append(c)
                refresh()
            }
            else -> return false
        }
        return true
    }

    private fun strokeKey(key: Int): Boolean {
        val c = key.toChar()
        when {
            key == KEY_SPACE -> {
                if (input.isEmpty() || candidates.isEmpty()) return false
                setCandSelect(0)
            }
            key == KEY_DELETE -> return deleteKey()
            c in '1'..'5' || key == KEY_WILDCARD -> {
                input.append(c)
                refresh()
            }
            else -> return false
        }
        return true
    }

    private fun latinKey(key: Int): Boolean {
        val c = key.toChar()
        when {
            key == KEY_SPACE -> {
                if (input.isEmpty()) return false
                setCandSelect(0)
            }
            key == KEY_DELETE -> return deleteKey()
            c in 'a'..'z' || c in 'A'..'Z' -> {
                input.append(c)
                refresh()
            }
            key in 32..126 -> commitText(input.toString() + c)
            else -> return false
        }
        return true
    }

    private fun deleteKey(): Boolean {
        if (input.isEmpty()) return false
        input.deleteCharAt(input.length - 1)
        while (chosen.isNotEmpty() && chosenLength() >= input.length) chosen.removeAt(chosen.size - 1)
        while (fixedSyllables.isNotEmpty() && chosenLength() + fixedSyllables.sumOf { it.length } > input.length) {
            fixedSyllables.removeAt(fixedSyllables.size - 1)
        }
        if (input.isEmpty()) clearInput() else refresh()
        return true
    }

    private fun chosenLength(): Int = chosen.sumOf { it.consumed }

    private fun clearInput() {
        input.setLength(0)
        chosen.clear()
        fixedSyllables.clear()
        segments = emptyList()
        unparsed = ""
        candidates = emptyList()
        syllableList = emptyList()
    }

    /** Commits text, ends the input and offers the phrases that go on from its last hanzi. */
    private fun commitText(text: String) {
        clearInput()
        commit = text
        if (inputMode == MODE_PINYIN || inputMode == MODE_STROKE) {
            val last = text.lastOrNull() ?: return
            candidates = PinyinTable.phrases.filter { it.text.length > 1 && it.text[0] == last }
                .map { it.text.substring(1) }.distinct().map { Candidate(it, 0) }
        }
    }

    private fun refresh() {
        when (inputMode) {
            MODE_PINYIN -> refreshPinyin()
            MODE_STROKE -> {
                val typed = input.toString()
                val matching = strokeTable.filter { (_, code) ->
                    code.length >= typed.length &&
                        typed.indices.all { typed[it] == KEY_WILDCARD.toChar() || typed[it] == code[it] }
                }
                candidates = (matching.filter { it.second.length == typed.length } + matching)
                    .map { it.first }.distinct().map { Candidate(it, typed.length) }
            }
            MODE_LATIN -> {
                val typed = input.toString()
                val lower = typed.lowercase()
                val completions = englishWords.filter { it.startsWith(lower) && it != lower }.map { word ->
                    when {
                        typed.length > 1 && typed.all { it.isUpperCase() } -> word.uppercase()
                        typed[0].isUpperCase() -> word.replaceFirstChar { it.uppercaseChar() }
                        else -> word
                    }
                }
                candidates = (listOf(typed) + completions).map { Candidate(it, typed.length) }
            }
        }
    }

    private fun refreshPinyin() {
        val rest = input.substring(chosenLength())
        val segs = ArrayList<Segment>()
        var pos = 0
        for (syllable in fixedSyllables) {
            val readings = if (syllable in PinyinTable.syllables) setOf(syllable)
            else PinyinTable.syllables.filter { it.startsWith(syllable) }.toSet()
            segs.add(Segment(readings, syllable, syllable.length))
            pos += syllable.length
        }
        val free = rest.substring(pos)
        unparsed = parse(free, segs)
        segments = segs
        candidates = pinyinCandidates(segs)
        syllableList = if (keyNum == 26) emptyList() else nineKeySyllables(free)
    }

    /** Splits text into syllable segments at its separators; returns the tail that does not parse. */
    private fun parse(text: String, into: MutableList<Segment>): String {
        var i = 0
        var leading = 0
        while (i < text.length) {
            if (text[i] == '\'') {
                if (into.isEmpty()) leading++ else into[into.size - 1] = into.last().let {
                    Segment(it.readings, it.spelling, it.length + 1)
                }
                i++
                continue
            }
            val end = text.indexOf('\'', i).let { if (it < 0) text.length else it }
            val group = text.substring(i, end)
            val whole = segmentGroup(group, true)
            val parsed = whole ?: (group.length - 1 downTo 1).firstNotNullOfOrNull { k ->
                segmentGroup(group.substring(0, k), false)
            }
            parsed?.forEachIndexed { index, seg ->
                into.add(if (index == 0 && leading > 0) Segment(seg.readings, seg.spelling, seg.length + leading) else seg)
                if (index == 0) leading = 0
            }
            if (whole == null) return text.substring(i + (parsed?.sumOf { it.length } ?: 0))
            i = end
        }
        return ""
    }

    /**
     * The fewest syllables that spell group, the longest first syllable winning a tie; the last
     * one may be the start of a syllable when partial is set.
     */
    private fun segmentGroup(group: String, partial: Boolean): List<Segment>? {
        val n = group.length
        val best = arrayOfNulls<List<Segment>>(n + 1)
        best[n] = emptyList()
        for (i in n - 1 downTo 0) {
            var choice: List<Segment>? = null
            for (j in n downTo i + 1) {
                val tail = best[j] ?: continue
                val seg = segmentOf(group.substring(i, j), partial && j == n) ?: continue
                if (choice == null || tail.size + 1 < choice.size) choice = listOf(seg) + tail
            }
            best[i] = choice
        }
        return best[0]?.takeIf { it.isNotEmpty() }
    }

    private fun segmentOf(piece: String, partial: Boolean): Segment? {
        val nineKey = keyNum != 26
        val exact = if (nineKey) syllablesByDigits[piece].orEmpty().toSet()
        else if (piece in PinyinTable.syllables) setOf(piece) else emptySet()
        val readings = exact.ifEmpty {
            if (!partial) return null
            PinyinTable.syllables.filter { (if (nineKey) PinyinTable.digits(it) else it).startsWith(piece) }.toSet()
        }
        if (readings.isEmpty()) return null
        val spelling = if (nineKey) bestReading(readings).take(piece.length) else piece
        return Segment(readings, spelling, piece.length)
    }

    /** The reading whose most frequent hanzi is the most frequent. */
    private fun bestReading(readings: Set<String>): String = readings.minByOrNull { reading ->
        PinyinTable.charsFor(listOf(reading)).firstOrNull()?.let { PinyinTable.rankOf(it) } ?: Int.MAX_VALUE
    } ?: ""

    /** Phrases over all segments, a sentence when no phrase covers them, shorter phrases, hanzi. */
    private fun pinyinCandidates(segs: List<Segment>): List<Candidate> {
        if (segs.isEmpty()) return emptyList()
        val upTo = IntArray(segs.size + 1)
        segs.forEachIndexed { index, seg -> upTo[index + 1] = upTo[index] + seg.length }
        val phrases = ArrayList<Candidate>()
        for (k in segs.size downTo 2) {
            PinyinTable.phrases.filter { it.syllables.size == k && matches(it, segs, 0) }
                .forEach { phrases.add(Candidate(it.text, upTo[k])) }
        }
        val result = ArrayList<Candidate>()
        if (segs.size >= 2 && phrases.none { it.consumed == upTo[segs.size] }) {
            sentence(segs)?.let { result.add(Candidate(it, upTo[segs.size])) }
        }
        result.addAll(phrases)
        PinyinTable.charsFor(segs[0].readings).forEach { result.add(Candidate(it.toString(), upTo[1])) }
        return result.distinctBy { it.text }
    }

    private fun matches(phrase: Phrase, segs: List<Segment>, from: Int): Boolean =
        phrase.syllables.indices.all { from + it < segs.size && phrase.syllables[it] in segs[from + it].readings }

    /** Longest phrases from the left, else the most frequent hanzi of each segment. */
    private fun sentence(segs: List<Segment>): String? {
        val text = StringBuilder()
        var i = 0
        while (i < segs.size) {
            val phrase = PinyinTable.phrases.filter { it.syllables.size >= 2 && matches(it, segs, i) }
                .maxByOrNull { it.syllables.size }
            if (phrase != null) {
                text.append(phrase.text)
                i += phrase.syllables.size
            } else {
                text.append(PinyinTable.charsFor(segs[i].readings).firstOrNull() ?: return null)
                i++
            }
        }
        return text.toString()
    }

    /** 9-key: the syllables the next digits can spell, longest first, then the first digit's letters. */
    private fun nineKeySyllables(digits: String): List<String> {
        val next = digits.substringBefore('\'')
        if (next.isEmpty()) return emptyList()
        val full = PinyinTable.syllables.filter { next.startsWith(PinyinTable.digits(it)) }
            .sortedWith(compareByDescending<String> { it.length }.thenBy { bestRank(it) })
        return (full + PinyinTable.lettersOf(next[0])).distinct()
    }

    private fun bestRank(reading: String): Int =
        PinyinTable.charsFor(listOf(reading)).firstOrNull()?.let { PinyinTable.rankOf(it) } ?: Int.MAX_VALUE
}
