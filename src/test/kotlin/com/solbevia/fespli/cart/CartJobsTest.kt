/*
 * Drives a merch-to-cart journey and checks each step both on screen and in the cart the backend
 * serves. servedCart reads the carts document again on every call, so each screen predicate waits
 * for the UI and the backend to agree before the assertions run. The steps must run in order,
 * because each works on the single cart item the previous one left: add, open the cart, plus,
 * minus, close a pickup-date sheet early, choose a date, then remove. The backend runs for the
 * whole class.
 */
package com.solbevia.fespli.cart

import com.galritro.app.AppRun
import com.solbevia.fespli.R
import com.solbevia.fespli.cart.Screens.click
import com.solbevia.fespli.cart.Screens.http
import com.solbevia.fespli.cart.Screens.shows
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solbevia.fespli.pickup_date.PickupDateDialogFragment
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
 * The merch cart: an orderable added from the merch detail's dialog is kept by the backend
 * stand-in and served back, and the cart screen changes, dates and removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class CartJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        /** The stand-in's cart as served now: orderable id -> quantity, and the pickup date id. */
        fun servedCart(): Pair<Map<String, Int>, String?> {
            // Only the first cart in data is read. Its items come from the included entries of
            // type cart_item, keyed by their orderable's id.
            val doc = JSONObject(http("GET", "my/carts"))
            val cart = doc.getJSONArray("data").getJSONObject(0)
            // associate keeps the last quantity when two cart items share an orderable, so such
            // duplicates collapse to one entry.
            val items = (0 until doc.getJSONArray("included").length()).map { doc.getJSONArray("included").getJSONObject(it) }
                .filter { it.getString("type") == "cart_item" }
                .associate { it.getJSONObject("relationships").getJSONObject("orderable").getJSONObject("data").getString("id") to it.getJSONObject("attributes").getInt("quantity") }
            // optJSONObject gives null when the pickup_date data is JSON null, so a cart with no
            // date yields a null second value.
            val date = cart.getJSONObject("relationships").getJSONObject("pickup_date").optJSONObject("data")?.getString("id")
            return items to date
        }
    }

    @Test
    fun addedItemIsServedBackThenChangedDatedAndRemoved() {
        Screens.registerUser()
        val detail = AppRun.start("galritro://merches/2")
        shows(detail, "merches/2", "Pick up at the merch tent")
        click(detail, R.id.merch_detail_action_button)
        val dialog = shows(detail, "orderable dialog", "Merch add to cart", "M", "L")
        assertTrue(dialog.toString(), dialog.containsAll(listOf("M", "L")))
        // Taps the first orderable cell. The served cart must then hold orderable 21 with quantity
        // 1.
        click(detail, R.id.merch_orderable_cell_button, 0)
        // The predicate holds only once the added-to-cart title is shown and the backend already
        // serves the item.
        Screens.screen(detail, "added") { s -> "Added to cart title" in s && servedCart().first == mapOf("21" to 1) }
        assertEquals(mapOf("21" to 1), servedCart().first)

        Screens.clickText(detail, "Added to cart cart button")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))   // the cart opens 500 ms after the dialog closes
        val cart = detail
        val shown = shows(cart, "cart", "Towel", "M", "1", "¥2,000")
        assertTrue(shown.toString(), shown.containsAll(listOf("Towel", "M", "1", "¥2,000")))

        click(cart, R.id.cart_item_plus)
        // One plus doubles the line: quantity 2 at ¥2,000 each shows ¥4,000, and the served
        // quantity must also be 2.
        assertTrue(Screens.screen(cart, "plus") { s -> "¥4,000" in s && servedCart().first == mapOf("21" to 2) }.contains("¥4,000"))
        assertEquals(mapOf("21" to 2), servedCart().first)
        click(cart, R.id.cart_item_minus)
        assertTrue(Screens.screen(cart, "minus") { s -> "¥2,000" in s && servedCart().first == mapOf("21" to 1) }.contains("¥2,000"))

        // the pickup-date sheet closed before its dates arrive (opened and closed in one turn of the main thread,
        // as on a slow network): the dates come to no sheet, and the app goes on
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread are collected and then passed on to the previous
        // handler, so a crash in a late callback fails the assertion below. The finally block puts
        // the old handler back even if a step throws.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> crashes += e; handler?.uncaughtException(t, e) }
        try {
            val cartScreen = all(cart.supportFragmentManager).filterIsInstance<CartFragment>().single()
            // Opening the sheet and dismissing it with no idle between them keeps its dates from
            // arriving while it is still open.
            cartScreen.onPickupDateClick()
            // Running the pending transaction makes the dialog fragment exist, so the single()
            // below finds exactly one.
            cartScreen.childFragmentManager.executePendingTransactions()
            all(cart.supportFragmentManager).filterIsInstance<PickupDateDialogFragment>().single().dismissNow()
            // Twenty rounds of a 100 ms sleep followed by a main-looper idle give background work
            // about two seconds to deliver the dates and post back to the main thread.
            repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        } finally { Thread.setDefaultUncaughtExceptionHandler(handler) }
        assertEquals(emptyList<Throwable>(), crashes)

        click(cart, R.id.cart_pickup_date_bg)
        shows(cart, "pickup dates", "Day 1 10:00-14:00")
        click(cart, R.id.pickup_date_cell_button, 0)
        // Choosing the first cell must end with Day 2 shown and date id 2 served.
        assertTrue(Screens.screen(cart, "pickup date chosen") { s -> "Day 2 10:00-14:00" in s && servedCart().second == "2" }.contains("Day 2 10:00-14:00"))
        assertEquals("2", servedCart().second)

        click(cart, R.id.cart_item_remove_button)
        // Removed means the cart title is still shown, no Remove label is left, and the served
        // item map is empty.
        val removed = Screens.screen(cart, "removed") { s -> "Cart title" in s && "Remove" !in s && servedCart().first.isEmpty() }
        assertTrue(removed.toString(), "Cart title" in removed && "Remove" !in removed)
        assertEquals(emptyMap<String, Int>(), servedCart().first)
    }
}
