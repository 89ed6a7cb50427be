package app.text

import app.richtext.AnnotatedText

/**
 * Interface to intercept and transform typing outputs.
 */
interface TextTransformation {
    /**
     * Intercept and transform the [text] as [TransformedText].
     *
     * @see TransformedText
     */
    fun filter(text: AnnotatedText): TransformedText

    companion object {
        /**
         * The identity transformation that passes through the [text] as is.
         */
        object IdentityTransformation : TextTransformation {
            /**
             * Returns the given text unchanged, paired with DeepLink.Identity, so every offset
             * maps to itself.
             */
            override fun filter(text: AnnotatedText) = TransformedText(text, DeepLink.Identity)
        }
    }
}
