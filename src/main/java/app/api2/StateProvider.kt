/*
 * Reads the userList part of the current AppState on each call.
 */
package app.api2

class StateProvider(private val stateProvider: () -> AppState) : () -> Any? {
    override fun invoke(): Any? {
        return stateProvider().userList
    }
}
