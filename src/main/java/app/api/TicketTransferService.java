/*
 * Creates a transfer for a ticket id under v1/tickets/{id}/transfers, and updates a transfer by id
 * under v1/ticket_transfers with TicketTransferParams. Both return one APIResourceData of
 * TicketTransferAttributes and TicketTransferRelationships.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.TicketIncludedData;
import com.solbevia.fespli.api.TicketTransferAttributes;
import com.solbevia.fespli.api.TicketTransferParams;
import com.solbevia.fespli.api.TicketTransferRelationships;

import java.util.List;

public interface TicketTransferService {

    /**
     * Only the int id is passed; creation carries no params object.
     */
    @mr.o_2("v1/tickets/{id}/transfers")
    yk.f_2<APIResource<
            APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    createTicketTransfer(@mr.s_2(value = "id") int id);

    /**
     * Shares its result type with createTicketTransfer, and adds TicketTransferParams to the id.
     */
    @mr.p_2("v1/ticket_transfers/{id}")
    yk.f_2<APIResource<
            APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    updateTicketTransfer(@mr.s_2(value = "id") int id, @mr.a_2 TicketTransferParams params);
}
