package com.solbevia.fespli.coin

import com.galritro.app.AppRun
import com.solbevia.fespli.R
import com.solbevia.fespli.cart.Screens
import com.solbevia.fespli.cart.Screens.click
import com.solbevia.fespli.cart.Screens.http
import com.solbevia.fespli.cart.Screens.shows
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Coins (issue 13): the wallet's balance, transactions and expirations; the coin orderables, a paid
 * purchase that is not ordered while no card can be chosen (Stripe is not reachable here), and a gift
 * code's coins ordered to the completion screen.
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
        val wallet = shows(a, "galritro://coins", "1200", "Coin purchase", "Welcome bonus", "Forest Kitchen", "K-0003")
        assertTrue(wallet.toString(), wallet.containsAll(listOf("1200", "Coin purchase", "Welcome bonus", "Forest Kitchen", "K-0003")))
        // each transaction's amount, unsigned (its icon tells the sign), then each expiring lot's quantity
        val amounts = listOf("500", "700", "300", "500", "700")
        assertEquals(amounts, Screens.screen(a, "amounts") { s -> s.filter { it in amounts } == amounts }.filter { it in amounts })
    }

    @Test
    fun coinsAreListedAPaidOrderWaitsForACardAndAGiftCodeCompletes() {
        Screens.registerUser()
        http("PUT", "my/address", """{"phone_number":"0312345678","email":"fan@example.com"}""")
        val a = AppRun.start("galritro://coin_orderables")
        val list = shows(a, "galritro://coin_orderables", "500 coins", "¥500", "1000 coins", "+50 bonus", "¥1,000")
        assertTrue(list.toString(), list.containsAll(listOf("500 coins", "¥500", "1000 coins", "+50 bonus", "¥1,000")))

        Screens.go(a, "galritro://coin_orderables/coins-500?code=")
        shows(a, "coin order payment", "Total")
        click(a, R.id.coin_order_payment_action_button)
        val unpaid = shows(a, "pay without a card", "500 coins", "¥500", "Unselected", "Error message payment method not selected")
        assertTrue(unpaid.toString(), unpaid.containsAll(listOf("500 coins", "¥500", "Unselected", "Error message payment method not selected")))
        assertEquals(0, coinOrders().length())

        Screens.go(a, "galritro://coin_orderables/gift?code=GIFT-2027")
        shows(a, "gift coins", "Gift coins")
        click(a, R.id.coin_order_payment_action_button, Screens.views(a, R.id.coin_order_payment_action_button).lastIndex)
        val done = Screens.screen(a, "gift coins ordered") { s -> "Your gift coins are added." in s && coinOrders().length() == 1 }
        assertTrue(done.toString(), done.contains("Your gift coins are added."))
        val order = coinOrders().getJSONObject(0)
        assertEquals("GIFT-2027", order.getJSONObject("attributes").getString("code"))
        assertEquals("3", order.getJSONObject("relationships").getJSONObject("orderable").getJSONObject("data").getString("id"))
    }
}
