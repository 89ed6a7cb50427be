/*
 * Wraps each MapEvent in AppEvent.Map2 and passes it straight to handler.
 */
package app.api2

class MapEventDispatcher(private val handler: (AppEvent) -> Unit) : (MapEvent) -> Unit {
    override fun invoke(event: MapEvent) {
        handler(AppEvent.Map2(event))
    }
}
