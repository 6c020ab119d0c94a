/*
 * Hosts the login screen and switches between a one-key login built from the routed syResult JSON
 * and a login with a phone number and auth code. onCreate parses syResult into the phone, protocol
 * and telecom fields, and falls back to login type 2 when no phone number comes out of it. The
 * composable tree reads the view model's login type, loading flag and result pair as state, and
 * forwards user actions in either component to LoginViewModel. A LaunchedEffect reacts to each new
 * result pair. On success it closes the screen, and on failure it shows the message. When
 * isLauncher is set, both closing and a successful login open the main page before finishing.
 */
package com.sg.melberio.ach.impl.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.ach.impl.component.BaseLoginPage
import com.sg.melberio.ach.impl.component.OneKeyLoginComponent
import com.sg.melberio.ach.impl.component.PhoneLoginComponent
import com.sg.melberio.ach.impl.vm.LoginViewModel
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.bean.AuthCodeBean
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.meldario.api.bean.IntoMainType
import com.sg.meldario.api.navigateToMainPage
import com.sg.brinelor.api.navigateToBrinelorWebPage
import com.sg.zalroren.R
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.ToastUtils
import com.sg.beldelix.hideSoftKeyboard
import com.therouter.router.Autowired
import org.json.JSONObject

class LoginActivity : BaseActivity() {
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * These four fields are set only in onCreate from syResult and passed to OneKeyLoginComponent.
     * They stay null when syResult is absent or cannot be parsed, and telecom also stays null for
     * an unknown code.
     */
    private var telecom: String? = null
    private var protocolName: String? = null
    private var protocolUrl: String? = null
    private var phone: String? = null

    /**
     * Filled by LoginActivity__TheRouter__Autowired. When true, both the close action and a
     * successful login open the main page with LAUNCHER_INTO before finish.
     */
    @Autowired(required = false)
    var isLauncher: Boolean = false

    /**
     * JSON text read in onCreate. When it is absent, the screen starts in login type 2.
     */
    @Autowired(required = false)
    var syResult: String? = null

    @Composable
    override fun ActivityRootComponent() {
        LoginRootComponent()
    }

    @Composable
    fun LoginRootComponent() {
        val context = LocalContext.current
        // Collected as state, so a changeLoginType call from onCreate or from the one-key
        // component recomposes the page into the other branch of the when below.
        val loginType = viewModel.currLoginType.collectAsState()
        val loginResult = viewModel.loginResultPair.collectAsState()
        val loadingShowStatus = viewModel.isLoading.collectAsState()
        // Keeps the last successful auth code response across recompositions. Only the
        // sendAuthCode callback sets it, and it is handed to PhoneLoginComponent.
        val authCodeBean = remember { mutableStateOf<AuthCodeBean?>(null) }

        BaseLoginPage(
            loginType.value,
            {
                // This is the close action. It does the same navigation and keyboard hiding as the
                // success path in the LaunchedEffect below.
                if (isLauncher) {
                    navigateToMainPage(ApplicationUtils.context, IntoMainType.LAUNCHER_INTO)
                }
                hideSoftKeyboard(this)
                finish()
            }
        ) {
            when (loginType.value) {
                // one-key login with the carrier's pre-fetched number
                1 -> OneKeyLoginComponent(
                    phone,
                    protocolName,
                    protocolUrl,
                    telecom,
                    accountProvider?.checkIsAgreeLoginPrivacy() ?: true,
                    {
                        // The privacy agreement flag passed above is treated as true when
                        // accountProvider is null.
                        ToastUtils.toast(
                            "请阅读并同意${getString(R.string.private_protocol_05)}" +
                                    "和${getString(R.string.private_protocol_03)}"
                        )
                    },
                    {
                        viewModel.flashLogin()
                    },
                    {
                        // Type 2 makes the when below render PhoneLoginComponent instead.
                        viewModel.changeLoginType(2)
                    },
                    { url, title ->
                        navigateToBrinelorWebPage(applicationContext, title, url)
                    }
                )

                // phone number and auth code login
                2 -> PhoneLoginComponent(
                    authCodeBean.value,
                    accountProvider?.checkIsAgreeLoginPrivacy() ?: true,
                    {
                        ToastUtils.toast(
                            "请阅读并同意${getString(R.string.private_protocol_05)}" +
                                    "和${getString(R.string.private_protocol_03)}"
                        )
                    },
                    { phone, code ->
                        viewModel.phoneCodeLogin(phone, code)
                    },
                    { phone ->
                        viewModel.sendAuthCode(phone) { bean, msg ->
                            if (bean != null) {
                                // Storing the bean recomposes PhoneLoginComponent with it. On
                                // failure the old bean is kept and only msg is shown.
                                authCodeBean.value = bean
                                ToastUtils.toast(context.getString(R.string.text_auth_code_success))
                            } else {
                                ToastUtils.toast(msg)
                            }
                        }
                    },
                    { url, title ->
                        navigateToBrinelorWebPage(applicationContext, title, url)
                    }
                )
            }
        }

        LoadingComponent(
            visible = loadingShowStatus.value,
            text = stringResource(id = R.string.text_loading)
        )
        //登录结果显示
        LaunchedEffect(loginResult.value) {
            // A non-null first value counts as success whatever second holds. A pair with a null
            // first shows second after the failure text. Because the effect is keyed on the pair,
            // posting an equal pair again does not re-run it.
            if (loginResult.value != null) {
                if (loginResult.value?.first != null) {
                    // Broadcasts success on the "login_success" channel before the screen
                    // finishes.
                    LiveEventBus.get<Boolean>("login_success").post(true)
                    ToastUtils.toast(context.getString(R.string.text_login_success))
                    if (isLauncher) {
                        navigateToMainPage(ApplicationUtils.context, IntoMainType.LAUNCHER_INTO)
                    }
                    hideSoftKeyboard(this@LoginActivity)
                    finish()
                } else {
                    ToastUtils.toast(
                        context.getString(R.string.text_login_fail) +
                                "：${loginResult.value?.second}"
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (syResult != null) {
                // org.json optString returns an empty string for a missing key. So JSON without
                // "number" leaves phone empty rather than null, and the check below still switches
                // to type 2.
                val jsonObject = JSONObject(syResult!!)
                phone = jsonObject.optString("number")
                // The brackets are added even when protocolName is missing, which gives 《》.
                protocolName = "《${jsonObject.optString("protocolName")}》"
                protocolUrl = jsonObject.optString("protocolUrl")
                val telecomParam = jsonObject.optString("telecom")
                // Any code other than the three below leaves telecom null.
                when (telecomParam) {
                    "CUCC" -> {
                        telecom = getString(R.string.text_sy_cucc)
                    }

                    "CTCC" -> {
                        telecom = getString(R.string.text_sy_ctcc)
                    }

                    "CMCC" -> {
                        telecom = getString(R.string.text_sy_cmcc)
                    }
                }
            }
        } catch (_: Throwable) {
            // a malformed result falls back to phone code login below
        }
        // isEmpty covers both the null left by a missing or malformed syResult and the empty
        // string from a missing or blank "number". For example, syResult {"number":""} ends in
        // login type 2.
        if (TextUtils.isEmpty(phone)) {
            viewModel.changeLoginType(2)
        }
    }

}
