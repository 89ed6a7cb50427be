/*
 * Stores a loaded list of party details on the fragment, then calls c(true) on its refreshSubject.
 */
package app.ticket.ui

import com.solbevia.fespli.model.PartyDetail

private class ItemsLoadedHandler(val fragment: TicketDetailFragment) : (ArrayList<PartyDetail>) -> Unit {
    override fun invoke(items: ArrayList<PartyDetail>) {
        fragment.parties = items
        fragment.refreshSubject.c(true)
    }
}
