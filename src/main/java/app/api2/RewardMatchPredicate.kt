/*
 * Tests whether a reward shares its id with the captured action's reward; any action other than
 * Action.RewardUsed fails the cast.
 */
package app.api2

import com.solbevia.fespli.model.Reward

class RewardMatchPredicate(private val action: Action) : (Reward) -> Boolean {
    override fun invoke(p1: Reward): Boolean {
        return (action as Action.RewardUsed).reward.id == p1.id
    }
}
