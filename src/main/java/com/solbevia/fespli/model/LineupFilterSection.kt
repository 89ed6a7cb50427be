/*
 * Groups filter choices under a section name and flattens sections into view rows: per section, a
 * header followed by its choice items.
 */
package com.solbevia.fespli.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.choice.ChoiceViewItem
import com.solbevia.fespli.choice.IndexPath
import com.solbevia.fespli.extension.getStringByName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class LineupFilterSection(
    val name: String,
    val choices: ArrayList<LineupFilterChoice>
) : Parcelable {
    companion object {
        fun choiceItems(sections: List<LineupFilterSection>, context: Context): ArrayList<ChoiceViewItem> {
            return sections.mapIndexed { sectionIndex: Int, section: LineupFilterSection ->
                arrayListOf<ChoiceViewItem>(ChoiceViewItem.Header(context.getStringByName("lineup_filter_${section.name}_section_title"))).apply {
                    // IndexPath pairs the section's position in the input with the choice's
                    // position in it: the first section's second choice gets (0, 1).
                    addAll(section.choices.mapIndexed { choiceIndex: Int, choice: LineupFilterChoice ->
                        ChoiceViewItem.Item(IndexPath(sectionIndex, choiceIndex), choice.title)
                    })
                }
            }.fold(arrayListOf()) { acc: ArrayList<ChoiceViewItem>, choiceViewItems: ArrayList<ChoiceViewItem> ->
                acc.addAll(choiceViewItems)
                acc
            }
        }
    }
}
