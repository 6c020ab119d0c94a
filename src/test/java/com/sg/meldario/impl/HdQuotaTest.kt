/*
 * Calls homeProvider's quota functions directly against a BackendServer, with no activity open:
 * four freeSpin calls for one fresh account, then a memberShip call that reports what is left.
 */
package com.sg.meldario.impl

import backend.BackendServer
import com.sg.meldario.api.bean.FreeSpinDataBean
import com.sg.meldario.api.homeProvider
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The free voice quota the home module asks the stand-in about (freespin and membership). */
@RunWith(RobolectricTestRunner::class)
class HdQuotaTest {

    @Test
    fun freeUsesAreTakenUntilTheQuotaIsSpent() {
        backend.login()
        val answers = runBlocking {
            // Each answer is captured from the callback inside runBlocking; a call that never
            // answers leaves null, which shows up as null in the assertions.
            List(4) {
                var answer: FreeSpinDataBean? = null
                homeProvider!!.freeSpin("DouBao", "app", "v1") { answer = it }
                answer
            }
        }
        // The first three uses succeed with status 1 and leave 2, 1 and 0 uses; the fourth is
        // refused with status 0 and still 0 left.
        assertEquals(listOf(1, 1, 1, 0), answers.map { it?.status })
        assertEquals(listOf(2, 1, 0, 0), answers.map { it?.free_info?.reserved_times })
        var left: FreeSpinDataBean? = null
        // memberShip only reads the quota, so it must agree with the last freeSpin answer.
        runBlocking { homeProvider!!.memberShip("DouBao", "app") { left = it } }
        assertEquals(0, left?.free_info?.reserved_times)
    }

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // This class sets no vest property.
            backend = BackendServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }
}
