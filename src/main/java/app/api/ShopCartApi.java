/*
 * Declares cart calls under v1/my/shop_carts: creating a cart, fetching one by id, listing all
 * carts, and changing items by increment, decrement or delete. Every item change is typed to
 * return a single cart resource rather than an item, with ReservationIncludedData as its included
 * records.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.DecrementCartItemParams;
import com.solbevia.fespli.api.IncrementCartItemParams;
import com.solbevia.fespli.api.ReservationIncludedData;
import com.solbevia.fespli.api.ShopCartAttributes;
import com.solbevia.fespli.api.ShopCartParams;
import com.solbevia.fespli.api.ShopCartRelationships;

import java.util.List;

public interface ShopCartApi {
    /**
     * The new cart is described only by the ShopCartParams object; the path has no placeholders.
     */
    @mr.o_2("v1/my/shop_carts")
    yk.f_2<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> createShopCart(
        @mr.a_2 ShopCartParams shopCartParams
    );

    @mr.f_2("v1/my/shop_carts/{id}")
    yk.f_2<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> getShopCart(
        @mr.s_2("id") int id
    );

    /**
     * needs_last_modified_at is fixed in the path, and the call takes no arguments.
     */
    @mr.f_2("v1/my/shop_carts?needs_last_modified_at=true")
    yk.f_2<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> listShopCarts();

    /**
     * The path names only the cart through {cartId}. Any item detail has to travel in
     * IncrementCartItemParams.
     */
    @mr.o_2("v1/my/shop_carts/{cartId}/items/increment")
    yk.f_2<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> incrementCartItem(
        @mr.s_2("cartId") int cartId,
        @mr.a_2 IncrementCartItemParams incrementCartItemParams
    );

    /**
     * Mirrors incrementCartItem on the /decrement path, with DecrementCartItemParams as the second
     * argument.
     */
    @mr.o_2("v1/my/shop_carts/{cartId}/items/decrement")
    yk.f_2<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> decrementCartItem(
        @mr.s_2("cartId") int cartId,
        @mr.a_2 DecrementCartItemParams decrementCartItemParams
    );

    /**
     * Unlike increment and decrement, this call names the item in the path as {itemId} after
     * {cartId}, and it passes no params object.
     */
    @mr.b_2("v1/my/shop_carts/{cartId}/items/{itemId}")
    yk.f_2<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> deleteCartItem(
        @mr.s_2("cartId") int cartId,
        @mr.s_2("itemId") int itemId
    );
}
