/*
 * Success callback for the coin transaction fetch that turns each API resource into a
 * CoinTransaction and replaces the fragment's list with the results. It stops the refresh spinner,
 * maps each record's attributes and order relationship into a model, and then asks the fragment to
 * redraw its empty state.
 */
package app.coin

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.CoinTransactionAttributes
import com.solbevia.fespli.api.CoinTransactionRelathionships
import com.solbevia.fespli.api.PartialResourceData
import unnamed.CoinTransaction
import unnamed.ListUtils
import unnamed.TransactionType

class CoinTransactionsLoaded(@JvmField val fragment: CoinTransactionFragment) : (APIResource<*>?) -> Unit {

    override fun invoke(resource: APIResource<*>?) {
        val coinTransactionFragment = this.fragment
        coinTransactionFragment.swipeRefreshLayout.isRefreshing = false
        val items = coinTransactionFragment.items
        // The list is cleared first so a refresh replaces old entries instead of appending to
        // them.
        items.clear()
        @Suppress("UNCHECKED_CAST")
        val data = resource!!.data as Iterable<APIResourceData<*, *>>
        val transactions = data.map { apiResourceData ->
            val id = apiResourceData.id.toInt()
            val coinTransactionAttributes = apiResourceData.attributes as CoinTransactionAttributes
            // A missing title becomes an empty string.
            val title = coinTransactionAttributes.title ?: ""
            val coinTransactionRelathionships = apiResourceData.relationships as CoinTransactionRelathionships?
            val orderType = (coinTransactionRelathionships?.order?.data as PartialResourceData?)?.type
            // The type of the related resource tells what caused the transaction
            val transactionType = when (orderType) {
                "checkout" -> TransactionType.CHECKOUT
                "coin" -> TransactionType.EXPIRATION
                "coin_order" -> TransactionType.ORDER
                else -> TransactionType.ORDER
            }
            val createdAt = coinTransactionAttributes.createdAt
            CoinTransaction(
                id,
                coinTransactionAttributes.delta,
                createdAt,
                title,
                coinTransactionAttributes.subtitle,
                coinTransactionAttributes.refNumber,
                transactionType
            )
        }
        // The empty state is rendered only after the new items are in place, so it reflects the
        // fresh list.
        items.addAll(ListUtils.toArrayList(transactions))
        coinTransactionFragment.renderEmptyState()
    }
}
