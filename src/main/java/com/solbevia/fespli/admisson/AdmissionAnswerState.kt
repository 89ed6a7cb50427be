/*
 * Describes the three states of an admission answer and resolves the title color, detail color and
 * detail title used to show each one, all fetched from resources by name.
 */
package com.solbevia.fespli.admisson

import android.content.Context

import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.model.QuestionnaireType

import java.util.Locale

/**
 * Answer state.
 */
enum class AdmissionAnswerState {
    /** Unavailable */
    UNAVAILABLE,
    /** Not registered */
    NOT_REGISTERED,
    /** Registered */
    REGISTERED;

    /**
     * The lowercased constant name, for example NOT_REGISTERED gives "not_registered"; it forms
     * the last part of the resource label in detailTitle.
     */
    val id: String = name.lowercase(Locale.ROOT)

    /**
     * UNAVAILABLE gets its own text color, while the two other states share the secondary color.
     */
    fun titleColor(context: Context): Int? {
        return when (this) {
            UNAVAILABLE -> context.getColorByName("textColorQuarternary")
            NOT_REGISTERED -> context.getColorByName("textColorSecondary")
            REGISTERED -> context.getColorByName("textColorSecondary")
        }
    }

    fun detailTitle(context: Context, type: QuestionnaireType): String? {
        // For a type whose rawValue is "x" and state REGISTERED, the label is
        // "admission_x_registered"; the result is whatever getStringByName gives for it.
        val label = "admission_${type.rawValue}_$id"
        return context.getStringByName(label)
    }

    fun detailColor(context: Context): Int? {
        return when (this) {
            UNAVAILABLE -> context.getColorByName("textColorQuarternary")
            NOT_REGISTERED -> context.getColorByName("colorAlert")
            REGISTERED -> context.getColorByName("colorSuccess")
        }
    }
}
