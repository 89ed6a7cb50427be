/*
 * Retrofit reads of the user's coins and coin transactions. The included list for transactions is
 * typed List<Nothing>, so it can only be empty.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET

interface CoinAPI {
    @GET("v1/my/coins")
    fun retrieveCoins(): Observable<APIResource<List<APIResourceData<CoinAttributes, CoinRelathionships>>, List<CoinOrderIncludedData>, APIResourceMeta>>

    @GET("v1/my/coin_transactions")
    fun retrieveCoinTransactions(): Observable<APIResource<List<APIResourceData<CoinTransactionAttributes, CoinTransactionRelathionships>>, List<Nothing>, APIResourceMeta>>
}
