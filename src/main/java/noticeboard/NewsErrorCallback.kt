package noticeboard

import logging.Logger

/**
 * Stops the refresh UI when an error is encountered trying to fetch the news feed.
 */
class NewsErrorCallback(
        private val fragment: NoticeBoardFragment) : (Throwable) -> Unit {

    /**
     * Only the spinner stops and the error is logged. fragment.news is left unchanged.
     */
    override fun invoke(e: Throwable) {
        fragment.swipeRefreshLayout.isRefreshing = false
        Logger.log("Failed to fetch news $e")
    }
}
