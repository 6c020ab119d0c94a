// Part of the backend stand-in (see BackendServer): the account module's endpoints (logins, token
// renewal, strategy, captcha, abandon) over the in-memory `accounts`. Field names follow the Gson
// names of the app's beans (UserInfoBean, StrategyDataBean, AuthCodeBean).
package backend

import backend.BackendServer.Reply
import backend.BackendServer.Request
import java.util.concurrent.ConcurrentHashMap

/** account_type values; the app reads 2 as a phone login (captcha or one-click). */
private const val ACCOUNT_TYPE_DEVICE = 1
private const val ACCOUNT_TYPE_PHONE = 2

/** How long a captcha stays valid, in seconds. */
private const val CAPTCHA_TTL_SECONDS = 60L

fun BackendServer.accountEndpoints() {
    // account_type per account id; accounts not listed logged in by device.
    val accountTypes = ConcurrentHashMap<String, Int>()

    /** UserInfoBean-shaped data, with the new token in the authorization header. */
    fun loggedIn(account: Account, isNew: Boolean) = Reply(
        data = mapOf(
            "account_id" to account.accountId,
            "account_auto_id" to account.autoId,
            "token_expire" to account.tokenExpire,
            "account_type" to (accountTypes[account.accountId] ?: ACCOUNT_TYPE_DEVICE),
            "gender" to account.gender,
            "phone_number" to account.phoneNumber,
            "is_new" to isNew,
            "intimacy" to account.intimacy,
            "myself" to account.personas["1"],
            "honey" to account.personas["2"],
        ),
        headers = mapOf("authorization" to "Bearer ${account.token}"),
    )

    /** The account the request's token names (renewed), else a new one. */
    fun renewOrCreate(request: Request): Pair<Account, Boolean> {
        val known = accounts.byToken(request)
        return if (known != null) {
            accounts.renew(known)
            known to false
        } else {
            accounts.create() to true
        }
    }

    // The login bodies are RSA-encrypted by the app and stay opaque: the device, phone number and
    // captcha they carry cannot be read here.
    route("account/api/v1/acc/login/device") { request ->
        val (account, isNew) = renewOrCreate(request)
        loggedIn(account, isNew)
    }

    route("account/api/v1/acc/login/token") { request ->
        val account = accounts.byToken(request) ?: return@route Reply(401, "token invalid")
        accounts.renew(account)
        loggedIn(account, false)
    }

    route("account/api/v1/acc/login/mobilephone") { request ->
        val (account, isNew) = renewOrCreate(request)
        accountTypes[account.accountId] = ACCOUNT_TYPE_PHONE
        loggedIn(account, isNew)
    }

    route("account/api/v1/acc/login/oneclick") { request ->
        // The one-click token travels in the X-HmOK header; without it there is nothing to verify.
        if (request.headers["x-hmok"].isNullOrEmpty()) return@route Reply(400, "missing one-click token")
        val (account, isNew) = renewOrCreate(request)
        accountTypes[account.accountId] = ACCOUNT_TYPE_PHONE
        loggedIn(account, isNew)
    }

    // The code itself stays server-side; the app only learns how long it is valid.
    route("account/api/v1/acc/captcha/obtain") {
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

    route("applet/api/v1/serve/account/abandon") { request ->
        val account = accounts.authorize(request) ?: return@route Reply(401, "token invalid")
        accounts.remove(account)
        accountTypes.remove(account.accountId)
        Reply()
    }
}
