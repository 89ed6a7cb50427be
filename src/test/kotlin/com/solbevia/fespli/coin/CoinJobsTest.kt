package com.solbevia.fespli.coin

import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.galritro.app.AppRun
import com.solbevia.fespli.R
import com.solbevia.fespli.cart.Screens
import com.solbevia.fespli.cart.Screens.click
import com.solbevia.fespli.cart.Screens.http
import com.solbevia.fespli.cart.Screens.shows
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Coins: the wallet's balance, transactions and expirations; the coin orderables, a paid
 * purchase that is not ordered while no card can be chosen (Stripe is not reachable here), and a gift
 * code's coins ordered to the completion screen (a wrong code refused first) and added to the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class CoinJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        fun coinOrders() = JSONObject(http("GET", "my/coin_orders")).getJSONArray("data")
    }

    @Test
    fun walletShowsBalanceTransactionsAndExpirations() {
        Screens.registerUser()
        val a = AppRun.start("galritro://coins")
        val wallet = shows(a, "galritro://coins", "900", "Coin purchase", "Welcome bonus", "Forest Kitchen", "K-0003")
        assertTrue(wallet.toString(), wallet.containsAll(listOf("900", "Coin purchase", "Welcome bonus", "Forest Kitchen", "K-0003")))
        // each transaction's amount, unsigned (its icon tells the sign), then each expiring lot's quantity (+500 +700 -300 = 200 + 700)
        val amounts = listOf("500", "700", "300", "200", "700")
        assertEquals(amounts, Screens.screen(a, "amounts") { s -> s.filter { it in amounts } == amounts }.filter { it in amounts })
    }

    @Test
    fun anExpiryInTheYearsLastWeekShowsItsOwnYear() {
        Screens.registerUser()
        val a = AppRun.start("galritro://coins")
        // the data's first lot expires on 28 December 2027, in the week that counts as 2028's first
        val lot = Screens.screen(a, "lot expiring at the year's end") { s -> s.any { "Dec 28" in it } }.first { "Dec 28" in it }
        assertTrue(lot, "2027" in lot)
    }

    @Test
    fun coinsAreListedAPaidOrderWaitsForACardAndAGiftCodeCompletes() {
        Screens.registerUser()
        http("PUT", "my/address", """{"phone_number":"0312345678","email":"fan@example.com"}""")
        val a = AppRun.start("galritro://coin_orderables")
        val list = shows(a, "galritro://coin_orderables", "500 coins", "¥500", "1000 coins", "+50 bonus", "¥1,000")
        assertTrue(list.toString(), list.containsAll(listOf("500 coins", "¥500", "1000 coins", "+50 bonus", "¥1,000")))
        // the list opens over Home: a finger on the empty part below it stays on the list's screen, no view of Home gets it
        val home = a.findViewById<View>(R.id.content_frame_for_home)
        var homeTouched = false
        fun watch(v: View) { v.setOnTouchListener { _, _ -> homeTouched = true; false }; (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { watch(g.getChildAt(it)) } } }
        watch(home)
        val rows = a.findViewById<View>(R.id.coin_orderable_recycler_view)
        val y = IntArray(2).also(rows::getLocationOnScreen)[1] + rows.height + 100f
        assertTrue(AppRun.onScreen(home) && y < IntArray(2).also(home::getLocationOnScreen)[1] + home.height)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 200f, y, 0)) }
        assertFalse(homeTouched)

        Screens.go(a, "galritro://coin_orderables/coins-500?code=")
        shows(a, "coin order payment", "Total")
        click(a, R.id.coin_order_payment_action_button)
        val unpaid = shows(a, "pay without a card", "500 coins", "¥500", "Unselected", "Error message payment method not selected")
        assertTrue(unpaid.toString(), unpaid.containsAll(listOf("500 coins", "¥500", "Unselected", "Error message payment method not selected")))
        assertEquals(1, coinOrders().length())   // the data's own purchase only

        // a gift code mistyped: no such code is shown and nothing is ordered; then the right one adds its coins
        Screens.go(a, "galritro://coin_orderables/gift?code=GIFT-0000")
        val wrong = shows(a, "wrong gift code", "No such code")
        assertTrue(wrong.toString(), wrong.any { it.contains("No such code: GIFT-0000") })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(1, coinOrders().length())
        val balance = JSONObject(http("GET", "me")).getJSONObject("data").getJSONObject("attributes").getInt("coin_quantity")
        val screens = Screens.views(a, R.id.coin_order_payment_action_button).size
        Screens.go(a, "galritro://coin_orderables/gift?code=GIFT-2027")
        // "Gift coins" is on the list below too: wait for the gift's own payment screen, loaded
        Screens.screen(a, "gift coins") { s -> Screens.views(a, R.id.coin_order_payment_action_button).size > screens && s.count { it == "Gift coins" } > 1 }
        click(a, R.id.coin_order_payment_action_button, Screens.views(a, R.id.coin_order_payment_action_button).lastIndex)
        val done = Screens.screen(a, "gift coins ordered") { s -> "Your gift coins are added." in s && coinOrders().length() == 2 }
        assertTrue(done.toString(), done.contains("Your gift coins are added."))
        val order = coinOrders().getJSONObject(1)
        assertEquals("GIFT-2027", order.getJSONObject("attributes").getString("code"))
        assertEquals("completed", order.getJSONObject("attributes").getString("status"))
        assertEquals("3", order.getJSONObject("relationships").getJSONObject("orderable").getJSONObject("data").getString("id"))
        Screens.go(a, "galritro://coins")
        // the +300 transaction and the 300-coin lot beside the data's 300-coin checkout (the lots load on their own)
        val wallet = Screens.screen(a, "wallet with the gift coins") { s -> s.containsAll(listOf("${balance + 300}", "Gift code", "Gift coins")) && s.count { it == "300" } == 3 }
        assertTrue(wallet.toString(), wallet.containsAll(listOf("${balance + 300}", "Gift code", "Gift coins")) && wallet.count { it == "300" } == 3)
    }
}
