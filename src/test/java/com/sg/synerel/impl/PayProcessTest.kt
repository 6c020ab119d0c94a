/*
 * Opens PayProcessActivity through navigateToPayProcessPage, checks the intent Robolectric
 * recorded and launches it. It then watches the backend's orders, LiveEventBus posts, toasts and
 * the account cache. received registers a forever observer and queues its removal in observers.
 * tearDown runs those removals after each test and resets PayTask.resultStatus to a cancelled
 * result, so neither leaks into the next test. waitUntil idles the main looper in 100 ms steps
 * within compose's 30 s limit, letting delayed main-thread work run.
 */
package com.sg.synerel.impl

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Observer
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Account
import backend.BackendServer
import backend.markOrderPaid
import backend.ordersOf
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.navigateToPayProcessPage
import com.sg.synerel.impl.cache.VipCacheUtils
import com.sg.zalroren.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The pay process page as its route opens it: the order on the backend stand-in, the payment
 * through the chosen SDK, then the pay info poll. Nothing is paid unless the test pays.
 */
@RunWith(RobolectricTestRunner::class)
// The WeChat SDK's classes carry no stack map frames, which the JVM's verifier requires;
// instrumenting them has Robolectric write the frames, so the served SDK runs unchanged.
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class PayProcessTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Fetched on each use rather than stored, so it is always the current test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Set only by login; reading it in a test that skipped login throws.
     */
    private lateinit var account: Account

    private fun login() {
        account = backend.accounts.create()
        AccountCacheUtils.putUserToken(account.token)
        AccountCacheUtils.putUserInfoToLocal(UserInfoBean(tokenExpire = account.tokenExpire.toInt()))
    }

    private fun openPayProcess(productId: String, payWay: PaymentMethod): ActivityScenario<PayProcessActivity> {
        // Under Robolectric startActivity only records the intent. Taking it with
        // nextStartedActivity and launching it through ActivityScenario is what creates the page
        // with the route's extras.
        navigateToPayProcessPage(app, VipGoodsBean(product_id = productId), payWay, IntoVipType.HOME)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PayProcessActivity::class.java.name, intent.component?.className)
        return ActivityScenario.launch(intent)
    }

    /** Waits with the main clock running, so the poll's 1.5 s pauses pass. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(30_000) {
        // Each check moves the main clock 100 ms, so a 1.5 s pause takes 15 checks to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    /** The values posted on [key] while the test runs. */
    private fun <T : Any> received(key: String): List<T> = mutableListOf<T>().also { list ->
        val observer = Observer<T> { list += it }
        LiveEventBus.get<T>(key).observeForever(observer)
        // The removal is only queued here; the list keeps filling until tearDown runs it.
        observers += { LiveEventBus.get<T>(key).removeObserver(observer) }
    }

    /**
     * Property initializers run at construction, so this list exists before any test calls
     * received, even though it is declared below it.
     */
    private val observers = mutableListOf<() -> Unit>()

    @After
    fun tearDown() {
        observers.forEach { it() }
        // PayTask.resultStatus is shared static state, so each test starts from a cancelled
        // payment unless it sets another status.
        PayTask.resultStatus = PayTask.USER_CANCELLED
    }

    @Test
    fun withoutPaymentTheOrderStaysUnpaidAndThePageCloses() {
        login()
        val refreshed = received<Boolean>("pay_success_refresh_from_local")
        // With PayTask left at USER_CANCELLED, the page is expected to show the cancel toast and
        // finish on its own.
        openPayProcess("vip_season", PaymentMethod(0, "支付宝支付")).onActivity { page ->
            waitUntil { ShadowToast.getTextOfLatestToast() == "您已取消支付" }
            assertTrue(page.isFinishing)
        }
        // single() fails if the page created no order or more than one.
        val order = backend.ordersOf(account).single()
        assertEquals("vip_season", order.productId)
        assertNull(order.paidAt)
        // No refresh was posted and the account is not VIP, so a cancelled payment changes nothing
        // locally.
        assertTrue(refreshed.isEmpty())
        assertFalse(AccountCacheUtils.isVip())
    }

    @Test
    fun aPaidOrderIsReportedAndRefreshesThePages() {
        login()
        // Set before the page opens, so the payment the page starts returns this status instead of
        // the cancelled default.
        PayTask.resultStatus = "9000"
        val reported = received<String>("event_report_log")
        val refreshed = received<Boolean>("pay_success_refresh_from_local")
        openPayProcess("vip_season", PaymentMethod(0, "支付宝支付"))
        // The order is marked paid only once the page has created it; the page's pay info poll
        // must then see the change.
        waitUntil { backend.ordersOf(account).isNotEmpty() }
        val order = backend.ordersOf(account).single()
        backend.markOrderPaid(order)
        waitUntil { reported.isNotEmpty() }
        // The report event carries the order's outTradeNo exactly once, and the refresh event
        // posts true exactly once.
        assertEquals(listOf(order.outTradeNo), reported)
        assertEquals(listOf(true), refreshed)
        assertTrue(AccountCacheUtils.isVip())
        // The application's report observer tells the server about the purchase.
        waitUntil { order.reported }
        // Without a phone the bind tip shows; its button leads to login and the tip stays closed.
        Thread.sleep(510)
        compose.onNodeWithText("去绑定").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("去绑定").assertDoesNotExist()
    }

    @Test
    fun weChatsAnswerReachesThePayProcessThroughTheCallbackActivity() {
        login()
        val refreshed = received<Boolean>("pay_success_refresh_from_local")
        openPayProcess("vip_season", PaymentMethod(1, "微信支付"))
        // The WeChat answer is sent only after the order exists and a WeChat app id is cached.
        waitUntil { backend.ordersOf(account).isNotEmpty() && VipCacheUtils.getWxAppId() != null }
        // Paid on the backend before WeChat answers, so the check that follows the answer can find
        // it paid.
        backend.markOrderPaid(backend.ordersOf(account).single())

        // WeChat answers the app as its SDK channel does: a checked message to <package>.wxapi.
        val resp = Bundle().apply {
            // PayResp writes its fields, with errCode set to success, into the bundle.
            PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        // send starts the target activity, and under Robolectric that start is only recorded.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://pay"
            bundle = resp
        })
        // Skips any other recorded starts until the entry activity's intent; first throws if the
        // sequence runs out at null without finding it.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == WXPayEntryActivity::class.java.name }
        // setup runs create, start and resume, and the entry activity must handle the answer and
        // finish within that pass.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get()
        assertTrue(entry.isFinishing)

        waitUntil { refreshed.isNotEmpty() }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
    }

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // One backend serves every test in the class, and each test creates its own account so
            // orders don't mix.
            backend = BackendServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }
}
