package com.sg.welrovan.impl

import backend.BackendServer
import backend.putConfig
import com.sg.welrovan.api.getLauncherProvider
import com.sg.welrovan.impl.toplevel.queryConfigTopLevel
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The launcher's config query stores the stand-in's values; later queries carry the cached version,
 * so only a changed config is sent again.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigQueryTest {

    @Test
    fun queryConfigStoresTheServersValues() = runBlocking {
        backend.putConfig("key_no_show_ad", "[\"huawei\"]")
        var ok = false
        queryConfigTopLevel { success, _, _ -> ok = success }
        assertTrue(ok)
        assertEquals("[\"huawei\"]", getLauncherProvider()!!.getConfigValues("key_no_show_ad"))

        // The app now sends the version it holds, so an unchanged config comes back empty.
        var data: Map<String, String>? = null
        queryConfigTopLevel { _, values, _ -> data = values }
        assertEquals(emptyMap<String, String>(), data)

        backend.putConfig("key_no_show_ad", "[\"huawei\",\"xiaomi\"]")
        queryConfigTopLevel { _, _, _ -> }
        assertEquals("[\"huawei\",\"xiaomi\"]", getLauncherProvider()!!.getConfigValues("key_no_show_ad"))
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
