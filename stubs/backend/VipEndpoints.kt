// Part of the backend stand-in (see BackendServer): the VIP module's goods, orders and pay info, in
// memory (com.sg.synerel.impl.api.VipApi). Billing is not simulated: an order is never paid by any
// endpoint, so every account stays unpaid until a test calls markPaid or markOrderPaid.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom
import java.util.Base64
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** What a test has marked as paid for one account; times in epoch seconds, as the app's fields. */
private class PaidState(val expireTime: Long, val firstRechargeTime: Long)

/** Keyed by Account (identity), so each server's accounts keep their own state. */
private val paidStates = WeakHashMap<Account, PaidState>()

/** One order placed through place_an_order. Only a test's markOrderPaid sets paidAt. */
class Order(
    val account: Account,
    val outTradeNo: String,
    /** As the app sends it: 1 Alipay, 2 WeChat. */
    val merchantType: Int,
    val productId: String,
    /** The price charged, as the goods' price strings are written. */
    val amount: String,
    /** Membership days the goods give ("time"); -1 is permanent. */
    val days: Int,
    val agreementSign: Boolean,
) {
    @Volatile
    var paidAt: Long? = null
        internal set
    /** How often check_conversion was asked about this order. */
    @Volatile
    var conversionQueries = 0
        internal set
    /** Whether check_conversion has already reported the purchase (report 1 is given once). */
    @Volatile
    var reported = false
        internal set
}

/** A signed auto-renew agreement, as PayInfoBean.agreement_info carries it. */
private class Agreement(val merchantType: Int, val outTradeNo: String)

private val orders = WeakHashMap<Account, MutableList<Order>>()
private val agreements = WeakHashMap<Account, Agreement>()
private val nextOrder = AtomicLong(1)

/** The goods the stand-in sells, VipGoodsDataBean as JSON (read from the working directory). */
private const val GOODS_FILE = "stubs/backend/data/vip_goods.json"
private val goodsData: JsonObject by lazy { JsonParser.parseString(File(GOODS_FILE).readText()).asJsonObject }

/** Merchant ids the order answers carry; the payment stand-ins accept any. */
private const val ALIPAY_APP_ID = "2000000000000000"
private const val WECHAT_APP_ID = "wx0000000000000000"
private const val WECHAT_MCH_ID = "1000000000"

/** Key the stand-in signs pay parameters with, new for each run. */
private val signKey = ByteArray(32).also { SecureRandom().nextBytes(it) }

private fun sign(text: String): String {
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signKey, "HmacSHA256")) }
    return mac.doFinal(text.toByteArray()).joinToString("") { "%02X".format(it) }
}

private fun randomHex(bytes: Int) = ByteArray(bytes).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }

