/*
 * Failure callback for the coin transaction fetch that stops the fragment's refresh spinner and
 * logs the error.
 */
package app.coin

import app.logging.Logger

class CoinTransactionsFailed(@JvmField val fragment: CoinTransactionFragment) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        this.fragment.swipeRefreshLayout.isRefreshing = false
        Logger.log2("Failed to fetch transactions $e")
    }
}
