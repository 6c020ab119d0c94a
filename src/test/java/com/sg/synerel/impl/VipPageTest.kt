/*
 * Sets the entry type with saveIntoVipType, opens VipActivity through navigateToVipPage and the
 * recorded intent, and waits until the goods text shows. Each test then taps the page and checks
 * what follows. Most read the PayProcessActivity intent the page starts, with its pay_way type,
 * goodsBean product_id and intoType extras. Others check toasts, the web intent, the login route
 * or the guide-close event. Goods, pay info and agreement state come from a BackendServer started
 * once for the class, with a new account per test.
 */
package com.sg.synerel.impl

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import backend.Account
import backend.BackendServer
import backend.markOrderPaid
import backend.ordersOf
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.brisarex.constants.Constants
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.RegisterStrategyInfoBean
import com.sg.melberio.api.bean.StrategyDataBean
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.getVipProviderApi
import com.sg.synerel.api.navigateToVipPage
import com.sg.zalroren.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking

/** The VIP page as its route opens it, against the backend stand-in's goods and pay info. */
@RunWith(RobolectricTestRunner::class)
// Real text layout, so a tap finds the link's characters.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipPageTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Logs a new account of the stand-in in. */
    private fun login(): Account = backend.accounts.create().also {
        AccountCacheUtils.putUserToken(it.token)
        AccountCacheUtils.putUserInfoToLocal(UserInfoBean(tokenExpire = it.tokenExpire.toInt()))
    }

    private fun openVipPage(intoType: Int): ActivityScenario<VipActivity> {
        // Stored before navigating, so the page has the entry type when it starts; the pay process
        // intent later carries it as intoType.
        getVipProviderApi()!!.saveIntoVipType(intoType)
        navigateToVipPage(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VipActivity::class.java.name, intent.component?.className)
        // Returns only after the text 连续包月 is shown, so goods have loaded from the backend before
        // any test taps.
        return ActivityScenario.launch<VipActivity>(intent).also { waitForText("连续包月") }
    }

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        // idle runs queued main-thread work without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The pay process route the page opened last. */
    private fun payProcessIntent(): Intent {
        compose.waitForIdle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PayProcessActivity::class.java.name, intent.component?.className)
        return intent
    }

    @Test
    fun theChosenGoodsAndPayMethodGoToThePayProcess() {
        login()
        openVipPage(IntoVipType.HOME)
        // WeChat's monthly goods are off sale, so its first goods on sale is chosen.
        compose.onNodeWithText("微信支付").performClick()
        compose.onNodeWithText("立即开通").performClick()
        val intent = payProcessIntent()
        assertEquals(1, intent.getParcelableExtra("pay_way", PaymentMethod::class.java)!!.type)
        assertEquals("vip_season", intent.getParcelableExtra("goodsBean", VipGoodsBean::class.java)!!.product_id)
        assertEquals(IntoVipType.HOME, intent.getIntExtra("intoType", -1))
    }

    @Test
    fun withoutTheAgreementTickedTheDialogAsksWithItsLinksAndAgreeingPays() {
        login()
        // The recharge strategy may leave the agreement box unticked.
        AccountCacheUtils.putStrategy(StrategyDataBean(StrategyDataBean.Strategy(
            rechargeStrategyInfo = StrategyDataBean.RechargeStrategyInfo(isNeedCheckPrivacy = false))))
        openVipPage(IntoVipType.HOME)
        compose.onNodeWithText("立即开通").performClick()
        // The dialog's agreement link opens the web page with the link's title and URL.
        val linkText = app.getString(R.string.vip_protocol)
        val dialogText = compose.onNodeWithText("需同意", substring = true)
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the node's text layout, which gives the box of
        // each character.
        dialogText.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // indexOf + 1 aims at the link's second character, inside the link rather than on its
        // edge. If the link were missing, indexOf would return -1, the aim would land on character
        // 0, and the tap would miss.
        val box = layouts.first().getBoundingBox(layouts.first().layoutInput.text.indexOf(linkText) + 1)
        dialogText.performTouchInput { click(box.center) }
        compose.waitForIdle()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(linkText, web.getStringExtra("title"))
        // The web intent's title is the link text itself, and its url is Constants.vipUrl(false,
        // false).
        assertEquals(Constants.vipUrl(false, false), web.getStringExtra("url"))

        // Agreeing goes straight to the pay process with the page's default choice: type 0 and
        // vip_month_auto.
        compose.onNodeWithText("同意并支付").performClick()
        val intent = payProcessIntent()
        assertEquals(0, intent.getParcelableExtra("pay_way", PaymentMethod::class.java)!!.type)
        assertEquals("vip_month_auto", intent.getParcelableExtra("goodsBean", VipGoodsBean::class.java)!!.product_id)
    }

    @Test
    fun leavingOffersTheCouponOnceAndItPaysThePromotionGoods() {
        login()
        val scenario = openVipPage(IntoVipType.HOME)
        // The first back press is expected to offer the coupon instead of closing the page.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("立即领取").performClick()
        // Both channels have a "0" item; Alipay's wins.
        val intent = payProcessIntent()
        assertEquals(0, intent.getParcelableExtra("pay_way", PaymentMethod::class.java)!!.type)
        assertEquals("vip_month_coupon", intent.getParcelableExtra("goodsBean", VipGoodsBean::class.java)!!.product_id)
        // The coupon route marks the entry as DETAINMENT, not the HOME type the page was opened
        // with.
        assertEquals(IntoVipType.DETAINMENT, intent.getIntExtra("intoType", -1))
        // The second time the page just closes.
        scenario.onActivity {
            it.onBackPressedDispatcher.onBackPressed()
            assertTrue(it.isFinishing)
        }
    }

    @Test
    fun whenAPhoneMustBeBoundTheLoginTipLeadsToLogin() {
        login()
        AccountCacheUtils.putStrategy(StrategyDataBean(StrategyDataBean.Strategy(
            registerStrategyInfo = RegisterStrategyInfoBean(isNeedPhoneRegister = true))))
        // Opened from the user center. With the phone strategy set, the open button shows the bind
        // tip instead of starting the pay process.
        openVipPage(IntoVipType.USERCENTER)
        compose.onNodeWithText("立即开通").performClick()
        compose.onNodeWithText("去绑定").performClick()
        compose.waitForIdle()
        // The bind button starts the login activity, which is matched by class name.
        assertEquals("com.sg.melberio.ach.impl.ui.LoginActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun unsubscribingEndsTheAgreementOnTheServer() {
        val account = login()
        // A paid auto-renew order signs the agreement.
        val goods = VipGoodsBean(product_id = "vip_month_auto", is_agreement_type = true)
        runBlocking { getVipProviderApi()!!.order("gaid", "android", goods, PaymentMethod(0, "支付宝支付")) { _, _, _ -> } }
        // Placed and paid before the page opens, so the page loads the account as a subscriber
        // with agreement info.
        backend.markOrderPaid(backend.ordersOf(account).single())
        val scenario = openVipPage(IntoVipType.HOME)
        waitForText("已是尊贵的订阅会员")
        compose.onNodeWithText("退订").performClick()
        compose.onNodeWithText("确定退订").performClick()
        // Idles the main looper on each check until the success toast shows, for at most 30 s.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() == "解约成功"
        }
        var info: PayInfoBean? = null
        runBlocking { getVipProviderApi()!!.getPayInfo { _, it, _ -> info = it } }
        // A fresh getPayInfo after the toast returns no agreement_info, so the agreement ended on
        // the server and not only on the page.
        assertNull(info!!.agreement_info)
        // Closed explicitly, because this test keeps the scenario after its last use.
        scenario.close()
    }

    @Test
    fun closingThePageOpenedFromTheGuideTellsTheGuide() {
        login()
        var closed = false
        val observer = Observer<Boolean> { closed = it }
        // Observed before the page opens and removed after, so the observer does not outlive this
        // test.
        LiveEventBus.get<Boolean>("event_vip_guide_close").observeForever(observer)
        // Opened with GUIDE and closed at once; closing is what must post the event.
        openVipPage(IntoVipType.GUIDE).close()
        // Idling delivers the posted value to the observer before it is removed.
        shadowOf(Looper.getMainLooper()).idle()
        LiveEventBus.get<Boolean>("event_vip_guide_close").removeObserver(observer)
        assertTrue(closed)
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
