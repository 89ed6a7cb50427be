/*
 * Returns the user list slice of the app state the getter currently gives.
 */
package com.solbevia.fespli.reducer

internal class UserListStateGetter(private val getState: () -> AppState) : () -> UserListState {

    override fun invoke(): UserListState {
        return getState().userList
    }
}
