/*
 * Robolectric tests of the reservation, pass, my page and party screens, plus plain parsing tests
 * of the models behind them. The UI tests open MainActivity through deep links with AppRun.start.
 * They wait for texts with sees or AppRun.screen and act with tap, click or the finger helper.
 * Server-side effects are checked by reading the backend's JSON over HTTP, and client-side effects
 * by reading the application store's state. One backend is started for the whole class, so a test
 * that changes its data may change what tests running after it see. The last tests only decode
 * JSON strings and check the models' fromResponse functions and InternalAppLink parsing.
 */
package com.solbevia.fespli.reservation

import android.graphics.Bitmap
import android.graphics.Canvas
import com.galritro.app.AppRun
import com.solbevia.fespli.cart.Screens
import com.solbevia.fespli.ticket_order.TicketJobsTest
import com.solbevia.fespli.ticket_order.TicketJobsTest.Companion.click
import com.solbevia.fespli.ticket_order.TicketJobsTest.Companion.running
import com.solbevia.fespli.ticket_order.TicketJobsTest.Companion.sees
import com.solbevia.fespli.ticket_order.TicketJobsTest.Companion.tap
import org.junit.AfterClass
import android.net.Uri
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PassAttributes
import com.solbevia.fespli.api.PassRelationships
import com.solbevia.fespli.api.ReservationData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassRecord
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderBundle
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships
import java.net.URL
import java.util.Date
import org.json.JSONObject
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reservations, passes, my page, party — against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class ReservationJobsTest {
    companion object {
        /**
         * The backend is started once before the first test and stopped after the last, not per
         * test.
         */
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        /**
         * Depth-first: each fragment is followed by all of its child fragments. This lets the
         * tests find fragments nested inside others, such as a party detail shown within a parent
         * fragment.
         */
        fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

        /** Once a window (the screen or a dialog) draws [text], taps it there as a finger does. */
        fun finger(a: com.solbevia.fespli.MainActivity, text: String) {
            // Waits until at least one root window draws the text, because a dialog or pushed
            // screen may not have appeared yet.
            AppRun.screen(a, "tap $text") { TicketJobsTest.roots(a).any { text in AppRun.shownTexts(it) } }
            // Taps in the last of the roots that draw the text, so that when several windows show
            // it the tap goes to the one latest in the list.
            AppRun.tap(TicketJobsTest.roots(a).last { text in AppRun.shownTexts(it) }, text)
        }
    }

    @Test
    fun theReservationTabListsReservationsAndPasses() {
        val a = AppRun.start("galritro://reservation")
        // sees waits under the given label until the listed texts show, and returns the texts it
        // found, which the assertions then search.
        val list = sees(a, "reservations", "Early entry Sat 10:00", "Front stage early entry", "Cloakroom")
        assertTrue(list.toString(), list.contains("Front stage early entry") && list.contains("Cloakroom"))
        assertTrue(list.toString(), list.contains("Early entry Sat 10:00"))
        tap(a, "Early entry Sat 10:00")
        val pass = sees(a, "pass", "Reference number", "P-001")
        // The reference number must appear after "Pass title" in the shown order. P-001 is matched
        // with contains because it is part of a longer text.
        assertTrue(pass.toString(), pass.dropWhile { it != "Pass title" }.let { it.contains("Reference number") && it.any { t -> t.contains("P-001") } })
    }

    @Test
    fun aPassWhoseCategoryHasNoReservationsIsListed() {
        val a = AppRun.start("galritro://reservation")
        sees(a, "reservations", "Early entry Sat 10:00", "Cloakroom")
        val store = (a.application as com.solbevia.fespli.FespliApplication).store
        // A copy of pass 1 with id 9 and a new category 9 that no loaded reservation uses. The tab
        // must still list a pass whose category has no reservations.
        val shuttle = store.state.passes.first { it.id == 1 }.copy(id = 9, title = "Shuttle bus Sat 09:00",
            category = com.solbevia.fespli.model.ReservationCategory(9, 3, "Shuttle bus", passType = com.solbevia.fespli.model.PassType.RESERVED))
        // The pass is pushed straight into the store, so no backend call is involved.
        store.dispatch(com.solbevia.fespli.reducer.AppAction.LoadPasses(store.state.passes + shuttle))
        val list = sees(a, "the shuttle pass", "Shuttle bus Sat 09:00")
        assertTrue(list.toString(), list.contains("Shuttle bus Sat 09:00"))
    }

    @Test
    fun aReservationLinkOpensItsDetailWithItsSlots() {
        running()
        val a = AppRun.start("galritro://reservations/1")
        val detail = sees(a, "reservation detail", "Sun 10:00", "Sat 10:00")
        assertTrue(detail.toString(), detail.contains("Sat 10:00") && detail.contains("Sun 10:00"))
        tap(a, "Sat 10:00")
        // Both tickets start picked (see the payment test), so this tap takes ticket 1 off and the
        // order goes to ticket 2. That is why the check below reads ticket 2's orders.
        tap(a, "No. 000001")
        tap(a, "Ticket picker next")
        assertTrue(sees(a, "reservation order", "Reserve this slot?").contains("Reserve this slot?"))
        click(a, com.solbevia.fespli.R.id.reservation_order_button)
        sees(a, "reserved", "Reservation order first come complete")
        // the new order is among the picked ticket's orders of day 1, completed at once (first come)
        val day1 = JSONObject(URL("http://127.0.0.1:8080/v1/tickets/2/festival_dates/1/reservation_orders").readText()).getJSONArray("data")
        val orders = (0 until day1.length()).map { day1.getJSONObject(it) }
            .map { it.getJSONObject("relationships").getJSONObject("orderable").getJSONObject("data").getString("id") to it.getJSONObject("attributes").getString("status") }
        assertTrue(orders.toString(), ("1" to "completed") in orders)
        // and the ticket's day 1 lists it under its reservation
        val m = AppRun.start("galritro://my_page")
        tap(m, "No. 000002")
        tap(m, "Day 1 Sat 14 Aug")
        val day = sees(m, "the ticket's reservation orders of day 1", "Front stage early entry", "Sat 10:00")
        assertTrue(day.toString(), day.contains("Front stage early entry") && day.contains("Sat 10:00"))
        // Reservation 3 is a party reservation, so its link opens the ticket picker rather than a
        // slot list.
        val b = AppRun.start("galritro://reservations/3")
        val picker = sees(b, "ticket picker for a party reservation", "Ticket picker next", "Ticket picker title", "No. 000001")
        assertTrue(picker.toString(), picker.contains("Ticket picker title") && picker.contains("No. 000001"))
        val c = AppRun.start("galritro://reservations/2")
        sees(c, "cloakroom", "Cloakroom Sat")
    }

    @Test
    fun myPageListsTheTicketsAndOpensATicketsDetail() {
        val a = AppRun.start("galritro://my_page")
        val page = sees(a, "my page", "My page ticket button", "2-Day")
        assertTrue(page.toString(), page.contains("My page ticket button") && page.contains("2-Day"))
        tap(a, "No. 000001")
        val detail = sees(a, "ticket detail", "Day 2 Sun 15 Aug", "Ticket detail header id", "Ticket detail me", "Day 1 Sat 14 Aug")
        assertTrue(detail.toString(), detail.contains("Ticket detail header id") && detail.contains("Ticket detail me"))
        assertTrue(detail.toString(), detail.contains("Day 1 Sat 14 Aug") && detail.contains("Day 2 Sun 15 Aug"))
        tap(a, "Day 1 Sat 14 Aug")
        val orders = sees(a, "the ticket's reservation orders of day 1", "Cloakroom Sat")
        // "Sun 10:00" belongs to day 2, so its absence shows the list is filtered by the tapped
        // day.
        assertTrue(orders.toString(), orders.contains("Cloakroom Sat") && "Sun 10:00" !in orders)   // the day-2 slot's order is not listed
        // Goes back to the ticket detail so that its party row can be tapped.
        a.onBackPressedDispatcher.onBackPressed()
        tap(a, "Day 1 Main area")
        assertTrue(sees(a, "party detail", "Party detail title Day 1 Main area").contains("Party detail title Day 1 Main area"))
        // the party's detail draws its members
        fun party() = fragments(a.supportFragmentManager).filterIsInstance<com.solbevia.fespli.party.PartyDetailFragment>()
            .firstOrNull()?.view?.let(AppRun::shownTexts) ?: emptyList()
        AppRun.screen(a, "party members") { party().containsAll(listOf("No. 000001", "No. 000002")) }
        assertTrue(party().toString(), party().containsAll(listOf("No. 000001", "No. 000002")))
        tap(a, "Party detail add button")
        val invite = sees(a, "party invitation", "Party invitation method line", "Party invitation title")
        assertTrue(invite.toString(), invite.contains("Party invitation title") && invite.contains("Party invitation method line"))
    }

    /** A ticket's reservation orders refreshed while the stand-in is down: the spinner stops and the error shows. */
    @Test
    fun aFailedRefreshOfATicketsReservationOrdersStopsTheSpinnerAndShowsTheError() {
        val a = AppRun.start("galritro://my_page")
        tap(a, "No. 000001")
        tap(a, "Day 1 Sat 14 Aug")
        sees(a, "the ticket's reservation orders of day 1", "Cloakroom Sat")
        val orders = fragments(a.supportFragmentManager).filterIsInstance<com.solbevia.fespli.ticket.TicketReservationOrdersFragment>().first()
        val pull = orders.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(com.solbevia.fespli.R.id.ticket_reservation_orders_swipe_refresh_layout)
        // With the backend stopped the refresh must fail. The finally block restarts it even when
        // the wait times out, so later tests still have a backend.
        AppRun.stopBackend()
        try {
            // as a pull does: the spinner shows, then the screen's refresh listener runs
            pull.isRefreshing = true
            orders.onRefresh()
            // A second root window appearing means the error dialog opened, and the spinner must
            // have been turned off too.
            AppRun.screen(a, "failed refresh") { !pull.isRefreshing && TicketJobsTest.roots(a).size > 1 }
        } finally { AppRun.startBackend() }
        assertFalse(pull.isRefreshing)
        // Drops the activity's own window and looks for the dialog's "Ok" among the remaining
        // windows.
        assertTrue(TicketJobsTest.all(a).toString(), TicketJobsTest.roots(a).drop(1).flatMap(AppRun::texts).contains("Ok"))
    }

    @Test
    fun aPartyInvitationLinkJoinsByItsCodeAndShowsTheParty() {
        // The invitation code comes from the link's code query parameter. The second link leaves
        // it out and must show the "code is required" error instead of the party.
        val a = AppRun.start("galritro://party_invitations/5?code=INV5")
        val party = sees(a, "party invitation", "Party detail title Day 1 Main area")
        assertTrue(party.toString(), party.contains("Party detail title Day 1 Main area"))
        val refused = sees(AppRun.start("galritro://party_invitations/5"), "invitation without its code", "code is required")
        assertTrue(refused.toString(), refused.any { it.contains("code is required") })
    }

    @Test
    fun aPaidReservationAsksForTheTicketAndItsPaymentStaysUnpaid() {
        val a = AppRun.start("galritro://reservations/2")
        sees(a, "cloakroom", "Cloakroom Sat")
        tap(a, "Cloakroom Sat")
        sees(a, "ticket picker", "Ticket picker next")
        // Both tickets come picked; with one taken off, the order is the other ticket's, and its payment asks Stripe.
        tap(a, "No. 000001")
        tap(a, "Ticket picker next")
        val payment = sees(a, "payment", "Reservation order payment title", "¥1,100", "stripe/publishable_keys")
        assertTrue(payment.toString(), payment.contains("Reservation order payment title") && payment.contains("¥1,100"))
        assertTrue(payment.toString(), payment.any { it.contains("stripe/publishable_keys") })
        // No card can be chosen here (Stripe's payment session): paying creates no order.
        val count = JSONObject(URL("http://127.0.0.1:8080/v1/my/reservation_orders").readText()).getJSONArray("data").length()
        click(a, com.solbevia.fespli.R.id.reservation_order_payment_action_button)
        val store = (a.application as com.solbevia.fespli.FespliApplication).store
        sees(a, "unpaid", "Reservation order payment button")
        // Waits for the store to reload its orders before comparing counts, since the reload
        // happens asynchronously.
        AppRun.screen(a, "orders") { store.state.reservationOrders.size == count }
        assertTrue(TicketJobsTest.all(a).contains("Reservation order payment button"))
        assertEquals(count, store.state.reservationOrders.size)
        // the payment method and customer rows take a finger's tap: the customer row opens the customer's info
        finger(a, "Reservation order payment")
        assertTrue(TicketJobsTest.all(a).contains("Reservation order payment title"))
        finger(a, "Ticket order customer")
        // The customer row opens a fragment tagged customer_info, and it counts only once its view
        // has been created.
        AppRun.screen(a, "customer info") { fragments(a.supportFragmentManager).any { it.tag == "customer_info" && it.view != null } }
        assertTrue(fragments(a.supportFragmentManager).any { it.tag == "customer_info" && it.view != null })
    }

    @Test
    fun myTicketsListTheUnpaidReservationOrderAndItsDetail() {
        val a = AppRun.start("galritro://ticket_order?page=my_tickets")
        sees(a, "my tickets", "Cloakroom Sat")
        tap(a, "Cloakroom Sat")
        val detail = sees(a, "reservation order detail", "Reservation order detail title", "Cloakroom", "¥1,100", "Reservation order created at")
        assertTrue(detail.toString(), listOf("Cloakroom", "¥1,100", "Reservation order status", "Reservation order status waiting for payment").all { it in detail })
    }

    @Test
    fun aCloakPassIsUsedForItsTicketOnceConfirmed() {
        val a = AppRun.start("galritro://reservation")
        sees(a, "reservations", "Cloakroom Sun")
        tap(a, "Cloakroom Sun")
        sees(a, "pass", "Reference number", "P-002")
        tap(a, "No. 000001")
        sees(a, "use?", "Use this pass now?")
        tap(a, "Use")
        // A lambda, so each call reads the store's current state instead of a value captured
        // before the tap.
        val state = { (a.application as com.solbevia.fespli.FespliApplication).store.state.passes.first { it.id == 2 }.status }
        AppRun.screen(a, "used") { state() == com.solbevia.fespli.model.PassStatus.USED }
        assertEquals(com.solbevia.fespli.model.PassStatus.USED, state())
    }

    @Test
    fun aPartyLotteryGoesFromTheTicketPickerThroughThePartyToItsDates() {
        val a = AppRun.start("galritro://reservations/3")
        // the id reads "No. 000001" in the served strings' form, or in the bundled "%d" form when the picker opens before they come
        val picker = sees(a, "ticket picker", "Ticket picker next", "Ticket id")
        // Taps whichever form of the ticket id the picker drew.
        tap(a, if (picker.any { it.contains("No. 000001") }) "No. 000001" else "1")
        sees(a, "picked", "Ticket picker next")
        tap(a, "Ticket picker next")
        sees(a, "party detail", "Party detail title")
        // its action goes on once the party's detail has loaded (nothing on screen tells it)
        AppRun.screen(a, "party loaded") { fragments(a.supportFragmentManager).filterIsInstance<com.solbevia.fespli.party.PartyDetailFragment>()
            .any { f -> f.javaClass.getDeclaredField("partyDetail").apply { isAccessible = true }.get(f) != null } }
        click(a, com.solbevia.fespli.R.id.party_detail_action_button)
        val dates = sees(a, "dates", "Day 2 Sun 15 Aug", "Day 1 Sat 14 Aug", "Reservation dates unselected")
        assertTrue(dates.toString(), dates.contains("Day 1 Sat 14 Aug") && dates.contains("Reservation dates unselected"))
    }

    @Test
    fun aDayLotteryFromTheTabListsItsBatchAndTakesAPickedSlot() {
        val a = AppRun.start("galritro://reservation")
        finger(a, "Reservation button lottery by date")
        // its dates open over the tab's list, and a date opens the order batch with a row per choice
        finger(a, "Day 1 Sat 14 Aug")
        // The tab's lottery dates open over its list, and picking a date must show the batch's
        // unselected choice row.
        val batch = AppRun.screen(a, "order batch") { "Reservation batch unselected" in AppRun.shownTexts(a.window.decorView) }
        assertTrue(batch.toString(), AppRun.shownTexts(a.window.decorView).containsAll(listOf("Reservation batch primary", "Reservation batch unselected", "Reservation dates create button")))
        finger(a, "Reservation batch unselected")
        sees(a, "orderable picker", "Front row Sat")
        tap(a, "Front row Sat")
        AppRun.screen(a, "picked") { "Front row Sat" in AppRun.shownTexts(a.window.decorView) }
        assertTrue(AppRun.shownTexts(a.window.decorView).contains("Front row Sat"))
    }

    @Test
    fun aSpaceLotteryShowsItsAreaAndChoices() {
        running()
        val a = AppRun.start("galritro://reservations/4")
        val space = sees(a, "space lottery", "Main area", "Reservation batch primary")
        assertTrue(space.toString(), space.contains("Main area") && space.contains("Reservation batch primary"))
    }

    /** A space lottery from the Reservation tab: its map takes the screen below the content, the three
     *  choices are picked by finger, and the order reaches the stand-in and ends on the completion. */
    @Test
    fun aSpaceLotteryFromTheTabDrawsItsMapAndSendsThreePickedChoices() {
        running()
        val a = AppRun.start("galritro://reservation")
        finger(a, "Reservation button space lottery")
        AppRun.screen(a, "space lottery") { "Reservation batch primary" in AppRun.shownTexts(a.window.decorView) }
        val map = a.findViewById<android.view.View>(com.solbevia.fespli.R.id.reservation_space_map)
        // The message reports the map's size, in case it is not on screen.
        assertTrue("map ${map.width} x ${map.height} px", AppRun.onScreen(map))
        // the three choice rows are drawn whole in the content above it
        val rows = AppRun.views(a.window.decorView).filter { it.id == com.solbevia.fespli.R.id.reservation_space_order_batch_item_bg }
            .map { it.height to android.graphics.Rect().also(it::getGlobalVisibleRect).height() }
        assertTrue("rows (px high, px shown): $rows", rows.size == 3 && rows.all { (high, shown) -> high > 0 && shown == high })
        // Each choice row is picked in turn: first its slot, then the space to put in it.
        for ((row, space) in listOf("primary" to "Space A", "secondary" to "Space B", "tertiary" to "Space C")) {
            finger(a, "Reservation batch $row")
            finger(a, space)
            AppRun.screen(a, "picked $space") { space in AppRun.shownTexts(a.window.decorView) }
        }
        finger(a, "Reservation order lottery button")
        finger(a, "Apply button")
        sees(a, "complete", "Your reservation is in.")
        val orders = JSONObject(URL("http://127.0.0.1:8080/v1/my/reservation_orders").readText()).getJSONArray("data")
        val sent = (0 until orders.length()).map { orders.getJSONObject(it) }
            .map { it.getJSONObject("relationships").getJSONObject("orderable").getJSONObject("data").getString("id") to it.getJSONObject("attributes").getInt("priority") }
        assertTrue(sent.toString(), sent.containsAll(listOf("8" to 1, "9" to 2, "10" to 3)))
    }

    /** The code entry, reservation detail and party detail each draw over all of the screen they are pushed
     *  on (drawn alone on a clear bitmap, none of their pixels lets it through); a pass's ticket row shows its number
     *  and use text whole. */
    @Test
    fun pushedScreensHideTheScreenUnderThemAndAPassRowShowsItsNumberAndUse() {
        // Draws the topmost matching fragment's view alone into an ARGB bitmap and counts the
        // pixels whose alpha byte (it ushr 24) is below 255. For example, 0x80FFFFFF has alpha 128
        // and is counted. A result of 0 means the view covers its whole area opaquely.
        fun clearPixels(a: com.solbevia.fespli.MainActivity, type: Class<*>): Int {
            val v = fragments(a.supportFragmentManager).last { type.isInstance(it) && it.view != null }.requireView()
            val drawn = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
            return IntArray(v.width * v.height).also { drawn.getPixels(it, 0, v.width, 0, 0, v.width, v.height) }.count { it ushr 24 != 255 }
        }
        running()
        val d = AppRun.start("galritro://reservations/1")
        sees(d, "reservation detail", "Sat 10:00")
        assertEquals("reservation detail", 0, clearPixels(d, ReservationDetailFragment::class.java))
        val m = AppRun.start("galritro://my_page")
        finger(m, "No. 000001")
        finger(m, "Day 1 Main area")
        sees(m, "party detail", "Party detail title Day 1 Main area")
        assertEquals("party detail", 0, clearPixels(m, com.solbevia.fespli.party.PartyDetailFragment::class.java))
        // the code entry, for a festival whose tickets are registered by a code sent to the phone
        Screens.http("PUT", "tenant", """{"ticket_registration_auth_type":"code"}""")
        try {
            running()
            val r = AppRun.start("galritro://ticket_registration")
            sees(r, "registration", "Ticket registration send auth code")
            // Enters a phone number in the last EditText on screen, which is the registration
            // form's field.
            TicketJobsTest.roots(r).flatMap(AppRun::views).filterIsInstance<android.widget.EditText>().last { AppRun.onScreen(it) }.setText("09012345678")
            finger(r, "Ticket registration send auth code")
            sees(r, "code entry", "Ticket registration auth code help")
            assertEquals("code entry", 0, clearPixels(r, com.solbevia.fespli.ticket_registration.DrareLioAuthFragment::class.java))
        } finally { Screens.http("PUT", "tenant", """{"ticket_registration_auth_type":"reference_number"}""") }
        // the cloakroom pass's ticket row: its number and its use text each drawn whole
        val p = AppRun.start("galritro://reservation")
        finger(p, "Cloakroom Sun")
        sees(p, "pass", "P-002", "No. 000001")
        for (text in listOf("No. 000001", "Pass use short")) {
            // Takes the last TextView whose text is exactly the one checked, which is the pass
            // screen's ticket row.
            val v = TicketJobsTest.roots(p).flatMap(AppRun::views).filterIsInstance<android.widget.TextView>().last { it.text.toString() == text }
            val shown = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
            // The width needed is the measured text width rounded up, plus the horizontal
            // paddings. The height needed is the layout's height, or lineHeight if no layout
            // exists yet, plus the vertical paddings. The shown rectangle must reach both, or the
            // text is cut.
            val w = kotlin.math.ceil(v.paint.measureText(text)).toInt() + v.totalPaddingLeft + v.totalPaddingRight
            val h = (v.layout?.height ?: v.lineHeight) + v.totalPaddingTop + v.totalPaddingBottom
            assertTrue("$text: ${shown.width()} x ${shown.height()} px shown of $w x $h", shown.width() >= w && shown.height() >= h)
        }
    }

    @Test
    fun reservationAndPartyLinksCarryTheirIdsAndFilters() {
        fun link(url: String) = InternalAppLink.fromURL(Uri.parse(url))
        // "x" is not a number and is dropped from the category list, leaving [1, 3], and the flag
        // parses to true. Missing parameters give null for both fields.
        assertEquals(InternalAppLink.Reservations(listOf(1, 3), true), link("galritro://reservations?category=1,x,3&needs_ticket_registration=true"))
        assertEquals(InternalAppLink.Reservations(null, null), link("galritro://reservations"))
        assertEquals(InternalAppLink.ReservationDetail(7, "dates"), link("galritro://reservations/7?tab=dates"))
        assertEquals(InternalAppLink.Reservation, link("galritro://reservation"))
        assertEquals(InternalAppLink.MyPage, link("galritro://my_page"))
        assertEquals(InternalAppLink.PartyInvitation(4, "c"), link("galritro://party_invitations/4?code=c"))
    }

    @Test
    fun anOrderableFitsADateOnlyInsideItsBounds() {
        // Instants whole hours after a fixed base, so the day runs from hour 0 to hour 12.
        fun at(h: Int) = Date(1_800_000_000_000L + h * 3_600_000L)
        val day = FestivalDate(1, "Day 1", null, at(0), at(12), arrayListOf())
        fun slot(from: Date?, to: Date?) = ReservationOrderable(1, 1, "Slot", section = "S", record = PassRecord(1, "slot", from, to))
        // The bounds are inclusive: a slot exactly from hour 0 to hour 12 fits.
        assertTrue(slot(at(0), at(12)).isValidFor(day))
        assertTrue(slot(at(2), at(3)).isValidFor(day))
        // A slot that ends past the day, one with no end, a day with no start, and an orderable
        // with no record all fail.
        assertFalse(slot(at(11), at(13)).isValidFor(day))
        assertFalse(slot(at(2), null).isValidFor(day))
        assertFalse(slot(at(2), at(3)).isValidFor(FestivalDate(2, "Day 2", null, null, at(12), arrayListOf())))
        assertFalse(ReservationOrderable(2, 1, "No record", section = "S").isValidFor(day))
    }

    /**
     * The included data holds category 1 and area 1. A reservation pointing at any other category
     * has nothing to resolve.
     */
    private val included = """{"id":"1","type":"reservation_category","attributes":{"priority":1,"title":"Timed","pass_type":"reserved"}},""" +
        """{"id":"1","type":"area","attributes":{"name":"Main","priority":1}}"""

    private fun reservation(id: Int, category: Int) =
        """{"id":"$id","type":"reservation","attributes":{"priority":$id,"title":"R$id","distribution_method":"first_come","target_customer":"ticket"},""" +
            """"relationships":{"category":{"data":{"id":"$category","type":"reservation_category"}},"area":{"data":{"id":"1","type":"area"}}}}"""

    @Test
    fun reservationsNeedAnIncludedCategoryAndTheirDetailKeepsPositiveOrderableCategories() {
        val list = buildJson().decodeFromString<APIResource<List<ReservationData>, List<ReservationIncludedData>, APIResourceMeta>>(
            """{"data":[${reservation(1, 1)},${reservation(2, 9)}],"included":[$included]}""")
        // Reservation 2 points at category 9, which is not included, so only R1 survives.
        // fromResponse returns a map whose grouped values are flattened here.
        assertEquals(listOf("R1"), Reservation.fromResponse(list).values.flatten().map { it.title })

        fun category(id: Int, priority: Int) = """{"id":"$id","type":"reservation_orderable_category","attributes":{"priority":$priority,"name":"c$id"}}"""
        fun orderable(id: Int, category: Int?) = """{"id":"$id","type":"reservation_orderable","attributes":{"priority":$id,"title":"O$id","descriptor":null,"descriptor_suffix":null},""" +
            """"relationships":{"category":{"data":${category?.let { """{"id":"$it","type":"reservation_orderable_category"}""" } ?: "null"}}}}"""
        // Categories 1, 2 and 3 have priorities 3, 0 and 1.
        val detail = ReservationDetail.fromResponse(buildJson().decodeFromString<APIResource<ReservationData, List<ReservationIncludedData>, APIResourceMeta>>(
            """{"data":${reservation(1, 1)},"included":[$included,${category(1, 3)},${category(2, 0)},${category(3, 1)},${orderable(1, 1)},${orderable(2, 3)},${orderable(3, null)}]}"""))!!
        // Category 2, with priority 0, is dropped, and the rest are sorted by ascending priority:
        // 3 (priority 1), then 1 (priority 3).
        assertEquals(listOf(3, 1), detail.categories.map { it.id })
        // With category 3 chosen, only orderable 2, which belongs to it, remains.
        assertEquals(listOf("O2"), detail.filterOrderables(null, detail.categories[0]).map { it.title })
        // A null category selects the orderables without a category, here only orderable 3.
        assertEquals(listOf("O3"), detail.filterOrderables(null, null).map { it.title })
    }

    @Test
    fun passesNeedTheirCategoryAndCanceledOnesAreHiddenAndNotCancelable() {
        fun pass(id: Int, category: Int, status: String, cancelable: Boolean) =
            """{"id":"$id","type":"pass","attributes":{"title":"P$id","pass_type":"reserved","cancelable":$cancelable,"status":"$status"},""" +
                """"relationships":{"record":{"data":null},"category":{"data":{"id":"$category","type":"reservation_category"}},"customer":{"data":{"id":"1","type":"ticket"}}}}"""
        val passes = Pass.fromResponses(buildJson().decodeFromString<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>(
            """{"data":[${pass(1, 1, "available", true)},${pass(2, 1, "canceled", true)},${pass(3, 1, "available", false)},${pass(4, 9, "available", true)}],"included":[$included]}"""))
        // Pass 4 points at the missing category 9 and is dropped.
        assertEquals(listOf(1, 2, 3), passes.map { it.id })
        // Only the canceled pass is hidden.
        assertEquals(listOf(true, false, true), passes.map { it.visible })
        // Canceling needs both cancelable true and a status other than canceled, so passes 2 and 3
        // cannot be canceled.
        assertEquals(listOf(true, false, false), passes.map { it.canCancel })
        // The ticket id comes from the customer relationship's id "1".
        assertEquals(1, passes[0].ticketId)
    }

    @Test
    fun myTicketsShowOpenOrdersAndABatchByItsOpenOrder() {
        fun order(id: Int, status: String, batch: String?, expireAt: Long?) =
            """{"id":"$id","type":"reservation_order","attributes":{"batch_id":${batch?.let { "\"$it\"" }},"number":null,"quantity":1,"status":"$status","priority":1,"expire_at":$expireAt},""" +
                """"relationships":{"orderable":{"data":{"id":"9","type":"reservation_orderable"}},"customer":{"data":{"id":"2","type":"ticket"}}}}"""
        val orders = ReservationOrder.fromResponse(buildJson().decodeFromString<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>(
            """{"data":[${order(1, "waiting_for_payment", null, 1000)},${order(2, "completed", null, 4_000_000_000)},${order(3, "win", "b", null)},${order(4, "applied", "b", null)},${order(5, "purchased", "c", null)}],"included":[]}"""))
        // Only waiting_for_payment and applied orders are shown in my tickets.
        assertEquals(listOf(true, false, false, true, false), orders.map { it.status.visibleInMyTicket })
        // An expire_at of 1000 counts as expired, while 4_000_000_000 does not.
        assertEquals(listOf(true, false), orders.take(2).map { it.expired })
        assertEquals(2, orders[0].ticketId)
        // Only batch "b" forms a bundle. Orders with no batch_id are not bundled, and batch "c",
        // holding only a purchased order, yields none.
        val batches = ReservationOrderBundle.bundles(orders)
        assertEquals(listOf("b"), batches.map { it.batchId })
        // Batch "b" is represented by order 4, its applied order, not by the won order 3.
        assertEquals(4, batches[0].order?.id)
    }
}
