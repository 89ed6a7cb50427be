/*
 * Reads the reservation from a freshly provided AppState on every call, so the result may be null.
 */
package app.api2

class StateFieldGetter(private val provider: () -> AppState) : () -> Reservation? {
    override fun invoke(): Reservation? {
        return provider().reservation
    }
}
