/*
 * Calls LauncherViewModel.updateSex against a BackendServer shared by the class and checks both
 * the account stored there and the callback's result. updateSex delivers its callback through the
 * main looper after a network round trip. The helper therefore idles the main looper in a loop
 * until the callback fires or ten seconds pass. One test uses the token of a created account; the
 * other uses an unknown token and must fail with an unauthorized message.
 */
package com.sg.obnerio.impl

import android.os.Looper
import backend.BackendServer
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.welrovan.impl.vm.LauncherViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The launcher's gender page saves the chosen sex through the persona provider (update, then
 * query) against the backend stand-in, with a token of an account created there.
 */
@RunWith(RobolectricTestRunner::class)
class PersonaUpdateTest {

    /** Runs LauncherViewModel.updateSex and loops the main thread until its callback arrives. */
    private fun updateSex(sex: Int): Triple<Boolean, Any?, String?> {
        var result: Triple<Boolean, Any?, String?>? = null
        LauncherViewModel().updateSex(sex) { ok, data, msg -> result = Triple(ok, data, msg) }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the callback never arrives, the test fails with this message instead of returning
        // stale values.
        return result ?: error("updateSex never called back")
    }

    @Test
    fun chosenSexIsStoredOnTheAccountAndQueriedBack() {
        val account = backend.accounts.create()
        AccountCacheUtils.putUserToken(account.token)

        val (ok, data, _) = updateSex(0)

        assertTrue(ok)
        assertEquals(0, account.gender)
        // The sex is written both to the account and to its persona under the key "1".
        assertEquals(0, account.personas["1"]?.get("gender"))
        val bean = data as UserInfoBean
        assertEquals(0, bean.myself?.gender)
        assertNull(bean.honey)
        // For a freshly created account, the returned bean has no honey and an intimacy of "25".
        assertEquals("25", bean.intimacy)
    }

    @Test
    fun updateWithoutALiveTokenFails() {
        AccountCacheUtils.putUserToken("no-such-token")

        val (ok, data, msg) = updateSex(1)

        assertFalse(ok)
        assertNull(data)
        assertEquals("unauthorized", msg)
    }

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }
}
