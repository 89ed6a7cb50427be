/*
 * Models the two kinds of row the reward list shows: section headers and rewards.
 */
package app.reward

import com.solbevia.fespli.model.Reward

sealed class RewardListItem {
    data class RewardItem(val reward: Reward) : RewardListItem()
    data class SectionHeader(val title: String, val subtitle: String?) : RewardListItem()
}
