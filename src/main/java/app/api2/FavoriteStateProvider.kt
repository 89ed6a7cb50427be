/*
 * Reads the lineup from the current AppState on each call.
 */
package app.api2

import app.binding.Lineup

class FavoriteStateProvider(private val stateProvider: () -> AppState) : () -> Lineup {
    override fun invoke(): Lineup {
        return stateProvider().lineup
    }
}
