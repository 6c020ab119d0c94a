package com.sg.meldario.impl

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Account
import backend.BackendServer
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.meldario.api.bean.IntoMainType
import com.sg.meldario.api.navigateToMainPage
import org.robolectric.Shadows.shadowOf
import java.time.Duration

internal val app: Application get() = ApplicationProvider.getApplicationContext()

/** Logs an account of the stand-in in, as the launcher leaves it: token and local user info. */
internal fun BackendServer.login(intimacy: String = "25", phone: Boolean = false): Account {
    val account = accounts.create()
    AccountCacheUtils.putUserToken(account.token)
    AccountCacheUtils.putUserInfoToLocal(
        UserInfoBean(
            accountId = account.accountId,
            tokenExpire = account.tokenExpire.toInt(),
            accountType = if (phone) 2 else 1,
            phoneNumber = if (phone) "13800001234" else null,
            intimacy = intimacy,
        )
    )
    return account
}

/** Opens the home route as the launcher does and starts the activity the route names. */
internal fun openHome(intoType: String = IntoMainType.LAUNCHER_INTO): ActivityScenario<MainActivity> {
    navigateToMainPage(app, intoType)
    return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
}

internal fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Every activity started since the last call, oldest first. */
internal fun startedIntents(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()

internal fun List<Intent>.components(): List<String?> = map { it.component?.className }

/** Waits (running the main looper) until the condition holds. */
internal fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(30_000) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

/** The home page past its first 500 ms, with what that started (the VIP page for non-VIPs) drained. */
internal fun ComposeTestRule.settleHome(): List<Intent> {
    waitForIdle()
    idleFor(600)
    waitForIdle()
    return startedIntents()
}

private val imeInfo get() = InputMethodInfo(app.packageName, "com.sg.dalsalix.IMEService", "ime", null)

/** Sets the keyboard's state as the system reports it: 0 off, 1 enabled, -1 enabled and chosen. */
internal fun setImeState(state: Int) {
    shadowOf(app.getSystemService(InputMethodManager::class.java))
        .setEnabledInputMethodInfoList(if (state == 0) emptyList() else listOf(imeInfo))
    Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
        if (state == -1) ComponentName(app.packageName, "com.sg.dalsalix.IMEService").flattenToString() else "")
    app.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
}

internal fun ActivityScenario<MainActivity>.viewModel(): com.sg.meldario.impl.vm.MainViewModel {
    var viewModel: com.sg.meldario.impl.vm.MainViewModel? = null
    onActivity { viewModel = it.viewModel }
    return viewModel!!
}

/** Clicks on one element closer than 500 ms apart (wall-clock time) count once. */
internal fun pastClickDebounce() = Thread.sleep(550)
