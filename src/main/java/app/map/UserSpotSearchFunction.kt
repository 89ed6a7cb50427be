/*
 * Filters user spots by a query and keywords, leaving the matching rule to UserSpot.matches.
 */
package app.map

import com.solbevia.fespli.model.Keyword
import com.solbevia.fespli.model.MapInfo
import com.solbevia.fespli.model.UserSpot

class UserSpotSearchFunction(
    val query: String,
    val keywords: List<Keyword>,
    val state: MapInfo,
) : (UserSpot) -> Boolean {
    override fun invoke(spot: UserSpot): Boolean {
        // Passes the same query, keywords and map state to every spot it tests.
        return spot.matches(query, keywords, state)
    }
}
