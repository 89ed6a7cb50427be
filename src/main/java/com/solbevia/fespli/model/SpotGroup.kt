package com.solbevia.fespli.model

import android.content.Context
import kotlinx.serialization.Serializable
import resources.getColorByName
import resources.getNamedImage
import resources.getStringResource

@Serializable
sealed class SpotGroup {
    @Serializable
    data class CategoryGroup(val value: SpotCategory) : SpotGroup()

    @Serializable
    data class AreaGroup(val value: Area) : SpotGroup()

    @Serializable
    data class TagGroup(val value: Tag) : SpotGroup()

    @Serializable
    data class KeywordGroup(val value: Keyword) : SpotGroup()

    @Serializable
    data class SearchGroup(val value: String) : SpotGroup()

    /**
     * Categories and areas fall back to a light grey (#CCCCCC) when no "spotColor_" resource
     * matches. Tags, keywords and searches fall back to dark grey, and a search never looks one
     * up.
     */
    fun resolveColor(context: Context): Int = when (this) {
        is CategoryGroup -> getColorByName(context, "spotColor_${value.colorName}")
            ?: Color("#CCCCCC").toAndroidColor()

        is AreaGroup -> getColorByName(context, "spotColor_${value.colorName}")
            ?: Color("#CCCCCC").toAndroidColor()

        is TagGroup -> getColorByName(context, "spotColor_${value.colorName}")
            ?: android.graphics.Color.DKGRAY

        is KeywordGroup -> getColorByName(context, "spotColor_${value.colorName}")
            ?: android.graphics.Color.DKGRAY

        is SearchGroup -> android.graphics.Color.DKGRAY
    }

    fun getColorId(): Int? = when (this) {
        is CategoryGroup -> value.colorId
        is AreaGroup -> value.colorId
        is TagGroup -> value.colorId
        is KeywordGroup -> value.colorId
        is SearchGroup -> null
    }

    /**
     * A search group gets Int.MAX_VALUE as its priority, so it always has the highest possible
     * value when groups are compared by priority.
     */
    fun getPriority(): Int = when (this) {
        is CategoryGroup -> value.priority
        is AreaGroup -> value.priority
        is TagGroup -> value.priority
        is KeywordGroup -> value.priority
        is SearchGroup -> Int.MAX_VALUE
    }

    /**
     * Tag and keyword groups fall back to the generic "map_icon_keyword" image, both when iconName
     * is null and when no image exists for it. The other branches return null when the image is
     * missing.
     */
    fun resolveMapIcon(context: Context): Image? = when (this) {
        is CategoryGroup -> getNamedImage(context, "map_icon_${value.iconName}")

        is AreaGroup -> getNamedImage(context, "map_icon_${value.iconName}")

        is TagGroup -> (value.iconName?.let { iconName ->
            getNamedImage(context, "map_icon_$iconName")?.resolve(context)
                ?: getNamedImage(context, "map_icon_keyword")?.resolve(context)
        } ?: getNamedImage(context, "map_icon_keyword"))

        is KeywordGroup -> (value.iconName?.let { iconName ->
            getNamedImage(context, "map_icon_$iconName")?.resolve(context)
                ?: getNamedImage(context, "map_icon_keyword")?.resolve(context)
        } ?: getNamedImage(context, "map_icon_keyword"))

        is SearchGroup -> getNamedImage(context, "map_icon_search")
    }

    /**
     * Tag, category and area groups return "" rather than null, so callers get a string for them.
     */
    fun getSubtitle(context: Context, mapInfo: MapInfo): String? = when (this) {
        is SearchGroup -> getStringResource(context, "map_search_action_subtitle")
        is KeywordGroup -> {
            // A keyword with no entry in spotsByKeywordId counts as zero spots rather than null.
            val count = mapInfo.spotsByKeywordId[value.id]?.size ?: 0
            // If the subtitle resource is missing, the format string is empty, so the result is ""
            // and the count is dropped.
            String.format(getStringResource(context, "map_search_keyword_subtitle") ?: "", count)
        }

        is TagGroup,
        is CategoryGroup,
        is AreaGroup -> ""
    }

    /**
     * A keyword with no "keyword_title_" resource shows its raw name. A search shows its query
     * text.
     */
    fun getTitle(context: Context): String? {
        return when (this) {
            is CategoryGroup -> value.resolveTitle(context)
            is AreaGroup -> value.resolveTitle(context)
            is TagGroup -> value.resolveTitle(context)
            is KeywordGroup -> getStringResource(context, "keyword_title_${value.name}") ?: value.name
            is SearchGroup -> value
        }
    }

    /**
     * Each group maps one-to-one onto the SpotFilter case that carries the same value.
     */
    fun toSelection(): SpotFilter {
        return when (val group = this) {
            is SpotGroup.CategoryGroup -> SpotFilter.CategoryFilter(group.value)
            is SpotGroup.AreaGroup -> SpotFilter.AreaFilter(group.value)
            is SpotGroup.TagGroup -> SpotFilter.TagFilter(group.value)
            is SpotGroup.KeywordGroup -> SpotFilter.KeywordFilter(group.value)
            is SpotGroup.SearchGroup -> SpotFilter.SearchFilter(group.value)
        }
    }
}
