/*
 * Keeps lists of followees and other users for each TimetableKey and loads each list page by page.
 * reduce updates the fetch-state, list and paging data held in UserListState, and runEffects
 * reacts to the same actions by starting requests or emitting UserListEffects. A key moves from
 * null or WAITING to PREPARE_TO_FETCH on Fetch or FetchNext. It becomes FETCHING once fetchUsers
 * dispatches Fetching, and returns to WAITING on Fetched or FailedToFetch. Followee pages keep
 * triggering FetchNext until at least ten followees are held.
 */
package app.api2

import app.api2.UserListAction.FailedToFetch
import app.api2.UserListAction.Fetch
import app.api2.UserListAction.FetchNext
import app.api2.UserListAction.Fetched
import app.api2.UserListAction.Fetching
import app.api2.UserListState.FetchState.FETCHING
import app.api2.UserListState.FetchState.PREPARE_TO_FETCH
import app.api2.UserListState.FetchState.WAITING
import app.binding.TimetableKey
import app.binding.UserType
import app.redux.Reducer
import app.rx.observeOnMainThread
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.PublicUser

class UserListReducer : Reducer<UserListAction, UserListState> {

    /**
     * Mutates the maps of the incoming state in place, then returns a new UserListState built from
     * those maps.
     */
    override fun reduce(action: UserListAction, state: UserListState): UserListState {
        val api = state.api
        val userListOf = state.userListOf
        val usersStateOf = state.usersStateOf
        val disposableOf = state.disposableOf
        when (action) {
            is Fetch -> {
                val id = action.id
                val fetchState = usersStateOf[id]
                // Only an unknown or idle key is reset to an empty list; a Fetch while
                // PREPARE_TO_FETCH or FETCHING changes nothing.
                if (fetchState == null || fetchState == WAITING) {
                    usersStateOf[id] = PREPARE_TO_FETCH
                    userListOf[id] = app.binding.UserList(arrayListOf(), arrayListOf())
                }
            }
            is FetchNext -> {
                val id = action.id
                val fetchState = usersStateOf[id]
                // A FetchNext arriving while a request is prepared or running returns the state
                // unchanged.
                if (fetchState == null || fetchState == WAITING) {
                    usersStateOf[id] = PREPARE_TO_FETCH
                } else {
                    return UserListState(api, userListOf, usersStateOf, disposableOf)
                }
            }
            is Fetching -> {
                val id = action.id
                // FETCHING makes further Fetch and FetchNext actions for this key no-ops here, and
                // it makes fetchUsers return early.
                usersStateOf[id] = FETCHING
            }
            is FailedToFetch -> {
                val id = action.id
                // WAITING lets a later Fetch or FetchNext retry, and the list keeps the users it
                // already had.
                usersStateOf[id] = WAITING
            }
            is Fetched -> {
                val id = action.id
                usersStateOf[id] = WAITING
                // If the key has no list, the page is dropped, but the key still returns to
                // WAITING.
                userListOf[id]?.apply {
                    if (action.userType == UserType.FOLLOWEES) {
                        followees.addAll(action.users)
                        followeesPaging = action.paging
                    } else {
                        // Skip users that are already listed as followees
                        val tmp = arrayListOf<PublicUser>()
                        for (user in action.users) {
                            // Example: with followees 1 and 2 and an incoming page of 2 and 3,
                            // only user 3 is added to users.
                            if (followees.none { it.id == user.id }) {
                                tmp.add(user)
                            }
                        }
                        users.addAll(tmp)
                        // Paging is replaced rather than merged, so it describes the latest page
                        // of this type.
                        usersPaging = action.paging
                    }
                }
            }
        }
        return UserListState(api, userListOf, usersStateOf, disposableOf)
    }

