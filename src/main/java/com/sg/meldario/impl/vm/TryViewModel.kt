/*
 * Keeps the state of a step-based screen: the current step (starting at 1), a selected persona,
 * the user's chat messages, and the screen rectangles of several UI elements that the UI reports
 * back. Each value is a private MutableStateFlow exposed read-only, so it changes only through the
 * setters. The Rect setters ignore null or non-positive rectangles and keep the previous value.
 * addUserChatMessage emits a new list for each non-null message.
 */
package com.sg.meldario.impl.vm

import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModel
import com.sg.meldario.api.bean.ChatMessage
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TryViewModel  : ViewModel() {

    /**
     * Null until a list is set or the first message is added.
     */
    private val _userChatMessages = MutableStateFlow<MutableList<ChatMessage>?>(null)
    val userChatMessages = _userChatMessages.asStateFlow()

    private val _currentStep = MutableStateFlow(1)
    val currentStep = _currentStep.asStateFlow()

    private val _copyRect = MutableStateFlow<Rect?>(null)
    val copyRect = _copyRect.asStateFlow()

    private val _pasteRect = MutableStateFlow<Rect?>(null)
    val pasteRect = _pasteRect.asStateFlow()

    private val _contentEtRect = MutableStateFlow<Rect?>(null)
    val contentEtRect = _contentEtRect.asStateFlow()

    private val _clickRect = MutableStateFlow<Rect?>(null)
    val clickRect = _clickRect.asStateFlow()

    private val _personaBean = MutableStateFlow<PersonaBean?>(null)
    val personaBean = _personaBean.asStateFlow()

    private val _sendRect = MutableStateFlow<Rect?>(null)
    val sendRect = _sendRect.asStateFlow()

    private val _otherRect = MutableStateFlow<Rect?>(null)
    val otherRect = _otherRect.asStateFlow()

    fun setPersona(personaBean: PersonaBean?) {
        _personaBean.value = personaBean
    }

    /**
     * The given list becomes the state object itself. addUserChatMessage later replaces it with a
     * copy that holds the appended message.
     */
    fun setUserChatMessage(userChatMessages: MutableList<ChatMessage>?) {
        _userChatMessages.value = userChatMessages
    }

    /**
     * Accepts the rect only when all four edges are above zero. For example, Rect(0f, 10f, 50f,
     * 60f) is dropped because left is 0, and the old value stays. The other Rect setters below use
     * the same check.
     */
    fun setOtherRect(rect: Rect?) {
        if (rect != null && rect.left > 0 && rect.top > 0 && rect.right > 0 && rect.bottom > 0) {
            _otherRect.value = rect
        }
    }

    fun setSendRect(rect: Rect?) {
        if (rect != null && rect.left > 0 && rect.top > 0 && rect.right > 0 && rect.bottom > 0) {
            _sendRect.value = rect
        }
    }

    fun setCopyRect(rect: Rect?) {
        if (rect != null && rect.left > 0 && rect.top > 0 && rect.right > 0 && rect.bottom > 0) {
            _copyRect.value = rect
        }
    }

    fun setPasteRect(rect: Rect?) {
        if (rect != null && rect.left > 0 && rect.top > 0 && rect.right > 0 && rect.bottom > 0) {
            _pasteRect.value = rect
        }
    }

    fun setContentEtRect(rect: Rect?) {
        if (rect != null && rect.left > 0 && rect.top > 0 && rect.right > 0 && rect.bottom > 0) {
            _contentEtRect.value = rect
        }
    }

    fun setClickRect(rect: Rect?) {
        if (rect != null && rect.left > 0 && rect.top > 0 && rect.right > 0 && rect.bottom > 0) {
            _clickRect.value = rect
        }
    }

    /**
     * No range check here: any Int, including 0 or a negative number, is stored as the step.
     */
    fun setCurrentStep(step: Int) {
        _currentStep.value = step
    }

    /**
     * A null content is ignored. Every message is built with the same fixed arguments "1" and
     * true, and an icon chosen by VestUtils.isHd(); only the content differs.
     */
    fun addUserChatMessage(content: String?) {
        if (content != null) {
            // A new list is created only when there is none or it is empty. Otherwise the message
            // is appended to a copy of the list, so the StateFlow emits a new value for the append.
            if (_userChatMessages.value.isNullOrEmpty()) {
                setUserChatMessage(
                    mutableListOf(
                        ChatMessage(
                            "1",
                            true,
                            if (VestUtils.isHd()) R.mipmap.ic_launcher_hongdou else R.mipmap.ic_launcher,
                            content
                        )
                    )
                )
            } else {
                // orEmpty() only satisfies the nullable type, because this branch runs only with a
                // non-empty list. toMutableList() copies that list, so the add does not touch the
                // earlier state object.
                setUserChatMessage(_userChatMessages.value.orEmpty().toMutableList().also { it.add(
                    ChatMessage(
                        "1",
                        true,
                        if (VestUtils.isHd()) R.mipmap.ic_launcher_hongdou else R.mipmap.ic_launcher,
                        content
                    )
                ) })
            }
        }
    }

}
