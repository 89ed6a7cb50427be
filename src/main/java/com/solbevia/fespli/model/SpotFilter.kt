/*
 * Models the map's spot narrowing conditions as a sealed set of Parcelable variants: a category,
 * an area, both paired in either order, a tag, a keyword, a free-text search and the saved filter.
 * cacheKey and getLabel turn the current condition into a key string and a display string.
 * groupSpots reads a MapInfo and lists the groups that still hold matching spots. narrowBy then
 * combines the current filter with the chosen group to give the next filter. Each variant writes
 * its fields to a Parcel in a fixed order, and its CREATOR reads them back in that same order.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.binding.SpotListGroups
import com.solbevia.fespli.extension.getStringByName

/**
 * 地図におけるスポットの絞り込み条件
 */
sealed class SpotFilter : Parcelable {
  /**
   * The two paired filters keep their own order in the key, so category 3 with area 5 gives
   * "SpotCategory#3|Area#5" for SLCategoryArea but "Area#5|SpotCategory#3" for SLAreaCategory.
   * SLSearch embeds the raw query, and the when has no else, so a new variant forces a new branch
   * here.
   */
  val cacheKey: String
    get() = when (this) {
      is SLCategory -> "SpotCategory#${category.id}"
      is SLArea     -> "Area#${area.id}"
      is SLCategoryArea -> listOf("SpotCategory#${category.id}", "Area#${area.id}").joinToString("|")
      is SLAreaCategory -> listOf("Area#${area.id}", "SpotCategory#${category.id}").joinToString("|")
      is SLTag      -> "Tag#${tag.id}"
      is SLKeyword  -> "Keyword#${keyword.id}"
      is SLSearch   -> "Search#$query"
      is SavedFilter -> "Saved"
    }

  /**
   * Category comes first, and narrowBy builds this variant when a category group is chosen while
   * an area filter is active.
   */
  data class SLCategoryArea(val category: SpotCategory, val area: Area) : SpotFilter() {
    /**
     * A Parcel carries no field tags, so createFromParcel must read the category and then the
     * area, matching this write order exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      category.writeToParcel(out, flags)
      area.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

      @JvmField val CREATOR: Parcelable.Creator<SLCategoryArea> = object : Parcelable.Creator<SLCategoryArea> {
        override fun createFromParcel(parcel: Parcel) = SLCategoryArea(SpotCategory.CREATOR.createFromParcel(parcel), Area.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<SLCategoryArea>(size)
      }
    }
  }

  /**
   * Mirrors SLCategoryArea with the area first, and the area is likewise written before the
   * category and read back before it.
   */
  data class SLAreaCategory(val area: Area, val category: SpotCategory) : SpotFilter() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      area.writeToParcel(out, flags)
      category.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

      @JvmField val CREATOR: Parcelable.Creator<SLAreaCategory> = object : Parcelable.Creator<SLAreaCategory> {
        override fun createFromParcel(parcel: Parcel) = SLAreaCategory(Area.CREATOR.createFromParcel(parcel), SpotCategory.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<SLAreaCategory>(size)
      }
    }
  }

  /** 【絞込方法】：カテゴリ別 */
  data class SLCategory(val category: SpotCategory) : SpotFilter() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      category.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

