/*
 * Callbacks for ticket orders, opening the invitation, and confirming leave.
 */
package app.partydetail;

import com.solbevia.fespli.model.Ticket;

public interface PartyDetailListener {
    void onTicketOrdersClick(final Ticket ticket);
    void openPartyInvitation();
    void confirmLeave();

}
