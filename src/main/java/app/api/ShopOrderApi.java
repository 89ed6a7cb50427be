/*
 * Declares shop order calls under v1/my/shop_orders: creating from CreateShopOrderParams, listing,
 * creating a Stripe payment intent, and updating and fetching by id. All of them share
 * ReservationIncludedData as included records.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CreateShopOrderParams;
import com.solbevia.fespli.api.ReservationIncludedData;
import com.solbevia.fespli.api.ShopOrderAttributes;
import com.solbevia.fespli.api.ShopOrderRelationships;

import java.util.List;

public interface ShopOrderApi {
    @mr.o_2("v1/my/shop_orders")
    yk.f_2<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> createShopOrder(
        @mr.a_2 CreateShopOrderParams createShopOrderParams
    );

    @mr.f_2("v1/my/shop_orders")
    yk.f_2<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> listShopOrders(
    );

    /**
     * Takes only the order id, with no params object, like the matching merch and reservation
     * calls.
     */
    @mr.p_2("v1/my/shop_orders/{id}/stripe_payment_intent")
    yk.f_2<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> createShopOrderPaymentIntent(
        @mr.s_2("id") int id
    );

    /**
     * Also takes only the id and no params object, so the caller supplies nothing beyond which
     * order to change.
     */
    @mr.p_2("v1/my/shop_orders/{id}")
    yk.f_2<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> updateShopOrder(
        @mr.s_2("id") int id
    );

    /**
     * Uses the same path as updateShopOrder, so only the annotation tells the two calls apart.
     */
    @mr.f_2("v1/my/shop_orders/{id}")
    yk.f_2<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>> getShopOrder(
        @mr.s_2("id") int id
    );
}
