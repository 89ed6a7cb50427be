/*
 * Puts liked spots and user spots in one list type. date gives each a timestamp; a spot with no
 * likedAt falls back to epoch zero.
 */
package app.map

import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.UserSpot
import java.util.Date

sealed class SearchResult {
    val date: Date
    get() {
        val sr = this
        return when (sr) {
            is SpotItem -> sr.spot.likedAt ?: Date(0)
            is UserSpotItem -> sr.userSpot.date
        }
    }

    data class SpotItem(val spot: Spot) : SearchResult()

    data class UserSpotItem(val userSpot: UserSpot) : SearchResult()
}
