/*
 * Holds the reducer's per-list state: each UserListId keys its loaded UserList, its fetch stage
 * and its running subscription, in mutable maps that copy() shares rather than duplicates.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.model.UserList
import com.solbevia.fespli.model.UserListId
import io.reactivex.disposables.Disposable

data class UserListState(
        var api: FespliApi,
        val userListOf: HashMap<UserListId, UserList>,
        val usersStateOf: HashMap<UserListId, SessionState>,
        val disposableOf: HashMap<UserListId, Disposable>
) {
    enum class SessionState {
        WAITING,
        PREPARE_TO_FETCH,
        FETCHING,
        FETCHED
    }

    companion object {

        fun initial(api: FespliApi): UserListState {
            return UserListState(api, HashMap(), HashMap(), HashMap())
        }
    }
}
