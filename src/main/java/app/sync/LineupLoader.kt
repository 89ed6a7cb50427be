/*
 * Builds, from every stage, stage category, festival date, artist and timetable row in the app
 * database, both the per-date timetable sheets and the lineup lists, and hands them to the
 * callback as one LoadResult. Raw rows are first turned into sorted models, and stages that share
 * a group are collapsed to one representative. Each timetable row is then resolved to its artist,
 * date and stage. It is placed in that date's stage column, the matching per-date lineup, the all
 * lineup, the favorite lineup when liked, and the artist's master entry. Empty stages and sheets
 * are then pruned, stage and tag filter sections are derived, and the lists are sorted before
 * success and then finish are called.
 */
package app.sync

import android.content.Context
import app.api2.AppState
import app.binding.AllDatesSelection
import app.binding.ItemTimetableComparator
import app.binding.LineupFilterChoice
import app.binding.LineupFilterSection
import app.binding.LineupFlag
import app.binding.LineupItem
import app.binding.LineupMaster
import app.binding.LineupValue
import app.binding.MasterItemTimetableComparator
import app.binding.NoDateSelection
import app.binding.SectionItemComparator
import app.binding.SingleDateSelection
import app.binding.Lineup
import app.binding.Timetable
import app.binding.TimetableSheet
import app.ui2.AppConstants
import app.ui3.getStringResource
import app.ui3.kanaRowHead
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.LineupSectionedBy
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.StageCategory
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.model.TimetableItem
import jl.ModalDialog.Callback
import ul.LoadResult
import unnamed.TimetableHeader
import unnamed.TimetableItem2
import unnamed.toArrayList
import yk.Action

/**
 * Reads the database from state on each execute call and keeps no results between runs; context
 * supplies string resources and is passed to the models that need localized text.
 */
