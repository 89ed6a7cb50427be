/*
 * Robolectric tests that open the app through deep links and check the photo screens against a
 * local backend, which is started once before the class and stopped after it. The tests cover
 * photo lists per tab, photo detail, album reference numbers, the cart's billing events and the
 * background download of purchased photos. The companion helpers work together: sent reads what
 * the backend holds at a /v1 path, loaded counts visible pictures, pictures waits while advancing
 * the main looper clock, fragments flattens the fragment tree, and open dispatches links to the
 * running store. Each test waits on a predicate, then asserts the same condition again after the
 * wait.
 */
package com.solbevia.fespli.photo

import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.galritro.app.AppRun
import com.solbevia.fespli.R
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.service.InAppPurchaseManager
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Photos and albums, photo detail, the photo cart with Play Billing (no store here: unpaid), purchased photo download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class PhotoJobsTest {
    /**
     * The backend runs for the whole class, so state one test leaves on it can be seen by the
     * next.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        /**
         * Reads the backend's current body for the path, so a test can check what the app sent.
         * For example, sent("my/albums") fetches /v1/my/albums.
         */
        fun sent(path: String) = URL("http://127.0.0.1:8080/v1/$path").readText()

        /** The photos [view] shows: its visible image views [id] holding a picture Picasso loaded (the stand-in's jpg). */
        fun loaded(view: View, id: Int = R.id.photo_cell_image): Int = when {
            // A hidden view counts zero and the recursion stops there, so pictures inside a hidden
            // parent are never counted.
            view.visibility != View.VISIBLE -> 0
            // Matches by class name, so a placeholder or error drawable, or an image view with
            // another id, counts zero.
            view is ImageView -> if (view.id == id && view.drawable?.javaClass?.simpleName == "PicassoDrawable") 1 else 0
            // Sums over the children depth first. A grid of four visible cells, each with a loaded
            // picture, gives 4.
            view is ViewGroup -> (0 until view.childCount).sumOf { loaded(view.getChildAt(it), id) }
            else -> 0
        }

        /** Waits like [AppRun.screen] while the clock runs on: Picasso hands its loaded pictures over in 200 ms batches. */
        fun pictures(activity: com.solbevia.fespli.MainActivity, title: String, done: (List<String>) -> Boolean) =
            AppRun.screen(activity, title) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done(it) }

        /**
         * Lists each fragment followed by all fragments of its child manager, so the result is
         * parent first, at any depth.
         */
        fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

        /**
         * Dispatches one OpenUrl per link, in the given order, each with the SYSTEM opener. It
         * needs the activity's store to be set, because of the !!.
         */
        fun open(activity: com.solbevia.fespli.MainActivity, vararg links: String) =
            links.forEach { activity.store!!.dispatch(AppAction.OpenUrl(URLLink(it, URLLink.Opener.SYSTEM))) }
    }

    @Test
    fun photosByAlbumAndPhotoDetail() {
        val photos = AppRun.start("galritro://photos")
        val list = listOf("Day 1 gallery", "Photo status purchased")
        // Looks up the first fragment of the class anywhere in the tree. It gives null when that
        // fragment or its view is missing, and null never equals the expected counts.
        fun tab(c: Class<*>) = fragments(photos.supportFragmentManager).firstOrNull { c.isInstance(it) }?.view?.let { loaded(it) }
        // The all-photos tab must show 4 pictures and the purchased tab 2 before the wait ends.
        pictures(photos, "photos") { it.containsAll(list) && tab(AllPhotoFragment::class.java) == 4 && tab(PurchasedPhotoFragment::class.java) == 2 }
        assertTrue(AppRun.texts(photos.window.decorView).containsAll(list))
        assertEquals(listOf(4, 2), listOf(tab(AllPhotoFragment::class.java), tab(PurchasedPhotoFragment::class.java)))
        val detail = AppRun.start("galritro://photos/2")
        pictures(detail, "photos/2") { "Photo detail add to cart" in it && loaded(detail.window.decorView, R.id.photo_detail_photo) == 1 }
        assertTrue(AppRun.texts(detail.window.decorView).contains("Photo detail add to cart"))
        assertEquals(1, loaded(detail.window.decorView, R.id.photo_detail_photo))
        // An unknown id (99) is opened before photo 1. The later check expects listOf(2, 1), so
        // the unknown id adds no detail fragment; one with a null photo would show up as null in
        // the list.
        open(detail, "galritro://photos/99", "galritro://photos/1")
        fun details() = detail.supportFragmentManager.fragments.filterIsInstance<PhotoDetailFragment>().map { it.photo?.id }
        // The wait ends as soon as photo 1's detail is present.
        AppRun.screen(detail, "photos/99, photos/1") { details().contains(1) }
        assertEquals(listOf(2, 1), details())
    }


    @Test
    fun aFingerTapOnThePurchasedTabOpensIt() {
        val photos = AppRun.start("galritro://photos")
        AppRun.screen(photos, "photo tabs") { "Photo purchased title" in AppRun.shownTexts(photos.window.decorView) }
        // The tap goes through the real touch path on the tab's title.
        AppRun.fingerTap(photos.window.decorView, "Photo purchased title")  // the tab takes it, not the pager
        val pager = photos.findViewById<androidx.viewpager.widget.ViewPager>(R.id.photo_album_view_pager)
        // Item 1 is the second page, the purchased tab.
        AppRun.screen(photos, "purchased tab tapped") { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun anAlbumLinkRegistersItsReferenceNumberBeforeThePhotosAreFetched() {
        val activity = AppRun.start("galritro://albums/VIP8")
        // Reads the reference list from the store's state on each call, so the wait sees updates.
        fun refs() = activity.store!!.state.stores.photo.albumRefNumbers
        // The reference must be in the state and also reach the backend's my/albums before the
        // wait ends.
        AppRun.screen(activity, "albums/VIP8") { refs() == listOf("VIP8") && sent("my/albums").contains("VIP8") }
        assertEquals(listOf("VIP8"), refs())
        assertTrue(sent("my/albums"), sent("my/albums").contains("VIP8"))
        // The albums link without a reference adds nothing, and VIP9 is appended after VIP8, so
        // the list keeps the order of the links.
        open(activity, "galritro://albums", "galritro://albums/VIP9")
        AppRun.screen(activity, "albums (no reference), albums/VIP9") { refs() == listOf("VIP8", "VIP9") }
        assertEquals(listOf("VIP8", "VIP9"), refs())
    }

    @Test
    fun photoCartBuysThroughPlayBillingWhichAnswersUnpaid() {
        // Precondition: this test only makes sense with in-app purchase turned on.
        assertTrue(com.solbevia.fespli.FESPLIKit.isInAppPurchaseEnabled)
        val activity = AppRun.start("galritro://photo_cart")
        // The cart needs synced photos first; take(2) below would add fewer photos on an empty
        // list.
        AppRun.screen(activity, "synced") { activity.store!!.state.photo.photos.isNotEmpty() }
        // The first two synced photos go into the cart through VelsaRix.addPhoto.
        activity.store!!.state.photo.photos.take(2).forEach(VelsaRix::addPhoto)
        // Exactly two cart statuses are required, not at least two, together with the network
        // alert and two loaded pictures.
        pictures(activity, "cart") { it.count { t -> t == "Photo status cart" } == 2 && "Photo cart alert network" in it && loaded(activity.window.decorView) == 2 }
        val cart = AppRun.texts(activity.window.decorView)
        assertTrue(cart.toString(), cart.count { it == "Photo status cart" } == 2 && cart.contains("Photo cart alert network"))
        assertEquals(2, loaded(activity.window.decorView))
        // The product list stays empty here.
        assertEquals(emptyList<Any>(), VelsaRix.products)

        val events = mutableListOf<String>()
        // Records only the event class names that start with "Billing", in the order they arrive.
        activity.store!!.subscribe { event, _ -> if (event.javaClass.simpleName.startsWith("Billing")) events += event.javaClass.simpleName }
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Feeds one purchase with an OK result directly into the update callback. The expected
        // outcome is BillingFailed and never BillingConsumed.
        InAppPurchaseManager.onPurchasesUpdated(ok, mutableListOf(Purchase("{\"productIds\":[\"photo_pack_1\"],\"purchaseToken\":\"t1\",\"purchaseState\":1}", "sig")))
        AppRun.screen(activity, "verify") { events.contains("BillingFailed") }
        assertTrue(events.toString(), events.contains("BillingFailed") && !events.contains("BillingConsumed"))
        // Clearing the list makes the next check see only the events caused by the cancellation.
        events.clear()
        // A cancelled result with a null purchase list must produce exactly one event,
        // BillingFailed.
        InAppPurchaseManager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null)
        AppRun.screen(activity, "cancelled") { events.isNotEmpty() }
        assertEquals(listOf("BillingFailed"), events)
    }

    @Test
    fun purchasedPhotosDownloadInTheBackground() {
        // Test WorkManager is set up before the activity starts, so the app's work requests use
        // the test instance.
        val context = RuntimeEnvironment.getApplication() as Context
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // Registers MediaFiles under the media store's authority, so the download's inserts and
        // file opens land in it.
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
        val activity = AppRun.start("galritro://download_purchased_photos")
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Collects the EXTRA_TEXT of every notification posted so far, in posting order.
        fun texts() = notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TEXT) }
        // Keeps only cache files whose name contains "_photo_", sorted by name. The !! assumes the
        // cache directory exists.
        fun saved() = context.cacheDir.listFiles()!!.filter { it.name.contains("_photo_") }.sortedBy { it.name }
        AppRun.screen(activity, "download") { texts() == listOf("Downloaded message") }
        assertEquals(listOf("Downloaded message"), texts())
        // A file named "a_photo_3.png" maps to "3.png", so photos 3 and 4 are expected, in that
        // order.
        assertEquals(listOf("3.png", "4.png"), saved().map { it.name.substringAfter("_photo_") })
        // Each saved file must hold the same bytes the backend serves for that photo's jpg.
        assertEquals(listOf(3, 4).map { URL("http://127.0.0.1:8080/images/photo$it.jpg").readBytes().toList() }, saved().map { it.readBytes().toList() })
    }

    /** The device's media store, as far as the download uses it: each row's file is kept in the cache directory. */
    class MediaFiles : ContentProvider() {
        /**
         * Returning true marks the provider as loaded.
         */
        override fun onCreate() = true
        /**
         * No row is stored. The returned uri is the collection uri with the display name appended,
         * and that name later becomes the file name. Null values throw because of the !!.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, values!!.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        /**
         * Opens the cache file named by the uri's last segment, in the requested mode such as "w".
         * This is how the inserted display name turns into a file that saved() finds.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
        /**
         * Reports one updated row and changes nothing.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1
        /**
         * Queries find nothing, because no rows are kept.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        /**
         * Nothing is ever deleted; the count is zero.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        /**
         * No MIME type is given for any uri.
         */
        override fun getType(uri: Uri): String? = null
    }
}
