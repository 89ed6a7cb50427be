/*
 * Congestion is a serializable record of one congestion entry, built from an API resource's
 * attributes and relationships. It turns its status, lag, group and update time into display text
 * and badges, using string and color resources looked up by name. The secondary constructor copies
 * the attributes and collects related stage and spot ids, and fromAPIResponse runs every element
 * of a response list through it. The label methods return null when lag is zero or a looked-up
 * resource is missing, so callers must handle absent badges.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CongestionAttributes
import com.solbevia.fespli.api.CongestionRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.PartialResourceData
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.extension.asCongestionUpdatedAtString
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import java.util.Date

/**
\u30B9\u30DD\u30C3\u30C8\u30B3\u30F3\u30B8\u30A7\u30B9\u30C1\u30E7\u30F3\u306E\u60C5\u5831
 */
@Serializable
data class Congestion(
        val id: Int,
        val title: String,
        val subtitle: String? = null,
        val priority: Int,
        val group: String? = null,
        val status: CongestionStatus,
        val lag: Int = 0,
        val url: String? = null,
        @Serializable(DateSerializer::class) val updatedAt: Date? = null,
        val stageIds: List<Int>,
        val spotIds: List<Int>) {

    /**
     * The resource id is converted with toInt, so a non-numeric id throws. For relationships, an
     * absent relationship yields an empty list, and ids that do not parse are dropped.
     */
    constructor(data: APIResourceData<CongestionAttributes, CongestionRelationships>) : this(
            id = data.id.toInt(),
            title = data.attributes.title,
            subtitle = data.attributes.subtitle,
            priority = data.attributes.priority,
            group = data.attributes.group,
            status = data.attributes.status,
            lag = data.attributes.lag,
            url = data.attributes.url,
            updatedAt = data.attributes.updatedAt,
            stageIds = idsOf(data.relationships?.stages),
            spotIds = idsOf(data.relationships?.spots))

    /**
     * Returns null whenever formatLag does. The title colour falls back to 0 when
     * textColorSecondary cannot be resolved.
     */
    fun getLagLabel(context: Context): Badge? {
        val lag = this.formatLag(context)
        if (lag != null) {
            val lagLabel = Badge(
                    title = lag,
                    titleColor = context.getColorByName("textColorSecondary") ?: 0)
            return lagLabel
        }
        return null
    }

    /**
     * Chooses a string resource by the sign of lag and by group, then fills it with the absolute
     * lag. For example, lag -5 with group "a" uses "congestion_a_lag_negative" filled with 5, and
     * lag 3 with no group uses "congestion_lag_positive" filled with 3.
     */
    fun formatLag(context: Context): String? {
        // Formats the absolute lag into this pattern
        fun String.format(lag: Int): String? {
            // The sign is dropped from the number because the choice of resource already carries
            // it.
            return String.format(this, Math.abs(lag))
        }

        // Read once into a local so that every branch tests and interpolates the same value.
        val group = this.group

        return when {
            lag < 0 -> {
                when (group) {
                    // A null group and an empty group both fall back to the group-less resource,
                    // matching the isNullOrEmpty check in the positive branch.
                    null, "" -> {
                        context.getStringByName("congestion_lag_negative")?.format(lag)
                    }
                    else -> {
                        context.getStringByName("congestion_${group}_lag_negative")?.format(lag)
                    }
                }
            }
            // Only positive lags reach this branch, since negative ones are handled above.
            lag != 0 -> {
                when {
                    group.isNullOrEmpty() -> {
                        context.getStringByName("congestion_lag_positive")?.format(lag)
                    }
                    else -> {
                        context.getStringByName("congestion_${group}_lag_positive")?.format(lag)
                    }
                }
            }
            else -> {
                null // lag == 0
            }
        }
    }

    /**
     * The label comes from the status and may depend on group, and the colour also comes from the
     * status. No badge is produced without a label.
     */
    fun getStatusLabel(context: Context): Badge? {
        val name = status.label(this.group, context)
        if (name != null) {
            return Badge(
                    title = name,
                    titleColor = status.color(context))
        }
        return null
    }

    /**
     * The badges shown for a spot's congestion in the spot list and detail: the status and the
     * lag.
     */
    fun iconDrawable(context: Context): android.graphics.drawable.Drawable? = status.iconDrawable(context)

    /** The update time as HH:mm in the "congestion_updated_at" text; null without a time or text. */
    fun updatedAtText(context: Context): String? =
        updatedAt?.let { context.getStringByName("congestion_updated_at")?.format(it.asCongestionUpdatedAtString()) }

    /**
     * Same result as getStatusLabel.
     */
    fun statusBadgeForSpot(context: Context): Badge? = getStatusLabel(context)

    /**
     * Same result as getLagLabel.
     */
    fun lagBadge(context: Context): Badge? = getLagLabel(context)

    companion object {
        // Returns an empty list when the relationship or its data is absent.
        private fun idsOf(resource: APIResource<List<PartialResourceData>, Nothing, Nothing>?): List<Int> {
            return resource?.data?.mapNotNull { it.id.toIntOrNull() } ?: emptyList<Int>()
        }

        // Only the data list is used, and the meta part of the response is ignored.
        fun fromAPIResponse(response: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>): List<Congestion> =
            response.data.map { Congestion(it) }
    }
}
