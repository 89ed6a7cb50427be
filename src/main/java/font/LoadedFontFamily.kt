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
     * This uses a non-null assertion on typeface, so calling it throws while typeface is null,
     * even though equals treats two null typefaces as equal.
     */
    override fun hashCode(): Int = typeface!!.hashCode()

    override fun toString(): String = "LoadedFontFamily(typeface=$typeface)"
}
