package app.binding

import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Tag

import java.util.ArrayList

/**
 * The list properties are typed as java.util.ArrayList rather than List, while tags may be null
 * when absent.
 */
data class ArtistDetail(
    val id: Int,
    val name: String,
    val phoneticName: String?,
    val summary: String?,
    val description: String?,
    val image: Image?,
    val tags: List<Tag>?,
    val links: ArrayList<Link>,
    val playLinks: ArrayList<Link>,
    val musicVideos: ArrayList<MusicVideo>,
    val relatedArtists: ArrayList<Artist>
) {
    companion object
}
