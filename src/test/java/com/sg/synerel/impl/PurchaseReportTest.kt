/*
 * Creates an order through getVipProviderApi().order for a freshly cached account. It then invokes
 * the application's isReportObserver directly with the order's outTradeNo and counts the
 * check_conversion queries the BackendServer records. The unpaid round must stop at five queries
 * without reporting. After markOrderPaid, a second call adds exactly one query and reports.
 * waitFor polls the real clock every 50 ms for up to 10 s and throws IllegalStateException "timed
 * out" when the time runs out.
 */
package com.sg.synerel.impl

import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.markOrderPaid
import backend.ordersOf
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.getVipProviderApi
import com.sg.zenroro.LoveApplication
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The application's purchase report: for an order the pay process reports, check_conversion is
 * asked until it answers 1 or 2, at most five times, one second apart.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseReportTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    @Test
    fun anUnpaidOrderIsAskedFiveTimesAndAPaidOneOnce() {
        val account = backend.accounts.create()
        AccountCacheUtils.putUserToken(account.token)
        AccountCacheUtils.putUserInfoToLocal(UserInfoBean(tokenExpire = account.tokenExpire.toInt()))
        runBlocking {
            // Runs inside runBlocking, so the order exists on the backend before single() reads
            // it.
            getVipProviderApi()!!.order("gaid", "android", VipGoodsBean(product_id = "vip_season"), PaymentMethod(0, "支付宝支付")) { _, _, _ -> }
        }
        val order = backend.ordersOf(account).single()
        // The observer "event_report_log" reaches; called directly, as other tests' applications
        // in this JVM observe the bus too.
        val report = ApplicationProvider.getApplicationContext<LoveApplication>().isReportObserver

        report.onChanged(order.outTradeNo)
        waitFor { order.conversionQueries == 5 }
        // The extra 1.5 s covers one more one-second interval, so a sixth query would be counted
        // before the assertion.
        Thread.sleep(1500)
        assertEquals(5, order.conversionQueries)
        assertFalse(order.reported)

        backend.markOrderPaid(order)
        report.onChanged(order.outTradeNo)
        waitFor { order.reported }
        Thread.sleep(1500)
        // Five queries from the first round plus one: the paid order is settled at its first
        // query.
        assertEquals(6, order.conversionQueries)
        assertTrue(order.reported)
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
