/*
 * Dispatches a signed-up action for a non-null first user and a modify-user action for a non-null
 * second; both, either or neither may fire.
 */
package app.api2

import app.effects.Emitter
import app.result.LoadResult

class UserPairDispatcher(@JvmField val emitter: Emitter) : Function1<LoadResult, Unit> {
    override fun invoke(it: LoadResult) {
        val user1 = it.first
        val user2 = it.second

        if (user1 != null) {
            emitter(Action.SignedUp(user1))
        }

        if (user2 != null) {
            emitter(Action.ModifyUser(user2))
        }
    }
}
