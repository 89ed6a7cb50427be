/*
 * Drives the app's shop screens under Robolectric against a local backend that the companion
 * starts once for the whole class and stops after it. Each test registers a user, opens a galritro
 * link, waits for expected texts with shows and acts by view id or text. It then checks both the
 * screen and the backend's JSON over http. Because backend state lives across tests, the cart and
 * order checks compare counts taken before and after an action rather than absolute numbers.
 */
package com.solbevia.fespli.shop

import android.view.View
import com.galritro.app.AppRun
import com.solbevia.fespli.R
import com.solbevia.fespli.cart.Screens
import com.solbevia.fespli.cart.Screens.click
import com.solbevia.fespli.cart.Screens.http
import com.solbevia.fespli.cart.Screens.shows
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Shops: the shop list with the user's open order, a shop's orderables from the backend stand-in, an orderable added
 * to that shop's cart and served back, and the shop order refused while nothing can be paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class ShopJobsTest {
    /**
     * JUnit calls class-level hooks only on static methods, hence JvmStatic; both tests share one
     * running backend.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @Test
    fun ordersAreListedOnTheShopListAndOpenTheirDetail() {
        // The open orders and carts checked below belong to the signed-in user, so registration
        // comes before the first screen.
        Screens.registerUser()
        val a = AppRun.start("galritro://shops")
        shows(a, "galritro://shops", "Curry rice x2")
        (Screens.views(a, R.id.shop_list_shop_orders_recycler_view).single() as RecyclerView).scrollToPosition(1)
        shows(a, "order carousel scrolled", "Lemonade")
        // the card that shows the lemonade order (the carousel's views need not stand in its order)
        click(a, R.id.shop_order_carousel_item_background, Screens.views(a, R.id.shop_order_carousel_item_background)
            .indexOfFirst { card -> AppRun.texts(card.parent as View).any { it.contains("Lemonade") } })
        // shows already waited for these texts; the assertion repeats the check so a failure
        // prints everything shown.
        val detail = shows(a, "shop order S-0002", "Shop order title", "S-0002", "Lemonade", "¥500")
        assertTrue(detail.toString(), detail.containsAll(listOf("Shop order title", "S-0002", "Lemonade", "¥500")))
    }

    @Test
    fun shopCartIsFilledFromTheShopAndItsOrderIsRefusedUnpaid() {
        Screens.registerUser()
        val shop = AppRun.start("galritro://shops")
        val list = shows(shop, "galritro://shops", "Forest Kitchen", "Food court A", "Lounge Desk", "Curry rice x2")
        assertTrue(list.toString(), list.containsAll(listOf("Forest Kitchen", "Food court A", "Lounge Desk", "Curry rice x2")))

        Screens.go(shop, "galritro://shops/1")
        val detail = shows(shop, "galritro://shops/1", "Curry rice", "¥900", "Lemonade", "¥500")
        assertTrue(detail.toString(), detail.containsAll(listOf("Curry rice", "¥900", "Lemonade", "¥500")) && "VIP lounge pass" !in detail)
        // Counted before the click, so the later +1 holds whatever carts earlier tests left
        // behind.
        val carts = JSONObject(http("GET", "my/shop_carts")).getJSONArray("data").length()
        click(shop, R.id.shop_detail_orderable_button, 0)
        // Waits for the dialog and the server's cart count together, since the dialog alone may
        // appear before the backend lists the new cart.
        Screens.screen(shop, "added") { s -> "Added to cart title" in s && JSONObject(http("GET", "my/shop_carts")).getJSONArray("data").length() == carts + 1 }
        val served = JSONObject(http("GET", "my/shop_carts"))
        assertEquals(carts + 1, served.getJSONArray("data").length())
        // Takes the last included resource of type shop_cart_item, which the next line expects to
        // hold orderable 101, the first orderable button's item.
        val item = (0 until served.getJSONArray("included").length()).map { served.getJSONArray("included").getJSONObject(it) }
            .last { it.getString("type") == "shop_cart_item" }
        assertEquals("101", item.getJSONObject("relationships").getJSONObject("orderable").getJSONObject("data").getString("id"))

        Screens.clickText(shop, "Added to cart cart button")
        // Advances the main looper's clock by 600 ms, so a message posted with a 500 ms delay
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))   // the cart opens 500 ms after the dialog closes
        val cart = shows(shop, "shop cart", "Total", "Curry rice", "¥900")
        assertTrue(cart.toString(), cart.containsAll(listOf("Curry rice", "¥900")) && "Shop cart empty message" !in cart)
        // Counted before purchase; an unchanged count afterwards shows that the refusal created no
        // order.
        val orders = JSONObject(http("GET", "my/shop_orders")).getJSONArray("data").length()
        click(shop, R.id.shop_cart_purchase_button)
        val refused = shows(shop, "order without address", "address invalid")
        assertTrue(refused.toString(), refused.any { it.contains("address invalid", ignoreCase = true) })
        assertEquals(orders, JSONObject(http("GET", "my/shop_orders")).getJSONArray("data").length())
    }
}
