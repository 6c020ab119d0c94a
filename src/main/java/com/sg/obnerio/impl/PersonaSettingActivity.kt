/*
 * Presents a step-by-step persona editor in which the shown step comes from the view model's
 * curPersonaItemType, not from the activity's fields. Each field's current choice and its change
 * callback are handed to PersonaSettingPage, and every edit goes straight to a view model setter.
 * Step clicks either move back, move forward, or validate through saveTemp before advancing or
 * saving. Saving runs updatePersona and then queryPersona, and the app is ended if the reload
 * fails.
 */
package com.sg.obnerio.impl

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.sg.brisarex.base.BaseActivity
import com.sg.obnerio.impl.component.page.PersonaSettingPage
import com.sg.obnerio.impl.vm.PersonaViewModel
import com.sg.obnerio.impl.vm.ViewModelManager
import com.sg.zalroren.R
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.ToastUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.system.exitProcess

class PersonaSettingActivity : BaseActivity() {

    /**
     * Kept only when the intent carries no personaType extra; onCreate overwrites it.
     */
    var personaType: Int = 1

    /**
     * Only seeds initPersonaInfo in onCreate; after that, the step on screen follows
     * viewModel.curPersonaItemType and this field is not read again.
     */
    var personaItemType: Int = 3
    val viewModel: PersonaViewModel = ViewModelManager.personaViewModel

    @Composable
    override fun ActivityRootComponent() {
        val curPersonaItemType by viewModel.curPersonaItemType.collectAsState()
        val defaultSex by viewModel.defaultSex.collectAsState()
        val defaultBirthday by viewModel.defaultBirthday.collectAsState()
        val defaultPersonality by viewModel.defaultPersonality.collectAsState()
        val defaultCareer by viewModel.defaultCareer.collectAsState()
        val defaultHobby by viewModel.defaultHobby.collectAsState()
        // Option lists are read from DataUtils directly, not from the view model's flows.
        val allPersonality = DataUtils.allPersonality
        val allCareer = DataUtils.allCareer
        val allHobby = DataUtils.allHobby
        val onSexChange = remember(this) {
            { value: Int ->
                viewModel.setSex(value)
            }
        }
        val onBirthdayChange = remember(this) {
            { value: LocalDate ->
                viewModel.setBirthday(value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
            }
        }
        val onPersonalityChange = remember(this) {
            { value: List<String> ->
                viewModel.setPersonality(value)
            }
        }
        val onCareerChange = remember(this) {
            { value: List<String> ->
                viewModel.setCareer(value)
            }
        }
        val onHobbyChange = remember(this) {
            { value: List<String> ->
                viewModel.setHobby(value)
            }
        }
        // 0 goes back, 1 saves the persona, 2 saves and moves on (item type 7 saves the persona), 3 moves on
        val onStepChange: (Int) -> Unit = remember(this, curPersonaItemType) {
            { step: Int ->
                when (step) {
                    0 -> {
                        // finish is passed to previousPersonaItemType as a callback, so the view
                        // model decides whether going back closes the page or only steps back.
                        viewModel.previousPersonaItemType { finish() }
                    }

                    1 -> {
                        // saveTemp's callback reports whether the current step's input is valid.
                        // The persona is sent to updatePersona only when it is valid; otherwise
                        // the least_one string is shown and the page stays on this step.
                        viewModel.saveTemp { valid ->
                            if (valid) {
                                viewModel.updatePersona { success, _, msg ->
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
                                        ToastUtils.toast("保存失败：${msg}")
                                    }
                                }
                            } else {
                                // The message is looked up through the application context rather
                                // than this activity.
                                val context: Context? = ApplicationUtils.context
                                ToastUtils.toast(context?.getString(R.string.least_one))
                            }
                        }
                    }

                    2 -> {
                        viewModel.saveTemp { valid ->
                            if (valid) {
                                // The remembered lambda captures curPersonaItemType, and remember
                                // is keyed on it so this check sees the current step. For example,
                                // after advancing from 6 to 7, a new lambda is built and step code
                                // 2 saves instead of advancing.
                                if (curPersonaItemType == 7) {
                                    viewModel.updatePersona { success, _, msg ->
                                        if (success) {
                                            viewModel.queryPersona { loaded, _, _ ->
                                                if (!loaded) {
                                                    ToastUtils.toast("人设更新失败，需重启APP")
                                                    finishAffinity()
                                                    exitProcess(0)
                                                } else finish()
                                            }
                                        } else {
                                            ToastUtils.toast("保存失败：${msg}")
                                        }
                                    }
                                } else {
                                    // For every item type except 7, a valid step advances without
                                    // sending anything to updatePersona.
                                    viewModel.nextPersonaItemType()
                                }
                            } else {
                                val context: Context? = ApplicationUtils.context
                                ToastUtils.toast(context?.getString(R.string.least_one))
                            }
                        }
                    }

                    3 -> {
                        // Advances without calling saveTemp, so the current step's input is not
                        // checked first.
                        viewModel.nextPersonaItemType()
                    }
                }
            }
        }
        PersonaSettingPage(
            personaType = personaType,
            pageIndex = curPersonaItemType,
            sex = defaultSex,
            birthday = defaultBirthday,
            personalityChosen = defaultPersonality,
            careerChosen = defaultCareer,
            hobbyChosen = defaultHobby,
            personalityOptions = allPersonality,
            careerOptions = allCareer,
            hobbyOptions = allHobby,
            sexChoose = onSexChange,
            birthdayChooseListener = onBirthdayChange,
            personalityChooseListener = onPersonalityChange,
            careerChooseListener = onCareerChange,
            hobbyChooseListener = onHobbyChange,
            clickListener = onStepChange
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // No __TheRouter__Autowired class injects this page, so the route's extras are read here.
        personaType = intent.getIntExtra("personaType", personaType)
        personaItemType = intent.getIntExtra("personaItemType", personaItemType)
        // The extras are read before super.onCreate, so anything that super.onCreate runs already
        // sees the routed values.
        super.onCreate(savedInstanceState)
        // Seeds the shared view model with the routed type and starting step. For example, a
        // missing personaItemType extra starts the editor on item type 3.
        viewModel.initPersonaInfo(personaType, personaItemType)
    }
}