private fun base64(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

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

/** Whether the account's membership is live now (-1 never expires). */
fun BackendServer.isPaid(account: Account): Boolean =
    synchronized(paidStates) { paidStates[account]?.expireTime?.let { it == -1L || it > Account.nowSeconds() } ?: false }

/** The orders the account has placed, oldest first. For tests. */
fun BackendServer.ordersOf(account: Account): List<Order> =
    synchronized(paidStates) { orders[account]?.toList() ?: emptyList() }

/**
 * Marks an order paid, as the payment channel's notice would: the membership is extended by the
 * goods' days from now or from a later expiry (-1 makes it permanent), and an agreement order signs
 * the auto-renew agreement. Only tests call this; no endpoint does.
 */
fun BackendServer.markOrderPaid(order: Order) {
    val now = Account.nowSeconds()
    synchronized(paidStates) {
        if (order.paidAt != null) return
        order.paidAt = now
        val current = paidStates[order.account]?.expireTime ?: 0L
        val expire = when {
            current == -1L || order.days == -1 -> -1L
            else -> maxOf(current, now) + order.days * 24L * 60 * 60
        }
        markPaid(order.account, expire)
        if (order.agreementSign) agreements[order.account] = Agreement(order.merchantType, order.outTradeNo)
    }
}

fun BackendServer.vipEndpoints() {
    // PayInfoBean: expire_time, first_recharge_time, agreement_info. Unpaid is expire_time 0, no
    // first recharge and no agreement (a null agreement_info is left out of the JSON).
    route("applet/api/v1/trade/query/user_agreement") { req ->
        val account = accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        val (paid, agreement) = synchronized(paidStates) { paidStates[account] to agreements[account] }
        BackendServer.Reply(data = mapOf(
            "expire_time" to (paid?.expireTime ?: 0L),
            "first_recharge_time" to (paid?.firstRechargeTime ?: 0L),
            "agreement_info" to agreement?.let { mapOf("merchant_type" to it.merchantType, "out_trade_no" to it.outTradeNo) }
        ))
    }

    // VipGoodsDataBean: the goods per payment channel ("0" is the promotion item) and the hold-back
    // settings, as the data file holds them.
    route("applet/api/v1/trade/query/prodduction") { _ ->
        BackendServer.Reply(data = goodsData)
    }

    // Body: {device_info, merchant_type (1 Alipay, 2 WeChat), product_id, app_name,
    // is_agreement_sign, os_type}. Answers PayInfoDataBean with the channel's pay parameters; the
    // order waits unpaid.
    route("applet/api/v1/trade/place_an_order") { req ->
        val account = accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        val body = req.body?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return@route BackendServer.Reply(400, "body must be a JSON object")
        val merchantType = body.get("merchant_type")?.takeIf { it.isJsonPrimitive }?.asInt
        val dict = when (merchantType) {
            1 -> goodsData.getAsJsonObject("alipay_production_dict")
            2 -> goodsData.getAsJsonObject("wechatpay_production_dict")
            else -> return@route BackendServer.Reply(400, "unknown merchant_type: $merchantType")
        }
        val productId = body.string("product_id")
        val goods = dict.entrySet().map { it.value.asJsonObject }.firstOrNull { it.string("product_id") == productId }
            ?: return@route BackendServer.Reply(404, "no such goods: $productId")
        if (goods.get("status")?.asInt != 1) return@route BackendServer.Reply(1, "商品已下架")

        val order = synchronized(paidStates) {
            // The first-recharge price applies until the account has been paid once.
            val recharged = (paidStates[account]?.firstRechargeTime ?: 0L) > 0L
            val price = goods.string("price") ?: ""
            val amount = if (recharged) price else goods.string("first_price") ?: price
            val outTradeNo = "T%d%06d".format(Account.nowSeconds(), nextOrder.getAndIncrement())
            val agreementSign = body.get("is_agreement_sign")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
            Order(account, outTradeNo, merchantType, productId!!, amount, goods.get("time")?.asInt ?: 0, agreementSign)
                .also { orders.getOrPut(account) { mutableListOf() } += it }
        }
        val title = goods.string("title") ?: ""
        val data = if (merchantType == 1) {
            val biz = JsonObject().apply {
                addProperty("out_trade_no", order.outTradeNo)
                addProperty("total_amount", order.amount)
                addProperty("subject", title)
            }
            val unsigned = "app_id=$ALIPAY_APP_ID&biz_content=$biz&method=alipay.trade.app.pay&timestamp=${Account.nowSeconds()}"
            mapOf("order_str" to base64("$unsigned&sign=${sign(unsigned)}"), "out_trade_no" to order.outTradeNo)
        } else {
            // WeChat's app payment: prepay id (order_str), partner, nonce, timestamp and signature.
            val prepayId = "wx" + randomHex(14)
            val nonce = randomHex(16)
            val ts = Account.nowSeconds().toString()
            val signed = "appid=$WECHAT_APP_ID&noncestr=$nonce&package=Sign=WXPay&partnerid=$WECHAT_MCH_ID&prepayid=$prepayId&timestamp=$ts"
            mapOf(
                "order_str" to base64(prepayId), "out_trade_no" to order.outTradeNo,
                "app_id" to WECHAT_APP_ID, "mch_id" to WECHAT_MCH_ID,
                "nonce" to nonce, "ts" to ts, "sign_str" to sign(signed)
            )
        }
        BackendServer.Reply(data = data)
    }

    // Body: {event, out_trade_no}. ReportDataBean: report 0 while the order is unpaid, 1 the first
    // time after it was paid (the purchase is to be reported), 2 after that.
    route("applet/api/v1/trade/check_conversion") { req ->
        val account = accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        val outTradeNo = req.body?.takeIf { it.isJsonObject }?.asJsonObject?.string("out_trade_no")
        synchronized(paidStates) {
            val order = orders[account]?.firstOrNull { it.outTradeNo == outTradeNo }
                ?: return@route BackendServer.Reply(404, "no such order: $outTradeNo")
            order.conversionQueries++
            val report = when {
                order.paidAt == null -> 0
                !order.reported -> 1.also { order.reported = true }
                else -> 2
            }
            BackendServer.Reply(data = mapOf("event_time" to order.paidAt, "report" to report))
        }
    }

    // Body: {merchant_type, out_trade_no} of the account's agreement. Ends the auto-renewal; the
    // membership already paid for stays until it expires.
    route("applet/api/v1/trade/agreement_unsign") { req ->
        val account = accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        val body = req.body?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return@route BackendServer.Reply(400, "body must be a JSON object")
        synchronized(paidStates) {
            val agreement = agreements[account]
            if (agreement == null || agreement.outTradeNo != body.string("out_trade_no") ||
                agreement.merchantType != body.get("merchant_type")?.asInt) {
                return@route BackendServer.Reply(1, "no such agreement")
            }
            agreements.remove(account)
        }
        BackendServer.Reply()
    }
}
