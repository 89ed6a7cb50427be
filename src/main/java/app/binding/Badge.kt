/*
 * Holds a badge title together with an integer color for that title.
 */
package app.binding

data class Badge(
    val title: String,
    val titleColor: Int
)
