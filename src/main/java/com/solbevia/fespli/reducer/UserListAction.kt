/*
 * Actions for loading user lists, each keyed by a UserListId: Fetch and FetchNext ask for a load,
 * while Fetching, Fetched and FailedToFetch report that it started, succeeded with users, user
 * type and optional paging, or failed with an error.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.api.Paging
import com.solbevia.fespli.model.PublicUser
import com.solbevia.fespli.model.UserListId
import com.solbevia.fespli.model.UserType
import java.util.ArrayList

sealed class UserListAction {
    data class Fetch(val id: UserListId) : UserListAction()
    data class FetchNext(val id: UserListId) : UserListAction()

    data class Fetching(val id: UserListId) : UserListAction()
    data class Fetched(
        val id: UserListId,
        val users: ArrayList<PublicUser>,
        val userType: UserType,
        val paging: Paging?
    ) : UserListAction()
    data class FailedToFetch(val id: UserListId, val error: Throwable) : UserListAction()
}
