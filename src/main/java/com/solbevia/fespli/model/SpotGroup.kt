/*
 * Wraps the five ways of grouping spots (category, area, tag, keyword and free-text search) in one
 * serializable sealed type, so map code can handle them the same way. Each method branches with a
 * when over the subclass and reads the wrapped value. Colors, icons and strings are looked up in
 * Android resources by names built from that value, through the Context extensions. Search groups
 * mostly skip resources and return fixed results. toSelection and toList turn a group into its
 * SpotFilter or SpotList form, but toList accepts only category and area groups.
 */
package com.solbevia.fespli.model

import android.content.Context
import kotlinx.serialization.Serializable
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName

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

    /**
     * Holds the raw search text instead of a model object, so its title and groupId come straight
     * from this string.
     */
    @Serializable
    data class SearchGroup(val value: String) : SpotGroup()

    /**
     * The resource name is "spotColor_" plus the value's colorName. When the lookup returns null,
     * categories and areas fall back to light grey #CCCCCC, while tags and keywords fall back to
     * dark grey. Search groups never look up a color.
     */
    fun resolveColor(context: Context): Int = when (this) {
        is CategoryGroup -> context.getColorByName("spotColor_${value.colorName}")
            ?: android.graphics.Color.parseColor("#CCCCCC")

        is AreaGroup -> context.getColorByName("spotColor_${value.colorName}")
            ?: android.graphics.Color.parseColor("#CCCCCC")

        is TagGroup -> context.getColorByName("spotColor_${value.colorName}")
            ?: android.graphics.Color.DKGRAY

        is KeywordGroup -> context.getColorByName("spotColor_${value.colorName}")
            ?: android.graphics.Color.DKGRAY

        is SearchGroup -> android.graphics.Color.DKGRAY
    }


    /**
     * Search groups get Int.MAX_VALUE, so no other group's priority can be higher.
     */
    fun getPriority(): Int = when (this) {
        is CategoryGroup -> value.priority
        is AreaGroup -> value.priority
        is TagGroup -> value.priority
        is KeywordGroup -> value.priority
        is SearchGroup -> Int.MAX_VALUE
    }

    /**
     * For tags and keywords, the named icon is tried first, then the generic "map_icon_keyword"
     * icon, and either result is realized with the context. If iconName is null, or both realized
     * lookups give null, the generic icon is returned unrealized. Categories, areas and search
     * always return the unrealized lookup.
     */
    fun resolveMapIcon(context: Context): Image? = when (this) {
        is CategoryGroup -> context.getImageByName("map_icon_${value.iconName}")

        is AreaGroup -> context.getImageByName("map_icon_${value.iconName}")

        is TagGroup -> (value.iconName?.let { iconName ->
            context.getImageByName("map_icon_$iconName")?.realize(context)
                ?: context.getImageByName("map_icon_keyword")?.realize(context)
        } ?: context.getImageByName("map_icon_keyword"))

        is KeywordGroup -> (value.iconName?.let { iconName ->
            context.getImageByName("map_icon_$iconName")?.realize(context)
                ?: context.getImageByName("map_icon_keyword")?.realize(context)
        } ?: context.getImageByName("map_icon_keyword"))

        is SearchGroup -> context.getImageByName("map_icon_search")
    }

    fun getSubtitle(context: Context, mapInfo: MapInfo): String? = when (this) {
        is SearchGroup -> context.getStringByName("map_search_action_subtitle")
        is KeywordGroup -> {
            // A keyword id missing from spotsByKeywordId counts as 0 instead of being skipped.
            val count = mapInfo.spotsByKeywordId[value.id]?.size ?: 0
            // If the format resource is missing, an empty format string is used, so the subtitle
            // becomes "" rather than null.
            String.format(context.getStringByName("map_search_keyword_subtitle") ?: "", count)
        }

        is TagGroup,
        is CategoryGroup,
        is AreaGroup -> ""
    }

    /**
     * Keyword titles come from a "keyword_title_" resource keyed by the keyword's name, and fall
     * back to the raw name. Search returns its own text.
     */
    fun getTitle(context: Context): String? {
        return when (this) {
            is CategoryGroup -> value.title(context)
            is AreaGroup -> value.title(context)
            is TagGroup -> value.displayTitle(context)
            is KeywordGroup -> context.getStringByName("keyword_title_${value.name}") ?: value.name
            is SearchGroup -> value
        }
    }

    /**
     * Maps each group one-to-one to the SpotFilter of the same kind, carrying the same value.
     */
    fun toSelection(): SpotFilter {
        return when (val group = this) {
            is SpotGroup.CategoryGroup -> SpotFilter.SLCategory(group.value)
            is SpotGroup.AreaGroup -> SpotFilter.SLArea(group.value)
            is SpotGroup.TagGroup -> SpotFilter.SLTag(group.value)
            is SpotGroup.KeywordGroup -> SpotFilter.SLKeyword(group.value)
            is SpotGroup.SearchGroup -> SpotFilter.SLSearch(group.value)
        }
    }

    /** Identifies the group across kinds, e.g. "SpotCategory#3" or "Area#5". */
    val groupId: String
        get() = when (this) {
            is CategoryGroup -> "SpotCategory#${value.id}"
            is AreaGroup -> "Area#${value.id}"
            is TagGroup -> "Tag#${value.id}"
            is KeywordGroup -> "Keyword#${value.id}"
            is SearchGroup -> "Search#$value"
        }

    val priority: Int
        @JvmName("priorityValue") get() = getPriority()

    /** Only categories and areas are featured; other groups have no featured priority. */
    val featuredPriority: Int?
        get() = when (this) {
            is CategoryGroup -> value.featuredPriority
            is AreaGroup -> value.featuredPriority
            else -> null
        }

    /**
     * color, image and title only delegate to the resolve and get methods, so both names always
     * give the same result.
     */
    fun color(context: Context): Int = resolveColor(context)

    fun image(context: Context): Image? = resolveMapIcon(context)

    fun title(context: Context): String? = getTitle(context)

    /** The map's spot list a category or area group opens; other groups have none. */
    fun toList(): SpotList = when (this) {
        is CategoryGroup -> SpotList.SLCategory(value)
        is AreaGroup -> SpotList.SLArea(value)
        else -> throw IllegalArgumentException("No spot list for $this")
    }
}
