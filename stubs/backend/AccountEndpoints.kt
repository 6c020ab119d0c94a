// Part of the backend stand-in (see BackendServer): the account module's endpoints (device, token,
// phone and one-click logins, strategy, captcha, abandon) over the in-memory `accounts`. Field names
// follow the Gson names of the app's beans (UserInfoBean, StrategyDataBean, AuthCodeBean).
//
// The app RSA-encrypts the bodies of its login and captcha calls with the server's public key. The
// stand-in holds a key pair of its own and gives the app its public key, as startForApp gives the
// app its URL, so it reads the device id, phone number and captcha those bodies carry.
package backend

import backend.BackendServer.Reply
import backend.BackendServer.Request
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sg.beldelix.RSAUtils
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.SecureRandom
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher

/** account_type values; the app reads 2 as a phone login (captcha or one-click). */
private const val ACCOUNT_TYPE_DEVICE = 1
private const val ACCOUNT_TYPE_PHONE = 2

/** How long a captcha stays valid, in seconds. */
private const val CAPTCHA_TTL_SECONDS = 60L

/** What one server's account endpoints hold beside `accounts`. */
private class AccountState {
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val privateKey: PrivateKey = keyPair.private
    val publicKeyBase64: String = Base64.getEncoder().encodeToString(keyPair.public.encoded)

    /** The account each device (the gaid it logs in with) has. */
    val byDevice = ConcurrentHashMap<String, Account>()
    /** The account each phone number is bound to. */
    val byPhone = ConcurrentHashMap<String, Account>()
    /** The captcha sent to each phone number, with its expiry in epoch seconds. */
    val captchas = ConcurrentHashMap<String, Pair<String, Long>>()
    /** One-click tokens the carrier has issued, each naming the phone number of its SIM. */
    val oneClickTokens = ConcurrentHashMap<String, String>()
}

private val states: MutableMap<BackendServer, AccountState> = Collections.synchronizedMap(WeakHashMap())

private val BackendServer.accountState: AccountState
    get() = states.getOrPut(this) { AccountState() }

/** The captcha the stand-in sent by SMS to [phone] and that is still valid (what its owner reads). */
fun BackendServer.smsCodeSentTo(phone: String): String? =
    accountState.captchas[phone]?.takeIf { it.second >= Account.nowSeconds() }?.first

/**
 * Stands in for the carrier's gateway: a one-click token for the SIM of [phone], as the one-key
 * login SDK hands it to the app. The server exchanges it once for the number.
 */
fun BackendServer.oneClickTokenFor(phone: String): String =
    UUID.randomUUID().toString().also { accountState.oneClickTokens[it] = phone }

