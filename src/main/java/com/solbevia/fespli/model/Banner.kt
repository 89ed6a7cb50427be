/*
 * Maps API banner data into a display model, resolves its title, subtitle and background colours
 * from named resources, and collects banners from merch, shop and timetable responses. Each
 * response factory takes the same private path: it reads the banner list from the response meta
 * and orders it by priority.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.BannerData
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.api.TimetableIncludedData
import com.solbevia.fespli.api.TimetableMeta
import com.solbevia.fespli.extension.getColorByName
import kotlinx.serialization.Serializable

/**
 * A banner of the home, merch, shop, timetable and photo screens. Its colours are looked up by
 * colorName as "bannerColor_<colorName>_title", "_subtitle" and "_background"; a missing colour
 * is null and the view keeps its default.
 */
@Serializable
data class Banner(
    val id: String,
    val label: String,
    val title: String?,
    val subtitle: String?,
    val colorName: String?,
    val url: String?,
    val priority: Int,
    val group: String?,
    val image: Image?,
    val backgroundImage: Image?,
) {
    /**
     * image and backgroundImage are converted only when present, so a missing image stays null.
     */
    constructor(data: BannerData) : this(
        id = data.id,
        label = data.attributes.label,
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        colorName = data.attributes.colorName,
        url = data.attributes.url,
        priority = data.attributes.priority,
        group = data.attributes.group,
        image = data.attributes.image?.let { Image(it) },
        backgroundImage = data.attributes.backgroundImage?.let { Image(it) },
    )

    /**
     * The image that fills the banner: the background image, else the main image.
     */
    val bgImage: Image?
        get() = backgroundImage ?: image

    /**
     * With colorName "red" this looks up "bannerColor_red_title"; a null colorName skips the
     * lookup and returns null.
     */
    fun titleColor(context: Context): Int? = colorName?.let { context.getColorByName("bannerColor_${it}_title") }

    fun subtitleColor(context: Context): Int? = colorName?.let { context.getColorByName("bannerColor_${it}_subtitle") }

    fun backgroundColor(context: Context): Int? = colorName?.let { context.getColorByName("bannerColor_${it}_background") }

    companion object {
        /**
         * Null data gives an empty list. sortedBy is stable, so lower priority values come first
         * and banners with equal priority keep the API's order.
         */
        private fun fromBannerData(data: List<BannerData>?): List<Banner> =
            (data ?: emptyList()).map { Banner(it) }.sortedBy { it.priority }

        /**
         * A response with no meta or no banners yields an empty list, never null.
         */
        fun fromMerchesResponse(response: APIResource<out List<MerchData>, Nothing, MerchMeta>): List<Banner> =
            fromBannerData(response.meta?.banners?.data)

        fun fromShopsResponse(response: APIResource<out List<ShopData>, Nothing, MerchMeta>): List<Banner> =
            fromBannerData(response.meta?.banners?.data)

        fun fromTimetablesResponse(response: APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>): List<Banner> =
            fromBannerData(response.meta?.banners?.data)
    }
}
