package com.sg.synerel.impl.component

import com.sg.synerel.impl.bean.SlideshowBean

class VipPrivilegesItemTypeFunction(
    private val items: List<SlideshowBean>,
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
