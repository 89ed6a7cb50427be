/*
 * Forwards each UserListEffect to the effect sink as AppEvent.UserList.
 */
package app.api2

import app.store.Effect

class ActionWrapperFunction4(private val onAction: Effect) : (UserListEffect) -> Unit {
    override fun invoke(p1: UserListEffect) {
        onAction(AppEvent.UserList(p1))
    }
}
