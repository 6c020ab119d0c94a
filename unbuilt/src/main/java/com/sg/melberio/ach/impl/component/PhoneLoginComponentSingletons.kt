/*
 * Supplies composable pieces for the phone login screen. One is a preview that renders the phone
 * login component with do-nothing callbacks. Another is a 14sp title text, tinted with a 40% alpha
 * copy of a color resource. The last is a 15sp auth-code hint text from a string resource, with a
 * matching 15sp line height. Each piece is wrapped once in a composable lambda instance held as a
 * field, so callers reuse the same object instead of building new lambdas.
 */
package com.sg.melberio.ach.impl.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sg.zalroren.R

internal object PhoneLoginComponentSingletons {
    internal fun noopPhoneAction() = Unit

    /**
     * Receives two non-null strings and discards them; the preview passes its reference as
     * onGoogleLogin.
     */
    internal fun noopTextAction(first: String, second: String) = Unit

    internal fun ignoreTextChange(text: String) = Unit

    internal fun ignoreTwoStrings(first: String?, second: String?) = Unit

    @Composable
    private fun `phoneLoginPreview$lambda$0`() {
        PhoneLoginComponent(
            onBack = PhoneLoginComponentSingletons::noopPhoneAction,
            onGoogleLogin = PhoneLoginComponentSingletons::noopTextAction,
            onDenyPrivacy = PhoneLoginComponentSingletons::ignoreTextChange,
            onAuthAction = PhoneLoginComponentSingletons::ignoreTwoStrings,
        )
    }

    @Composable
    private fun `phoneLoginTitleText$lambda$2`() {
        Text(
            text = "\u624b\u673a\u53f7\u767b\u5f55/\u6ce8\u518c",
            color = colorResource(R.color.color_FF212121).copy(alpha = 0.4f),
            fontSize = 14.sp,
        )
    }

    /**
     * Unlike the title above, this text reads its words from a string resource rather than a
     * literal, so it follows the app's localized strings.
     */
    @Composable
    private fun `authCodeHintText$lambda$3`() {
        Text(
            text = stringResource(R.string.text_auth_code_hint),
            color = colorResource(R.color.color_FFA9AFB5),
            fontSize = 15.sp,
            lineHeight = 15.sp,
        )
    }

    internal val `lambda$797088779` = composableLambdaInstance(
        797088779,
        false
    ) @Composable { PhoneLoginComponentSingletons.`phoneLoginPreview$lambda$0`() }

    internal val `lambda$_1664162303` = composableLambdaInstance(
        -1664162303,
        false
    ) @Composable { PhoneLoginComponentSingletons.`phoneLoginTitleText$lambda$2`() }

    internal val `lambda$_1699703023` = composableLambdaInstance(
        -1699703023,
        false
    ) @Composable { PhoneLoginComponentSingletons.`authCodeHintText$lambda$3`() }
}
