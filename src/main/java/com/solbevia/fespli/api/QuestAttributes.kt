/*
 * Holds the decoded attributes of a quest, mapping snake_case keys to the offline flag and quest
 * type.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.QuestType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so by default every key is required; hashid, priority,
 * canAchieveOffline and questType must also be non-null, while the rest accept null.
 */
@Serializable
data class QuestAttributes(val hashid: String,
                           val priority: Int,
                           val group: String?,
                           val score: Int?,
                           val title: String?,
                           val subtitle: String?,
                           val distance: Int?,
                           @SerialName("can_achieve_offline") val canAchieveOffline: Boolean,
                           val description: String?,
                           @SerialName("quest_type") val questType: QuestType,
                           val image: ImageAttribute?,
                           val spot: SpotAttribute?
)
