/*
 * Builds serializable Rally models from an API response whose included list mixes quests and
 * reward types, and decides from achievement lists whether a rally is complete. fromResponse first
 * turns every included quest and reward type into model objects. It then looks up each rally's
 * reward type by id, keeps the quests its relationships name, and hands both to the secondary
 * constructor.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.QuestData
import com.solbevia.fespli.api.RallyData
import com.solbevia.fespli.api.RallyIncludedData
import com.solbevia.fespli.api.RewardTypeData
import kotlinx.serialization.Serializable

@Serializable
data class Rally (
    val id: Int,
    val priority: Int,
    val group: String?,
    val title: String?,
    val subtitle: String?,
    val spotUrl: String?,
    val description: String?,
    val targetCustomer: TargetCustomer,
    val rewardType: RewardType,
    val completionRule: CompletionRule?,
    val completionScore: Int?,
    val quests: List<Quest>
){

    /**
     * Ids that do not parse as integers become 0; the reward type and quests come from the caller,
     * not from data.
     */
    constructor(data: RallyData, rewardType: RewardType, quests: List<Quest>) : this(
        data.id.toIntOrNull() ?: 0,
        data.attributes.priority,
        data.attributes.group,
        data.attributes.title,
        data.attributes.subtitle,
        data.attributes.spotUrl,
        data.attributes.description,
        data.attributes.targetCustomer,
        rewardType,
        data.attributes.completionRule,
        data.attributes.completionScore,
        quests
    )

    // Score rallies compare the summed achievement points with the required score;
    // all other rallies need every quest to be achieved online or offline.
    fun isCompleted(achievements: List<Achievement>, offlineAchievements: List<Achievement>): Boolean {
        // A null completionRule falls into the else branch, so it behaves like the all-quests
        // rule.
        return when (completionRule) {
            // Example: completionScore 10, online points 4 and 3 plus an offline 5 sum to 12, so
            // the rally is complete; a null score counts as 0 and is met by any rally with quests.
            CompletionRule.SCORE -> {
                if (quests.isEmpty()) {
                    false
                } else {
                    (completionScore ?: 0) <=
                            achievements.mapNotNull { it.points }.sum() +
                            offlineAchievements.mapNotNull { it.points }.sum()
                }
            }
            else -> {
                if (quests.isEmpty()) {
                    false
                } else {
                    // Each quest counts once however many achievements name it, and achievements
                    // for other quests are ignored: quests 1, 2, 3 with achievements for 1, 1 and
                    // 3 give 2 of 3, so false.
                    quests.size == quests.filter { quest ->
                        achievements.any { it.questId == quest.id } ||
                                offlineAchievements.any { it.questId == quest.id }
                    }.size
                }
            }
        }
    }

    companion object {
        fun fromResponse(resp: APIResource<List<RallyData>, List<RallyIncludedData>, *>): List<Rally> {
            // A missing included list is treated as empty; quests are built once for all rallies,
            // then picked per rally by id.
            val quests = (resp.included ?: emptyList())
                .filterIsInstance<QuestData>()
                .map {
                    val qa = it.attributes
                    Quest(
                        it.id.toIntOrNull() ?: 0,
                        qa.hashid,
                        qa.priority,
                        qa.group,
                        qa.score,
                        qa.title,
                        qa.subtitle,
                        qa.distance,
                        qa.description,
                        qa.questType,
                        qa.image?.let { imageData -> Image(imageData) },
                        qa.spot,
                        qa.canAchieveOffline
                    )
                }
            val rewardTypes = (resp.included ?: emptyList())
                .filterIsInstance<RewardTypeData>()
                .map {
                    val ra = it.attributes
                    RewardType(
                        it.id.toIntOrNull() ?: 0,
                        ra.image?.let { imageData -> Image(imageData) },
                        ra.title,
                        ra.subtitle,
                        ra.availableAt,
                        ra.message,
                        ra.spot
                    )
                }
            // mapNotNull drops any rally whose reward type id is missing, not numeric or absent
            // from the included reward types.
            return resp.data.mapNotNull { rallyData ->
                val rewardId = rallyData.relationships.rewardType?.data?.id?.toIntOrNull()
                val rewardType = rewardTypes.find { rewardId != null && rewardId == it.id }
                if (rewardType == null) {
                    null
                } else {
                    Rally(
                        rallyData,
                        rewardType,
                        quests.filter { quest ->
                            (rallyData.relationships.quests?.data ?: emptyList()).any { it.id.toIntOrNull() == quest.id }
                        }
                    )
                }
            }
        }
    }
}
