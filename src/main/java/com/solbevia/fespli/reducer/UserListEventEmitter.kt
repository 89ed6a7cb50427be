/*
 * Wraps each UserListEvent in AppEvent.UserList and passes it to the app-wide emitter.
 */
package com.solbevia.fespli.reducer

internal class UserListEventEmitter(private val emit: (AppEvent) -> Unit) : (UserListEvent) -> Unit {

    override fun invoke(it: UserListEvent) {
        emit(AppEvent.UserList(it))
    }
}
