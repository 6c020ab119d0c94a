// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's mediation request options, which are not on
// Maven Central. The stand-in loader reads none of these values, so the builder only keeps the
// call chain going.
package com.bytedance.sdk.openadsdk.mediation.ad

class MediationAdSlot private constructor() {

    class Builder {
        fun setMuted(muted: Boolean): Builder = this

        fun build(): MediationAdSlot = MediationAdSlot()
    }
}
