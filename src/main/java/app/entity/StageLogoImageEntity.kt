/*
 * Immutable logo image descriptor: a type and value string with width and height.
 */
package app.entity

data class StageLogoImageEntity(
    val type: String,
    val value: String,
    val width: Int,
    val height: Int
) {
}
