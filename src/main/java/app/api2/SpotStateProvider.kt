/*
 * Calls source on every invoke and returns only its map part as State.
 */
package app.api2

class SpotStateProvider(private val source: () -> AppState) : () -> State {
    override fun invoke() = source().map
}
