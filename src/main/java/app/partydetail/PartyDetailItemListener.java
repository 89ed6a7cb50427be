/*
 * Callbacks for a selected ticket or a chosen invitation method.
 */
package app.partydetail;

import com.solbevia.fespli.model.Ticket;

public interface PartyDetailItemListener {
    void onTicketSelected(final Ticket t);
    void onItemChosen(final InvitationMethod invitationMethod);
}
