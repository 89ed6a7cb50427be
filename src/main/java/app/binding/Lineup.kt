/*
 * Models one lineup view as a list of keyed sections, each holding one item per artist. add finds
 * or creates the section for a key, then merges the timetable entry into that artist's existing
 * item or appends a new item. filter returns a copy keeping only items that pass every filter
 * group and the search word, and drops sections left empty. sortSections orders the sections,
 * their items and each item's entries in place, so it changes this instance rather than a copy.
 */
package app.binding

import android.content.Context
import app.collections.CollectionUtils
import app.comparison.ComparisonUtils
import app.ui3.containsNormalized
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.LineupSectionedBy
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.TimetableItem

data class Lineup(
    val kind: DateSelection,
    val title: String,
    /** @nullable */
    val subtitle: String?,
    val sections: ArrayList<LineupSection>,
) {

    fun add(
        timetableItem: TimetableItem,
        date: FestivalDate,
        stage: Stage,
        key: String,
        context: Context
    ) {
        // Creating the section first means the index lookup below finds it; the two lookups use
        // the same key equality.
        if (sections.firstOrNull { it.key == key } == null) {
            sections.add(LineupSection(key, ArrayList()))
        }
        CollectionUtils.indexOfFirstOrNull(sections, SectionKeyPredicate(key))?.let { sectionIndex ->
            CollectionUtils.indexOfFirstOrNull(sections[sectionIndex].items, LineupItemPredicate(timetableItem))?.let {
                val longPickup =
                    kind is DateSelection.NoDateSelection
                sections[sectionIndex].items[it].addTimetableItem(timetableItem, date, stage, context)
            } ?: sections[sectionIndex].items.add(
                LineupItem(timetableItem.artist).apply {
                    addTimetableItem(timetableItem, date, stage, context)
                }
            )
        }
    }

    /**
     * Only a single-date selection yields a date; every other kind gives null.
     */
    fun getFestivalDate() =
        when (kind) {
            is DateSelection.SingleDateSelection -> kind.date
            else -> null
        }

    /**
     * Each section is rebuilt with only its matching items, and a section left empty is removed; a
     * section whose three items all fail the search disappears from the copy.
     */
    fun filter(searchWord: String, filter: LineupFilter, context: Context) = copy(
        sections = ArrayList(sections.mapNotNull {
            it.withItems(ArrayList(it.items.filter { item ->
                matchesItem(item, filter.choicesForSection, searchWord, context)
            })).takeIf { it.items.isNotEmpty() }
        }))

    private fun matchesItem(
        item: LineupItem,
        choicesForSection: Map<String, ArrayList<LineupFilterChoice>>,
        searchWord: String,
        context: Context,
    ): Boolean {
        // An item passes when no filter group rejects it and the search word matches. A group
        // rejects only when it has choices and none of them match, so an empty choice list never
        // rejects.
        return !choicesForSection.any { (section, choices) ->
            when (section) {
                "stage" -> {
                    // The stage group accepts the item if any of its timetable entries has a stage
                    // equal to a chosen title.
                    choices.size > 0 && choices.none { choice ->
                        item.timetableItems.any {
                            it.stage == choice.title
                        }
                    }
                }
                "initial_letter" -> {
                    // The initial_letter group never rejects an item here.
                    false
                }
                else -> {
                    // Other groups compare the localized names of the item's own tags and of all
                    // its entries' tags against the chosen titles.
                    choices.size > 0 && choices.none { choice ->
                        (item.tags.orEmpty() + item.timetableItems.flatMap { it.timetableItem.tags.orEmpty() })
                            .any { it.localizedName(context) == choice.title }
                    }
                }
            }
        } && (searchWord.isEmpty()
                || item.name.containsNormalized(searchWord)
                || item.valueForSort.containsNormalized(searchWord)
                || item.summary.orEmpty().containsNormalized(searchWord)
                )
    }

    fun sortSections(
        sectionedBy: LineupSectionedBy,
        stages: List<Stage>,
    ) {
        when (sectionedBy) {
            // ABC orders sections by key; Stage orders them by the given stage list.
            LineupSectionedBy.ABC -> sections.sortWith(SectionKeyComparator())
            LineupSectionedBy.Stage -> {
                val comparator = StageOrderComparator(stages)
                sections.sortWith(comparator)
            }
        }
        sections.forEach { section ->
            section.items.sortWith(LineupItemOrderComparator())
            section.items.forEach {
                // Only items with two or more entries need their entries ordered by start date.
                if (it.timetableItems.size > 1) {
                    it.timetableItems.sortWith(LineupItemComparator())
                }
            }
        }
    }

    companion object

    class LineupItemComparator : Comparator<LineupTimetableItem> {
        override fun compare(o1: LineupTimetableItem, o2: LineupTimetableItem) =
            ComparisonUtils.compareValues(o1.startDate, o2.startDate)
    }

    /**
     * Matches a section by exact key equality; add uses it to find the section's index.
     */
    class SectionKeyPredicate(private val key: String) : (LineupSection) -> Boolean {
        override fun invoke(p1: LineupSection): Boolean {
            return p1.key.equals(this.key)
        }
    }

    /**
     * Matches an item whose artist id equals the timetable item's artist id.
     */
    class LineupItemPredicate(private val lineupItem: TimetableItem) :
        (LineupItem) -> Boolean {
        override fun invoke(p1: LineupItem): Boolean {
            return p1.artistId == lineupItem.artist.id
        }
    }
}
