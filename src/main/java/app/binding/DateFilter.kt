/*
 * Date choices for the playlist maker: All takes its label from a string resource, while a Date
 * shows its own name.
 */
package app.binding

import android.content.Context
import app.ui3.getStringResource

sealed class DateFilter : PlaylistChoice {
    object All : DateFilter()
    data class Date(
        var dateId: Int,
        var name: String
    ) : DateFilter()

    /**
     * A null resource lookup for All yields an empty label instead of failing.
     */
    override fun label(context: Context): String = when (this) {
        is All -> context.getStringResource("playlist_maker_festival_date_all") ?: ""
        is Date -> name
    }
}
