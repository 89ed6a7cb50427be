/*
 * Groups a nullable title with optional detail and url fields, both defaulting to null.
 */
package com.solbevia.fespli.model

data class SettingCustomItem(
    val title: String?,
    val detail: String? = null,
    val url: String? = null,
)
