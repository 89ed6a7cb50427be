/*
 * Immutable image descriptor pairing a type and value string with width and height.
 */
package app.entity

data class ArtistImageEntity(
    val type: String,
    val value: String,
    val width: Int,
    val height: Int
) {

}
