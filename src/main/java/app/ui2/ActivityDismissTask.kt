/*
 * Runnable that asks the host to show its next dialog when run.
 */
package app.ui2

class ActivityDismissTask(val host: QuestionnaireFragmentHost) : Runnable {

    override fun run() {
        host.showNextDialog()
    }
}
