/*
 * Pairs a menu entry's id with its attributes as a HomeItemIncludedData subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("menu")
data class MenuData(
    override val id: String,
    val attributes: MenuAttributes
) : HomeItemIncludedData() {
    /**
     * Fixed to the same string as the serial name menu.
     */
    override val type: String
        get() = "menu"
}
