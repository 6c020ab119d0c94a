/*
 * Shows one step of a persona setup flow inside BasePersonaComponent, where pageIndex sets both
 * the step passed to the frame and which chooser is drawn: sex on step 3, birthday on 4,
 * personality on 5, career on 6 and hobbies on 7. Each chooser gets personaType and the current
 * selection, and forwards what the user picks to the matching callback unchanged.
 */
package com.sg.obnerio.impl.component.page

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.sg.brisarex.components.HdSexChooseComponent
import com.sg.brisarex.components.SexChooseComponent
import com.sg.obnerio.impl.component.base.BasePersonaComponent
import com.sg.beldelix.VestUtils
import java.time.LocalDate

/**
 * Any pageIndex outside 3..7 matches no branch, so the frame renders with empty content; null
 * selections and option lists are passed straight through to the choosers.
 */
@Composable
fun PersonaSettingPage(
    pageIndex: Int,
    personaType: Int,
    sex: Int?,
    birthday: String?,
    personalityChosen: List<String>? = null,
    personalityOptions: List<Pair<Int, String>>? = null,
    careerChosen: List<String>? = null,
    careerOptions: List<Pair<Int, String>>? = null,
    hobbyChosen: List<String>? = null,
    hobbyOptions: List<Pair<Int, String>>? = null,
    sexChoose: (Int) -> Unit,
    birthdayChooseListener: (LocalDate) -> Unit,
    personalityChooseListener: (List<String>) -> Unit,
    careerChooseListener: (List<String>) -> Unit,
    hobbyChooseListener: (List<String>) -> Unit,
    clickListener: (Int) -> Unit
) {
    // clickListener goes to the frame itself, not to any chooser.
    BasePersonaComponent(step = pageIndex, content = {
        when (pageIndex) {
            3 -> {
                // Both sex variants take the same arguments; VestUtils.isHd() alone decides which
                // one is shown.
                if (VestUtils.isHd()) HdSexChooseComponent(sex, personaType) {
                    sexChoose.invoke(it)
                } else SexChooseComponent(sex, personaType) {
                    sexChoose.invoke(it)
                }
            }
            4 -> {
                // The birthday arrives as a nullable string, but the component reports the user's
                // pick as a LocalDate.
                BirthdayComponent(personaType, birthday) {
                    birthdayChooseListener.invoke(it)
                }
            }
            5 -> {
                PersonalityComponent(
                    personaType,
                    personalityChosen,
                    personalityOptions
                ) {
                    personalityChooseListener.invoke(it)
                }
            }
            6 -> {
                CareerComponent(personaType, careerChosen, careerOptions) {
                    careerChooseListener.invoke(it)
                }
            }
            7 -> {
                // Options arrive as icon/name pairs; the chosen hobbies and the listener use names.
                HobbyComponent(personaType, hobbyChosen, hobbyOptions) {
                    hobbyChooseListener.invoke(it)
                }
            }

        }

    }, clickListener = clickListener)

}


/**
 * With pageIndex = 2 the preview falls outside 3..7, so it shows only the frame for step 2 with no
 * chooser.
 */
@Preview
@Composable
fun PersonaSettingPagePreview() {
    PersonaSettingPage(
        sex = 1,
        birthday = "1990-01-01",
        pageIndex = 2,
        personaType = 3,
        personalityChosen = mutableListOf<String>(),
        personalityOptions = mutableListOf<Pair<Int, String>>(),
        careerChosen = mutableListOf<String>(),
        sexChoose = {},
        birthdayChooseListener = {},
        personalityChooseListener = {},
        careerChooseListener = {},
        hobbyChooseListener = {},
        clickListener = {},
    )
}
