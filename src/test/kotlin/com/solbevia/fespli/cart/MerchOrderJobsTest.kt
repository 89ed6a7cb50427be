package com.solbevia.fespli.cart

import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.galritro.app.AppRun
import com.solbevia.fespli.R
import com.solbevia.fespli.cart.Screens.click
import com.solbevia.fespli.cart.Screens.http
import com.solbevia.fespli.cart.Screens.shows
import java.util.Locale
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * Merch orders: the customer info, its address filled by the postcode lookup and saved to the
 * backend stand-in, the order refused while no payment method is chosen, then made from the cart to be paid
 * at a konbini (with the cart's items and total, the cart's fees in it; unpaid, the completion sheet tells how
 * to pay), and the user's orders listed from the account menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN, shadows = [MerchOrderJobsTest.PostcodeGeocoder::class])
class MerchOrderJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        fun orderCount() = JSONObject(http("GET", "my/merch_orders")).getJSONArray("data").length()
    }

    /** The device's geocoder service, which knows one postal code. */
    @Implements(Geocoder::class)
    class PostcodeGeocoder {
        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> =
            if (name != "1000001") emptyList()
            else listOf(Address(Locale.JAPAN).apply { adminArea = "Tokyo"; locality = "Chiyoda"; subLocality = "Marunouchi" })
    }

    @Test
    fun customerInfoIsLookedUpAndSavedAndTheOrderIsMadeFromTheCart() {
        Screens.registerUser()
        // A cart the user filled earlier (the first cart is the one the app shows).
        val carts = JSONObject(http("GET", "my/carts")).getJSONArray("data")
        if (carts.length() == 0) http("POST", "my/carts", """{"items_attributes":[{"orderable_id":11,"quantity":1}]}""")
        else http("POST", "my/carts/${carts.getJSONObject(0).getString("id")}/items/increment", """{"orderable_id":11}""")
        http("PUT", "my/carts/${JSONObject(http("GET", "my/carts")).getJSONArray("data").getJSONObject(0).getString("id")}", """{"fee":250,"konbini_payment_fee":190}""")
        val orders = orderCount()
        val cart = AppRun.start("galritro://cart")
        shows(cart, "galritro://cart", "Festival T-shirt")

        click(cart, R.id.cart_purchase_button)
        val noAddress = shows(cart, "order without address", "address invalid")
        assertTrue(noAddress.toString(), noAddress.any { it.contains("address invalid", ignoreCase = true) })

        click(cart, R.id.cart_customer_bg)
        shows(cart, "customer info", "Customer info postal code")
        fun input(id: Int) = Screens.views(cart, id).single() as EditText
        mapOf(R.id.customer_info_last_name_textfield_input to "Sato", R.id.customer_info_first_name_textfield_input to "Hana",
            R.id.customer_info_phone_number_textfield_input to "0312345678", R.id.customer_info_postal_code_textfield_input to "1000001")
            .forEach { (id, text) -> input(id).setText(text) }
        input(R.id.customer_info_postal_code_textfield_input).requestFocus()
        input(R.id.customer_info_line2_textfield_input).requestFocus()      // leaving the postal code looks it up
        val filled = shows(cart, "postcode looked up", "Tokyo", "Chiyoda", "Marunouchi")
        assertTrue(filled.toString(), filled.containsAll(listOf("Tokyo", "Chiyoda", "Marunouchi")))
        click(cart, R.id.customer_info_save_button)
        val saved = Screens.screen(cart, "customer saved") { s -> s.any { it.contains("1000001") && it.contains("Chiyoda") } && http("GET", "my/address").contains("Sato") }
        assertTrue(saved.toString(), saved.any { it.contains("1000001") && it.contains("Chiyoda") })
        val address = JSONObject(http("GET", "my/address")).getJSONObject("data").getJSONObject("attributes")
        assertEquals(listOf("Sato", "Tokyo", "Chiyoda"), listOf("last_name", "state", "city").map { address.getString(it) })

        click(cart, R.id.cart_purchase_button)
        val unpaid = shows(cart, "order without payment method", "payment method not selected")
        assertTrue(unpaid.toString(), unpaid.any { it.contains("payment method not selected", ignoreCase = true) })
        assertEquals(orders, orderCount())

        // paid at a konbini (later: the order waits unpaid), picked up on a day chosen after the harmless mistake of forgetting it
        click(cart, R.id.cart_payment_bg)
        Screens.screen(cart, "payment methods") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 2 }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        shows(cart, "konbini chosen", "Payment method type konbini")
        click(cart, R.id.cart_purchase_button)
        shows(cart, "order without pickup date", "pickup date not selected")
        click(cart, R.id.cart_pickup_date_bg)
        click(cart, R.id.pickup_date_cell_button, 0)
        Screens.screen(cart, "pickup date chosen") { s -> "Day 2 10:00-14:00" in s && "Pickup date title" !in s }
        click(cart, R.id.cart_purchase_button)
        shows(cart, "confirm", "Cart order confirm message")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val done = shows(cart, "order complete", "Merch purchase complete title", "Merch purchase complete message")
        assertTrue(done.toString(), done.any { it.startsWith("Merch purchase complete message") })
        Screens.screen(cart, "ordered") { orderCount() == orders + 1 }
        assertEquals(orders + 1, orderCount())

        // the order is made from the cart: its item and total (with the fees the cart charged) are listed with the user's orders
        val a = AppRun.start("galritro://user_account")
        click(a, R.id.user_account_menu_content, 0)
        val list = shows(a, "merch orders", "Festival T-shirt", "¥3,500", "¥3,940")
        assertTrue(list.toString(), list.containsAll(listOf("Festival T-shirt", "¥3,500", "¥3,940")) && "¥0" !in list)
        Screens.clickText(a, "Festival T-shirt")
        val detail = shows(a, "its detail", "¥250", "¥190", "Total")
        assertEquals(detail.toString(), "¥3,940", detail[detail.lastIndexOf("Total") + 1])
    }

    @Test
    fun customerInfoOpenedBeforeTheAddressCameSavesWhatIsTyped() {
        Screens.registerUser()
        val cart = AppRun.start("galritro://cart")
        // the customer row is tapped while the cart's address has not come yet: the sheet gets none
        com.solbevia.fespli.customer_info.CustomerInfoDialogFragment().prepare(null, true).show(cart.supportFragmentManager, "customer_info")
        shows(cart, "customer info", "Customer info postal code")
        (Screens.views(cart, R.id.customer_info_last_name_textfield_input).single() as EditText).setText("Mori")
        click(cart, R.id.customer_info_save_button)
        Screens.screen(cart, "customer saved") { http("GET", "my/address").contains("Mori") }
        assertEquals("Mori", JSONObject(http("GET", "my/address")).getJSONObject("data").getJSONObject("attributes").optString("last_name"))
    }

    @Test
    fun ordersAreListedFromTheAccountMenuAndOpenTheirDetail() {
        val a = AppRun.start("galritro://user_account")
        // a finger's tap on the menu row's title
        AppRun.screen(a, "galritro://user_account") { "User account merch orders" in AppRun.shownTexts(a.window.decorView) }
        AppRun.tap(a.window.decorView, "User account merch orders")
        val list = shows(a, "merch orders", "Towel", "Tote bag")
        assertTrue(list.toString(), list.containsAll(listOf("Towel", "Tote bag")))
        click(a, R.id.merch_order_list_item_container, 0)                     // the first (newest) order's row
        val detail = shows(a, "merch order M-0001", "Merch order title", "M-0001", "Day 1 10:00-14:00", "¥4,000")
        assertTrue(detail.toString(), detail.containsAll(listOf("Merch order title", "M-0001", "Day 1 10:00-14:00", "¥4,000")))
    }
}
