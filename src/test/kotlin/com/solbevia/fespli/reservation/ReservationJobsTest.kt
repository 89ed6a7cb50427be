package com.solbevia.fespli.reservation

import com.galritro.app.AppRun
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
import com.solbevia.fespli.model.ReservationOrderable
import java.util.Date
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 15: reservations, passes, my page, party — against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class ReservationJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @org.junit.After fun after() = com.solbevia.fespli.ticket_order.TicketJobsTest.forgetPicasso()

    @Test
    fun theReservationTabListsReservationsAndPasses() {
        val a = AppRun.start("galritro://reservation")
        val list = sees(a, "reservations", "Early entry Sat 10:00")
        assertTrue(list.toString(), list.contains("Front stage early entry") && list.contains("Cloakroom"))
        assertTrue(list.toString(), list.contains("Early entry Sat 10:00"))
        tap(a, "Early entry Sat 10:00")
        val pass = sees(a, "pass", "P-001")
        assertTrue(pass.toString(), pass.any { it.contains("P-001") })
    }

    @Test
    fun aReservationLinkOpensItsDetailWithItsSlots() {
        running()
        val a = AppRun.start("galritro://reservations/1")
        val detail = sees(a, "reservation detail", "Sun 10:00")
        assertTrue(detail.toString(), detail.contains("Sat 10:00") && detail.contains("Sun 10:00"))
        tap(a, "Sat 10:00")
        sees(a, "reservation order", "Reserve this slot?")
        val b = AppRun.start("galritro://reservations/3")
        val picker = sees(b, "ticket picker for a party reservation", "Ticket picker next")
        assertTrue(picker.toString(), picker.contains("Ticket picker title") && picker.contains("2-Day"))
        val c = AppRun.start("galritro://reservations/2")
        sees(c, "cloakroom", "Cloakroom Sat")
    }

    @Test
    fun myPageListsTheTicketsAndOpensATicketsDetail() {
        val a = AppRun.start("galritro://reservation")
        sees(a, "reservations", "Front stage early entry")
        a.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, org.robolectric.fakes.RoboMenuItem(android.R.id.home))
        val page = sees(a, "my page", "My page ticket button")
        assertTrue(page.toString(), page.contains("My page ticket button") && page.contains("2-Day"))
        tap(a, "2-Day")
        val detail = sees(a, "ticket detail", "Ticket detail me")
        assertTrue(detail.toString(), detail.contains("Ticket detail header id") && detail.contains("Ticket detail me"))
    }

    @Test
    fun reservationAndPartyLinksCarryTheirIdsAndFilters() {
        fun link(url: String) = InternalAppLink.fromURL(Uri.parse(url))
        assertEquals(InternalAppLink.Reservations(listOf(1, 3), true), link("galritro://reservations?category=1,x,3&needs_ticket_registration=true"))
        assertEquals(InternalAppLink.Reservations(null, null), link("galritro://reservations"))
        assertEquals(InternalAppLink.ReservationDetail(7, "dates"), link("galritro://reservations/7?tab=dates"))
        assertEquals(InternalAppLink.Reservation, link("galritro://reservation"))
        assertEquals(InternalAppLink.MyPage, link("galritro://my_page"))
        assertEquals(InternalAppLink.PartyInvitation(4, "c"), link("galritro://party_invitations/4?code=c"))
    }

    @Test
    fun anOrderableFitsADateOnlyInsideItsBounds() {
        fun at(h: Int) = Date(1_800_000_000_000L + h * 3_600_000L)
        val day = FestivalDate(1, "Day 1", null, at(0), at(12), arrayListOf())
        fun slot(from: Date?, to: Date?) = ReservationOrderable(1, 1, "Slot", section = "S", record = PassRecord(1, "slot", from, to))
        assertTrue(slot(at(0), at(12)).isValidFor(day))
        assertTrue(slot(at(2), at(3)).isValidFor(day))
        assertFalse(slot(at(11), at(13)).isValidFor(day))
        assertFalse(slot(at(2), null).isValidFor(day))
        assertFalse(slot(at(2), at(3)).isValidFor(FestivalDate(2, "Day 2", null, null, at(12), arrayListOf())))
        assertFalse(ReservationOrderable(2, 1, "No record", section = "S").isValidFor(day))
    }

    private val included = """{"id":"1","type":"reservation_category","attributes":{"priority":1,"title":"Timed","pass_type":"reserved"}},""" +
        """{"id":"1","type":"area","attributes":{"name":"Main","priority":1}}"""

    private fun reservation(id: Int, category: Int) =
        """{"id":"$id","type":"reservation","attributes":{"priority":$id,"title":"R$id","distribution_method":"first_come","target_customer":"ticket"},""" +
            """"relationships":{"category":{"data":{"id":"$category","type":"reservation_category"}},"area":{"data":{"id":"1","type":"area"}}}}"""

    @Test
    fun reservationsNeedAnIncludedCategoryAndTheirDetailKeepsPositiveOrderableCategories() {
        val list = buildJson().decodeFromString<APIResource<List<ReservationData>, List<ReservationIncludedData>, APIResourceMeta>>(
            """{"data":[${reservation(1, 1)},${reservation(2, 9)}],"included":[$included]}""")
        assertEquals(listOf("R1"), Reservation.fromResponse(list).values.flatten().map { it.title })

        fun category(id: Int, priority: Int) = """{"id":"$id","type":"reservation_orderable_category","attributes":{"priority":$priority,"name":"c$id"}}"""
        fun orderable(id: Int, category: Int?) = """{"id":"$id","type":"reservation_orderable","attributes":{"priority":$id,"title":"O$id","descriptor":null,"descriptor_suffix":null},""" +
            """"relationships":{"category":{"data":${category?.let { """{"id":"$it","type":"reservation_orderable_category"}""" } ?: "null"}}}}"""
        val detail = ReservationDetail.fromResponse(buildJson().decodeFromString<APIResource<ReservationData, List<ReservationIncludedData>, APIResourceMeta>>(
            """{"data":${reservation(1, 1)},"included":[$included,${category(1, 3)},${category(2, 0)},${category(3, 1)},${orderable(1, 1)},${orderable(2, 3)},${orderable(3, null)}]}"""))!!
        assertEquals(listOf(3, 1), detail.categories.map { it.id })
        assertEquals(listOf("O2"), detail.filterOrderables(null, detail.categories[0]).map { it.title })
        assertEquals(listOf("O3"), detail.filterOrderables(null, null).map { it.title })
    }

    @Test
    fun passesNeedTheirCategoryAndCanceledOnesAreHiddenAndNotCancelable() {
        fun pass(id: Int, category: Int, status: String, cancelable: Boolean) =
            """{"id":"$id","type":"pass","attributes":{"title":"P$id","pass_type":"reserved","cancelable":$cancelable,"status":"$status"},""" +
                """"relationships":{"record":{"data":null},"category":{"data":{"id":"$category","type":"reservation_category"}},"customer":{"data":{"id":"1","type":"ticket"}}}}"""
        val passes = Pass.fromResponses(buildJson().decodeFromString<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>(
            """{"data":[${pass(1, 1, "available", true)},${pass(2, 1, "canceled", true)},${pass(3, 1, "available", false)},${pass(4, 9, "available", true)}],"included":[$included]}"""))
        assertEquals(listOf(1, 2, 3), passes.map { it.id })
        assertEquals(listOf(true, false, true), passes.map { it.visible })
        assertEquals(listOf(true, false, false), passes.map { it.canCancel })
        assertEquals(1, passes[0].ticketId)
    }
}
