/*
 * Runs a step-by-step persona editor. initPersonaInfo loads the stored persona for the chosen
 * owner, fills a draft value for each field and starts a history of visited steps. The UI edits
 * the drafts through the set methods and moves between steps with nextPersonaItemType and
 * previousPersonaItemType. saveTemp copies the current step's draft into choosePersonaInfo and
 * into a rebuilt initPersonaInfo, and updatePersona sends choosePersonaInfo. initPersonaInfo must
 * run first, because each draft falls back to the loaded info.
 */
package com.sg.obnerio.impl.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.getHoneyPersonaInfo
import com.sg.melberio.api.getSelfPersonaInfo
import com.sg.melberio.api.bean.PersonalInfoBean
import com.sg.obnerio.impl.toplevel.queryPersonaTopLevel
import com.sg.obnerio.impl.toplevel.updatePersonaTopLevel
import com.sg.beldelix.DateUtils
import com.sg.beldelix.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PersonaViewModel: ViewModel() {

    /**
     * Owner of the persona being edited; it starts at 1 and is replaced on every initPersonaInfo
     * call.
     */
    private val _curPersonaType: MutableStateFlow<Int> = MutableStateFlow(1)
    val curPersonaType = _curPersonaType.asStateFlow()

    /**
     * Current editing step, from 3 to 7 in the order given in nextPersonaItemType; it starts at
     * the gender step.
     */
    private val _curPersonaItemType: MutableStateFlow<Int> = MutableStateFlow(3)
    val curPersonaItemType = _curPersonaItemType.asStateFlow()

    private val _initPersonaInfo: MutableStateFlow<PersonalInfoBean?> = MutableStateFlow(null)
    val initPersonaInfo = _initPersonaInfo.asStateFlow()

    /**
     * Collects only the fields confirmed by saveTemp and is the payload of updatePersona.
     * initPersonaInfo does not reset it, so fields saved during an earlier edit stay in it.
     */
    private val _choosePersonaInfo: MutableStateFlow<PersonalInfoBean> = MutableStateFlow(PersonalInfoBean())
    val choosePersonaInfo = _choosePersonaInfo.asStateFlow()

    /**
     * Draft values for each field stay null until initPersonaInfo or the matching setter runs.
     */
    private val _defaultSex: MutableStateFlow<Int?> = MutableStateFlow(null)
    val defaultSex = _defaultSex.asStateFlow()

    private val _defaultBirthday: MutableStateFlow<String?> = MutableStateFlow(null)
    val defaultBirthday = _defaultBirthday.asStateFlow()

    private val _defaultPersonality: MutableStateFlow<List<String>?> = MutableStateFlow(null)
    val defaultPersonality = _defaultPersonality.asStateFlow()

    private val _defaultCareer: MutableStateFlow<List<String>?> = MutableStateFlow(null)
    val defaultCareer = _defaultCareer.asStateFlow()

    private val _defaultHobby: MutableStateFlow<List<String>?> = MutableStateFlow(null)
    val defaultHobby = _defaultHobby.asStateFlow()

    /**
     * 记录一次编辑操作中的当前实际类型与类型，原来的类型以调用入口为准
     */
    private val _personaItemTypeRecord: MutableStateFlow<MutableList<Int>> = MutableStateFlow(mutableListOf())
    val personaItemTypeRecord = _personaItemTypeRecord.asStateFlow()

    fun initPersonaInfo(
        personalType: Int,
        personaItemType: Int
    ) {
        // The owner type is stored before the load so that updatePersona later sends the same
        // owner whose info was loaded here.
        _curPersonaType.value = personalType
        // type 1 is the user's own persona, anything else the partner's
        _initPersonaInfo.value = if (personalType == 1) {
            accountProvider?.getSelfPersonaInfo()
        } else {
            accountProvider?.getHoneyPersonaInfo()
        }

        // The history is reset to hold just the entry step, so going back from that step reaches
        // the callback in previousPersonaItemType.
        _curPersonaItemType.value = personaItemType
        _personaItemTypeRecord.value = mutableListOf()
        _personaItemTypeRecord.value.add(_curPersonaItemType.value!!)

        // The drafts must be seeded after _initPersonaInfo is assigned, because each setter called
        // without an argument copies from it.
        setSex()
        setBirthday()
        setPersonality()
        setCareer()
        setHobby()
    }

    /**
     * Steps 3 to 6 advance by one; step 7 and any other value stay unchanged.
     */
    fun nextPersonaItemType() {
        // gender(3) -> birthday(4) -> personality(5) -> career(6) -> hobby(7)
        when(_curPersonaItemType.value) {
            3 -> {
                _curPersonaItemType.value = 4
            }
            4 -> {
                _curPersonaItemType.value = 5
            }
            5 -> {
                _curPersonaItemType.value = 6
            }
            6 -> {
                _curPersonaItemType.value = 7
            }
        }
        // Removing an earlier copy keeps each step at most once in the history, with the newest at
        // the end. Example: with the history at [5, 6, 7], calling this on step 7 removes 7 and
        // appends it again, which leaves [5, 6, 7].
        if (_personaItemTypeRecord.value.contains(_curPersonaItemType.value)) {
            _personaItemTypeRecord.value.remove(_curPersonaItemType.value!!)
        }
        _personaItemTypeRecord.value.add(_curPersonaItemType.value!!)
    }

    /**
     * Moves back to the second-last history entry and drops the last one. For [5, 6, 7] the step
     * becomes 6 and the history becomes [5, 6]. With one entry or none, the state is left as is
     * and callBack runs instead.
     */
    fun previousPersonaItemType(callBack: ()->Unit) {
        if (_personaItemTypeRecord.value.size > 1) {
            _curPersonaItemType.value = _personaItemTypeRecord.value[_personaItemTypeRecord.value.size - 2]
            _personaItemTypeRecord.value.removeAt(_personaItemTypeRecord.value.size - 1)
        } else {
            callBack()
        }
    }

    /**
     * Only the callback is passed on, so this call reads none of the editor state.
     */
    fun queryPersona(callBack: (Boolean, Any?, String?)->Unit) {
        viewModelScope.launch {
            queryPersonaTopLevel(callBack)
        }
    }

    /**
     * 仅执行暂存数据的操作，并未向服务端发送请求保存生平信息
     */
    fun saveTemp(resultCallBack: (Boolean)->Unit = {}) {
        // Each step copies its draft into choosePersonaInfo and replaces initPersonaInfo with a
        // new bean that keeps the other four fields from the previous value. Steps 3 and 4 always
        // report true, even when the draft is null. Steps 5 to 7 report false on a null or empty
        // list and change nothing. For a step outside 3 to 7, resultCallBack is never called.
        when(_curPersonaItemType.value){
            3 -> {
                _choosePersonaInfo.value.gender = _defaultSex.value
                _initPersonaInfo.value = PersonalInfoBean().apply {
                    gender = _defaultSex.value
                    birthday = _initPersonaInfo.value?.birthday
                    personality = _initPersonaInfo.value?.personality
                    hobby = _initPersonaInfo.value?.hobby
                    career = _initPersonaInfo.value?.career
                }
                resultCallBack(true)
            }
            4 -> {
                _choosePersonaInfo.value.birthday = _defaultBirthday.value
                _initPersonaInfo.value = PersonalInfoBean().apply {
                    gender = _initPersonaInfo.value?.gender
                    birthday = _defaultBirthday.value
                    personality = _initPersonaInfo.value?.personality
                    hobby = _initPersonaInfo.value?.hobby
                    career = _initPersonaInfo.value?.career
                }
                resultCallBack(true)
            }
            5 -> {
                if (_defaultPersonality.value.isNullOrEmpty()) {
                    resultCallBack(false)
                } else {
                    _choosePersonaInfo.value.personality = _defaultPersonality.value
                    _initPersonaInfo.value = PersonalInfoBean().apply {
                        gender = _initPersonaInfo.value?.gender
                        birthday = _initPersonaInfo.value?.birthday
                        personality = _defaultPersonality.value
                        hobby = _initPersonaInfo.value?.hobby
                        career = _initPersonaInfo.value?.career
                    }
                    resultCallBack(true)
                }
            }
            6 -> {
                if (_defaultCareer.value.isNullOrEmpty()) {
                    resultCallBack(false)
                } else {
                    _choosePersonaInfo.value.career = _defaultCareer.value
                    _initPersonaInfo.value = PersonalInfoBean().apply {
                        gender = _initPersonaInfo.value?.gender
                        birthday = _initPersonaInfo.value?.birthday
                        personality = _initPersonaInfo.value?.personality
                        hobby = _initPersonaInfo.value?.hobby
                        career = _defaultCareer.value
                    }
                    resultCallBack(true)
                }
            }
            7 -> {
                if (_defaultHobby.value.isNullOrEmpty()) {
                    resultCallBack(false)
                } else {
                    _choosePersonaInfo.value.hobby = _defaultHobby.value
                    _initPersonaInfo.value = PersonalInfoBean().apply {
                        gender = _initPersonaInfo.value?.gender
                        birthday = _initPersonaInfo.value?.birthday
                        personality = _initPersonaInfo.value?.personality
                        hobby = _defaultHobby.value
                        career = _initPersonaInfo.value?.career
                    }
                    resultCallBack(true)
                }
            }
        }
        // The chosen info is logged on every call, including rejected saves.
        Logger.error("当前选择的人设信息：${_choosePersonaInfo.value}")
    }

    /**
     * Passing null reloads the loaded gender, so this method cannot set the draft to null while
     * loaded info has a gender.
     */
    fun setSex(sex: Int?=null) {
        if (sex == null) {
            _defaultSex.value = _initPersonaInfo.value?.gender
        } else {
            _defaultSex.value = sex
        }
    }

    fun setBirthday(birthday: String?=null) {
        if (birthday != null) {
            _defaultBirthday.value = birthday
        } else {
            // When no birthday was loaded, the draft falls back to today's date in yyyy-MM-dd
            // form.
            _defaultBirthday.value = if (_initPersonaInfo.value?.birthday == null) {
                DateUtils.getCurrentDate("yyyy-MM-dd")
            } else {
                _initPersonaInfo.value?.birthday
            }
        }
    }

    fun setPersonality(personality: List<String>?=null) {
        if (personality != null) {
            _defaultPersonality.value = personality
        } else {
            // The empty-list fallback makes saveTemp reject this step until the user picks at
            // least one value. The same holds for career and hobby.
            _defaultPersonality.value = if (_initPersonaInfo.value?.personality == null) {
                ArrayList()
            } else {
                _initPersonaInfo.value?.personality
            }
        }
    }

    fun setCareer(career: List<String>?=null) {
        if (career != null) {
            _defaultCareer.value = career
        } else {
            _defaultCareer.value = if (_initPersonaInfo.value?.career == null) {
                ArrayList()
            } else {
                _initPersonaInfo.value?.career
            }
        }
    }

    fun setHobby(hobby: List<String>?=null) {
        if (hobby != null) {
            _defaultHobby.value = hobby
        } else {
            _defaultHobby.value = if (_initPersonaInfo.value?.hobby == null) {
                ArrayList()
            } else {
                _initPersonaInfo.value?.hobby
            }
        }
    }

    /**
     * The stored owner type and choosePersonaInfo are sent, so only fields saved through saveTemp
     * carry edited values.
     */
    fun updatePersona(callBack: (Boolean, Any?, String?)->Unit) {
        viewModelScope.launch {
            updatePersonaTopLevel(
                _curPersonaType.value!!,
                _choosePersonaInfo.value,
                callBack = callBack
            )
        }
    }

}
