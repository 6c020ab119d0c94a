/*
 * Triggers the account provider's ad channel and login strategy fetch, if a provider exists, and
 * discards the callback result.
 */
package com.sg.dalsalix.service

import com.sg.melberio.api.getAccountProvider

/**
 * 拉取投放渠道及其登录策略
 */
class AdChannelStrategyLoader {

    suspend fun loadAdChannelAndLoginStrategy() {
        // 回调结果不做处理
        getAccountProvider()?.getAdChannelAndLoginStrategy { _, _ -> }
    }
}
