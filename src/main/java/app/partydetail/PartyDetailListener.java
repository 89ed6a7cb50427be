package app.partydetail;

import com.solbevia.fespli.model.Ticket;

public interface PartyDetailListener {
    void bindTicket(final Ticket ticket);
    void showTicketInfo();
    void dismiss();

}
