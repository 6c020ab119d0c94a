/*
 * Checks the protocol URLs that Constants builds for each variant, switching the variant by
 * setting the VestUtils.VEST_PROPERTY system property.
 */
package com.sg.brisarex.constants

import com.sg.beldelix.VestUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The protocol pages follow the variant: hd always uses its own host, yt adds "xsc/" for Xsc. */
class ConstantsTest {

    @After
    fun resetVariant() {
        // Puts the property back to yt after every test, so a test that switches to hd cannot pass
        // its variant on to later tests in the same JVM.
        System.setProperty(VestUtils.VEST_PROPERTY, "yt")
    }

    @Test
    fun ytAgreementAndPrivacyFollowXscSubject() {
        assertEquals("https://privacy.app-one.example/usert.html", Constants.agreement(false))
        assertEquals("https://privacy.app-one.example/xsc/privacy.html", Constants.privacy(true))
        assertEquals("https://privacy.app-one.example/xsc/hw/VIP.html", Constants.vipUrl(true, isHwChannel = true))
    }

    @Test
    fun hdUsesItsOwnHostWhateverTheSubject() {
        System.setProperty(VestUtils.VEST_PROPERTY, "hd")
        assertEquals("https://privacy.app-two.example/usert.html", Constants.agreement(true))
    }
}
