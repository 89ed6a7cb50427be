/*
 * Serialized menu attributes; the JSON key sub_menus holds nested SubMenu entries.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.SubMenu
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Priority and name are required; other fields default to null.
 */
@Serializable
data class MenuAttributes(
    val priority: Int,
    val name: String,
    val title: String? = null,
    val url: String? = null,
    @SerialName("sub_menus")
    val subMenus: List<SubMenu>? = null
)
