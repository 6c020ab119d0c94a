/*
 * Shows the persona summary page for one persona type and turns its click codes into closing the
 * page, opening the setting page at a chosen item type, or saving. onCreate loads the persona into
 * the view model, and the UI collects initPersonaInfo as Compose state, so it redraws whenever the
 * view model publishes a new value. Saving runs updatePersona and then queryPersona in sequence,
 * and the reload only starts after a successful update.
 */
package com.sg.obnerio.impl

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.sg.brisarex.base.BaseActivity
import com.sg.obnerio.api.navigateToPersonaSettingPage
import com.sg.obnerio.impl.component.page.PersonaInfoComponent
import com.sg.obnerio.impl.vm.PersonaViewModel
import com.sg.obnerio.impl.vm.ViewModelManager
import com.sg.beldelix.ToastUtils
import kotlin.system.exitProcess

class PersonaHomeActivity : BaseActivity() {

    /**
     * Defaults to 1, and PersonaHomeActivity__TheRouter__Autowired.autowiredInject assigns the
     * routed value to it, so it has to stay a public var.
     */
    var personaType: Int = 1
    /**
     * Comes from the same ViewModelManager.personaViewModel property that PersonaSettingActivity
     * uses, not from an Android ViewModel provider.
     */
    val viewModel: PersonaViewModel = ViewModelManager.personaViewModel

    @Composable
    override fun ActivityRootComponent() {
        val personalInfo by viewModel.initPersonaInfo.collectAsState()
        // Keyed on this, so one lambda instance is kept across recompositions and
        // PersonaInfoComponent is not handed a new clickListener each time.
        val onNavigationEvent = remember(this) {
            { action: Int -> onNavigationAction(action) }
        }
        PersonaInfoComponent(
            mode = personaType,
            bean = personalInfo,
            clickListener = onNavigationEvent
        )
    }

    // 0 closes the page, 1-4 open the setting page for an item type, 5 saves the persona
    private fun onNavigationAction(action: Int) {
        when (action) {
            0 -> finish()
            // Click codes map to setting item types as 1→3, 2→5, 3→6 and 4→7, so item type 4 is
            // never opened directly from here.
            1 -> navigateToPersonaSettingPage(
                this,
                personaType,
                3
            )

            2 -> navigateToPersonaSettingPage(
                this,
                personaType,
                5
            )

            3 -> navigateToPersonaSettingPage(
                this,
                personaType,
                6
            )

            4 -> navigateToPersonaSettingPage(
                this,
                personaType,
                7
            )

            5 -> viewModel.updatePersona { success, _, msg ->
                if (success) {
                    viewModel.queryPersona { loaded, _, _ ->
                        // The app cannot continue with a stale persona, so it is restarted
                        if (!loaded) {
                            ToastUtils.toast("人设更新失败，需重启APP")
                            finishAffinity()
                            exitProcess(0)
                        } else finish()
                    }
                } else {
                    // On a failed update the page stays open and only the returned message is
                    // shown.
                    ToastUtils.toast("保存失败：${msg}")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes -1 as the item type, where PersonaSettingActivity passes its own personaItemType
        // (default 3).
        viewModel.initPersonaInfo(personaType, -1)
    }
}
