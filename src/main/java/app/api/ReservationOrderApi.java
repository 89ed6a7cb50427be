/*
 * Declares reservation order calls: listing per ticket and festival date, listing all of the
 * user's orders, creating single, bulk and batch orders, updating, deleting, fetching by id, and
 * creating and then confirming a Stripe payment intent. Single-order calls return one
 * APIResourceData, while the list, bulk and batch calls return a list. Every call shares
 * ReservationIncludedData as its included records and APIResourceMeta as its meta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CreateReservationBulkOrderParams;
import com.solbevia.fespli.api.CreateReservationOrderBatchParams;
import com.solbevia.fespli.api.CreateReservationOrderParams;
import com.solbevia.fespli.api.ReservationIncludedData;
import com.solbevia.fespli.api.ReservationOrderAttributes;
import com.solbevia.fespli.api.ReservationOrderRelationships;
import com.solbevia.fespli.api.UpdateReservationOrderParams;

import java.util.List;

public interface ReservationOrderApi {
    /**
     * Takes only the order id and declares no params object; its path is the prefix of the path
     * used by confirmStripePaymentIntent.
     */
    @mr.p_2("v1/my/reservation_orders/{id}/stripe_payment_intent")
    yk.f_2<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> createStripePaymentIntent(
        @mr.s_2("id") int id
    );

    /**
     * This path is not under v1/my. Both ids are path segments, with ticketId before
     * festivalDateId, and each annotation value must match its placeholder exactly.
     */
    @mr.f_2("v1/tickets/{ticketId}/festival_dates/{festivalDateId}/reservation_orders")
    yk.f_2<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> listReservationOrders(
        @mr.s_2("ticketId") int ticketId,
        @mr.s_2("festivalDateId") int festivalDateId
    );

    /**
     * One CreateReservationBulkOrderParams object yields a list of orders rather than a single
     * order.
     */
    @mr.o_2("v1/my/reservation_bulk_orders")
    yk.f_2<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> createReservationBulkOrders(
        @mr.a_2 CreateReservationBulkOrderParams createReservationBulkOrderParams
    );

    /**
     * include_reservation=true is fixed in the path, as it is for updateReservationOrder and
     * listAllReservationOrders.
     */
    @mr.o_2("v1/my/reservation_orders?include_reservation=true")
    yk.f_2<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> createReservationOrder(
        @mr.a_2 CreateReservationOrderParams createReservationOrderParams
    );

    /**
     * id matches {id}, and the changes come in the UpdateReservationOrderParams object passed
     * second.
     */
    @mr.p_2("v1/my/reservation_orders/{id}?include_reservation=true")
    yk.f_2<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> updateReservationOrder(
        @mr.s_2("id") int id,
        @mr.a_2 UpdateReservationOrderParams updateReservationOrderParams
    );

    @mr.b_2("/v1/my/reservation_orders/{id}")
    yk.f_2<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> deleteReservationOrder(
        @mr.s_2("id") int id
    );

    /**
     * Combines include_reservation and needs_last_modified_at in one fixed query string and takes
     * no arguments.
     */
    @mr.f_2("v1/my/reservation_orders?include_reservation=true&needs_last_modified_at=true")
    yk.f_2<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> listAllReservationOrders();

    /**
     * Extends the payment-intent path with /confirm for the same order id, and again declares no
     * params object.
     */
    @mr.p_2("v1/my/reservation_orders/{id}/stripe_payment_intent/confirm")
    yk.f_2<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> confirmStripePaymentIntent(
        @mr.s_2("id") int id
    );

    /**
     * Works under an existing reservation: rid matches {rid} and the batch params object is the
     * second argument. The result is a list, as with bulk creation.
     */
    @mr.o_2("v1/my/reservations/{rid}/reservation_orders")
    yk.f_2<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> createReservationOrderBatch(
        @mr.s_2("rid") int rid,
        @mr.a_2 CreateReservationOrderBatchParams createReservationOrderBatchParams
    );

    /**
     * Shares its path with deleteReservationOrder apart from that call's leading slash; the
     * annotation sets the two apart.
     */
    @mr.f_2("v1/my/reservation_orders/{id}")
    yk.f_2<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> getReservationOrder(
        @mr.s_2("id") int id
    );
}
