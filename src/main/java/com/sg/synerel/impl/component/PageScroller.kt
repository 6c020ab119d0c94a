package com.sg.synerel.impl.component

import androidx.compose.foundation.pager.PagerState

/**
 * Scroll to a specific page
 */
suspend fun scrollToPage(pagerState: PagerState, nextPage: Int) {
    // Suspends until the animation ends, so it must run inside a coroutine.
    pagerState.animateScrollToPage(nextPage)
}
