/*
 * Defines the three kinds of lineup list entries. Each carries a sectionId and a fixed ItemType
 * that LineupAdapter uses to choose layouts and group rows.
 */
package app.lineup

import app.binding.LineupItem

sealed class LineupSectionItem {
  class RecommendedArtistsItem(override val sectionId: Int, val artists: ArrayList<LineupItem>) : LineupSectionItem() {
    override val type: ItemType
      get() = ItemType.RECOMMENDED_ARTISTS
  }

  class SectionHeader(override val sectionId: Int, val key: String) : LineupSectionItem() {
    override val type: ItemType
      get() = ItemType.HEADER
  }

  class SectionItem(override val sectionId: Int, val artist: LineupItem) : LineupSectionItem() {
    override val type: ItemType
      get() = ItemType.ITEM
  }

  abstract val sectionId: Int

  abstract val type: ItemType

  /**
   * viewType is used as the RecyclerView view type, so the values must stay distinct.
   */
  enum class ItemType(val viewType: Int) {
    RECOMMENDED_ARTISTS(0),
    HEADER(1),
    ITEM(2);

    companion object
  }
}
