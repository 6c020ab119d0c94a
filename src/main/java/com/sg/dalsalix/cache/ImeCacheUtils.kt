/*
 * Keeps input-method state in MMKV through MMKVManager: keyboard types are stored as enum names,
 * the voice record list as one JSON string, single beans as objects, and the scope and flags as
 * plain values. Each getter reads the same key constant its setter writes, and falls back to a
 * fixed default when nothing is stored. Adding or deleting a voice record reads the whole list,
 * changes it and writes it all back, so the list's size limit and ordering are enforced in
 * addVoiceRecord and getVoiceRecord.
 */
package com.sg.dalsalix.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sg.cache.mmkv.MMKVManager
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.dalsalix.model.AnalysisDataBean
import com.sg.dalsalix.model.KeyboardType
import com.sg.beldelix.Logger
import com.sg.beldelix.toJson

object ImeCacheUtils {

    private const val KEY_VOICE_RECORD = "key_voice_record"

    // 上一个输入键盘类型
    private const val KEY_LAST_INPUT_KEYBOARD_TYPE = "last_input_keyboard_type"

    private const val KEY_LAST_VOICE_INFO = "key_last_voice_info"

    private const val KEY_IS_FIRST_RECORDING = "key_is_first_record"


    private const val KEY_LAST_VOICE_CLASSIC_INFO = "key_last_voice_classic_info"

    /**
     * 当前键盘类型
     */
    private const val KEY_KEYBOARD_TYPE = "keyboard_type"

    /**
     * 上一次键盘类型
     */
    private const val KEY_LAST_KEYBOARD_TYPE = "last_keyboard_type"

    /**
     * 识别范围
     */
    private const val KEY_KB_SCOPE = "kb_scope"

    /**
     * 键盘是否展示过
     */
    private const val KEY_KB_IS_SHOWED = "kb_is_showed"

    /**
     * 保存当前键盘类型
     */
    fun saveKeyboardType(keyboardType: KeyboardType) {
        // 以下键盘类型不作为主键盘类型保存,跳过
        if (keyboardType == KeyboardType.CHOOSE_KEYBOARD ||
            keyboardType == KeyboardType.SYMBOL_KEYBOARD ||
            keyboardType == KeyboardType.NUMBER_KEYBOARD ||
            keyboardType == KeyboardType.XINDONG_KEYBOARD
        ) {
            // The four transient keyboards (choose, symbol, number, XINDONG) return early, so the
            // stored value stays the last main keyboard; switching from a main keyboard to
            // SYMBOL_KEYBOARD leaves the main one stored.
            return
        }
        Logger.i("保存当前键盘：${keyboardType.name}")
        // Only the enum name is stored, and getKeyboardType hands back this string, not a
        // KeyboardType.
        MMKVManager.putString(KEY_KEYBOARD_TYPE, keyboardType.name)
    }

    /**
     * 保存上一次键盘类型
     */
    fun saveLastKeyboardType(keyboardType: KeyboardType) {
        // 以下键盘类型不作为主键盘类型保存,跳过
        if (keyboardType == KeyboardType.CHOOSE_KEYBOARD ||
            keyboardType == KeyboardType.SYMBOL_KEYBOARD ||
            keyboardType == KeyboardType.NUMBER_KEYBOARD ||
            keyboardType == KeyboardType.XINDONG_KEYBOARD
        ) {
            // Uses the same filter as saveKeyboardType, so neither key ever holds these four
            // types.
            return
        }
        Logger.i("保存上一次键盘：${keyboardType.name}")
        MMKVManager.putString(KEY_LAST_KEYBOARD_TYPE, keyboardType.name)
    }

    /**
     * 获取当前键盘类型
     */
    fun getKeyboardType(): String? {
        // Returns the string "HELP_REPLY_KEYBOARD" when nothing has been saved; callers must map
        // the name back to a type.
        val keyboardName =
            MMKVManager.getString(KEY_KEYBOARD_TYPE, "HELP_REPLY_KEYBOARD")
        Logger.i("获取当前键盘：${keyboardName}")
        return keyboardName
    }

    /**
     * 获取上一次键盘类型
     */
    fun getLastKeyboardType(): String? {
        val lastKeyboardName =
            MMKVManager.getString(KEY_LAST_KEYBOARD_TYPE, "HELP_REPLY_KEYBOARD")
        Logger.i("获取上一次键盘：${lastKeyboardName}")
        return lastKeyboardName
    }

    /**
     * 新增一个录音记录
     */
    fun addVoiceRecord(voiceItemBean: VoiceItemBean) {
        // runCatching discards any exception from reading, serialising or writing, so a failed add
        // leaves the stored list as it was.
        runCatching {
            // Records missing appId, recordTime or text are dropped without notice.
            if (voiceItemBean.appId == null || voiceItemBean.recordTime == null || voiceItemBean.text == null) {
                return@runCatching
            }
            // getVoiceRecord sorts newest first by recordTime, so last() is the oldest record.
            val curRecords = getVoiceRecord() ?: mutableListOf()
            // Caps the list at 10: with 10 stored, the oldest is removed, the new one is added,
            // and 10 are written back.
            if (curRecords.size >= 10) {
                curRecords.remove(curRecords.last())
            }
            // The new item goes at the end; stored order does not matter because getVoiceRecord
            // sorts again on every read.
            curRecords.add(voiceItemBean)
            MMKVManager.putString(KEY_VOICE_RECORD, curRecords.toJson())
        }
    }

    /**
     * 清除语音存储记录
     */
    fun clearVoiceRecord() {
        MMKVManager.remove(KEY_VOICE_RECORD)
    }

