/*
 * Callback reporting that the chosen festival date changed for one ticket owner.
 */
package app.reservation;

import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.TicketOwner;

public interface DateListener {
    void onDateChanged(TicketOwner ticketOwner, FestivalDate festivalDate);
}
