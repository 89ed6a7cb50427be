/*
 * Wraps a Spot as an unselected search list item.
 */
package app.map

import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SpotListItem

class SpotItemMapper
constructor(): (Spot) -> ListItem {
    override fun invoke(spot: Spot): ListItem = ListItem.SearchItem(
        SpotListItem.SpotItem(spot),
        false,
    )

    companion object {
        // Shared instance for Java callers; the mapper has no state, so one instance can serve
        // every call.
        @JvmField
        val instance = SpotItemMapper()
    }
}
