/*
 * Declares shop calls: listing shops, fetching one shop with its orderables as included records,
 * and fetching one orderable with its shops as included records. The two detail calls mirror each
 * other's primary and included types.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.MerchMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.ShopData;
import com.solbevia.fespli.api.ShopOrderableData;

import java.util.List;

public interface ShopApi {
    @mr.f_2("v1/shops")
    yk.f_2<APIResource<List<ShopData>, Nothing, MerchMeta>> listShops(
    );

    @mr.f_2("v1/shops/{id}")
    yk.f_2<APIResource<ShopData, List<ShopOrderableData>, Nothing>> getShop(
        @mr.s_2("id") int id,
        @mr.i_2("X-Api-Request-Mode") String requestMode
    );

    @mr.f_2("v1/shop_orderables/{id}")
    yk.f_2<APIResource<ShopOrderableData, List<ShopData>, MerchMeta>> getShopOrderable(
        @mr.s_2("id") int id
    );
}
