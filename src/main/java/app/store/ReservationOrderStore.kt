package app.store

data class ReservationOrderStore(override val prefix: String?) : Store {

    fun getReservationFileName(placeId: String): String {
        // placeId does not affect the name, so every place shares one file per prefix.
        return StoreKeys.prefixedKey(this, "reservation_orders.json")
    }
}
