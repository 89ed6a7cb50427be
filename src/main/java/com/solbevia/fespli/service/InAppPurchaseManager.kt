/*
 * Wraps the Google Play Billing client in a singleton that loads product definitions from the
 * app's backend, pairs them with Play product details, launches purchases, and sends each
 * completed purchase to the backend for verification before consuming it. The AppStore and
 * BillingClient are set only by start, and this object is the client's purchase listener. Records
 * passed to launchBillingFlow wait in pendingRecords until onPurchasesUpdated hands purchases to
 * handlePurchase, which sends them with the purchase token. Results reach the rest of the app only
 * as AppAction dispatches to the store.
 */
package com.solbevia.fespli.service

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.api.GooglePlayPurchaseParams
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Product
import com.solbevia.fespli.model.ProductDetail
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import com.solbevia.fespli.extension.toArrayList

object InAppPurchaseManager: PurchasesUpdatedListener {
    enum class State { INIT, READY }

    /**
     * Written by launchBillingFlow, read by handlePurchase, and cleared only after a successful
     * consume, so a failed or cancelled purchase leaves these records until the next launch
     * overwrites them.
     */
    private var pendingRecords: List<PartialResourceData>? = null

    private var disposable: Disposable? = null
    /**
     * Becomes READY once a billing setup reports OK.
     */
    private var state: State = State.INIT
    private var store: AppStore? = null
    private var subscription: Subscription? = null
    private var billingClient: BillingClient? = null
    private var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    fun start(store: AppStore) {
        InAppPurchaseManager.store = store
        // Runs after the new store is saved, dropping any earlier subscription and client so a
        // repeated start replaces them.
        stop()
        subscription = store.subscribe(::handleEvent)

        billingClient = BillingClient.newBuilder(store.state.context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        startConnection()
    }

    /**
     * The Observable is cold: the connection begins only when something subscribes, as
     * retrieveProductDetails(recordType) does. It then emits the OK result once and completes, or
     * errors with the debug message.
     */
    private fun startConnection(): Observable<BillingResult> {
        return Observable.create { emitter ->
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Timber.d("onBillingSetupFinished ${billingResult.responseCode}")
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        state = State.READY
                        emitter.onNext(billingResult)
                        emitter.onComplete()
                    } else {
                        emitter.onError(Exception(billingResult.debugMessage))
                    }
                }
                override fun onBillingServiceDisconnected() {
                    Timber.d("onBillingServiceDisconnected")
                    startConnection()
                }
            })
        }
    }

    private fun stop() {
        subscription?.unsubscribe()
        subscription = null
        purchasesUpdatedListener = null
        billingClient = null
    }

    private fun handleEvent(event: AppEvent, state: AppState) {
        // no-op
    }

    // region billing request //////////////////////////////////////

    fun retrieveProducts(recordType: String): Observable<List<Product>> {
        // Fails at once with "No api" when start has not supplied a store or the state holds no
        // product API.
        val api = store?.state?.api?.productApi ?: return Observable.error(Exception("No api"))
        return api.retrieveProducts(recordType)
            .map { it.data.map { data -> Product(data) } }
    }

    fun retrieveProductDetails(recordType: String): Observable<List<ProductDetail>> {
        // Chains connect, backend product list, then Play details, so a setup error or API error
        // ends the stream before Play is queried.
        return startConnection().flatMap { retrieveProducts(recordType) }
            .flatMap { products -> retrieveProductDetails(products) }
    }

    fun retrieveProductDetails(products: List<Product>): Observable<List<ProductDetail>> {
        // Every product is queried as a one-time INAPP item keyed by its identifier.
        val productList = products.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.identifier)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }.toArrayList()

        val productDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        return Observable.create { emitter ->
            billingClient?.queryProductDetailsAsync(productDetailsParams) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Play details without a matching backend product are dropped. For example,
                    // backend A (priority 1) and B (priority 5) with Play returning A, B and C
                    // gives [B, A].
                    val details = productDetailsList
                        .mapNotNull { pd -> products.find { it.identifier == pd.productId }?.let { ProductDetail(pd, it) } }
                        .sortedByDescending { it.item.priority }
                    emitter.onNext(details)
                    emitter.onComplete()
                } else {
                    emitter.onError(Exception(billingResult.debugMessage))
                }
            }
        }
    }

    fun launchBillingFlow(
        activity: MainActivity,
        productDetail: ProductDetail,
        records: List<PartialResourceData>
    ): BillingResult? {
        // Saved before launching so the later purchase callback can attach these records to
        // verification.
        pendingRecords = records
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail.billing)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // Null when no client exists; otherwise only the launch result, while the purchase itself
        // arrives later in onPurchasesUpdated.
        return billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    // endregion //////////////////////////////////////

    // region post payment //////////////////////////////////////

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.d("onPurchasesUpdated: $billingResult")
        Timber.d("onPurchasesUpdated: $purchases")
        // An OK result with a null list handles nothing. Any other code, including a user cancel,
        // is dispatched as BillingFailed with Play's own result.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (purchase in purchases ?: emptyList()) {
                handlePurchase(purchase)
            }
        } else {
            store?.dispatch(AppAction.BillingFailed(billingResult))
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Without a store or Google Play API the purchase is skipped with no dispatch.
        val api = store?.state?.api?.googlePlayAPI ?: return
        val records = pendingRecords ?: emptyList()
        // Each purchase overwrites this field, so with several purchases only the last
        // subscription is held here.
        disposable = api
            .verifyPurchase(
                GooglePlayPurchaseParams(
                    product_id = purchase.products.first(),
                    purchaseToken = purchase.purchaseToken,
                    records = records
                )
            )
            .forApi()
            .subscribe(
                {
                    val params = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                    // Consumption waits for backend verification and lets the same INAPP product
                    // be bought again. Records are cleared and BillingConsumed is dispatched only
                    // when consume reports OK; otherwise nothing is dispatched.
                    billingClient?.consumeAsync(params) { billingResult, _ ->
                        Timber.d("Billing consumed")
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            pendingRecords = null
                            store?.dispatch(AppAction.BillingConsumed)
                        }
                    }
                    Timber.d("Verification successful")
                },
                {
                    // Verification errors become an ERROR BillingResult carrying the exception
                    // message, or an empty string when it is null, so the store receives the same
                    // BillingFailed action as Play failures.
                    store?.dispatch(AppAction.BillingFailed(
                        BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                            .setDebugMessage(it.message ?: "")
                            .build()
                    ))
                    Timber.d("Verification failure $it")
                }
            )
    }

    // endregion //////////////////////////////////////
}
