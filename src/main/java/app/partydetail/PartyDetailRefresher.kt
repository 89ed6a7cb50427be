/*
 * Wraps a reload of the owner's method list in a Runnable so it can be scheduled.
 */
package app.partydetail

class PartyDetailRefresher(private val owner: PartyInvitationFragment) : Runnable {

    override fun run() {
        owner.loadMethodList()
    }
}
