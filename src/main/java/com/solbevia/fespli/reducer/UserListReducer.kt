/*
 * Drives paged loading of public user lists, keyed by UserListId, through a reducer and effect
 * pair. reduce moves each id through WAITING, PREPARE_TO_FETCH and FETCHING and appends received
 * pages. effect then reads the updated state to start requests, emit events and chain follow-up
 * fetches. A request starts only from PREPARE_TO_FETCH, so a Fetch or FetchNext for an id that is
 * already FETCHING goes no further.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.PublicUserAttributes
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.flux.Reducer
import com.solbevia.fespli.model.PublicUser
import com.solbevia.fespli.model.UserList
import com.solbevia.fespli.model.UserListId
import com.solbevia.fespli.model.UserType
import io.reactivex.Observable

class UserListReducer : Reducer<UserListAction, UserListState, UserListEvent> {

    override fun reduce(action: UserListAction, state: UserListState): UserListState {
        // copy() is shallow: newState holds the same HashMap instances as state, so the writes
        // below also show through state.
        val newState = state.copy()
        when (action) {
            is UserListAction.Fetch -> {
                // A null entry means the id was never fetched; any stage other than WAITING leaves
                // the state unchanged, so a running request is not restarted.
                if (state.usersStateOf[action.id] == null || state.usersStateOf[action.id] == UserListState.SessionState.WAITING) {
                    newState.usersStateOf[action.id] = UserListState.SessionState.PREPARE_TO_FETCH
                    // Fetch restarts from an empty list, so effect takes nextPage from that list,
                    // whereas FetchNext keeps the users already loaded.
                    newState.userListOf[action.id] = UserList.empty
                }
            }
            is UserListAction.FetchNext ->
                if (state.usersStateOf[action.id] == null || state.usersStateOf[action.id] == UserListState.SessionState.WAITING) {
                    newState.usersStateOf[action.id] = UserListState.SessionState.PREPARE_TO_FETCH
                }
            is UserListAction.Fetching -> {
                newState.usersStateOf[action.id] = UserListState.SessionState.FETCHING
            }
            is UserListAction.Fetched -> {
                newState.usersStateOf[action.id] = UserListState.SessionState.WAITING
                // With no list for this id the page is dropped by ?., but the stage still returns
                // to WAITING.
                newState.userListOf[action.id]?.appendUsers(action.users, action.paging, action.userType)
            }
            is UserListAction.FailedToFetch -> {
                newState.usersStateOf[action.id] = UserListState.SessionState.WAITING
            }
        }

        return newState
    }

    override fun effect(action: UserListAction, getState: () -> UserListState, dispatch: (UserListAction) -> Unit, emit: (UserListEvent) -> Unit) {
        val currentState = getState()
        when (action) {
            is UserListAction.Fetch -> {
                // With no list or no page left, Fetch stops here and the id stays
                // PREPARE_TO_FETCH.
                val page = currentState.userListOf[action.id]?.nextPage
                        ?: return
                performFetch(getState, dispatch, emit, action.id, page)
            }
            is UserListAction.FetchNext -> {
                val page = currentState.userListOf[action.id]?.nextPage
                if (page == null) {
                    // フォロー済みすべてが取得済みなら空を返す
                    val paging = currentState.userListOf[action.id]?.currentPaging ?: return
                    // The empty Fetched returns the stage to WAITING without a request, and
                    // UserType.USERS keeps the followees chain below from firing again.
                    dispatch(UserListAction.Fetched(action.id, arrayListOf(), UserType.USERS, paging))
                } else {
                    performFetch(getState, dispatch, emit, action.id, page)
                }
            }
            is UserListAction.Fetching -> {
            }
            is UserListAction.Fetched -> {
                emit(UserListEvent.Fetched(action.id))

                when(action.userType){
                    UserType.FOLLOWEES->{
                        // A first followees page of 4 gives 4 < 10, so FetchNext loads another
                        // page, repeating until 10 are held or nextPage runs out; a missing list
                        // counts as 0.
                        if ((currentState.userListOf[action.id]?.followees?.size ?: 0) < 10) {
                            dispatch(UserListAction.FetchNext(action.id))
                        }
                    }
                    else -> {
                    }
                }
            }
            is UserListAction.FailedToFetch -> {
                emit(UserListEvent.FailedToFetch(action.id, action.error))
            }
        }
    }

    private fun performFetch(getState: () -> UserListState, dispatch: (UserListAction) -> Unit, emit: (UserListEvent) -> Unit, userListId: UserListId, page: Pair<UserType, Int>) {
        val currentState = getState()
        val api = currentState.api ?: return
        // 取得準備済みの場合のみフェッチする
        if (currentState.usersStateOf[userListId] != UserListState.SessionState.PREPARE_TO_FETCH) return

        // Marks the id FETCHING, so later Fetch or FetchNext actions for it fail the check above.
        dispatch(UserListAction.Fetching(userListId))
        emit(UserListEvent.Fetching(userListId))

        // Fetch the users page from FeSpli API
        val disposable = usersRequest(api, userListId, page)
                .forApi()
                .subscribe({ response ->
                    dispatch(UserListAction.Fetched(userListId, ArrayList(PublicUser.fromResponse(response)), page.first, response.meta?.paging))
                }, { e ->
                    dispatch(UserListAction.FailedToFetch(userListId, e))
                })
        // Success dispatches the users tagged with page.first and the response paging, which is
        // null without meta; errors become FailedToFetch. The subscription overwrites any earlier
        // one stored for this id.
        currentState.disposableOf[userListId] = disposable
    }

    /**
     * page.first chooses users or followees, the UserListId variant chooses the scope, and
     * page.second is the page number; Timetable and EventTimetable also pass their own id.
     */
    private fun usersRequest(api: FespliApi, userListId: UserListId, page: Pair<UserType, Int>): Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing?>>, List<Nothing>, APIResourceMeta>> =
            when (page.first) {
                UserType.USERS -> {
                    when (userListId) {
                        is UserListId.All ->
                            api.publicUserApi.retrieveUsers(page.second)
                        is UserListId.Timetable ->
                            api.publicUserApi.retreiveTimetableUsers(userListId.id, page.second)
                        is UserListId.EventTimetable ->
                            api.publicUserApi.retreiveEventTimetableUsers(userListId.id, page.second)
                    }
                }
                UserType.FOLLOWEES ->
                    when (userListId) {
                        is UserListId.All ->
                            api.publicUserApi.retrieveFollowees(page.second)
                        is UserListId.Timetable ->
                            api.publicUserApi.retrieveTimetableFollowees(userListId.id, page.second)
                        is UserListId.EventTimetable ->
                            api.publicUserApi.retrieveEventTimetableFollowees(userListId.id, page.second)
                    }
            }
}
