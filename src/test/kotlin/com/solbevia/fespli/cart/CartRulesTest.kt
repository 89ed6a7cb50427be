/*
 * Checks the model rules behind the shopping screens without a running backend. It covers which
 * CustomerAddress fields an order needs, how Cart.fromResponse builds a cart from a served
 * document, how the stub coin orderables are read and which need a card payment, and how
 * InternalAppLink maps galritro URLs. The cart helpers build JSON:API text from string templates
 * and decode it with buildJson, so each case differs only in the item references and included
 * entries passed in.
 */
package com.solbevia.fespli.cart

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CartAttributes
import com.solbevia.fespli.api.CartRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.api.CoinOrderableCategoryData
import com.solbevia.fespli.api.CoinOrderableData
import com.solbevia.fespli.coin_order.CoinOrderPaymentFragment
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.CoinOrderType
import com.solbevia.fespli.model.CoinOrderable
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.CustomerAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.net.Uri
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the merch, cart, shop, coin and checkout screens rest on: which address lets an order go, how
 *  a served cart and served coin orderables are read, which coins need a payment, and where their links lead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CartRulesTest {
    @Test
    fun addressIsCompleteForAnOrderOnlyWithPhoneEmailAndForMerchAPostalCode() {
        // Starts from an address that passes and changes one field per case. A null postal code
        // still passes isValidForTicketOrder, an empty one fails isValid, an empty phone fails
        // isValidForTicketOrder, and a null email fails isValid.
        val full = CustomerAddress(postalCode = "1000001", phoneNumber = "0312345678", email = "fan@example.com")
        assertTrue(full.isValid())
        assertTrue(full.copy(postalCode = null).isValidForTicketOrder())
        assertFalse(full.copy(postalCode = "").isValid())
        assertFalse(full.copy(phoneNumber = "").isValidForTicketOrder())
        assertFalse(full.copy(email = null).isValid())
    }

    private fun cart(items: String, included: String): Cart {
        // The cart's own items are the ids listed in relationships.items. The included list may
        // also carry other items, orderables and the pickup date 2 that the relationship names.
        val json = """{"data":{"id":"7","type":"cart","attributes":{"delivery_method":"pickup","fee":100,"support_konbini_payment":false,"support_onsite_payment":true},
            "relationships":{"customer":{"data":{"id":"1","type":"user"}},"items":{"data":[$items]},"pickup_date":{"data":{"id":"2","type":"pickup_date"}},"sale":{"data":null}}},
            "included":[$included]}"""
        return Cart.fromResponse(buildJson().decodeFromString<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>(json))
    }

    /**
     * Orderable 21 costs 2000. Items built by item() are priced at 2000 times their quantity.
     */
    private val orderable = """{"id":"21","type":"merch_orderable","attributes":{"priority":1,"name":"m2-m","title":"Towel","subtitle":"M","price":2000,"availability":"available","variations":[]}}"""
    private fun item(id: Int, orderableId: Int, quantity: Int) =
        """{"id":"$id","type":"cart_item","attributes":{"quantity":$quantity,"price":${2000 * quantity},"can_increment":true},"relationships":{"orderable":{"data":{"id":"$orderableId","type":"merch_orderable"}}}}"""
    /**
     * Pickup date 2 points at category 1. Both are one comma-joined fragment, so they drop into
     * the included list as two entries.
     */
    private val date = """{"id":"2","type":"pickup_date","attributes":{"priority":1,"title":"Day 2","capacity":1,"availability":"available"},
        "relationships":{"slot":{"data":null},"category":{"data":{"id":"1","type":"pickup_date_category"}}}},
        {"id":"1","type":"pickup_date_category","attributes":{"priority":1,"name":"merch_tent","title":"Merch tent"}}"""

    @Test
    fun servedCartKeepsItsOwnItemsWithKnownOrderablesAndItsPickupDate() {
        val c = cart("""{"id":"1","type":"cart_item"},{"id":"3","type":"cart_item"}""",
            listOf(orderable, item(1, 21, 2), item(2, 21, 1), item(3, 99, 1), date).joinToString(","))
        assertEquals(listOf(1), c.items.map { it.id })     // item 2 is another cart's, item 3's orderable is not served
        // Only item 1 remains, with quantity 2 at 2000 each, giving 4000.
        assertEquals(4000, c.itemsPrice)
        // The badge shows "2" for a single item of quantity 2, so it follows the quantity rather
        // than the number of items.
        assertEquals("2", c.badgeTitle)
        assertEquals("Day 2", c.pickupDate?.title)

        // With no items listed and no date in included, both the badge title and the pickup date
        // are null, even though the relationship still names date 2.
        val empty = cart("", orderable)
        assertNull(empty.badgeTitle)
        assertNull(empty.pickupDate)
    }

    @Test
    fun coinOrderablesTakeTheirOwnCategoryAndOnlyPaidOnesNeedAPayment() {
        val served = buildJson().decodeFromString<APIResource<List<CoinOrderableData>, List<CoinOrderableCategoryData>, APIResourceMeta>>(
            File("stubs/backend/data/coin_orderables.json").readText())
        val orderables = CoinOrderable.fromCollectionResponse(served)
        // Three orderables in served order: two of payment type, then one of code type.
        assertEquals(listOf(CoinOrderType.PAYMENT, CoinOrderType.PAYMENT, CoinOrderType.CODE), orderables.map { it.category.orderType })
        // hasPaidCoins is called on a new fragment that is never attached and has only
        // coinOrderable set.
        fun paid(o: CoinOrderable) = CoinOrderPaymentFragment().apply { coinOrderable = o }.hasPaidCoins()
        assertEquals(listOf(true, true, false), orderables.map(::paid))
        assertFalse(paid(orderables[0].copy(price = 0)))              // a free payment orderable asks for no card
    }

    @Test
    fun linksOpenAnItemByIdOrNameElseTheirList() {
        fun link(s: String) = InternalAppLink.fromURL(Uri.parse(s))
        assertEquals(InternalAppLink.Merch(2), link("galritro://merches/2"))
        // Category entries that are not numbers are dropped, so "1,x" gives just [1].
        assertEquals(InternalAppLink.MerchList(listOf(1)), link("galritro://merches?category=1,x"))
        // A non-numeric id falls back to the list link. shops/abc gives ShopList, checkout/booth-1
        // gives Checkout, and checkout/101 gives CheckoutPayment(101).
        assertEquals(InternalAppLink.ShopList, link("galritro://shops/abc"))
        // A coin orderable link keeps both the path name and the code query parameter.
        assertEquals(InternalAppLink.CoinOrderable("gift", "G-1"), link("galritro://coin_orderables/gift?code=G-1"))
        assertEquals(InternalAppLink.CoinOrderables, link("galritro://coin_orderables"))
        assertEquals(InternalAppLink.CheckoutPayment(101), link("galritro://checkout/101"))
        assertEquals(InternalAppLink.Checkout, link("galritro://checkout/booth-1"))
        assertEquals(InternalAppLink.RenriDor, link("galritro://artist_merch"))
    }
}
