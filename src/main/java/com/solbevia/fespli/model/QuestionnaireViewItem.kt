/*
 * Models the rows of a questionnaire screen as a closed set of variants: a header, inline or
 * dialog choice lists, single-line and multi-line text inputs, and a footer. The questionnaireItem
 * property maps each input variant back to its item, so callers can treat these rows alike. Only
 * the dialog variant can be written to a Parcel.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

sealed class QuestionnaireViewItem {
    data class Header(val description: String? = null, val message: String?) :
        QuestionnaireViewItem()

    data class ChoicesInline(
        val item: QuestionnaireItem,
        val choices: ArrayList<QuestionnaireChoice>
    ) : QuestionnaireViewItem()

    data class ChoicesDialog(
        val item: QuestionnaireItem,
        val sections: ArrayList<QuestionnaireChoiceSection>
    ): QuestionnaireViewItem(),Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the item, then the section count, then each section; createFromParcel reads in
         * exactly this order, so any change must be mirrored there.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            item.writeToParcel(out, flags)
            out.writeInt(sections.size)
            sections.forEach {
                it.writeToParcel(out, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<ChoicesDialog> {
            override fun createFromParcel(parcel: Parcel): ChoicesDialog {
                val item = QuestionnaireItem.CREATOR.createFromParcel(parcel)
                // This count sizes the list and bounds the loop; a count of zero gives an empty
                // section list.
                val sec_len = parcel.readInt()
                val secArray = ArrayList<QuestionnaireChoiceSection>(sec_len)
                for (i in 0 until sec_len) {
                    secArray.add(QuestionnaireChoiceSection.CREATOR.createFromParcel(parcel))
                }
                return ChoicesDialog(
                    item,
                    secArray
                )
            }

            override fun newArray(size: Int): Array<ChoicesDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class TextField(val item: QuestionnaireItem) : QuestionnaireViewItem()
    data class Textarea(val item: QuestionnaireItem) : QuestionnaireViewItem()
    data class Footer(var canSubmit: Boolean, val isRequired: Boolean) : QuestionnaireViewItem()

    /**
     * Header and Footer carry no item, so they fall to the else branch and return null.
     */
    val questionnaireItem: QuestionnaireItem?
        get() = when (this) {
            is ChoicesInline -> this.item
            is ChoicesDialog -> this.item
            is TextField -> this.item
            is Textarea -> this.item
            else -> null
        }

}
