/*
 * Declares read-only Retrofit calls for the user's coins and their transaction history.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CoinAttributes;
import com.solbevia.fespli.api.CoinOrderIncludedData;
import com.solbevia.fespli.api.CoinRelathionships;
import com.solbevia.fespli.api.CoinTransactionAttributes;
import com.solbevia.fespli.api.CoinTransactionRelathionships;
import com.solbevia.fespli.api.Nothing;

import java.util.List;

import retrofit2.http.GET;

public interface CoinApi {

    /**
     * Returns a list of coin resources, with included data typed as coin-order data.
     */
    @GET("v1/my/coins")
    yk.f_2<APIResource<List<APIResourceData<CoinAttributes, CoinRelathionships>>, List<CoinOrderIncludedData>, APIResourceMeta>> getCoins();

    /**
     * The included section is typed as a list of Nothing, so transactions come back without
     * related resources.
     */
    @GET("v1/my/coin_transactions")
    yk.f_2<APIResource<List<APIResourceData<CoinTransactionAttributes, CoinTransactionRelathionships>>, List<Nothing>, APIResourceMeta>> getCoinTransactions();
}
