/*
 * Gives the prefixed file name used for reservation orders.
 */
package app.store

data class ReservationOrderStore(override val prefix: String?) : Store<Any> {

    fun getReservationFileName(placeId: String): String {
        return StoreKeys.prefixedKey(this, "reservation_orders.json")
    }
}
