/*
 * Tests whether a spot's name or summary contains the query or any search term from the given
 * keywords.
 */
package app.map

import com.solbevia.fespli.model.Keyword
import com.solbevia.fespli.model.MapInfo
import com.solbevia.fespli.model.Spot
import m2.CollectionUtils
import unnamed.ListUtils
import app.ui3.containsNormalized
import vl.distinctList

class SpotSearchPredicate(
    val query: String,
    val keywords: List<Keyword>,
    val state: MapInfo,
) : (Spot) -> Boolean {
    override fun invoke(spot: Spot): Boolean {
        // The raw query comes first; each keyword then adds its terms for the current map state.
        // Duplicates are removed before the list is prepared.
        val list = CollectionUtils.newArrayList(query)
        keywords.forEach { list.addAll(it.searchTerms(state)) }
        val distinctQueries = ListUtils.prepareQueries(list.distinctList())
        // If no queries remain after preparation, no spot matches, rather than every spot.
        if (distinctQueries.isEmpty()) return false
        return distinctQueries.any { q ->
            spot.name.containsNormalized(q) || (spot.summary ?: "").containsNormalized(q)
        }
    }
}
