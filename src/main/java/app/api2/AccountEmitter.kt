/*
 * Turns each received account into a RetrievedUser action and hands it to emit.
 */
package app.api2

import com.solbevia.fespli.model.Account

class AccountEmitter(private val emit: (Action) -> Unit): (Account) -> Unit {
    override fun invoke(account: Account) {
        emit(Action.RetrievedUser(account))
    }
}
