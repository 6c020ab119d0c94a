/*
 * Renders a preview of the one-key login component with a fixed eleven-digit phone number, empty
 * token and operator strings, and do-nothing functions for all four callbacks. A composable lambda
 * instance, created once with the object and held as a field, wraps that preview.
 */
package com.sg.melberio.ach.impl.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object OneKeyLoginComponentSingletons {
    internal fun noopAction() = Unit

    internal fun noopCallback() = Unit

    internal fun noopDismiss() = Unit

    /**
     * Takes two nullable strings and ignores them; the preview passes its reference as
     * onPhoneLogin.
     */
    internal fun noopPairAction(first: String?, second: String?) = Unit

    @Composable
    internal fun `oneKeyLoginPreview$lambda$1`() {
        OneKeyLoginComponent(
            phoneNumber = "12345678901",
            authToken = "",
            operatorName = "",
            operatorIcon = "",
            onAgreePrivacy = OneKeyLoginComponentSingletons::noopAction,
            onOneKeyLogin = OneKeyLoginComponentSingletons::noopCallback,
            onGoogleLogin = OneKeyLoginComponentSingletons::noopDismiss,
            onPhoneLogin = OneKeyLoginComponentSingletons::noopPairAction,
        )
    }

    internal val `lambda$263503079` = composableLambdaInstance(
        263503079,
        false
    ) @Composable { OneKeyLoginComponentSingletons.`oneKeyLoginPreview$lambda$1`() }
}
