/*
 * Shows a lineup as sectioned rows: buildRows groups the flat items list into rows of item
 * indexes, and every adapter position refers to one row, not one item. Header and
 * recommended-artists rows hold a single index. Artist rows hold up to spanCount indexes laid out
 * side by side in one horizontal LinearLayout. A row's view type and the section hooks inherited
 * from BaseSectionAdapter both read from the row's first item. Only construction fills rows, so
 * rows must be reassigned from buildRows whenever items changes.
 */
package app.lineup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LineupRecommendedArtistsBinding
import app.home.ConditionalDividerDecoration
import app.home.EdgeSpacingItemDecoration
import app.lineup.LineupSectionItem.ItemType
import app.lineup.ui.ArtistItemView
import app.lineup.ui.ItemListener
import app.sections.BaseSectionAdapter
import app.store.obtainViewModel
import app.ui.viewext.inflateBinding
import app.ui.viewext.inflateView
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.util.firstIndexOrNull
import com.solbevia.fespli.model.Tag
import com.galritro.app.R

class LineupAdapter(val context: Context, val spanCount: Int, val items: ArrayList<LineupSectionItem>, val listener: ItemListener) : BaseSectionAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {

  class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view), ConditionalDividerDecoration.NoDividerMarker {
    val titleView = view.findViewById<TextView>(R.id.lineup_header_text)
  }

  /**
   * Holds the recommended-artists carousel. The spacing decoration is added once in init, so
   * rebinding the holder never stacks extra decorations.
   */
  class RecommendedArtistsViewHolder(view: View, val listener: ItemListener) : RecyclerView.ViewHolder(view),
    ConditionalDividerDecoration.NoDividerMarker {
    val recyclerView = view.findViewById<RecyclerView>(R.id.lineup_recommended_artists_carousel_recycler_view)
    val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)

    init {
      val spacing = dpToPx(10f, view.context).toInt()
      val borderSpacing = dpToPx(15f, view.context).toInt()
      recyclerView.addItemDecoration(EdgeSpacingItemDecoration(spacing, borderSpacing, 0))
    }
  }

  class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view)

  // Each row holds indexes into items; ITEM rows group up to spanCount entries
  var rows = buildRows(spanCount, items)

  /**
   * Returns -1 past the last row and for recommended-artists rows. Otherwise it returns the
   * sectionId of the row's first item, or -1 if that index is missing.
   */
  override fun getSectionType(position: Int) =
    if (position >= rows.size) -1 else {
      if (getItemViewType(position) == ItemType.RECOMMENDED_ARTISTS.viewType) -1 else rows.getOrNull(position)?.getOrNull(0)
        ?.let { index -> items.getOrNull(index)?.sectionId } ?: -1
    }

  /**
   * Uses sectionType directly as an index into items, so it must be a valid index. Non-header
   * entries and other holder types are ignored, and app color resources replace missing named
   * theme colors.
   */
  override fun bindSection(holder: RecyclerView.ViewHolder, sectionType: Int) {
    val item = items[sectionType]
    if (item is LineupSectionItem.SectionHeader && holder is HeaderViewHolder) {
      val context = holder.itemView.context
      holder.titleView.text = item.key
      val textColor = context.getColorByName("textColorSecondary")
        ?: ContextCompat.getColor(context, R.color.textColorSecondary)
      holder.titleView.setTextColor(
        textColor
      )
      val backgroundColor = context.getColorByName("windowBackground")
        ?: ContextCompat.getColor(context, R.color.windowBackground)
      holder.titleView.setBackgroundColor(backgroundColor)
    }
  }

  override fun createHeaderViewHolder(parent: ViewGroup) =
    createViewHolder(parent, ItemType.HEADER.viewType)

  override fun getItemCount() = rows.size

  /**
   * Rows never mix types, so the first index decides the type of the whole row.
   */
  override fun getItemViewType(position: Int): Int {
    val index = rows[position][0]
    return items[index].type.viewType
  }

  /**
   * Scans items in order and, for each SectionItem with the given artistId, adds the position of
   * the row that contains it. An artist listed twice in one row adds that row twice, and no match
   * gives an empty list.
   */
  fun findItemPositions(artistId: Int): ArrayList<Int> {
    val rowIndexes = ArrayList<Int>()
    for ((position, item) in items.withIndex()) {
      val rowIndex = when (item) {
        is LineupSectionItem.SectionItem -> if (item.artist.artistId == artistId) {
          val index = position
          rows.firstIndexOrNull { row -> row.contains(index) }
        } else null
        else -> null
      }
      rowIndex?.let { rowIndexes.add(it) }
    }
    return rowIndexes
  }

  /**
   * Looks up the ItemType whose viewType matches; an unknown viewType falls out of the loop and
   * throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val store = parent.context.obtainViewModel()
    ItemType.values().forEach { item ->
      if (item.viewType == viewType) {
        val listener = listener
        when (item) {
          ItemType.RECOMMENDED_ARTISTS -> {
            val binder = parent.inflateBinding<LineupRecommendedArtistsBinding>(R.layout.lineup_recommended_artists, false)
            binder.colors = store?.state?.colors
            binder.strings = store?.state?.strings
            binder.colors = store?.state?.colors
            binder.executePendingBindings()
            return RecommendedArtistsViewHolder(binder.root, listener)
          }
          ItemType.HEADER -> return HeaderViewHolder(parent.inflateView(R.layout.lineup_header))
          ItemType.ITEM -> {
            // One row layout serves every artist row and always has spanCount children. They are
            // full-width list views when spanCount is 1, otherwise grid views of weight 1 that
            // split the width equally.
            return SpacerViewHolder(
              LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT
                )

                repeat(spanCount) {
                  val childView = if (spanCount == 1) listener.createListItemView(context) else listener.createGridItemView(context)
                  childView.layoutParams =
                    if (spanCount == 1) LinearLayout.LayoutParams(
                      LinearLayout.LayoutParams.MATCH_PARENT,
                      LinearLayout.LayoutParams.WRAP_CONTENT
                    ) else LinearLayout.LayoutParams(
                      0, LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { weight = 1f }
                  addView(childView)
                }
              }
            )
          }
        }
      }
    }
    throw NoSuchElementException("Array contains no element matching the predicate.")
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val index = rows[position][0]
    when (items[index].type) {
      ItemType.RECOMMENDED_ARTISTS -> {
        val item = items[index] as? LineupSectionItem.RecommendedArtistsItem ?: return
        val holder = holder as? RecommendedArtistsViewHolder ?: return
        holder.recyclerView.apply {
          setHasFixedSize(true)
          layoutManager = holder.layoutManager
          isFocusable = false
          // The carousel adapter is created on a holder's first bind. Later binds keep that
          // adapter with its original list and only refresh it.
          when (val a = adapter) {
            null -> adapter = CarouselAdapter(item.artists, holder.listener)
            else -> a.notifyDataSetChanged()
          }
        }
      }
      ItemType.HEADER -> {
        val item = items[index] as LineupSectionItem.SectionHeader
        val holder = holder as HeaderViewHolder
        holder.titleView.text = item.key
      }
      ItemType.ITEM -> {
        val holder = holder as SpacerViewHolder
        val layout = holder.itemView as LinearLayout
        val idx = rows[position]

        // The tags of every artist in the row are merged, ordered by descending priority and
        // deduplicated by name, keeping the first. Each cell in the row therefore receives the
        // same tag list.
        val tags = idx.flatMapIndexed { _, i -> (items[i] as LineupSectionItem.SectionItem).artist.tags ?: emptyList() }
          .sortedWith(TagComparator<Tag>())
          .distinctBy { it.name }
          .map { it.name }
        idx.forEachIndexed { pos, i ->
          val view = (layout[pos] as? ArtistItemView).apply {
            val item = (items[i] as LineupSectionItem.SectionItem).artist
            this?.bind(item, tags, listener)
          }
          // Cells hidden for an earlier, shorter row are made visible again when the holder is
          // reused.
          view?.setVisibility(View.VISIBLE)
        }
        // Unused cells are set INVISIBLE rather than GONE, so they keep their width. With
        // spanCount 3 and a row of 2, each artist still takes a third.
        for (i in rows[position].size until spanCount) {
          layout[i].setVisibility(View.INVISIBLE)
        }
      }
    }
  }

  /**
   * Example with spanCount 2 and items [HEADER, ITEM, ITEM, ITEM, HEADER, ITEM]: the rows become
   * [0], [1, 2], [3], [4], [5].
   */
  fun buildRows(spanCount: Int, items: ArrayList<LineupSectionItem>) =
    ArrayList<ArrayList<Int>>().also { results ->
      items.forEachIndexed { i, item ->
        when (item.type) {
          ItemType.RECOMMENDED_ARTISTS -> results.add(arrayListOf(i))
          ItemType.HEADER -> results.add(arrayListOf(i))
          // An ITEM opens a new row at the start of the list or right after any non-ITEM entry, so rows
          // never cross a section.
          ItemType.ITEM -> if (i == 0) {
            results.add(arrayListOf(i))
          } else if (items[i - 1].type != ItemType.ITEM) {
            results.add(arrayListOf(i))
          } else {
            // The previous entry was an ITEM, so the last row is an artist row that may still have
            // room.
            val last = results[results.size - 1]
            if (last.size < spanCount) {
              last.add(i)
            } else {
              results.add(arrayListOf(i))
            }
          }
        }
      }
    }

  /**
   * Orders tags from highest to lowest priority by swapping the arguments to compareValues.
   */
  private class TagComparator<T> : Comparator<Tag> {
    override fun compare(lhs: Tag, rhs: Tag): Int {
      return compareValues(rhs.priority, lhs.priority)
    }
  }
}
