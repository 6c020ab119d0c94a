package com.sg.dalsalix

import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sg.dalsalix.model.KeyItem
import backend.Account
import backend.BackendServer
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.UserInfoBean
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The input method as the system drives it: the service is created, its input view is built and
 * started on an EditText's InputConnection, and the keys pressed on its Compose keyboard reach
 * that EditText.
 */
abstract class KeyboardTestBase {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected lateinit var service: IMEService
    protected lateinit var editText: EditText

    /** What a test class needs in place before the service starts. */
    protected open fun beforeKeyboard() {}

    @Before
    fun start() {
        beforeKeyboard()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        editText = EditText(activity)
        service = Robolectric.buildService(IMEService::class.java).create().get()
        val inputView = service.onCreateInputView()!!
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(editText)
            addView(inputView)
        })
        startOn(InputType.TYPE_CLASS_TEXT)
    }

    /** The system destroys the service: its start-up requests still under way end with it. */
    @After
    fun stop() {
        service.onDestroy()
        idle()
    }

    protected fun startOn(inputType: Int) {
        editText.inputType = inputType
        val info = EditorInfo()
        val connection = editText.onCreateInputConnection(info)
        (service.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        service.onStartInputView(info, false)
        idle()
    }

    protected fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    protected val keys get() = service.keyboardData!!.callbacks.keyboardListener

    /** Runs the main looper until [condition] holds, for 30 s at most. */
    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("editor: ${editText.text}, vip: ${service.isShowVip.value}, login: ${service.isShowLogin.value}", condition())
    }

    /** Signs a new phone account of [server] in (as bound) and gives the device a network. */
    protected fun signIn(server: BackendServer): Account {
        val account = server.accounts.create()
        AccountCacheUtils.putUserToken(account.token)
        AccountCacheUtils.putUserInfoToLocal(UserInfoBean(tokenExpire = account.tokenExpire.toInt(), accountType = 2))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
        return account
    }

    /** Releases a key through the listener the keyboard's keys call. */
    protected fun press(key: KeyItem) {
        keys.pressUpListener(false, false, Offset.Zero, key)
        idle()
    }

    /** The top menu's chooser button, then a tile of the chooser popup. */
    protected fun choose(label: String) {
        // on a keyboard that is not an input keyboard the button first goes back to the input one
        if (service.currentKeyboardType.value != service.currentInputKeyboardType.value) {
            keys.onKeyboardTypeChanged(service.currentInputKeyboardType.value)
            idle()
        }
        keys.onKeyboardTypeChoose()
        idle()
        compose.onNodeWithText(label).performClick()
        idle()
    }
}
