/*
 * Copies route arguments into a PayProcessActivity's pay_way, goodsBean and intoType fields. For
 * each parser registered with TheRouter, it asks that parser to resolve all three fields by type
 * name and key, and assigns any non-null result, so a later parser overrides an earlier one for
 * the same field. A failure in one parse is swallowed (its stack trace is printed only in debug
 * mode), so it does not stop the other fields from being filled.
 */
package com.sg.synerel.impl

import androidx.annotation.Keep
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object PayProcessActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG = "Created by kymjs, and KSP Version is 1.3.0."

    @JvmStatic
    val THEROUTER_APT_VERSION = "1.3.0"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        // Objects of any other type pass through unchanged.
        if (obj is PayProcessActivity) {
            val parserList = TheRouter.parserList
            // Shared by the three parses; each successful parse reassigns it before the null
            // check, and a throwing parse skips the assignment, so no stale value is written.
            var autowiredParam: Any? = null
            // With an empty parser list the fields keep their defaults: null, null and
            // IntoVipType.NONE.
            for (parser in parserList) {
                try {
                    // The item names the type, the route key "pay_way" and the target class and
                    // field; a non-null value of another type fails the cast and is caught below.
                    autowiredParam = parser.parse(
                        "com.sg.synerel.api.bean.PaymentMethod", obj,
                        AutowiredItem(
                            "com.sg.synerel.api.bean.PaymentMethod",
                            "pay_way",
                            0,
                            "",
                            "com.sg.synerel.impl.PayProcessActivity",
                            "pay_way",
                            false,
                            "No desc."
                        )
                    ) as com.sg.synerel.api.bean.PaymentMethod?
                    if (autowiredParam != null) {
                        // Only non-null results overwrite, so a parser that cannot supply the key
                        // leaves an earlier value in place.
                        obj.pay_way = autowiredParam
                    }
                } catch (e: Exception) {
                    // Outside debug mode the failure is silent and the field keeps its previous
                    // value.
                    if (TheRouter.isDebug) {
                        e.printStackTrace()
                    }
                }
                try {
                    autowiredParam = parser.parse(
                        "com.sg.synerel.api.bean.VipGoodsBean", obj,
                        AutowiredItem(
                            "com.sg.synerel.api.bean.VipGoodsBean",
                            "goodsBean",
                            0,
                            "",
                            "com.sg.synerel.impl.PayProcessActivity",
                            "goodsBean",
                            false,
                            "No desc."
                        )
                    ) as com.sg.synerel.api.bean.VipGoodsBean?
                    if (autowiredParam != null) {
                        obj.goodsBean = autowiredParam
                    }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) {
                        e.printStackTrace()
                    }
                }
                try {
                    // A null result leaves intoType at its current value, not 0.
                    autowiredParam = parser.parse(
                        "kotlin.Int", obj,
                        AutowiredItem(
                            "kotlin.Int",
                            "intoType",
                            0,
                            "",
                            "com.sg.synerel.impl.PayProcessActivity",
                            "intoType",
                            false,
                            "No desc."
                        )
                    ) as kotlin.Int?
                    if (autowiredParam != null) {
                        obj.intoType = autowiredParam
                    }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
