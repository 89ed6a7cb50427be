/*
 * Lists the two ways of sectioning the lineup, serialized as "initial_letter" and "stage".
 * fromName maps a plain name to one of them.
 */
package com.solbevia.fespli.model

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LineupSectionedBy {
    @SerialName("initial_letter") INITIAL_LETTER,
    @SerialName("stage") STAGE;

    companion object {
        fun fromName(name: String): LineupSectionedBy {
            val locale = Locale.getDefault()
            // Matches lowercased constant names, so "stage" gives STAGE, while "STAGE" or any
            // unknown name gives INITIAL_LETTER.
            return when(name) {
                INITIAL_LETTER.name.lowercase(locale) -> INITIAL_LETTER
                STAGE.name.lowercase(locale) -> STAGE
                else -> INITIAL_LETTER
            }
        }
    }
}
