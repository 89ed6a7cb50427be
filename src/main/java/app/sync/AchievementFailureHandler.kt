/*
 * Moves an achievement rejected with HTTP status 400 out of the pending store and into a failed
 * list saved as JSON; any other error changes nothing, and the achievement is returned either way.
 */
package app.sync

import ListUtils
import com.solbevia.fespli.model.Achievement
import app.api2.AppState
import app.api.ApiException
import com.solbevia.fespli.api.buildJson
import app.ui2.MiscUtils
import kotlinx.serialization.encodeToString
import java.util.ArrayList

class AchievementFailureHandler(
    private val state: AppState,
    private val achievement: Achievement
) : (Throwable) -> Achievement {
  override fun invoke(e: Throwable) = achievement.apply {
    if (e.let { it is ApiException && it.response.status.code == 400 }) {
      val context = state.context
      state.merch.achievements.apply {
        removeAchievement(context, achievement)
        // Works on a copy of the saved failed list, so the file is rewritten with all earlier
        // failures plus this one.
        val failed: ArrayList<Achievement> = ListUtils.copy(loadFailedAchievements(context))
        failed.add(achievement)
        val json = buildJson()
        MiscUtils.writeTextFile(
            context, prefixedKey("failed_achievements.json"),
            json.encodeToString(failed))
      }
    }
    Unit
  }
}
