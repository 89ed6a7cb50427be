/*
 * Wraps each UserListAction in Action.UserList before handing it to the emitter.
 */
package app.api2

import app.store.Emitter

class ActionWrapperFunction3(private val onAction: Emitter) : (UserListAction) -> Unit {
    override fun invoke(p1: UserListAction) {
        onAction(Action.UserList(p1))
    }
}
