/*
 * A serializable menu entry with a required name, optional title and url, and an optional list of
 * SubMenu. It can be built directly or from a MenuData's attributes. equals and hashCode compare
 * all four fields.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.MenuData
import kotlinx.serialization.Serializable

@Serializable
class HomeMenuItem(
    val name: String,
    val title: String? = null,
    val url: String? = null,
    val subMenus: List<SubMenu>? = null
) {

    /**
     * Copies the four attributes from the MenuData and turns a null subMenus into an empty list.
     * Such an item is therefore not equal to one built directly with the default null subMenus.
     */
    constructor(item: MenuData) : this(
        name = item.attributes.name,
        title = item.attributes.title,
        url = item.attributes.url,
        subMenus = item.attributes.subMenus ?: emptyList()
    )

    override fun toString(): String {
        return "HomeMenuItem(name=$name, title=$title, url=$url, subMenus=$subMenus)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeMenuItem) return false

        if (name != other.name) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (subMenus != other.subMenus) return false

        return true
    }

    /**
     * Combines the same four fields that equals checks, with a null field adding 0, so equal items
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (subMenus?.hashCode() ?: 0)
        return result
    }

}
