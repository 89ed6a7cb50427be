package app.text

import app.richtext.AnnotatedText

/**
 * Text to display, together with the offset mapping between the original and the transformed text.
 */
class TransformedText(
        val text: AnnotatedText,
        val offsetMapping: DeepLink
) {
    /**
     * Equality and hashCode both use text and offsetMapping, so equal instances always produce
     * equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TransformedText) return false

        if (text != other.text) return false
        if (offsetMapping != other.offsetMapping) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Combines the two field hashes with the usual 31 multiplier, in the same field order as
        // equals.
        result = 31 * result + offsetMapping.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransformedText(text=$text, offsetMapping=$offsetMapping)"
    }
}
