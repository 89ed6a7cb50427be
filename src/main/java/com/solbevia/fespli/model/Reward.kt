/*
 * Holds one reward as a serializable value, built either by deserialization or from an API
 * RewardData record. Callers can ask whether it is claimable now and look up localized text that
 * prefers a group-specific resource.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.api.RewardData
import com.solbevia.fespli.api.SpotAttribute
import kotlinx.serialization.Serializable
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.api.DateSerializer
import java.util.Date

@Serializable
data class Reward(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val referenceNumber: String?,
    val message: String?,
    val image: Image?,
    @Serializable(DateSerializer::class)
    val availableAt: Date?,
    @Serializable(DateSerializer::class)
    val expireAt: Date?,
    val group: String?,
    val section: String?,
    val segment: String?,
    val icon: String?,
    val spot: SpotAttribute?,
    val status: RewardStatus,
    @Serializable(DateSerializer::class)
    val statusUpdatedAt: Date?,
    val distributionMethod: RewardDistributionMethod,
    val rewardTypeId: Int,
    val ticketId: Int?,
) {
    /**
     * Ids that fail to parse become 0 for id and rewardTypeId. ticketId stays null unless the
     * related record's type is exactly "Ticket" and its id parses.
     */
    constructor(data: RewardData) : this(
        id = data.id.toIntOrNull() ?: 0,
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        referenceNumber = data.attributes.referenceNumber,
        message = data.attributes.message,
        image = data.attributes.image?.let { Image(it) },
        availableAt = data.attributes.availableAt,
        expireAt = data.attributes.expireAt,
        group = data.attributes.group,
        section = data.attributes.section,
        segment = data.attributes.segment,
        icon = data.attributes.icon,
        spot = data.attributes.spot,
        status = data.attributes.status,
        statusUpdatedAt = data.attributes.statusUpdatedAt,
        distributionMethod = data.attributes.distributionMethod,
        rewardTypeId = data.relationships.rewardType?.data?.id?.toIntOrNull() ?: 0,
        ticketId = data.relationships.ticket?.data?.takeIf { it.type == "Ticket" }?.id?.toIntOrNull()
    )

    val isAvailable: Boolean
        get() {
            // A null availableAt counts as available at once; otherwise the current time must be
            // strictly after it. Any other status gives false.
            return if (status == RewardStatus.AVAILABLE) {
                availableAt == null || Date() > availableAt
            } else {
                false
            }
        }

    /**
     * With key "title" and group "gold", tries "reward_title_gold" first, then falls back to
     * "reward_title" if the group is null or that lookup returns null. A null context gives null.
     */
    fun getLocalizedText(context: Context?, key: String): String? {
        return group?.let { group ->
            context?.getStringByName("reward_${key}_${group}")
        } ?: context?.getStringByName("reward_${key}")
    }
}
