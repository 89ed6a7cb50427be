/*
 * Reads the timetable from the current AppState, typed as Any?, on each call.
 */
package app.api2

class FavoriteStateProvider2(private val stateProvider: () -> AppState) : () -> Any? {
    override fun invoke(): Any? {
        return stateProvider().timetable
    }
}
