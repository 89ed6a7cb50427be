/*
 * Parcelable rows for the choice grid: an entry carrying its title and IndexPath, or a header with
 * an optional title; toString gives short labels.
 */
package app.questionnaire.choice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ChoiceItem : Parcelable {
    @Parcelize
    data class ItemEntry(
        val indexPath: IndexPath,
        val title: String,
    ) : ChoiceItem() {
        override fun toString() = "Item(indexPath=$indexPath, title=$title)"
    }

    @Parcelize
    data class HeaderItem(
        val title: String?
    ) : ChoiceItem() {
        override fun toString() = "Header(title=$title)"
    }
}
