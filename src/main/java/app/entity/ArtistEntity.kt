/*
 * Immutable artist record with optional phonetic name, summary, thumbnail image and tag list.
 */
package app.entity

import com.solbevia.fespli.model.Tag

data class ArtistEntity(
    val id: Int,
    val name: String,
    val phoneticName: String?,
    val summary: String?,
    val thumbnail: ArtistImageEntity?,
    val tags: List<Tag>
) {

}
