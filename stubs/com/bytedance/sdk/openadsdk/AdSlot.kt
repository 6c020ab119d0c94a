// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's ad request description, which is not on
// Maven Central. The stand-in loader reads none of these values, so the builder only keeps the
// call chain going.
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class AdSlot private constructor() {

    class Builder {
        fun setCodeId(codeId: String): Builder = this

        /** Size in px. */
        fun setImageAcceptedSize(width: Int, height: Int): Builder = this

        /** Size in dp. */
        fun setExpressViewAcceptedSize(width: Int, height: Int): Builder = this

        fun setOrientation(orientation: Int): Builder = this

        fun setMediationAdSlot(mediationAdSlot: MediationAdSlot?): Builder = this

        fun build(): AdSlot = AdSlot()
    }
}
