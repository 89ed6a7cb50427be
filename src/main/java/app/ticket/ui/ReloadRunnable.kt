/*
 * When run, makes the held fragment render its items.
 */
package app.ticket.ui

private class ReloadRunnable(val f: TicketDetailFragment) : Runnable {
    override fun run() {
        f.renderItems()
    }
}
