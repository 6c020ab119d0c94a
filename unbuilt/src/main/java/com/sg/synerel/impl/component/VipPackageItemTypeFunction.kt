package com.sg.synerel.impl.component

import com.sg.synerel.api.bean.VipGoodsBean

class VipPackageItemTypeFunction(
    private val items: List<VipGoodsBean>,
) : (kotlin.Int) -> Any? {
    /**
     * Always returns null, so every item shares one content type.
     */
    override fun invoke(index: Int): Any? {
        // Reads the item only for its index check; items have no content type
        items[index]
        return null
    }
}
