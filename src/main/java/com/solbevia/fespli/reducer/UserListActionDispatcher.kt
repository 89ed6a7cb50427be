/*
 * Wraps each UserListAction in AppAction.UserList and hands it to the app-wide dispatcher.
 */
package com.solbevia.fespli.reducer

internal class UserListActionDispatcher(private val dispatch: (AppAction) -> Unit) : (UserListAction) -> Unit {

    override fun invoke(it: UserListAction) {
        dispatch(AppAction.UserList(it))
    }
}
