/*
 * Holds the hex color strings for one named color: a default value plus optional light and dark
 * variants. Any of them can be null, and equals and hashCode compare all three.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
class Color(
    var hex: String? = null,
    var hexLight: String? = null,
    var hexDark: String? = null
) {
    /** The default hex value as a color int; 0 (transparent) when it is missing. */
    val colorInt: Int
        get() = hex?.let { android.graphics.Color.parseColor(it) } ?: 0

    override fun toString(): String {
        return "Color(hex=$hex, hexLight=$hexLight, hexDark=$hexDark)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Color) return false

        if (hex != other.hex) return false
        if (hexLight != other.hexLight) return false
        if (hexDark != other.hexDark) return false

        return true
    }

    /**
     * A null string adds 0, so for example a color with only hexDark set hashes to that string's
     * hash.
     */
    override fun hashCode(): Int {
        var result = hex?.hashCode() ?: 0
        result = 31 * result + (hexLight?.hashCode() ?: 0)
        result = 31 * result + (hexDark?.hashCode() ?: 0)
        return result
    }
}
