package font

/**
 * Describes the weight of glyphs in a font.
 */
data class FontWeight(val weight: Int): Comparable<FontWeight> {
    init {
        // Weights outside 1 to 1000 are rejected at construction, so every FontWeight, including
        // the constants below, carries a value in that range.
        require(weight in 1..1000) { "Font weight can be in range [1, 1000]. Current value: $weight" }
    }

    /**
     * Ordering uses only the numeric weight, so Thin sorts before Black and the All list below is
     * already in ascending order.
     */
    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    companion object {
        /**
         * Thin, the least thick
         */
        val Thin: FontWeight = FontWeight(100)
        /**
         * Extra light
         */
        val ExtraLight: FontWeight = FontWeight(200)
        /**
         * Light
         */
        val Light: FontWeight = FontWeight(300)
        /**
         * Normal / regular / plain
         */
        val Normal: FontWeight = FontWeight(400)
        /**
         * Medium
         */
        val Medium: FontWeight = FontWeight(500)
        /**
         * Semi bold
         */
        val SemiBold: FontWeight = FontWeight(600)
        /**
         * Bold
         */
        val Bold: FontWeight = FontWeight(700)
        /**
         * Extra bold
         */
        val ExtraBold: FontWeight = FontWeight(800)
        /**
         * Black, the most thick
         */
        val Black: FontWeight = FontWeight(900)

        /**
         * List of all available font weights ordered by weight values.
         */
        val All: List<FontWeight> = listOf(
            Thin,
            ExtraLight,
            Light,
            Normal,
            Medium,
            SemiBold,
            Bold,
            ExtraBold,
            Black
        )
    }
}
