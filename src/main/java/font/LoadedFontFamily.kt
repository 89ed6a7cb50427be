package font

class LoadedFontFamily : a3.c_2() {
    // Never assigned, so it is always null.
    private val typeface: Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false
        return typeface == other.typeface
    }

    /**
     * A null typeface hashes to 0, consistent with equals treating two null typefaces as equal.
     */
    override fun hashCode(): Int = typeface?.hashCode() ?: 0

    override fun toString(): String = "LoadedFontFamily(typeface=$typeface)"
}
