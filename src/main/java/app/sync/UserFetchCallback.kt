/*
 * Converts a fetched user resource into a User and dispatches SignedIn on UserRepository's store.
 * When no store is set, the resource is dropped.
 */
package app.sync

import app.api2.Action
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.UserData
import com.solbevia.fespli.model.User

object UserFetchCallback : Function1<APIResource<UserData, *, *>, Unit> {

    override fun invoke(resource: APIResource<UserData, *, *>) {
        val index = UserRepository.store
        if (index != null) {
            val user = User(resource)

            val command = Action.SignedIn(user)

            index.dispatch(command)
        }
    }
}
