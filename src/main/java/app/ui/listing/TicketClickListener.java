/*
 * Receives the cell that was clicked together with the Ticket taken from its tag.
 */
package app.ui.listing;

import com.solbevia.fespli.model.Ticket;

public interface TicketClickListener {
    public void onTicketClicked(final TicketCellView tcv, final Ticket ticket);
}
