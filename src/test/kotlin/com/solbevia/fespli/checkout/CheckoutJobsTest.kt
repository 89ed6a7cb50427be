package com.solbevia.fespli.checkout

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.galritro.app.AppRun
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.cart.Screens
import com.solbevia.fespli.cart.Screens.click
import com.solbevia.fespli.cart.Screens.http
import com.solbevia.fespli.cart.Screens.shows
import com.solbevia.fespli.extension.store
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Checkout: a booth's QR code, as the scanner reports it (no camera runs here), opens the
 * payment of that shop orderable; the user's coins pay it (the wallet then holds fewer), or the shortage is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class CheckoutJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        /**
         * Wraps raw in an ML Kit Barcode whose source reports QR format, URL type, and raw as both
         * the raw and the display value; every other field is null, so only the string reaches the
         * scanner's handler.
         */
        fun qr(raw: String) = Barcode(object : BarcodeSource {
            override fun getFormat() = Barcode.FORMAT_QR_CODE
            override fun getValueType() = Barcode.TYPE_URL
            override fun getBoundingBox() = null
            override fun getCalendarEvent() = null
            override fun getContactInfo() = null
            override fun getDriverLicense() = null
            override fun getEmail() = null
            override fun getGeoPoint() = null
            override fun getPhone() = null
            override fun getSms() = null
            override fun getUrl() = null
            override fun getWifi() = null
            override fun getDisplayValue() = raw
            override fun getRawValue() = raw
            override fun getRawBytes() = null
            override fun getCornerPoints() = null
        })

        /** Lets the checkout scanner of [a] report [code]. */
        fun scan(a: MainActivity, code: String) {
            // Waits until exactly one CheckoutFragment is attached, then hands it the code
            // directly, as the camera's detector would.
            fun scanners() = a.supportFragmentManager.fragments.filterIsInstance<CheckoutFragment>()
            Screens.screen(a, "scanner") { scanners().size == 1 }
            scanners().single().onBarcodeDetect(qr(code))
        }

        /**
         * The backend's current list of the user's checkouts, read fresh on each call so polls see
         * new writes.
         */
        fun checkouts() = JSONObject(http("GET", "my/checkouts")).getJSONArray("data")
    }

    @Test
    fun scannedBoothIsPaidWithCoinsOrTheShortageIsShown() {
        Screens.registerUser()
        val a = AppRun.start("galritro://checkout")
        shows(a, "galritro://checkout", "900")
        scan(a, "galritro://checkout/103")
        // Orderable 103 costs 5000 coins against a balance of 900, so an alert naming the shortage
        // and the orderable's shop appears instead of a payment screen.
        val alert = shows(a, "5000 coins for 900", "coin not enough", "Lounge Desk")
        assertTrue(alert.toString(), alert.any { it.contains("coin not enough", true) } && "Lounge Desk" in alert)   // the orderable's own shop
        // The backend records nothing for the refused scan.
        assertEquals(0, checkouts().length())
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        a.onBackPressedDispatcher.onBackPressed()
        Screens.go(a, "galritro://checkout")                    // a scan closes the scanner: it is opened again
        scan(a, "galritro://checkout/101")
        shows(a, "checkout payment", "Curry rice")
        click(a, R.id.checkout_payment_action_button)
        shows(a, "confirm", "Checkout confirm message")
        val events = mutableListOf<String>()
        // Records the class names of store events from here on, so the later wait counts only the
        // user reads that follow the payment.
        a.store!!.subscribe { event, _ -> events += event.javaClass.simpleName }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button sends the checkout; this polls the backend until it holds exactly
        // one.
        Screens.screen(a, "checkout sent") { checkouts().length() == 1 }
        val made = checkouts().getJSONObject(0)
        val done = shows(a, "checkout complete", "Checkout complete header title", made.getJSONObject("attributes").getString("ref_number"), "Curry rice", "300")
        assertTrue(done.toString(), done.containsAll(listOf(made.getJSONObject("attributes").getString("ref_number"), "Curry rice", "300")))
        assertEquals(300, made.getJSONObject("attributes").getInt("coin_quantity"))
        // The checkout is tied to orderable 101, the last path segment of the scanned code.
        assertEquals("101", made.getJSONObject("relationships").getJSONObject("orderable").getJSONObject("data").getString("id"))

        // the app takes the coins off and then reads the user again: the wallet keeps the smaller balance and lists the payment
        Screens.screen(a, "user read again") { events.count { it == "UserRetrieved" } >= 2 }
        Screens.go(a, "galritro://coins")
        val ref = made.getJSONObject("attributes").getString("ref_number")
        // 900 minus the 300 paid leaves 600, and the payment is listed by its ref number.
        val wallet = Screens.screen(a, "wallet after the checkout") { s -> "600" in s && s.any { it.contains(ref) } }
        assertTrue(wallet.toString(), "600" in wallet && "900" !in wallet && wallet.any { it.contains(ref) })
    }
}
