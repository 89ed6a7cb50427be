/*
 * Casts the input to an APIResource, starts AchievementRepository's remote refresh and sets
 * refreshPending, then returns an Achievement built from the response data.
 */
package app.sync

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.AchievementData
import com.solbevia.fespli.model.Achievement

object AchievementMapper : Function1<Any?, Achievement> {
    override fun invoke(it: Any?): Achievement {
        val resp = it as APIResource<*, *, *>
        AchievementRepository.refreshFromRemote()
        AchievementRepository.refreshPending = true
        return Achievement(resp.data as AchievementData)
    }
}
