package com.sg.obnerio.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Account
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.UserInfoBean
import org.robolectric.Shadows.shadowOf

/** Test support for the persona pages: routes are opened as the app opens them. */
internal val app: Application get() = ApplicationProvider.getApplicationContext()

/** Runs a navigate* function from the app context and launches the activity its route started. */
@Suppress("UNCHECKED_CAST")
internal fun <A : Activity> openRoute(navigate: (Context) -> Unit): ActivityScenario<A> {
    navigate(app)
    return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
}

internal fun <A : Activity> ActivityScenario<A>.activity(): A {
    var activity: A? = null
    onActivity { activity = it }
    return activity!!
}

/** Loops the main thread until [condition] holds (backend replies arrive on other threads). */
internal fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(30_000) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

/** Waits out the pages' 500 ms click debounce (on the wall clock), so the same button can be tapped again. */
internal fun passClickDebounce() = Thread.sleep(510)

/** Logs [account] in locally: its token and a local user, as the launcher leaves them. */
internal fun logIn(account: Account) {
    AccountCacheUtils.putUserToken(account.token)
    AccountCacheUtils.putUserInfoToLocal(UserInfoBean(accountId = account.accountId))
}

/** Drops the pages' shared view model, as a new process would start without it. */
internal fun resetPersonaViewModel() {
    com.sg.obnerio.impl.vm.ViewModelManager::class.java.getDeclaredField("_personaViewModel")
        .apply { isAccessible = true }.set(com.sg.obnerio.impl.vm.ViewModelManager, null)
}
