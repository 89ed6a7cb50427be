/*
 * Each row a list can show is one case of a sealed type, so a when over it can cover every case.
 * Each case carries only its row's data, such as a quest with its status or a spacer height.
 */
package app.rally

import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Quest
import com.solbevia.fespli.model.QuestStatus

sealed class ListItem {
    data class QuestCell(val quest: Quest, val questStatus: QuestStatus) : ListItem()

    data class AchievementStatus(
        val title: String,
        val detail: String,
        val detailColor: Int?,
        val isHiddenDisclosure: Boolean
    ) : ListItem()

    data class Banners(val items: List<Banner>) : ListItem()

    data class SpotButton(
        val title: String,
        val url: String
    ) : ListItem()

    data class Message(val text: String) : ListItem()

    data class Spacer(val height: Float) : ListItem()
}