      @JvmField val CREATOR: Parcelable.Creator<SLCategory> = object : Parcelable.Creator<SLCategory> {
        override fun createFromParcel(parcel: Parcel) = SLCategory(SpotCategory.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<SLCategory>(size)
      }
    }
  }

  /** 【絞込方法】:エリア別 */
  data class SLArea(val area: Area) : SpotFilter() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      area.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

      @JvmField val CREATOR: Parcelable.Creator<SLArea> = object : Parcelable.Creator<SLArea> {
        override fun createFromParcel(parcel: Parcel) = SLArea(Area.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<SLArea>(size)
      }
    }
  }

  /** 【絞込方法】：お気に入り別 */
  object SavedFilter : SpotFilter() {
    /**
     * SavedFilter has no fields, so it writes one int that createFromParcel reads and discards,
     * keeping what is read equal to what was written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    override fun describeContents(): Int = 0

    @JvmField val CREATOR: Parcelable.Creator<SavedFilter> = object : Parcelable.Creator<SavedFilter> {
      override fun createFromParcel(parcel: Parcel): SavedFilter {
        parcel.readInt()
        return SavedFilter
      }

      override fun newArray(size: Int) = arrayOfNulls<SavedFilter>(size)
    }
  }

  /** 【絞込方法】：検索別 */
  data class SLSearch(val query: String) : SpotFilter() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(query)
    }

    override fun describeContents(): Int = 0

    companion object {

      @JvmField val CREATOR: Parcelable.Creator<SLSearch> = object : Parcelable.Creator<SLSearch> {
        // writeToParcel writes a non-null query, and !! throws if readString yields null.
        override fun createFromParcel(parcel: Parcel) = SLSearch(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<SLSearch>(size)
      }
    }
  }

  /** 【絞込方法】：タグ別 */
  data class SLTag(val tag: Tag) : SpotFilter() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      tag.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

      @JvmField val CREATOR: Parcelable.Creator<SLTag> = object : Parcelable.Creator<SLTag> {
        override fun createFromParcel(parcel: Parcel) = SLTag(Tag.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<SLTag>(size)
      }
    }
  }

  data class SLKeyword(val keyword: Keyword) : SpotFilter() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      keyword.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

      @JvmField val CREATOR: Parcelable.Creator<SLKeyword> = object : Parcelable.Creator<SLKeyword> {
        override fun createFromParcel(parcel: Parcel) = SLKeyword(Keyword.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<SLKeyword>(size)
      }
    }
  }

  // ----- ここまで絞込条件 --------------------------------------------------------------------------------

  /**
   * 現在の条件に該当するSpotを持つグループの一覧を作る
   */
  fun groupSpots(map: MapInfo): SpotListGroups? {
    val spots = map.spots

    // 現在の条件に該当するSpotを持つグループの一覧を作る
    when (this) {
      is SLCategory -> {
        // 選択中カテゴリのSpotがあるエリア
        val groupAreas = mutableListOf<Area>()
        // An area qualifies when at least one spot has a non-null area with the same id and the
        // selected category. For example, with areas 1 and 2 and matching spots only in area 2,
        // the result is [area 2].
        map.areas().forEach { area ->
          if (spots.isNotEmpty()) {
            // Areas are matched by id while categories are matched with ==, and spots whose area
            // is null never match.
            if (spots.any { it.area != null && it.area.id == area.id && it.category == category }) {
              groupAreas.add(area)
            }
          }
        }
        val groupAreaGroups: List<SpotGroup.AreaGroup> = groupAreas.map {
          SpotGroup.AreaGroup(it)
        }

        // エリア一覧からも同様に抽出する
        val listAreas = mutableListOf<Area>()
        // The same test runs over areaList(), giving the second list of SpotListGroups apart from
        // the areas() list.
        map.areaList().forEach { area ->
          if (spots.isNotEmpty()) {
            if (spots.any { it.area != null && it.area.id == area.id && it.category == category }) {
              listAreas.add(area)
            }
          }
        }
        val listAreaGroups: List<SpotGroup.AreaGroup> = listAreas.map {
          SpotGroup.AreaGroup(it)
        }
        return SpotListGroups(groupAreaGroups, listAreaGroups)
      }
      is SLArea -> {
        // 選択中エリアのSpotがあるカテゴリ
        val groupCategories = mutableListOf<SpotCategory>()
        // This mirrors the SLCategory case: a category qualifies when any spot in the selected
        // area, matched by id, has that category.
        map.categories().forEach { category ->
          if (spots.isNotEmpty()) {
            if (spots.any { it.area != null && it.area.id == area.id && it.category == category }) {
              groupCategories.add(category)
            }
          }
        }
        val groupCategoriesGroups: List<SpotGroup.CategoryGroup> = groupCategories.map {
          SpotGroup.CategoryGroup(it)
        }

        // カテゴリ一覧からも同様に抽出する
        val listCategories = mutableListOf<SpotCategory>()
        // The same test runs over categoryList() to build the second list.
        map.categoryList().forEach { category ->
          if (spots.isNotEmpty()) {
            if (spots.any { it.area != null && it.area.id == area.id && it.category == category }) {
              listCategories.add(category)
            }
          }
        }
        val listCategoriesGroup: List<SpotGroup.CategoryGroup> = listCategories.map {
          SpotGroup.CategoryGroup(it)
        }
        return SpotListGroups(groupCategoriesGroups, listCategoriesGroup)
      }
      else -> {
      }
    }
    // Paired, tag, keyword, search and saved filters reach this line and get two empty lists, so
    // every path returns a non-null value.
    return SpotListGroups(listOf(), listOf())
  }


  /**
   * groupを選択した時の絞り込み条件を返す
   * @param group 選択されたグループ
   */
  fun narrowBy(group: SpotGroup): SpotFilter {
    // Choosing a category keeps an active area: SLArea(area 5) plus category 3 gives
    // SLCategoryArea(category 3, area 5), and from SLCategoryArea the category is replaced while
    // the area stays. Any other filter drops to a plain SLCategory. Area groups mirror this and
    // produce SLAreaCategory, and any other group kind comes from its toSelection.
    when (group) {
      is SpotGroup.CategoryGroup -> return if (this is SLArea) {
        SLCategoryArea(group.value, area)
      } else if (this is SLCategoryArea) {
        SLCategoryArea(group.value, area)
      } else {
        SLCategory(group.value)
      }
      is SpotGroup.AreaGroup     -> return if (this is SLCategory) {
        SLAreaCategory(group.value, category)
      } else if (this is SLAreaCategory) {
        SLAreaCategory(group.value, category)
      } else {
        SLArea(group.value)
      }
      else                       -> return group.toSelection()
    }
  }

  /**
   * スポットの現在の絞り込み条件を表す文字列
   */
  fun getLabel(context: Context): String? {
    // Paired filters join both titles with " | " in the variant's own order, and a search label is
    // the query wrapped in double quotes.
    return when (this) {
      is SLArea         -> area.title(context)
      is SLAreaCategory -> listOf(area.title(context), category.title(context)).joinToString(" | ")
      is SLCategory     -> category.title(context)
      is SLCategoryArea -> listOf(category.title(context), area.title(context)).joinToString(" | ")
      is SLTag          -> tag.displayTitle(context)
      is SLKeyword      -> {
        val title = keyword.name
        // A localized string named "keyword_title_" plus the keyword name is used when found, and
        // otherwise the raw name is shown.
        context.getStringByName("keyword_title_$title") ?: title
      }
      is SLSearch       -> "\"$query\""
      // This branch has no fallback, so the label is whatever the "saved" lookup returns.
      SavedFilter       -> context.getStringByName("saved")
    }
  }

}
