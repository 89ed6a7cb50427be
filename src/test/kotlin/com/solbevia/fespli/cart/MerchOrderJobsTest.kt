package com.solbevia.fespli.cart

import android.widget.EditText
import com.galritro.app.AppRun
import com.solbevia.fespli.R
import com.solbevia.fespli.cart.Screens.click
import com.solbevia.fespli.cart.Screens.http
import com.solbevia.fespli.cart.Screens.shows
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Ordering the merch cart (issue 12): the customer info is saved to the backend stand-in, and the order
 * is refused while no payment method can be chosen (Stripe is not reachable here, so nothing is paid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class MerchOrderJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        fun orderCount() = JSONObject(http("GET", "my/merch_orders")).getJSONArray("data").length()
    }

    @After fun freshPicasso() = Screens.freshPicasso()

    @Test
    fun customerInfoIsSavedAndTheOrderIsRefusedUnpaid() {
        Screens.registerUser()
        // A cart the user filled earlier (the first cart is the one the app shows).
        val carts = JSONObject(http("GET", "my/carts")).getJSONArray("data")
        if (carts.length() == 0) http("POST", "my/carts", """{"items_attributes":[{"orderable_id":11,"quantity":1}]}""")
        else http("POST", "my/carts/${carts.getJSONObject(0).getString("id")}/items/increment", """{"orderable_id":11}""")
        val orders = orderCount()
        val cart = Screens.open("galritro://cart")
        shows(cart, "galritro://cart", "Festival T-shirt")

        click(cart, R.id.cart_purchase_button)
        val noAddress = shows(cart, "order without address", "address invalid")
        assertTrue(noAddress.toString(), noAddress.any { it.contains("address invalid", ignoreCase = true) })

        click(cart, R.id.cart_customer_bg)
        shows(cart, "customer info", "Customer info postal code")
        mapOf(R.id.customer_info_last_name_textfield_input to "Sato", R.id.customer_info_first_name_textfield_input to "Hana",
            R.id.customer_info_phone_number_textfield_input to "0312345678", R.id.customer_info_email_textfield_input to "fan@example.com",
            R.id.customer_info_postal_code_textfield_input to "1000001", R.id.customer_info_state_textfield_input to "Tokyo",
            R.id.customer_info_city_textfield_input to "Chiyoda", R.id.customer_info_line1_textfield_input to "1-1")
            .forEach { (id, text) -> (Screens.views(cart, id).single() as EditText).setText(text) }
        click(cart, R.id.customer_info_save_button)
        val saved = Screens.screen(cart, "customer saved") { s -> s.any { it.contains("1000001") && it.contains("Chiyoda") } }
        assertTrue(saved.toString(), saved.any { it.contains("1000001") && it.contains("Chiyoda") })
        assertEquals("Sato", JSONObject(http("GET", "my/address")).getJSONObject("data").getJSONObject("attributes").getString("last_name"))

        click(cart, R.id.cart_purchase_button)
        val unpaid = shows(cart, "order without payment method", "payment method not selected")
        assertTrue(unpaid.toString(), unpaid.any { it.contains("payment method not selected", ignoreCase = true) })
        assertEquals(orders, orderCount())
    }
}
