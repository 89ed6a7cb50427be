/*
 * Checks the photo cart against purchasable photo products to decide whether photos can be added
 * or bought. Call start with the store first, because cart photos are read from its state.
 * retrieveProducts fetches the products. The derived properties compare the cart size with product
 * quantities. getTargetProduct picks the smallest product that fits, and morePhotosCount,
 * canPurchase and launchBillingFlow build on it.
 */
package com.solbevia.fespli.photo

import android.content.Context
import com.android.billingclient.api.BillingResult
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.ProductDetail
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.service.InAppPurchaseManager
import io.reactivex.disposables.Disposable
import com.solbevia.fespli.extension.toArrayList

object VelsaRix {

    var store: AppStore? = null
    val photos: List<Photo>
        get() = store?.state?.photo?.cartPhotos ?: emptyList()
    private var subscription: Subscription? = null

    var products = arrayListOf<ProductDetail>()
    var disposable: Disposable? = null
    var refreshing = false

    fun start(store: AppStore) {
        this.store = store
    }

    fun retrieveProducts() {
        refreshing = true
        disposable?.dispose()
        // The earlier request is disposed first, so only the latest fetch writes products. On
        // error, products stay as they were and only refreshing is cleared.
        disposable = InAppPurchaseManager.retrieveProductDetails("Photo").forApi().subscribe({
            products = it.toArrayList()
            refreshing = false
            // Listeners must re-read the derived properties after this event.
            store?.emit(AppEvent.VelsaRixUpdated)
        }, { refreshing = false })
    }

    val maxQuantity: Int?
        get() = products.mapNotNull { it.item.quantity }.maxOrNull()
    val morePhotosCount: Int?
        get() {
            val targetProduct = getTargetProduct() ?: return null
            val quantity = targetProduct.item.quantity!!
            // Example: a target quantity of 10 with 7 photos gives 3. A result of 0 means the cart
            // exactly fills the product.
            return quantity - photos.size
        }
    val canAddPhoto: Boolean
        get() {
            val maxQuantity = this.maxQuantity ?: return true
            // Example: a max of 5 with 5 photos returns false.
            return maxQuantity - photos.size > 0
        }

    val canPurchase: Boolean
        get() {
            val moreCount = this.morePhotosCount ?: return false
            return moreCount >= 0 && photos.isNotEmpty()
        }

    val isOverCapacity: Boolean
        get() {
            val max = maxQuantity ?: return false
            // When this is true, getTargetProduct returns null, because no product holds the cart.
            return photos.size > max
        }

    fun overCapacityAlertMessage(context: Context): String {
        return String.format(context.getStringByName("photo_cart_alert_over_capacity").orEmpty(),
                maxQuantity ?: 0)
    }

    fun alertMessage(context: Context): String? {
        if (products.isNotEmpty()) {
            // A null count becomes 0, so the message falls through to the over-capacity alert or
            // to none.
            val moreCount = morePhotosCount ?: 0
            return if (moreCount > 0) {
                context.getStringByName("photo_cart_alert_more")?.let { String.format(it, moreCount) }
            } else if (isOverCapacity) {
                overCapacityAlertMessage(context)
            } else {
                null
            }
        }
        // When there are no products, this stays silent while a fetch is running and otherwise
        // shows the network alert.
        return if (refreshing) {
            null
        } else {
            context.getStringByName("photo_cart_alert_network")
        }
    }

    fun addPhoto(photo: Photo){
        store?.dispatch(AppAction.AddPhotoToCart(photo))
    }

    fun removePhoto(photo: Photo) {
        store?.dispatch(AppAction.RemovePhotoFromCart(photo))
    }

    // Smallest product whose quantity still holds every photo in the cart
    fun getTargetProduct(): ProductDetail? {
        val photoCount = photos.size
        // Example: quantities 10, 5 and 20 with 7 photos sort to 5, 10, 20 and pick 10. With 25
        // photos the result is null.
        return products.filter { it.item.quantity != null }
                .sortedBy { it.item.quantity!! }
                .firstOrNull { it.item.quantity!! >= photoCount }
    }

    fun launchBillingFlow(activity: MainActivity,
                          records: List<PartialResourceData>): BillingResult? {
        // Returns null without launching when no product holds the cart.
        val targetProduct = getTargetProduct() ?: return null
        return InAppPurchaseManager.launchBillingFlow(activity, targetProduct, records)
    }
}
