/*
 * Pairs a fixed first user with each user passed in, in that order.
 */
package app.api2

import com.solbevia.fespli.model.User

class UserPairMapper(private val user: User) : (User) -> Pair<User, User> {
    override fun invoke(secondUser: User): Pair<User, User> {
        return Pair(user, secondUser)
    }
}