internal class LineupLoader(
        private val state: AppState,
        private val context: Context,
        private val sectionedBy: LineupSectionedBy
) : Action<LoadResult<LineupValue, Timetable>> {
    /**
     * With a null database only fail is called, without finish; otherwise success is followed by
     * finish.
     */
    override fun execute(callback: Callback<LoadResult<LineupValue, Timetable>>) {
        val dbb = state.database
        dbb?.run {
            val allStages = stageDao.all()
            val allStageCategories = stageCategoryDao.all()
            val allFestivalDates = festivalDateDao.all()
            val allArtists = artistDao.all()
            val allTimetableItems = timetableItemDao.all()

            // A missing category height defaults to 1, and a logo Image is created only when the
            // raw row carries one.
            val stageCategories = allStageCategories.map {
                StageCategory(
                        id = it.id,
                        priority = it.priority,
                        name = it.name,
                        colorName = it.colorName,
                        height = it.height ?: 1,
                        parentId = it.parentId,
                        united = it.united,
                        logoImage = if (it.logoImage != null) Image(it.logoImage) else null
                )
            }.sortedWith(StageCategoryOrderComparator())
            // Stages are sorted before grouping because the first stage of each group in this
            // order becomes that group's representative.
            val stages = allStages.map { Stage(it) }.sortedWith(StageOrderDescComparator())

            // For stages A (id 5, group x), B (id 7, group x) and C (no group) in that order,
            // uniqueStages becomes [A, C] and uniqueGroups maps x to 5, so B's items later land in
            // A's column; stages without a group are never collapsed.
            val uniqueStages = mutableListOf<Stage>()
            val uniqueGroups = mutableMapOf<String, Int>()
            for (stage in stages) {
                val g = stage.group
                if (g != null) {
                    if (uniqueGroups.containsKey(g)) {
                        continue
                    } else {
                        uniqueGroups.put(g, stage.id)
                    }
                }
                uniqueStages.add(stage)
            }

            // Every sheet starts with the same header layout built from all categories and
            // representative stages; entries for stages left empty are stripped per sheet further
            // down.
            val sheets = ArrayList(allFestivalDates.map {
                val header = TimetableHeader(data = 0).apply { this.items = StageCategory.buildHeaderItems(stageCategories, uniqueStages, null) }
                TimetableSheet().apply { this.header = header; this.date = FestivalDate(it) }
            }.sortedWith(TimetableStartComparator()))
            val artists = allArtists.map { Artist(it) }.sortedWith(ArtistOrderComparator())

            for (sheet in sheets) {
                // Each date receives the full representative stage list; columns are filled by the
                // item loop and pruned afterwards.
                sheet.date.stages.addAll(uniqueStages.map { it.toStageItem() })
            }

            // Lineup titles are looked up by resource name, with English fallbacks when the lookup
            // returns null.
            val allLineupName = context.getStringResource("lineup_all") ?: "ALL"
            val lineups = mutableListOf<Lineup>()
            val favoriteLineupName = context.getStringResource("lineup_favorite") ?: "FAVORITE"
            val allLineup = Lineup(dateSelection = AllDatesSelection, header = allLineupName, detail = "", sections = ArrayList())
            val favoriteLineup = Lineup(dateSelection = NoDateSelection, header = favoriteLineupName, detail = "", sections = ArrayList())

            // One lineup per sheet in sheet start order, built before empty sheets are pruned, so
            // a date whose sheet is removed later still keeps its lineup.
            for (sheet in sheets) {
                lineups.add(Lineup(
                        dateSelection = SingleDateSelection(sheet.date),
                        header = sheet.date.title,
                        detail = sheet.date.subtitle,
                        sections = ArrayList()
                ))
            }
            // The master maps artist id to a LineupItem holding that artist's timetable entries
            // across all dates.
            val masterValue = LineupMaster(0)
            val hashMap = masterValue.items
            val tagSet = mutableSetOf<Tag>()

            for (rawTimetableItem in allTimetableItems) {
                // A row whose artist, date or stage id has no match is skipped entirely and
                // appears nowhere; the stage lookup uses the full stage list, not the grouped one.
                val artist = artists.firstOrNull { it.id == rawTimetableItem.artistId } ?: continue
                val date = sheets.firstOrNull { it.date.id == rawTimetableItem.festivalDateId }?.date ?: continue
                val stage = stages.firstOrNull { it.id == rawTimetableItem.stageId } ?: continue
                val item = TimetableItem(rawTimetableItem, artist, stage, date, context)

                // Only tags with a positive priority become filter choices; a null priority counts
                // as 0 and is left out.
                artist.tags?.let {
                    for (tag in it) {
                        if ((tag.priority ?: 0) > 0) {
                            tagSet.add(tag)
                        }
                    }
                }
                item.tags?.let {
                    for (tag in it) {
                        if ((tag.priority ?: 0) > 0) {
                            tagSet.add(tag)
                        }
                    }
                }

                // Only items that lie within the festival date are placed on its stages
                val startAt = item.startAt
                val finishAt = item.finishAt
                // Items lacking a start or finish time, or dates lacking either bound, stay off
                // the timetable but still reach the lineups below; both bounds are inclusive.
                if (startAt != null && finishAt != null) {
                    val dateStartAt = date.startAt
                    if (dateStartAt != null && dateStartAt <= startAt) {
                        val dateFinishAt = date.finishAt
                        if (dateFinishAt != null && finishAt <= dateFinishAt) {
                            // A grouped stage resolves to its group's representative id from
                            // uniqueGroups; if no column matches, the item is not placed on the
                            // timetable.
                            date.stages.find {
                                val group = stage.group
                                if (group != null) {
                                    uniqueGroups[group] == it.id
                                } else {
                                    it.id == stage.id
                                }
                            }?.timetableItems?.add(item)
                        }
                    }
                }

                // With ARTIST the section key is the kana row head of the phonetic name, falling
                // back to the display name when that is null; with STAGE it is the stage name.
                val section = when (sectionedBy) {
                    LineupSectionedBy.ARTIST -> (artist.phoneticName?.kanaRowHead() ?: artist.name.kanaRowHead()).toString()
                    LineupSectionedBy.STAGE -> stage.name
                }

                lineups[lineups.indexOfFirst { it.festivalDate?.id == rawTimetableItem.festivalDateId }].add(item, date, stage, section, context)

                allLineup.add(item, date, stage, section, context)
                if (item.isLiked) {
                    // Favorites use an empty section key, so all liked items share one section
                    // whatever sectionedBy is.
                    favoriteLineup.add(item, date, stage, "", context)
                }

                // The first item seen for an artist creates its master entry; later items are
                // appended to it.
                if (hashMap[item.artist.id] == null) {
                    hashMap[item.artist.id] = LineupItem(item.artist)
                }
                hashMap[item.artist.id]?.addTimetableItem(item, date, stage, context)
            }

            // Sheets are walked backwards because one may be removed by index, which would shift
            // the indices still to visit; StageRankComparator gets i and the list, whose entries
            // up to i are still in place.
            for (i in sheets.indices.reversed()) {
                val sheet = sheets[i]
                val header = sheet.header
                val date = sheet.date

                for (dateStage in date.stages) {
                    dateStage.timetableItems.sortWith(TimetableItemComparator())
                }

                // Drop stages without any items, together with their header entries
                for (j in date.stages.indices.reversed()) {
                    if (date.stages[j].timetableItems.isEmpty()) {
                        val stage = date.stages[j]
                        val headerItems = header.items
                        // A leaf header entry is dropped when its stage id matches; a group entry
                        // only loses that stage and is dropped once it has none left.
                        for (idx in headerItems.indices.reversed()) {
                            val item = headerItems[idx]
                            if (item is TimetableItem2.LeafItem) {
                                if (item.stage.id == stage.id) {
                                    headerItems.removeAt(idx)
                                }
                            } else if (item is TimetableItem2.GroupItem) {
                                item.removeStage(stage)
                                if (item.isEmpty) {
                                    headerItems.removeAt(idx)
                                }
                            }
                        }
                        date.stages.removeAt(j)
                    }
                }
                if (date.stages.size > 1) {
                    date.stages.sortWith(StageRankComparator(i, sheets))
                }
                // A date with no stages left is kept only when the IMAGE lineup flag is set.
                if (date.stages.isEmpty() && LineupFlag.IMAGE !in AppConstants.lineupFlags) {
                    sheets.removeAt(i)
                }
            }

            val lineupFilterSections = mutableListOf<LineupFilterSection>()

            if (state.tenant.stageSectionEnabled) {
                // Stages are gathered in sheet order and de-duplicated by id, keeping the first
                // occurrence, so each stage yields one choice keyed stage#id.
                val stageList = sheets.fold(mutableListOf<Stage>()) { acc, sheet ->
                    acc.addAll(sheet.date.stages)
                    acc
                }
                val allStageIds = mutableSetOf<Int>()
                val uniqueStageList = mutableListOf<Stage>()
                for (stage in stageList) {
                    val stageId = stage.id
                    if (!allStageIds.contains(stageId)) {
                        allStageIds.add(stageId)
                        uniqueStageList.add(stage)
                    }
                }
                val stageFilters = uniqueStageList.map {
                    LineupFilterChoice(key = "stage#${it.id}", label = it.name)
                }
                lineupFilterSections.add(LineupFilterSection("stage", stageFilters.toArrayList()))
            }

            // Tags are put in the reverse of TagPriorityComparator order and then de-duplicated by
            // id, keeping the first occurrence in that order.
            val tags = tagSet.toList().sortedWith(TagPriorityComparator()).reversed()
            val tagIds = mutableSetOf<Int>()
            val uniqueTags = mutableListOf<Tag>()
            for (tag in tags) {
                val tagId = tag.id
                if (!tagIds.contains(tagId)) {
                    tagIds.add(tagId)
                    uniqueTags.add(tag)
                }
            }
            // One filter section is made per distinct tag key, in order of first appearance; tags
            // with a null key form a section named tag, and choices are keyed tag#id.
            val allTagKeys = uniqueTags.map { it.key }.distinct()
            for (key in allTagKeys) {
                lineupFilterSections.add(LineupFilterSection(key ?: "tag", uniqueTags
                        .filter {
                            it.key == key
                        }.map {
                            LineupFilterChoice(key = "tag#${it.id}", label = it.localizedLabel(context))
                        }.toArrayList()
                ))
            }

            for (lineup in lineups) {
                lineup.sortSections(sectionedBy, stages)
            }
            allLineup.sortSections(sectionedBy, stages)
            // The count includes every date lineup built before pruning. With three dates the
            // result becomes ALL, day 1, day 2, day 3 and later FAVORITE; with one date ALL is
            // left out. A null allFilterEnabled counts as enabled.
            if (lineups.size > 1 && state.tenant.allFilterEnabled != false) {
                lineups.add(0, allLineup)
            }
            // Favorite sections are ordered here by sorting their items with SectionItemComparator
            // and each item's timetable entries with ItemTimetableComparator.
            for (section in favoriteLineup.sections) {
                if (section.items.size > 1) {
                    section.items.sortWith(SectionItemComparator())
                }
                for (item in section.items) {
                    if (item.timetableItems.size > 1) {
                        item.timetableItems.sortWith(ItemTimetableComparator())
                    }
                }
            }
            // The favorite lineup is always appended last, even when it has no sections.
            lineups.add(favoriteLineup)
            // Each artist's master entries are ordered by MasterItemTimetableComparator when there
            // are at least two.
            for (value in hashMap.values) {
                if (value.timetableItems.size > 1) {
                    value.timetableItems.sortWith(MasterItemTimetableComparator())
                }
            }

            // Timetable receives only the pruned sheets, while lineups may still include dates
            // whose sheet was removed.
            callback.success(LoadResult(
                    LineupValue(
                            master = masterValue,
                            lineups = lineups,
                            lineupFilterSections = lineupFilterSections
                    ),
                    Timetable(sheets)
            ))
            callback.finish()
        } ?: run {
            callback.fail(Exception("Database isn't initialized"))
        }
    }
}
