/*
 * Actions for paged user lists keyed by TimetableKey: Fetch starts a list afresh and FetchNext
 * continues it, while the remaining three report a request's progress.
 */
package app.api2

import app.binding.TimetableKey
import app.binding.UserType
import com.solbevia.fespli.api.Paging
import com.solbevia.fespli.model.PublicUser

sealed class UserListAction {
    data class Fetch(val id: TimetableKey) : UserListAction()
    data class FetchNext(val id: TimetableKey) : UserListAction()
    data class Fetching(val id: TimetableKey) : UserListAction()
    data class FailedToFetch(val id: TimetableKey, val error: Throwable) : UserListAction()
    /**
     * Carries one page of users; userType selects the list they join, and paging is stored for
     * that list.
     */
    data class Fetched(
            val id: TimetableKey,
            val users: ArrayList<PublicUser>,
            val userType: UserType,
            val paging: Paging?
    ) : UserListAction()
}
