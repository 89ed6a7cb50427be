package app.api2

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.User

/**
 * Builds a User from one API resource, usable as a stream mapping function.
 */
object UserFromResourceMapper : (APIResource) -> User {
    override fun invoke(resource: APIResource): User {
        return User(resource)
    }
}
