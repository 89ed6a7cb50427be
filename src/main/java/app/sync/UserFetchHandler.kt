/*
 * Turns a fetched user resource into a User and dispatches it to YourAppController.store.
 */
package app.sync

import appstate.AppAction
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.api.UserRelationships
import com.solbevia.fespli.model.User

object UserFetchHandler : (APIResource<UserAttributes, UserRelationships, APIResourceMeta>?) -> Unit {
  override fun invoke(that: APIResource<UserAttributes, UserRelationships, APIResourceMeta>?) {
    // The argument is evaluated only when store is non-null; in that case a null resource throws
    // NullPointerException from the !! operator.
    YourAppController.store?.dispatch(AppAction.ConnectTwitterToken(User(that!!)))
  }
}
