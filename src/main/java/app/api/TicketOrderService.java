/*
 * Ticket order calls: list and fetch orders, create one from TicketOrderParam, two id-based calls
 * on its stripe_payment_intent path, and an update keyed by a reference number string. All but the
 * last return TicketOrderData with TicketOrderableIncludedData as included, while the last returns
 * a List of TicketData with TicketIncludedData.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.TicketData;
import com.solbevia.fespli.api.TicketIncludedData;
import com.solbevia.fespli.api.TicketOrderData;
import com.solbevia.fespli.api.TicketOrderParam;
import com.solbevia.fespli.api.TicketOrderableIncludedData;

import java.util.List;

public interface TicketOrderService {

    /**
     * Only the list call returns a List, and it fixes needs_last_modified_at=true in its path.
     */
    @mr.f_2("v1/my/ticket_orders?needs_last_modified_at=true")
    yk.f_2<APIResource<
            List<TicketOrderData>, // data
            List<TicketOrderableIncludedData>, // included
            APIResourceMeta>> // meta
    fetchTicketOrders();

    @mr.o_2("v1/my/ticket_orders")
    yk.f_2<APIResource<
            TicketOrderData, // data
            List<TicketOrderableIncludedData>, // included
            APIResourceMeta>> // meta
    createTicketOrder(@mr.a_2 TicketOrderParam params);

    @mr.f_2("v1/my/ticket_orders/{id}")
    yk.f_2<APIResource<
            TicketOrderData, // data
            List<TicketOrderableIncludedData>, // included
            APIResourceMeta>> // meta
    fetchTicketOrder(@mr.s_2(value = "id") int id);

    /**
     * updatePaymentIntent and confirmTicketOrderPayment both take only the order id; the confirm
     * path is the payment intent path plus /confirm.
     */
    @mr.p_2("v1/my/ticket_orders/{id}/stripe_payment_intent")
    yk.f_2<APIResource<
            TicketOrderData, // data
            List<TicketOrderableIncludedData>, // included
            APIResourceMeta>> // meta
    updatePaymentIntent(@mr.s_2(value = "id") int id);

    @mr.p_2("v1/my/ticket_orders/{id}/stripe_payment_intent/confirm")
    yk.f_2<APIResource<
            TicketOrderData, // data
            List<TicketOrderableIncludedData>, // included
            APIResourceMeta>> // meta
    confirmTicketOrderPayment(@mr.s_2(value = "id") int id);

    /**
     * refNumber is a String, unlike the int ids of the other order calls, and the reply holds
     * tickets rather than an order.
     */
    @mr.p_2("v1/my/ticket_orders/{refNumber}")
    yk.f_2<APIResource<
            List<TicketData>, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    updateTicketsByRefNumber(@mr.s_2(value = "refNumber") String refNumber);
}
