/*
 * Wraps a UserSpot as an unselected search list item.
 */
package app.map

import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.model.UserSpot

class UserSpotItemMapper
constructor(): (UserSpot) -> ListItem {
    override fun invoke(spot: UserSpot): ListItem = ListItem.SearchItem(
        SpotListItem.UserSpotItem(spot),
        false,
    )

    companion object {
        // Shared instance for Java callers; the mapper is stateless, so one instance can be reused
        // everywhere.
        @JvmField
        val instance = UserSpotItemMapper()
    }
}
