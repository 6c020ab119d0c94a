/*
 * Shows a persona picker as a full-screen component with its own back action. Saving stores the
 * selection in PersonaCacheUtils, posts true on "keyboard_persona_change", shows a toast and
 * closes the activity.
 */
package com.sg.obnerio.impl

import androidx.compose.runtime.Composable

import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.getUserGender
import com.sg.brisarex.base.BaseActivity
import com.sg.obnerio.impl.cache.PersonaCacheUtils
import com.sg.obnerio.impl.component.KeyboardPersonaComponent
import com.sg.beldelix.ToastUtils

class KeyboardPersonaActivity : BaseActivity() {
    @Composable
    override fun ActivityRootComponent() {
        // Gender 1 picks the male list, and anything else, including a null provider, picks the
        // female list. The cached selection is passed in as a fresh mutable copy.
        KeyboardPersonaComponent(
            allPersonas = if (accountProvider?.getUserGender()==1)DataUtils.keyboardPersonaMan() else DataUtils.keyboardPersonaWoman(), selectedPersonas = PersonaCacheUtils.getKeyboardPersonas().toMutableList(),
            onBackClick = { finish() },
            onSaveClick = {
                PersonaCacheUtils.saveKeyboardPersonas(it)
                LiveEventBus.get<Boolean>("keyboard_persona_change").post(true)
                ToastUtils.toast("保存成功")
                finish()
            }
        )
    }
}
