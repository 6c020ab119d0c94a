/*
 * Holds the state of a skin-picker screen as read-only StateFlows backed by private mutable ones.
 * getSkinList loads skins, orders them by weight and restores the selection from the saved skin
 * JSON. checkImeState turns two input-method checks into one code. setSelectSkin downloads and
 * applies a skin, raising the loading flag while it runs. The other setters and delay only change
 * single flags or run a callback later.
 */
package com.sg.meldario.impl.vm

import android.provider.Settings
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sg.quanemex.SkinManager
import com.sg.meldario.api.bean.SkinItemBean
import com.sg.meldario.impl.toplevel.getSkinListTopLevel
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.packageName
import com.sg.beldelix.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HdSkinViewModel : ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _skinList = MutableStateFlow<MutableList<SkinItemBean>?>(null)
    val skinList = _skinList.asStateFlow()

    private val _selectSkin = MutableStateFlow<SkinItemBean?>(null)
    val selectSkin = _selectSkin.asStateFlow()

    /**
     * Starts at -99, outside the -1/0/1 that checkImeState sets, so observers can tell that no
     * check has run yet.
     */
    private val _currImeStae = MutableStateFlow(-99)
    val currImeState = _currImeStae.asStateFlow()

    private val _isShowSkinTry = MutableStateFlow(false)
    val isShowSkinTry = _isShowSkinTry.asStateFlow()

    private val _content = MutableStateFlow("")
    val content = _content.asStateFlow()

    fun getSkinList() {
        viewModelScope.launch {
            // A null or empty result changes nothing, so the previous list and selection stay as
            // they were.
            getSkinListTopLevel()?.let {
                if (it.isNotEmpty()) {
                    /** 按权重从高到低排序 */
                    _skinList.value = it.sortedByDescending { it.weight }.toMutableList()

                    val localSp = SkinManager.getSkinInfo()
                    var selectSkin:SkinItemBean? = null
                    if (localSp != null) {
                        if (localSp.isNotEmpty()) {
                            // Malformed JSON gives null here instead of throwing, so the code
                            // falls back to the default skin below.
                            selectSkin = runCatching {
                                Gson().fromJson(localSp, SkinItemBean::class.java)
                            }.getOrNull()
                        }
                    }
                    // The saved skin is matched by a non-empty title. For example, a saved title
                    // "A" selects the list item titled "A". An empty, missing or unmatched title
                    // selects the item titled "经典默认", or null if the list has no such item.
                    _selectSkin.value =
                        selectSkin?.let { c ->
                            _skinList.value?.find { it.title == (c.title) && c.title?.isNotEmpty() == true }
                        }
                            ?: _skinList.value?.find { it.title == "经典默认" }
                }
            }
        }
    }

    /**
     * 检测输入法状态（-1：已启用且为默认输入法  0：未启用 1：已启用但非默认）
     */
    fun checkImeState() {
        // A keyboard that is default but not enabled falls through to the else branch and gives 0.
        val state = if (checkIsKeyboardDefault() && checkKeyboardIsOpen()) {
            -1
        } else {
            if (checkKeyboardIsOpen()) 1 else 0
        }
        _currImeStae.value = state
    }

    /**
     * 检测本应用输入法是否为默认输入法
     */
    fun checkIsKeyboardDefault(): Boolean {
        return try {
            val id = Settings.Secure.getString(
                ApplicationUtils.application?.contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
            // The current default input method id must equal this package name plus the fixed
            // service class. Any exception counts as not default.
            TextUtils.equals("$packageName/com.sg.dalsalix.IMEService", id)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检测输入法是否已启用
     */
    fun checkKeyboardIsOpen(): Boolean {
        return try {
            val enabledList =
                ApplicationUtils.application?.getSystemService(InputMethodManager::class.java)?.enabledInputMethodList
            val appPackageName = packageName
            val appKeyboard =
                enabledList?.find {
                    // This is a substring match on the input method id. A null package name
                    // matches nothing and gives false.
                    appPackageName != null && it.id?.contains(appPackageName) == true
                }
            if (appKeyboard != null) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    fun delay(delay: Long,callBack: () -> Unit) {
        viewModelScope.launch {
            // The delay runs in viewModelScope, so the callback is dropped if the ViewModel is
            // cleared before it fires.
            kotlinx.coroutines.delay(delay)
            withContext(Dispatchers.Main){
                callBack()
            }
        }
    }

    fun setContent(content: String) {
        _content.value = content
    }

    fun setIsShowSkinTry(isShowSkinTry: Boolean) {
        _isShowSkinTry.value = isShowSkinTry
    }

    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    fun setSelectSkin(skinItemBean: SkinItemBean, resultCallBack: () -> Unit) {
        // Loading is set before the coroutine starts, so observers see it at once.
        _isLoading.value = true
        viewModelScope.launch {
            val file = skinItemBean.file
            // A skin without a file clears loading and returns without running the callback.
            if (file == null) {
                _isLoading.value = false
                return@launch
            }
            val result =
                SkinManager.downloadAndApply(file, skinItemBean.toJson().toString())
            // On failure the selection stays unchanged and the callback is skipped. Loading is
            // cleared on both paths.
            if (result.isSuccess) {
                _selectSkin.value = skinItemBean
                resultCallBack()
            }
            _isLoading.value = false
        }
    }


}
