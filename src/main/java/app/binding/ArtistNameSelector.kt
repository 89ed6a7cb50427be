/*
 * Returns an artist's display name, falling back to its plain name.
 */
package app.binding

import com.solbevia.fespli.model.TimetableItem

object ArtistNameSelector : (TimetableItem) -> String? {
    override fun invoke(p1: TimetableItem) = p1.artist.displayName ?:
    p1.artist.name
}
