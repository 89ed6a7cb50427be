/*
 * Defines the closed set of row models for a payment screen. Each subclass holds only the data its
 * own row kind needs, and SpaceItem is one shared instance that holds no data.
 */
package app.reservation.payment

import com.solbevia.fespli.model.ReservationOrderable

internal sealed class PaymentItems {
    internal data class Info(val title: String?, val detail: String?) : PaymentItems()

    /**
     * canAdd and canRemove are plain flags, and nothing here checks them against value.
     */
    internal data class Quantity(val title: String, val value: Int, val canAdd: Boolean, val canRemove: Boolean)
        : PaymentItems()
    internal data class Price(val title: String?, val value: Int) : PaymentItems()
    internal object SpaceItem : PaymentItems()

    internal data class Orderable(val orderable: ReservationOrderable) : PaymentItems()
    internal data class Payment(val method: String?, val editable: Boolean) : PaymentItems()
    internal data class Customer(val userAddress: String?, val editable: Boolean) : PaymentItems()
}
