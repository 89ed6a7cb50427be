/*
 * Declares a prefix-keyed storage type for MediaResource values.
 */
package app.store

data class MediaStore constructor(override val prefix: String?) : Store<MediaResource>
