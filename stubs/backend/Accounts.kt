// Part of the backend stand-in (see BackendServer): the accounts and their tokens, in memory.
package backend

import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/** One account of the stand-in. Login bodies are RSA-encrypted by the app and stay opaque here. */
class Account(val autoId: Long) {
    val accountId: String = "acc_$autoId"
    var token: String = newToken()
    /** Token expiry in epoch seconds, as the app's token_expire field. */
    var tokenExpire: Long = nowSeconds() + Accounts.TOKEN_LIFETIME_SECONDS
    var phoneNumber: String? = null
    var gender: Int? = null
    /** Per persona type ("1" self, "2" other half, ...) the persona fields the app last saved. */
    val personas = mutableMapOf<String, MutableMap<String, Any?>>()
    var intimacy: String = "25"

    fun refreshToken() {
        token = newToken()
        tokenExpire = nowSeconds() + Accounts.TOKEN_LIFETIME_SECONDS
    }

    companion object {
        fun newToken() = UUID.randomUUID().toString().replace("-", "")
        fun nowSeconds() = System.currentTimeMillis() / 1000
    }
}

class Accounts {
    private val nextId = AtomicLong(100000)
    private val byToken = mutableMapOf<String, Account>()
    private val all = mutableListOf<Account>()

    @Synchronized
    fun create(): Account = Account(nextId.getAndIncrement()).also {
        all += it
        byToken[it.token] = it
    }

    /** The account whose live token the request carries ("Authorization: Bearer <token>"), else null. */
    @Synchronized
    fun authorize(request: BackendServer.Request): Account? {
        val token = request.headers["authorization"]?.removePrefix("Bearer ")?.trim() ?: return null
        val account = byToken[token] ?: return null
        return account.takeIf { it.tokenExpire >= Account.nowSeconds() }
    }

    /** The account the token names, expired or not (token login renews expired tokens too). */
    @Synchronized
    fun byToken(request: BackendServer.Request): Account? {
        val token = request.headers["authorization"]?.removePrefix("Bearer ")?.trim() ?: return null
        return byToken[token]
    }

    @Synchronized
    fun renew(account: Account) {
        byToken.remove(account.token)
        account.refreshToken()
        byToken[account.token] = account
    }

    @Synchronized
    fun remove(account: Account) {
        byToken.remove(account.token)
        all -= account
    }

    companion object {
        const val TOKEN_LIFETIME_SECONDS = 7L * 24 * 60 * 60
    }
}
