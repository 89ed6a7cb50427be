package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

/**
 * An entry of a home menu's pop-up menu; tapping it opens url.
 */
@Serializable
data class SubMenu(
    val id: Int,
    val title: String? = null,
    val url: String? = null,
)
