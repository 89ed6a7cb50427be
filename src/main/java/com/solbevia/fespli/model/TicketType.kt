/*
 * Converts ticket type payloads from the API into the parcelable and serializable TicketType
 * model, and picks group-specific header images and bundle labels. fromIncludedData makes three
 * passes over one flat included list to collect categories, festival dates and areas. A fourth
 * pass turns each ticket type entry into a TicketType and attaches the collected objects whose
 * numeric ids appear in that entry's relationships. fromOrderableData builds one type from an
 * orderable payload, with no dates or areas, and matches its category against a list the caller
 * supplies. headerImage and labelForBundle build resource names from group and fall back to
 * generic names.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketOrderableTicketTypeData
import com.solbevia.fespli.api.TicketTypeAreaData
import com.solbevia.fespli.api.TicketTypeCategoryData
import com.solbevia.fespli.api.TicketTypeData
import com.solbevia.fespli.api.TicketTypeFestivalDateData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import java.util.Date

@Parcelize
@Serializable
data class TicketType(
    val id: Int,
    val priority: Int,
    val status: TicketTypeStatus = TicketTypeStatus.INIT,
    val useMethod: TicketUseMethod? = null,
    val title: String,
    val subtitle: String?,
    val icon: String? = null,
    val spotId: Int? = null,
    val shortTitle: String? = null,
    val secondaryText: String? = null,
    val tertiaryText: String? = null,
    val quaternaryText: String? = null,
    val supportingText: String? = null,
    val group: String? = null,
    val section: String? = null,
    val segment: String? = null,
    val offlineUsable: Boolean? = null,
    @Serializable(with = DateSerializer::class)
    val availableAt: Date? = null,
    val category: TicketTypeCategory?,
    val festivalDates: ArrayList<FestivalDate>,
    val areas: ArrayList<Area> = arrayListOf(),
    val numberOfPeople: Int
) : Parcelable {
    companion object {
        /**
         * Returns null when the payload id is not an integer, so "12" gives id 12 and "abc" gives
         * no ticket type. The category is null when the relationship is missing, when its id is
         * not numeric, or when no entry in categories has that id.
         */
        fun fromOrderableData(data: TicketOrderableTicketTypeData, categories: List<TicketTypeCategory>): TicketType? {
            val idInt = data.id.toIntOrNull() ?: return null
            // festivalDates and areas start empty here, because this payload is not resolved
            // against any included dates or areas.
            return TicketType(
                id = idInt,
                category = categories
                    .find { it.id == data.relationships.category?.data?.id?.toIntOrNull() },
                festivalDates = arrayListOf(),
                areas = arrayListOf(),
                priority = data.attributes.priority,
                status = data.attributes.status,
                useMethod = data.attributes.useMethod,
                title = data.attributes.title,
                subtitle = data.attributes.subtitle,
                icon = data.attributes.icon,
                spotId = data.attributes.spotId,
                shortTitle = data.attributes.shortTitle,
                secondaryText = data.attributes.secondaryText,
                tertiaryText = data.attributes.tertiaryText,
                quaternaryText = data.attributes.quaternaryText,
                supportingText = data.attributes.supportingText,
                group = data.attributes.group,
                section = data.attributes.section,
                segment = data.attributes.segment,
                offlineUsable = data.attributes.offlineUsable,
                availableAt = data.attributes.availableAt,
                numberOfPeople = data.attributes.numberOfPeople
            )
        }

        fun fromIncludedData(includedData: List<TicketIncludedData>): ArrayList<TicketType> {

            // return@map null leaves only the map lambda and not the whole function, so a category
            // with a non-numeric id is dropped by filterNotNull and the other entries are still
            // processed.
            val categories = includedData.map {
                when (it) {
                    is TicketTypeCategoryData -> {
                        val idInt =
                            it.id.toIntOrNull() ?: return@map null
                        TicketTypeCategory(
                            idInt,
                            it.attributes.priority,
                            it.attributes.title,
                            it.attributes.subtitle
                        )
                    }
                    else -> null
                }
            }.filterNotNull()

            // Any null result from FestivalDate.fromTicketTypeData is removed by filterNotNull, so
            // that date cannot be linked to any ticket type.
            val dates = includedData.map {
                when (it) {
                    is TicketTypeFestivalDateData -> {
                        FestivalDate.fromTicketTypeData(it)
                    }
                    else -> null
                }
            }.filterNotNull()

            val areas = includedData.map {
                when (it) {
                    is TicketTypeAreaData -> {
                        Area(it)
                    }
                    else -> null
                }
            }.filterNotNull()

            // Spreading the mapped array into arrayListOf gives the ArrayList return type. The
            // ticket types keep the order they have in includedData.
            return arrayListOf(
                *includedData.map {
                    when (it) {
                        is TicketTypeData -> {
                            // A ticket type entry with a non-numeric id is skipped, in the same
                            // way as in the category pass above.
                            val idInt =
                                it.id.toIntOrNull() ?: return@map null

                            val ticketCategoryId = it.relationships.category
                                ?.data
                                ?.id
                                ?.toIntOrNull()

                            // Inside mapNotNull, `it` is a relationship reference and not the
                            // outer entry. Non-numeric ids are dropped, so ["3","x","5"] becomes
                            // [3,5]. A missing relationship gives an empty list and no dates.
                            val festivalDateIds = it.relationships.festivalDates
                                ?.data
                                ?.mapNotNull {
                                    it.id.toIntOrNull()
                                } ?: emptyList()

                            val areaIds = it.relationships.areas
                                ?.data
                                ?.mapNotNull {
                                    it.id.toIntOrNull()
                                } ?: emptyList<Int>()

                            // The linked dates and areas follow the order of the included list and
                            // not the order of the relationship ids. If the same id appears twice
                            // in the included list, both copies pass the filter. For the category,
                            // find keeps only the first match.
                            TicketType(
                                id = idInt,
                                category = categories.find { it.id == ticketCategoryId },
                                festivalDates = ArrayList(dates.filter { it.id in festivalDateIds }),
                                areas = ArrayList(areas.filter { it.id in areaIds }),
                                priority = it.attributes.priority,
                                status = it.attributes.status,
                                useMethod = it.attributes.useMethod,
                                title = it.attributes.title,
                                subtitle = it.attributes.subtitle,
                                icon = it.attributes.icon,
                                spotId = it.attributes.spotId,
                                shortTitle = it.attributes.shortTitle,
                                secondaryText = it.attributes.secondaryText,
                                tertiaryText = it.attributes.tertiaryText,
                                quaternaryText = it.attributes.quaternaryText,
                                supportingText = it.attributes.supportingText,
                                group = it.attributes.group,
                                section = it.attributes.section,
                                segment = it.attributes.segment,
                                offlineUsable = it.attributes.offlineUsable,
                                availableAt = it.attributes.availableAt,
                                numberOfPeople = it.attributes.numberOfPeople
                            )
                        }
                        else -> null
                    }
                }.filterNotNull().toTypedArray()
            )
        }
    }

    /** The short title where the type has one, else its title. */
    val titleForMyPage: String
        get() = shortTitle?.takeIf { it.isNotEmpty() } ?: title

    /**
     * The "my_ticket_header_<group>" image when a drawable of that name exists, else
     * "my_ticket_header".
     */
    fun headerImage(context: Context): Image {
        // When group is null, the lookup is skipped entirely. With group "vip", the method checks
        // that the drawable "my_ticket_header_vip" exists before building an Image from it.
        group?.let {
            if (context.getDrawableByName("my_ticket_header_$it") != null) {
                return context.getImageByName("my_ticket_header_$it")
            }
        }
        // This name is reached when there is no group or when no group-specific drawable exists.
        return context.getImageByName("my_ticket_header")
    }

    // Prefers group-specific text (either key order) and falls back to the generic key.
    fun labelForBundle(key: String, context: Context?): String? {
        // With group "vip" and key "title", the lookup tries "ticket_bundle_vip_title", then
        // "ticket_bundle_title_vip", then "ticket_bundle_title". The first non-empty group string
        // is returned from the function through return inside also.
        if (group != null) {
            context?.getStringByName("ticket_bundle_${group}_$key")?.takeIf { it.isNotEmpty() }?.also { return it }
            context?.getStringByName("ticket_bundle_${key}_$group")?.takeIf { it.isNotEmpty() }?.also { return it }
        }
        // The generic string is returned even when it is empty. When context is null, every lookup
        // is skipped and the result is null.
        return context?.getStringByName("ticket_bundle_$key")
    }
}
