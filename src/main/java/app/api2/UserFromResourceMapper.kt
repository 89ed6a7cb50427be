/*
 * Builds a User model from an API resource that combines the user's attributes, its relationships
 * and a list of user property entries. It holds no state and hands the whole resource to the User
 * constructor unchanged.
 */
package app.api2

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.api.UserRelationships
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserProperty

object UserFromResourceMapper : (APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>) -> User {
    override fun invoke(resource: APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>): User {
        return User(resource)
    }
}
