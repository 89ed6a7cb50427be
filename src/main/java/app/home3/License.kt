/*
 * Holds one license entry: a name plus optional link and text.
 */
package app.home3

data class License(
    val name: String,
    val url: String?,
    val content: String?
)
