/*
 * Ticket calls that list v1/my/tickets, fetch one ticket by id, look tickets up by registration
 * token, use a bundle, create tickets, transfer them and delete a ticket's transfers. Every
 * response lists TicketIncludedData as included and APIResourceMeta as meta. The single-ticket
 * fetch and the transfer deletion return TicketDetailData, and the rest return a List of
 * TicketData.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CreateTicketsParams;
import com.solbevia.fespli.api.TicketData;
import com.solbevia.fespli.api.TicketDetailData;
import com.solbevia.fespli.api.TicketIncludedData;
import com.solbevia.fespli.api.TransferTicketParams;
import com.solbevia.fespli.api.UseTicketBundleParams;

import java.util.List;

public interface TicketService {

    /**
     * Both query flags, include_festival_dates and needs_last_modified_at, are fixed in the path
     * literal.
     */
    @mr.f_2("v1/my/tickets?include_festival_dates=true&needs_last_modified_at=true")
    yk.f_2<APIResource<
            List<TicketData>, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    fetchMyTickets();

    @mr.f_2("v1/my/tickets/{id}")
    yk.f_2<APIResource<
            TicketDetailData, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    fetchTicket(@mr.s_2(value = "id") int ticketId);

    /**
     * The token is bound to the array-style name ticket_registration_token[], yet each call passes
     * only one String.
     */
    @mr.f_2("v1/my/ticket_registrations/tickets")
    yk.f_2<APIResource<
            List<TicketData>, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    fetchTicketsByRegistrationToken(@mr.t_2("ticket_registration_token[]") String token);

    @mr.p_2("v1/my/ticket_bundle")
    yk.f_2<APIResource<
            List<TicketData>, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    useTicketBundle(@mr.a_2 UseTicketBundleParams params);

    /**
     * createTickets, useTicketBundle and transferTickets each take a params object and return a
     * List of TicketData.
     */
    @mr.o_2("v1/my/tickets")
    yk.f_2<APIResource<
            List<TicketData>, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    createTickets(@mr.a_2 CreateTicketsParams params);

    @mr.o_2("v1/my/tickets/transfer")
    yk.f_2<APIResource<
            List<TicketData>, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    transferTickets(@mr.a_2 TransferTicketParams params);

    /**
     * Deletes under v1/tickets rather than v1/my/tickets, and returns the ticket's detail record.
     */
    @mr.b_2("v1/tickets/{id}/transfers")
    yk.f_2<APIResource<
            TicketDetailData, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    deleteTicketTransfers(@mr.s_2(value = "id") int id);
}
