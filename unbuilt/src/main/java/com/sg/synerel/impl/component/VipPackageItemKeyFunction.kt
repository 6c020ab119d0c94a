/*
 * Adapts a key lambda taking index and item into an index-only key function over items.
 */
package com.sg.synerel.impl.component

import com.sg.synerel.api.bean.VipGoodsBean

class VipPackageItemKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<VipGoodsBean>,
) : (kotlin.Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
