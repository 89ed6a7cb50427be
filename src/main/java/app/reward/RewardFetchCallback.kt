/*
 * Success handler for the sheet's reward fetch: casts the resource data to RewardData (throwing if
 * it is another type), wraps it in a Reward, dismisses the progress dialog and dispatches
 * RewardUsed.
 */
package app.reward

import app.api2.Action
import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.RewardData
import com.solbevia.fespli.model.Reward
import app.store.Store

class RewardFetchCallback(private val sheet: RewardDetailSheet): (APIResource) -> Unit {
    override fun invoke(resource: APIResource) {
        val reward = Reward(resource.data as RewardData)

        sheet.progressDialog?.dismiss()

        sheet.getHostInterface<Store>()?.let {
            it.dispatch(Action.RewardUsed(reward))
        }
    }

}