    /**
     * Removes every record whose recordTime equals the given item's; a null item matches records
     * whose recordTime is null. If no records are left, the key is removed through
     * clearVoiceRecord.
     */
    fun deleteVoiceRecord(curItemBean: VoiceItemBean?) {
        val curRecords = getVoiceRecord() ?: return

        curRecords.removeIf {
            it.recordTime == curItemBean?.recordTime
        }

        if (curRecords.isNotEmpty()) {
            saveVoiceRecord(curRecords)
        } else {
            clearVoiceRecord()
        }
    }

    /**
     * 保存分析结果
     */
    fun saveAnalysisResult(key: String, analysisDataBean: AnalysisDataBean) {
        // If all four fields are null, nothing is written and any earlier result under the same
        // key is kept.
        if (analysisDataBean.st == null && analysisDataBean.emo == null &&
            analysisDataBean.lang == null && analysisDataBean.req == null
        ) {
            return
        }
        MMKVManager.putObject(key, analysisDataBean)
    }

    /**
     * The caller chooses the key; the result is null when nothing is stored under it.
     */
    fun getAnalysisResult(key: String): AnalysisDataBean? {
        return MMKVManager.getObject(key, AnalysisDataBean::class.java, null)
    }

    /**
     * 保存识别范围
     */
    fun saveAnalysisScope(scope: Int) {
        MMKVManager.putInt(KEY_KB_SCOPE, scope)
    }

    /**
     * 获取识别范围
     */
    fun getAnalysisScope(): Int {
        // Returns 0 until a scope is saved.
        return MMKVManager.getInt(KEY_KB_SCOPE, 0)
    }

    /**
     * 保存键盘"是否展示"
     */
    fun saveIsShowed(show: Boolean) {
        MMKVManager.putBoolean(KEY_KB_IS_SHOWED, show)
    }

    /**
     * 获取键盘"是否展示"
     */
    fun getIsShowed() = MMKVManager.getBoolean(KEY_KB_IS_SHOWED, false)

    /**
     * 获取录制记录
     */
    fun getVoiceRecord(): MutableList<VoiceItemBean>? {
        // Returns null when nothing is stored or the JSON fails to parse. Otherwise it returns a
        // new mutable list sorted by recordTime, newest first, which callers change and write
        // back.
        return MMKVManager.getString(KEY_VOICE_RECORD)?.let { json ->
            try {
                // 使用 Gson 手动解析，指定 List<VoiceItemBean>
                val listType = object : TypeToken<List<VoiceItemBean>>() {}.type
                // The TypeToken keeps the element type, so Gson builds VoiceItemBean objects for
                // the list rather than generic maps.
                Gson().fromJson<List<VoiceItemBean>>(json, listType)
            } catch (e: Exception) {
                null
            }
        }?.sortedByDescending { it.recordTime }?.toMutableList()
    }

    /**
     * 保存语音码表数据
     */
    fun saveVoiceClassicItemBean(voiceClassicBean: VoiceClassicItemBean) {
        // Storage failures are swallowed; getVoiceClassicItemBean reads the value back and returns
        // null if none is stored.
        kotlin.runCatching {
            MMKVManager.putObject(
                KEY_LAST_VOICE_CLASSIC_INFO,
                voiceClassicBean
            )
        }
    }

    /**
     * 获取语音码表数据，返回实体类
     */
    fun getVoiceClassicItemBean(): VoiceClassicItemBean? {
        return MMKVManager.getObject(KEY_LAST_VOICE_CLASSIC_INFO, VoiceClassicItemBean::class.java, null)
    }

    /**
     * 保存录音信息
     */
    fun saveVoiceInfo(voiceInfoBean: VoiceItemBean) {
        kotlin.runCatching {
            MMKVManager.putObject(KEY_LAST_VOICE_INFO, voiceInfoBean)
        }
    }

    /**
     * 获取录音信息
     */
    fun getVoiceInfo(): VoiceItemBean? {
        return MMKVManager.getObject(KEY_LAST_VOICE_INFO, VoiceItemBean::class.java, null)
    }

    /**
     * 保存录制记录
     */
    fun saveVoiceRecord(voiceList: List<VoiceItemBean>) {
        // Overwrites the whole list as given, without the 10-item cap or the field checks of
        // addVoiceRecord.
        kotlin.runCatching {
            MMKVManager.putString(KEY_VOICE_RECORD, voiceList.toJson())
        }
    }

    /**
     * 保存上一个输入键盘类型
     */
    fun saveLastInputKeyboardType(keyboardType: KeyboardType) {
        // Unlike saveKeyboardType, this filters out no keyboard types.
        MMKVManager.putString(KEY_LAST_INPUT_KEYBOARD_TYPE, keyboardType.name)
    }

    /**
     * 获取上一个输入键盘类型
     */
    fun getLastInputKeyboardType(): String? {
        // Falls back to "PINYIN_26_KEY" when nothing has been saved.
        val keyboardName = MMKVManager.getString(
            KEY_LAST_INPUT_KEYBOARD_TYPE,
            "PINYIN_26_KEY"
        )
        return keyboardName
    }

    /**
     * 保存是否是第一次录音
     */
    fun saveIsFirstRecord(curIsFirstRecord: Boolean) {
        MMKVManager.putBoolean(KEY_IS_FIRST_RECORDING, curIsFirstRecord)
    }

    /**
     * 获取是否是第一次录音
     */
    fun getIsFirstRecord(): Boolean {
        // Stays true until saveIsFirstRecord stores false.
        val isFirstRecord =
            MMKVManager.getBoolean(KEY_IS_FIRST_RECORDING, true)
        return isFirstRecord
    }
}
