/*
 * Declares merch order calls under v1/my: listing orders, creating one from
 * CreateMerchOrderParams, creating a Stripe payment intent, and fetching one order by id. All four
 * share one APIResource shape, with ReservationIncludedData as included records and
 * APIResourceMeta as meta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CreateMerchOrderParams;
import com.solbevia.fespli.api.MerchOrderAttributes;
import com.solbevia.fespli.api.MerchOrderRelationships;
import com.solbevia.fespli.api.ReservationIncludedData;

import java.util.List;

public interface MerchOrderApi {
    /**
     * The needs_last_modified_at flag is fixed in the path string and the call takes no arguments.
     */
    @mr.f_2("v1/my/merch_orders?needs_last_modified_at=true")
    yk.f_2<APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> listModifiedMerchOrders(
    );

    @mr.o_2("v1/my/merch_orders")
    yk.f_2<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> createMerchOrder(
        @mr.a_2 CreateMerchOrderParams createMerchOrderParams
    );

    /**
     * Takes only the order id and declares no params object; its annotation differs from the one
     * on the create call.
     */
    @mr.p_2("v1/my/merch_orders/{id}/stripe_payment_intent")
    yk.f_2<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> createMerchOrderPaymentIntent(
        @mr.s_2("id") int id
    );

    @mr.f_2("v1/my/merch_orders/{id}")
    yk.f_2<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> getMerchOrder(
        @mr.s_2("id") int id
    );
}
