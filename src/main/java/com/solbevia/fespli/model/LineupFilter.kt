package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.extension.findIndex
import kotlinx.android.parcel.Parcelize
import com.solbevia.fespli.extension.toArrayList

@Parcelize
data class LineupFilter(
    val choicesForSection: HashMap<String, ArrayList<LineupFilterChoice>> = HashMap()
) : Parcelable {
    /**
     * Total choices across all sections; badgeTitle shows it and gives null for zero.
     */
    val count: Int
        get() = choicesForSection.values.map { choices -> choices.size}.sum()

    val badgeTitle: String?
        get() = if (count > 0) "$count" else null

    /**
     * The map and its lists are copied, so toggling on the copy leaves this filter unchanged.
     */
    fun deepCopy(): LineupFilter = this.copy(choicesForSection = HashMap(this.choicesForSection.mapValues { ArrayList(it.value) }))

    fun toggle(choice: LineupFilterChoice, section: LineupFilterSection) {
        // A section with no list yet gets a new one, stored back below.
        val choices = choicesForSection.get(section.name) ?: arrayListOf()
        // Choices match by id only, so a second toggle of the same id removes it.
        val foundChoiceIndex = choices.findIndex { it.id == choice.id }
        if (foundChoiceIndex != null) {
            choices.removeAt(foundChoiceIndex)
        } else {
            choices.add(choice)
        }
        choicesForSection[section.name] = choices
    }

    /**
     * A section with no entry counts as empty, so nothing is contained.
     */
    fun contains(choice: LineupFilterChoice, section: String): Boolean {
        val choices = choicesForSection.get(section) ?: arrayListOf()
        return choices.findIndex { it.id == choice.id } != null
    }

    // Each section with choices must match at least one of them; initial letters are not checked here.
    fun satisfy(lineup: LineupItem, context: Context): Boolean {
        choicesForSection.forEach { (section, choices) ->
            if (section == "initial_letter") return@forEach
            if (choices.size <= 0) return@forEach

            // Stage choices match a timetable item's stage by title; other sections match tag
            // titles from the lineup and all its timetable items.
            if (section == "stage") {
                val any: Boolean = choices.any { choice -> lineup.timetableItems.any { it.stage == choice.title } }
                if (!any) return false
            } else {
                val tags = (lineup.tags ?: emptyList()).toArrayList().apply {
                    addAll(lineup.timetableItems.flatMap { it.tags ?: emptyList() })
                }
                val any: Boolean = choices.any { choice -> tags.any { it.displayTitle(context) == choice.title } }
                if (!any) return false
            }
        }
        return true
    }
}
