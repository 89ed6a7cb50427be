/*
 * Holds followee and user lists with their paging states and works out which list and page number
 * to fetch next.
 */
package app.binding

import com.solbevia.fespli.api.Paging
import com.solbevia.fespli.model.PublicUser

import java.util.ArrayList

data class UserList(
    val followees: ArrayList<PublicUser>,
    val users: ArrayList<PublicUser>,
    var followeesPaging : Paging? = null,
    var usersPaging : Paging? = null
){
    // Followees are paged through first, then users; null once both are exhausted.
    fun nextPage() : Pair<UserListKind, Int>? {
        // A list with no paging yet starts at page 1, and users are not started until the
        // followees' paging exists and reports no next page.
        val followeesPaging = followeesPaging ?: return UserListKind.FOLLOWEES to 1
        followeesPaging.nextPage()?.let { page -> return UserListKind.FOLLOWEES to page }
        val usersPaging = usersPaging ?: return UserListKind.USERS to 1
        return usersPaging.nextPage()?.let { page -> UserListKind.USERS to page }
    }

    companion object{}
}