    companion object SideEffect {
        private fun fetchUsers(
                stateProvider: () -> UserListState,
                dispatcher: (UserListAction) -> Unit,
                effect: (UserListEffect) -> Unit,
                id: TimetableKey,
                page: Pair<UserType, Int>
        ) {
            // The state is read at call time; with no api the call returns and leaves the key at
            // PREPARE_TO_FETCH.
            val state = stateProvider()
            val api = state.api ?: return
            // Requests start only for a key that reduce has marked PREPARE_TO_FETCH from a null or
            // WAITING state.
            if (state.usersStateOf[id] != PREPARE_TO_FETCH) {
                return
            }
            dispatcher(Fetching(id))
            effect(UserListEffect.Fetching(id))
            val pageNum = page.second
            val singleApi = api.followeeApi
            // page.first chooses followee or user endpoints, and the key variant chooses the all,
            // timetable or event-timetable form, each called with page.second.
            val users = when (page.first) {
                UserType.FOLLOWEES -> when (id) {
                    is TimetableKey.All -> singleApi.getFollowees(pageNum)
                    is TimetableKey.Timetable -> singleApi.getTimetableFollowees(id.id, pageNum)
                    is TimetableKey.EventTimetable -> singleApi.getEventTimetableFollowees(id.id, pageNum)
                }
                UserType.USERS -> when (id) {
                    is TimetableKey.All -> singleApi.getUsers(pageNum)
                    is TimetableKey.Timetable -> singleApi.getTimetableUsers(id.id, pageNum)
                    is TimetableKey.EventTimetable -> singleApi.getEventTimetableUsers(id.id, pageNum)
                }
            }
            val disposable = users
                    .observeOnMainThread()
                    .subscribe(
                            {
                                // Each item of the response data becomes a PublicUser, and a
                                // non-null image is wrapped in Image.
                                val publicUsers = arrayListOf<PublicUser>().apply {
                                    for (user in it.data) {
                                        PublicUser(
                                                user.id,
                                                user.attributes.displayName,
                                                user.attributes.statusText,
                                                user.attributes.image?.let { i -> Image(i) },
                                                user.attributes.identities,
                                                user.attributes.profiles)
                                                .let { add(it) }
                                    }
                                }
                                dispatcher(
                                        Fetched(
                                                id,
                                                arrayListOf<PublicUser>().apply { addAll(publicUsers) },
                                                page.first,
                                                it.meta?.paging)
                                )
                            },
                            {
                                // Errors become FailedToFetch, which resets the key to WAITING and
                                // emits a failure effect.
                                dispatcher(FailedToFetch(id, it))
                            }
                    )
            // Stores the subscription under the key, replacing any earlier subscription for it.
            state.disposableOf[id] = disposable
        }
    }

    override fun runEffects(
            action: UserListAction,
            stateProvider: () -> UserListState,
            dispatcher: (UserListAction) -> Unit,
            effect: (UserListEffect) -> Unit
    ) {
        val state = stateProvider()

        when (action) {
            is Fetch -> {
                val id = action.id
                // nextPage yields a (UserType, page) pair or null; without a list or a page,
                // nothing is requested.
                val page = state.userListOf[id]?.nextPage() ?: return
                fetchUsers(stateProvider, dispatcher, effect, id, page)
            }
            is FetchNext -> {
                val id = action.id
                val page = state.userListOf[id]?.nextPage()
                // With no page left, an empty USERS Fetched carrying the stored paging is
                // dispatched. That action only resets the key to WAITING and sets usersPaging to
                // usersPaging, or to followeesPaging when usersPaging is null.
                if (page == null) {
                    val nextPage = state.userListOf[id]?.let {
                        it.usersPaging ?: it.followeesPaging
                    } ?: return
                    dispatcher(Fetched(id, arrayListOf(), UserType.USERS, nextPage))
                } else {
                    fetchUsers(stateProvider, dispatcher, effect, id, page)
                }
            }
            is Fetched -> {
                effect(UserListEffect.Fetched(action.id))
                if (action.userType == UserType.FOLLOWEES) {
                    // Keep loading while fewer than ten followees are known
                    val users = state.userListOf[action.id]?.followees
                    // Example: a page that leaves 7 followees dispatches FetchNext, and 10 or more
                    // stops it. A missing list also dispatches FetchNext, whose effect then
                    // returns because no list exists.
                    if(users == null || users.size < 10) {
                        dispatcher(FetchNext(action.id))
                    }
                }
            }
            is FailedToFetch -> {
                // Only an effect is emitted here, since the reset to WAITING happens in reduce.
                effect(UserListEffect.FailedToFetch(action.id, action.error))
            }
        }
    }
}