fun BackendServer.accountEndpoints() {
    val state = accountState
    RSAUtils.publicKeyBase64 = state.publicKeyBase64
    val random = SecureRandom()

    /** The body as JSON: plain, or RSA-encrypted with the stand-in's public key; else null. */
    fun bodyOf(request: Request): JsonObject? {
        request.body?.takeIf { it.isJsonObject }?.let { return it.asJsonObject }
        return runCatching {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, state.privateKey)
            val plain = cipher.doFinal(Base64.getMimeDecoder().decode(request.text.trim()))
            JsonParser.parseString(String(plain, Charsets.UTF_8)).asJsonObject
        }.getOrNull()
    }

    fun JsonObject.text(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() }

    /** UserInfoBean-shaped data, with the new token in the authorization header. */
    fun loggedIn(account: Account, isNew: Boolean) = Reply(
        data = mapOf(
            "account_id" to account.accountId,
            "account_auto_id" to account.autoId,
            "token_expire" to account.tokenExpire,
            "account_type" to if (account.phoneNumber != null) ACCOUNT_TYPE_PHONE else ACCOUNT_TYPE_DEVICE,
            "gender" to account.gender,
            "phone_number" to account.phoneNumber,
            "is_new" to isNew,
            "intimacy" to account.intimacy,
            "myself" to account.personas["1"],
            "honey" to account.personas["2"],
        ),
        headers = mapOf("authorization" to "Bearer ${account.token}"),
    )

    /** Logs in the account bound to [phone], binding a new account the first time. */
    fun phoneLoggedIn(phone: String): Reply {
        var isNew = false
        val account = state.byPhone.compute(phone) { _, bound ->
            bound ?: accounts.create().also {
                it.phoneNumber = phone
                isNew = true
            }
        }!!
        if (!isNew) accounts.renew(account)
        return loggedIn(account, isNew)
    }

    /** Logs in the account of [device], a new one the first time (and each time without a device). */
    fun deviceLoggedIn(device: String?): Reply {
        val known = device?.let { state.byDevice[it] }
        if (known != null) {
            accounts.renew(known)
            return loggedIn(known, false)
        }
        val account = accounts.create()
        device?.let { state.byDevice[it] = account }
        return loggedIn(account, true)
    }

    // A device keeps its account: the gaid (else the Android ID) names the device.
    route("account/api/v1/acc/login/device") { request ->
        val body = bodyOf(request) ?: return@route Reply(400, "unreadable body")
        deviceLoggedIn(body.text("gaid") ?: body.text("android_id"))
    }

    // The keyboard's visitor registration: the id (its oaid) names the device, as the gaid does.
    route("api/v1/user/visitor") { request ->
        deviceLoggedIn(bodyOf(request)?.text("id") ?: return@route Reply(400, "missing id"))
    }

    route("account/api/v1/acc/login/token") { request ->
        val account = accounts.byToken(request) ?: return@route Reply(401, "token invalid")
        accounts.renew(account)
        loggedIn(account, false)
    }

    route("account/api/v1/acc/login/mobilephone") { request ->
        val body = bodyOf(request) ?: return@route Reply(400, "unreadable body")
        val phone = body.text("phone_number") ?: return@route Reply(400, "missing phone number")
        val sent = state.captchas[phone]
        if (sent == null || sent.second < Account.nowSeconds() || sent.first != body.text("captcha")) {
            return@route Reply(400, "验证码错误")
        }
        state.captchas.remove(phone)
        phoneLoggedIn(phone)
    }

    route("account/api/v1/acc/login/oneclick") { request ->
        // The one-click token travels in the X-HmOK header; the carrier's token names the number.
        val token = request.headers["x-hmok"] ?: return@route Reply(400, "missing one-click token")
        val phone = state.oneClickTokens.remove(token) ?: return@route Reply(400, "one-click token invalid")
        phoneLoggedIn(phone)
    }

    // The code goes out by SMS (see smsCodeSentTo); the app only learns how long it is valid.
    route("account/api/v1/acc/captcha/obtain") { request ->
        val body = bodyOf(request) ?: return@route Reply(400, "unreadable body")
        val phone = body.text("phone_number") ?: return@route Reply(400, "missing phone number")
        val code = (random.nextInt(900000) + 100000).toString()
        state.captchas[phone] = code to Account.nowSeconds() + CAPTCHA_TTL_SECONDS
        Reply(data = mapOf("ttl" to CAPTCHA_TTL_SECONDS))
    }

    // No ad attribution here, so the app keeps its local channel; device login suffices and the
    // privacy checks stay on.
    route("account/api/v1/user/strategy") {
        Reply(
            data = mapOf(
                "strategy" to mapOf(
                    "attribution_info" to mapOf("is_attributed" to false),
                    "register_strategy_info" to mapOf(
                        "is_need_phone_register" to false,
                        "is_need_check_privacy" to true,
                    ),
                    "recharge_strategy_info" to mapOf("is_need_check_privacy" to true),
                )
            )
        )
    }

    // The account goes, and with it its phone binding and its place as a device's account.
    route("applet/api/v1/serve/account/abandon") { request ->
        val account = accounts.authorize(request) ?: return@route Reply(401, "token invalid")
        accounts.remove(account)
        state.byPhone.values.remove(account)
        state.byDevice.values.remove(account)
        Reply()
    }
}
