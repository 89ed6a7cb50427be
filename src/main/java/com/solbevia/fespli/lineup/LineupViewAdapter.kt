/*
 * Drives a sticky-header RecyclerView of lineup sections (a recommended-artists carousel, section
 * headers and artist items), packing consecutive artist items into rows of columnNum cells.
 * itemIndexTable maps each adapter position to the indices in items that share that row.
 * getItemCount, getItemViewType and onBindViewHolder all read it, so it must be rebuilt after
 * items changes and before the matching notify call. prependTimetableItems and
 * removeTimetableItems change an artist's timetable entries in place and add or drop that artist's
 * row. Sticky headers come from each item's sectionPosition.
 */
package com.solbevia.fespli.lineup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shuhart.stickyheader.StickyAdapter
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.LineupRecommendedArtistsBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration
import com.solbevia.fespli.view.lineup.LineupRecyclerViewCell
import com.solbevia.fespli.view.lineup.LineupRecyclerViewListener

/**
 * items is an ArrayList that the adapter changes in place: entries are inserted and removed by the
 * timetable methods.
 */
class LineupViewAdapter(
    private val context: Context,
    private val columnNum: Int,
    private val items: ArrayList<LineupSectionItem>,
    private val listener: LineupRecyclerViewListener
) : StickyAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {
    /**
     * Each inner list is one adapter row holding indices into items; its first index decides the
     * row's view type.
     */
    private var itemIndexTable: ArrayList<ArrayList<Int>>

    init {
        itemIndexTable = createItemIndexTable(columnNum, items)
    }

    // Groups item indices into adapter rows; consecutive ITEM entries share a row up to columnNum.
    private fun createItemIndexTable(columnNum: Int, items: List<LineupSectionItem>): ArrayList<ArrayList<Int>> {
        // Example with columnNum 2 and items [HEADER, ITEM, ITEM, ITEM, HEADER, ITEM]: the rows
        // become [[0], [1, 2], [3], [4], [5]].
        val rows = ArrayList<ArrayList<Int>>()
        items.forEachIndexed { index, item ->
            when (item.type()) {
                LineupSectionItem.SectionType.RECOMMENDED_ARTISTS -> {
                    rows.add(arrayListOf(index))
                }
                LineupSectionItem.SectionType.HEADER -> {
                    rows.add(arrayListOf(index))
                }
                LineupSectionItem.SectionType.ITEM -> {
                    // At index 0 there is no previous row to append to, so rows[rows.size - 1] would
                    // fail.
                    if (index == 0) {
                        rows.add(arrayListOf(index))
                    } else {
                        // An item right after a header always opens a new row, so a section's
                        // first row starts at its left column.
                        if (items[index - 1].type() == LineupSectionItem.SectionType.HEADER) {
                            rows.add(arrayListOf(index))
                        } else {
                            // A full row is closed and the item starts the next one; otherwise it
                            // fills the next free column of the current row.
                            if (rows[rows.size - 1].size >= columnNum) {
                                rows.add(arrayListOf(index))
                            } else {
                                rows[rows.size - 1].add(index)
                            }
                        }
                    }
                }
            }
        }
        return rows
    }

    /**
     * Treats every given entry as belonging to the artist of the first one. Returns the insertion
     * index only when a new entry was created; when the artist already has entries, or the input
     * is empty or has no artist, it returns an empty list.
     */
    fun prependTimetableItems(timetableItems: List<TimetableItem>): List<Int> {
        val changedItemIndices = ArrayList<Int>()
        val timetableItem = timetableItems.firstOrNull() ?: return changedItemIndices
        val artist = timetableItem.artist ?: return changedItemIndices
        val indices = findItemIndicesByArtistId(artist.id)
        if (indices.isEmpty()) {
            // The new artist entry goes in front of the first SectionItem, or at index 0 when
            // there is none.
            val index = items.findIndex { it is LineupSectionItem.SectionItem } ?: 0
            val item = LineupItem(artist)
            timetableItems.forEach {
                item.addTimetableItem(it, it.date, it.stage, context)
            }
            items.add(index, LineupSectionItem.SectionItem(0, item))
            // The table is rebuilt before notifying, so getItemCount and the row lookups already
            // include the new entry when RecyclerView queries them.
            reloadItemIndexTable()
            notifyItemInserted(index)
            changedItemIndices.add(index)
        } else {
            indices.forEach {
                // Positions that don't hold a SectionItem are skipped.
                val section = items[it] as? LineupSectionItem.SectionItem ?: return@forEach
                timetableItems.forEach { t -> section.item.addTimetableItem(t, t.date, t.stage, context) }
                val artistTimetableItems = section.item.timetableItems
                // Sorting by valueForSort after adding puts the new entries in order among the
                // existing ones.
                if (artistTimetableItems.size > 1) artistTimetableItems.sortBy { e -> e.valueForSort }
                notifyItemChanged(it, section)
            }
        }
        return changedItemIndices
    }

    /**
     * Removes the given entries from the artist's timetable by id. An artist left with no entries
     * is removed from items, and its index is returned; otherwise the row is just refreshed.
     */
    fun removeTimetableItems(timetableItems: List<TimetableItem>): List<Int> {
        val changedItemIndices = ArrayList<Int>()
        val timetableItem = timetableItems.firstOrNull() ?: return changedItemIndices
        val artist = timetableItem.artist ?: return changedItemIndices
        val indices = findItemIndicesByArtistId(artist.id)
        indices.forEach {
            val section = items[it] as? LineupSectionItem.SectionItem ?: return@forEach
            timetableItems.forEach { t ->
                for (i in section.item.timetableItems.size - 1 downTo 0) {
                    if (section.item.timetableItems[i].timetableItem.id == t.id) {
                        section.item.timetableItems.removeAt(i)
                    }
                }
            }
            if (section.item.timetableItems.isEmpty()) {
                items.removeAt(it)
                // Rebuilt before notifyItemRemoved for the same reason as in
                // prependTimetableItems.
                reloadItemIndexTable()
                notifyItemRemoved(it)
                changedItemIndices.add(it)
            } else {
                notifyItemChanged(it, section)
            }
        }
        return changedItemIndices
    }

    /**
     * Call this after any change to items; otherwise positions in the table point at the wrong or
     * missing entries.
     */
    fun reloadItemIndexTable() {
        itemIndexTable = createItemIndexTable(columnNum, items)
    }

    /**
     * Gives, for each SectionItem of the artist, the position of the row holding it. A null from
     * findIndex is dropped by mapNotNull, and two matches in one row give the same position twice.
     */
    fun findItemIndicesByArtistId(artistId: Int): List<Int> {
        return items.withIndex().mapNotNull {(index, value) ->
            when (value) {
                is LineupSectionItem.SectionItem -> {
                    if (value.item.artistId == artistId) {
                        itemIndexTable.findIndex { row ->
                            row.contains(index)
                        }
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    }

    /**
     * Returns the row position of the header whose key matches, or null when no header has that
     * key.
     */
    fun findItemIndexBySectionKey(key: String): Int? {
        val index = items.findIndex {
            it is LineupSectionItem.SectionHeader && it.key == key
        } ?: return null
        return itemIndexTable.findIndex {
            it.contains(index)
        }
    }

    /**
     * viewType is the rawValue given by getItemViewType, turned back into a SectionType here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val store = parent.context.store
        return when (LineupSectionItem.SectionType.fromInt(viewType)) {
            LineupSectionItem.SectionType.RECOMMENDED_ARTISTS -> {
                val binding = parent.bindingInflate<LineupRecommendedArtistsBinding>(R.layout.lineup_recommended_artists)
                // Colors and strings come from the store's state and stay null when the context
                // has no store.
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                LineupRecommendedArtistsViewHolder(binding.root, listener)
            }
            LineupSectionItem.SectionType.HEADER -> {
                val view = parent.inflate(R.layout.lineup_header)
                LineupHeaderViewHolder(view)
            }
            LineupSectionItem.SectionType.ITEM -> {
                // An item row is a horizontal LinearLayout built with exactly columnNum cells up
                // front; binding fills them and hides the unused ones.
                val parentLayout = LinearLayout(context)
                parentLayout.orientation = LinearLayout.HORIZONTAL
                // A single column spans the full width with 16dp side margins. A grid gives each
                // cell width 0 and weight 1 so the cells share the width equally.
                if (columnNum == 1) {
                    val param = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val left = parent.context.dpToPx(16f).toInt()
                    val right = parent.context.dpToPx(16f).toInt()
                    param.setMargins(left, 0, right, 0)
                    parentLayout.layoutParams = param
                } else {
                    val param = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    parentLayout.layoutParams = param
                }
                // Runs until columnNum cells exist, so a columnNum of 1 adds one list cell.
                while (parentLayout.childCount < columnNum) {
                    if (columnNum == 1) {
                        val view = listener.lineupRecyclerViewListCell(context)
                        view.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        parentLayout.addView(view)
                    } else {
                        val view = listener.lineupRecyclerViewGridCell(context)
                        val param = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        param.weight = 1f
                        view.layoutParams = param
                        parentLayout.addView(view)
                    }
                }
                LineupItemViewHolder(parentLayout)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row's first index picks the branch, matching the view type given by getItemViewType.
        val index = itemIndexTable[position][0]
        when (items[index].type()) {
            LineupSectionItem.SectionType.RECOMMENDED_ARTISTS -> {
                val recommendedArtists = items[index] as? LineupSectionItem.SectionRecommendedArtists  ?: return
                val recommendedArtistsViewHolder = holder as? LineupRecommendedArtistsViewHolder ?: return
                recommendedArtistsViewHolder.bind(recommendedArtists)
            }
            LineupSectionItem.SectionType.HEADER -> {
                val section = items[index] as LineupSectionItem.SectionHeader
                val headerVH = holder as LineupHeaderViewHolder
                headerVH.headerTextView.text = section.key
            }
            else -> {
                val linearLayout = (holder as LineupItemViewHolder).itemView as LinearLayout
                // noArtistHasTags is true only when no item in this row has non-empty tags; the
                // same flag goes to every cell in the row.
                val firstItem = itemIndexTable[position].withIndex().firstOrNull { !(items[it.value] as LineupSectionItem.SectionItem).item.tags.isNullOrEmpty() }
                val noArtistHasTags = firstItem == null
                itemIndexTable[position].forEachIndexed { childIndex, value ->
                    val child = linearLayout[childIndex]
                    val section = items[value] as LineupSectionItem.SectionItem
                    val cell = child as? LineupRecyclerViewCell
                    cell?.bind(section.item, noArtistHasTags, listener)
                    // Shown again here because a recycled row may have had this cell hidden.
                    cell?.visibility = View.VISIBLE
                }
                // Only a short row, such as the last one of a section, reaches this. With
                // columnNum 3 and the row [7, 8], cell 2 is hidden. INVISIBLE, unlike GONE, keeps
                // its weighted space, so the visible cells stay as wide as in full rows.
                if (itemIndexTable[position].size != columnNum) {
                    for (i in itemIndexTable[position].size until columnNum) {
                        linearLayout[i].visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val index = itemIndexTable[position][0]
        return items[index].type().rawValue
    }

    override fun getItemCount(): Int {
        return itemIndexTable.size
    }

    /**
     * Returns the sectionPosition of the row's first item. Out-of-range positions and the
     * recommended-artists row get NO_POSITION, so they have no sticky header.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        if (itemPosition >= itemCount) return RecyclerView.NO_POSITION
        if (getItemViewType(itemPosition) == LineupSectionItem.SectionType.RECOMMENDED_ARTISTS.rawValue) return RecyclerView.NO_POSITION
        return itemIndexTable.getOrNull(itemPosition)?.getOrNull(0)?.let {
            items.getOrNull(it)?.sectionPosition()
        } ?: RecyclerView.NO_POSITION
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, headerPosition: Int) {
        // headerPosition is used directly as an index into items.
        val item = items[headerPosition]
        if (item is LineupSectionItem.SectionHeader && holder is LineupHeaderViewHolder) {
            holder.bind(item)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Reuses the normal creation path with the HEADER type, so sticky and inline headers share
        // one layout.
        return createViewHolder(parent, LineupSectionItem.SectionType.HEADER.rawValue)
    }

    class LineupItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class LineupHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), HidableDividerItemDecoration.NoDivider {
        internal val headerTextView: TextView = itemView.findViewById(R.id.lineup_header_text)

        fun bind(item: LineupSectionItem.SectionHeader) {
            val context = itemView.context
            headerTextView.text = item.key
            // Uses the named color when getColorByName finds one and falls back to the bundled
            // resource when it gives null; the background follows the same rule.
            headerTextView.setTextColor(context.getColorByName("textColorSecondary") ?: context.getColorWithCompat(R.color.textColorSecondary))
            headerTextView.setBackgroundColor(context.getColorByName("windowBackground") ?: context.getColorWithCompat(R.color.windowBackground))
        }
    }

    class LineupRecommendedArtistsViewHolder(itemView: View, val listener: LineupRecyclerViewListener) : RecyclerView.ViewHolder(itemView), HidableDividerItemDecoration.NoDivider {
        /**
         * Both values are in dp and are converted to pixels in init.
         */
        private val spaceWidth = 10f
        private val leftMargin = 15f
        private val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.lineup_recommended_artists_carousel_recycler_view)

        init {
            val space = itemView.context.dpToPx(spaceWidth).toInt()
            val margin = itemView.context.dpToPx(leftMargin).toInt()
            // Added once per holder in init, not in bind, so rebinding doesn't stack extra
            // spacing.
            recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(space, margin))
        }

        fun bind(recommendedArtists: LineupSectionItem.SectionRecommendedArtists) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = layoutManager
            recyclerView.isFocusable = false
            // The carousel adapter is created only on the first bind. Later binds only notify it,
            // so it keeps the lineupItems list it was given first.
            if (recyclerView.adapter != null) {
                recyclerView.adapter!!.notifyDataSetChanged()
            } else {
                recyclerView.adapter = LineupItemCarouselAdapter(recommendedArtists.lineupItems, listener)
            }
        }
    }
}
