package com.solbevia.fespli.photo

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.galritro.app.AppRun
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.service.InAppPurchaseManager
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 17: photos and albums, photo detail, the photo cart with Play Billing (no store here: unpaid), purchased photo download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class PhotoJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        fun sent(path: String) = URL("http://127.0.0.1:8080/v1/$path").readText()
    }

    @Test
    fun photosByAlbumAndPhotoDetail() {
        val photos = AppRun.start("galritro://photos")
        assertTrue(AppRun.shows(photos, "photos", "Day 1 gallery").contains("Day 1 gallery"))
        val detail = AppRun.start("galritro://photos/2")
        assertTrue(AppRun.shows(detail, "photos/2", "Photo detail add to cart").contains("Photo detail add to cart"))
        val unknown = AppRun.start("galritro://photos/99")
        AppRun.screen(unknown, "photos/99") { true }
        assertTrue(unknown.supportFragmentManager.fragments.none { it is PhotoDetailFragment })
    }

    @Test
    fun anAlbumLinkRegistersItsReferenceNumberBeforeThePhotosAreFetched() {
        val activity = AppRun.start("galritro://albums/VIP8")
        AppRun.screen(activity, "albums/VIP8") { sent("my/albums").contains("VIP8") }
        assertEquals(listOf("VIP8"), activity.store!!.state.stores.photo.albumRefNumbers)
        assertTrue(sent("my/albums"), sent("my/albums").contains("VIP8"))
        AppRun.screen(AppRun.start("galritro://albums"), "albums without a reference") { true }
        assertEquals(listOf("VIP8"), activity.store!!.state.stores.photo.albumRefNumbers)
    }

    @Test
    fun photoCartBuysThroughPlayBillingWhichAnswersUnpaid() {
        assertTrue(com.solbevia.fespli.FESPLIKit.isInAppPurchaseEnabled)
        val activity = AppRun.start("galritro://photo_cart")
        AppRun.screen(activity, "synced") { activity.store!!.state.photo.photos.isNotEmpty() }
        VelsaRix.addPhoto(activity.store!!.state.photo.photos.first())
        val cart = AppRun.shows(activity, "cart", "Photo cart alert network")
        assertTrue(cart.toString(), cart.contains("Photo status cart") && cart.contains("Photo cart alert network"))
        assertEquals(emptyList<Any>(), VelsaRix.products)

        val events = mutableListOf<String>()
        activity.store!!.subscribe { event, _ -> if (event.javaClass.simpleName.startsWith("Billing")) events += event.javaClass.simpleName }
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        InAppPurchaseManager.onPurchasesUpdated(ok, mutableListOf(Purchase("{\"productIds\":[\"photo_pack_1\"],\"purchaseToken\":\"t1\",\"purchaseState\":1}", "sig")))
        AppRun.screen(activity, "verify") { events.contains("BillingFailed") }
        assertTrue(events.toString(), events.contains("BillingFailed") && !events.contains("BillingConsumed"))
        events.clear()
        InAppPurchaseManager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null)
        AppRun.screen(activity, "cancelled") { events.isNotEmpty() }
        assertEquals(listOf("BillingFailed"), events)
    }

    @Test
    fun purchasedPhotosDownloadInTheBackground() {
        val context = RuntimeEnvironment.getApplication() as Context
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val activity = AppRun.start("galritro://download_purchased_photos")
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        AppRun.screen(activity, "download") { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TEXT) == "Downloaded message" } }
        assertTrue(notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TEXT) }.toString(),
            notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TEXT) == "Downloaded message" })
    }
}
