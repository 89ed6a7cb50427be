/*
 * On a successful sync, removes the achievement from the pending store, sets the repository's
 * refreshPending flag and returns the achievement; the API resource passed in is not read.
 */
package app.sync

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Achievement
import app.api2.AppState

class AchievementSyncCallback(
    private val state: AppState,
    private val achievement: Achievement
) : (APIResource<*, *, *>) -> Achievement {
  override fun invoke(it: APIResource<*, *, *>): Achievement {
    val context = state.context
    state.merch.achievements.apply {
      removeAchievement(context, achievement)
      AchievementRepository.refreshPending = true
    }
    return achievement
  }
}
