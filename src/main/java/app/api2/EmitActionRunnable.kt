/*
 * On run, emits an Activated event with the tenant of the wrapped action, which must be
 * Action.Activated.
 */
package app.api2

class EmitActionRunnable(private val emit: (AppEvent) -> Unit, private val action: Action) : cl.a_2  {
    override fun run() {
        val tentantId = (action as Action.Activated).tenant
        emit(AppEvent.Activated(tentantId))
    }
}
