// Part of the backend stand-in (see BackendServer): the VIP module's pay info, in memory.
// Billing is not simulated: every account is unpaid until a test calls markPaid for it.
package backend

import java.util.WeakHashMap

/** What a test has marked as paid for one account; times in epoch seconds, as the app's fields. */
private class PaidState(val expireTime: Long, val firstRechargeTime: Long)

/** Keyed by Account (identity), so each server's accounts keep their own state. */
private val paidStates = WeakHashMap<Account, PaidState>()

/**
 * Marks the account paid until expireTime (epoch seconds; -1 is a permanent membership, as the
 * app reads it). Only tests call this; no endpoint does.
 */
fun BackendServer.markPaid(account: Account, expireTime: Long) {
    synchronized(paidStates) {
        val first = paidStates[account]?.firstRechargeTime ?: Account.nowSeconds()
        paidStates[account] = PaidState(expireTime, first)
    }
}

fun BackendServer.vipEndpoints() {
    // PayInfoBean: expire_time, first_recharge_time, agreement_info. Unpaid is expire_time 0, no
    // first recharge and no agreement (a null agreement_info is left out of the JSON).
    route("applet/api/v1/trade/query/user_agreement") { req ->
        val account = accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        val paid = synchronized(paidStates) { paidStates[account] }
        BackendServer.Reply(data = mapOf(
            "expire_time" to (paid?.expireTime ?: 0L),
            "first_recharge_time" to (paid?.firstRechargeTime ?: 0L),
            "agreement_info" to null
        ))
    }
}
