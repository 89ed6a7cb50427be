/*
 * Models the rows of a questionnaire form: a header, a footer, and answer rows that each carry a
 * QuestionnaireItem.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class QuestionnaireField {
    /**
     * Seen from Java as fieldItem, this returns the item of the two choice rows and the two text
     * rows, and null for Header, Footer and Checkbox.
     */
    @JvmName("fieldItem")
    fun getItem(): QuestionnaireItem? = when (this) {
        is ChoicesInline -> item
        is ChoicesDialog -> item
        is TextField -> item
        is Textarea -> item
        else -> null
    }

    data class Header(
        val description: String?,
        val message: String?
    ) : QuestionnaireField()

    /**
     * canSubmit is mutable, so it can change without replacing the Footer.
     */
    data class Footer(
        var canSubmit: Boolean,
        val isRequired: Boolean
    ) : QuestionnaireField()

    data class Checkbox(val item: QuestionnaireItem) : QuestionnaireField()

    data class ChoicesInline(
        val item: QuestionnaireItem,
        val choices: ArrayList<QuestionnaireChoice>
    ) : QuestionnaireField()

    @Parcelize
    data class ChoicesDialog(
        val item: QuestionnaireItem,
        val sections: ArrayList<QuestionnaireChoiceSection>
    ) : QuestionnaireField(), Parcelable

    data class TextField(val item: QuestionnaireItem) : QuestionnaireField()

    data class Textarea(val item: QuestionnaireItem) : QuestionnaireField()
}
