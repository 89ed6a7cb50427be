package com.solbevia.fespli.coin

import com.galritro.app.AppRun
import com.solbevia.fespli.R
import com.solbevia.fespli.cart.Screens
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
 * Coins (issue 13): the wallet's balance, transactions and expirations, the coin orderables, and a
 * coin purchase that is not ordered while no payment method can be chosen (Stripe is not reachable).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class CoinJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @After fun freshPicasso() = Screens.freshPicasso()

    @Test
    fun walletOrderablesAndAnUnpaidCoinPurchase() {
        Screens.registerUser()
        val wallet = shows(Screens.open("galritro://coins"), "galritro://coins", "Welcome bonus")
        assertTrue(wallet.toString(), wallet.containsAll(listOf("1200", "Coin purchase", "Welcome bonus", "Forest Kitchen", "K-0003")))

        val list = shows(Screens.open("galritro://coin_orderables"), "galritro://coin_orderables", "1000 coins")
        assertTrue(list.toString(), list.containsAll(listOf("500 coins", "¥500", "1000 coins", "+50 bonus", "¥1,000")))

        val pay = Screens.open("galritro://coin_orderables/coins-500?code=")
        shows(pay, "coin order payment", "Total")
        click(pay, R.id.coin_order_payment_action_button)
        val after = shows(pay, "pay without payment method", "zzz-wait-for-requests")
        assertTrue(after.toString(), after.containsAll(listOf("500 coins", "Unselected")))
        assertEquals(0, JSONObject(http("GET", "my/coin_orders")).getJSONArray("data").length())
    }
}
