/*
 * Stores a newly received orderable on the fragment before refreshing the items and loading the
 * customer address, so the orderable is already set when those calls run.
 */
package app.valtalix

import com.solbevia.fespli.model.CoinOrderable

internal class OrderableUpdateLambda(private val fragment: CoinOrderPaymentFragment) : Function1<CoinOrderable, Unit> {
   override fun invoke(coinOrderable: CoinOrderable) {
      fragment.coinOrderable = coinOrderable
      fragment.refreshItems()
      fragment.loadCustomerAddress()
   }
}
