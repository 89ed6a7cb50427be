/*
 * Exercises the ticket features end to end against the local backend, plus link parsing and the
 * decoding of JSON responses into models. The companion's helpers read what the screen shows:
 * roots collects the activity window and the dialogs belonging to that activity, all flattens
 * their texts, sees and tap wait for text before reading or clicking, and click and type act on
 * visible views. Bundle tests stop vsync first and use frames and drawn to push frames by hand
 * while waiting. One test swaps the backend for a socket that never answers, and restarts the
 * backend in finally so later tests still find it.
 */
package com.solbevia.fespli.ticket_order

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.galritro.app.AppRun
import com.solbevia.fespli.MainActivity
import org.junit.AfterClass
import android.net.Uri
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketOrderableData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.api.TicketTransferAttributes
import com.solbevia.fespli.api.TicketTransferRelationships
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.TicketTransfer
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.SeekBar
import com.solbevia.fespli.R
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import java.net.URL
import java.time.Duration

/** My tickets, buying tickets, bundle, transfer, registration, picker — against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class TicketJobsTest {
    /**
     * One backend serves every test of the class, so tickets used, transferred or registered by
     * one test stay visible to the next.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        /** The activity's window and every dialog shown on top of it (not those of an earlier activity). */
        fun roots(a: MainActivity): List<View> =
            listOf(a.window.decorView) + ShadowDialog.getShownDialogs().filter { d ->
                d.isShowing && generateSequence(d.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === a }
            }.mapNotNull { it.window?.decorView }

        /**
         * The activity window comes first in roots, so roots(a).drop(1) yields only the dialogs.
         */
        fun all(a: MainActivity): List<String> = roots(a).flatMap { AppRun.texts(it) }

        /** Waits until the screen or a dialog shows each of [text]; prints and returns what is shown. */
        fun sees(a: MainActivity, title: String, vararg text: String): List<String> {
            // Passes once each wanted text is a substring of some shown text. The list is then
            // read a second time for printing and returning, so it may include texts that appeared
            // after the wait.
            AppRun.screen(a, title) { all(a).let { shown -> text.all { t -> shown.any { it.contains(t) } } } }
            return all(a).also { println("== $title (with dialogs) ==\n" + it.joinToString("\n")) }
        }

        /**
         * Pre-order walk that drops every non-visible view together with its whole subtree.
         * Parents come before children and later roots after earlier ones, so last() prefers views
         * in dialogs and deeper views.
         */
        private fun views(v: View): List<View> =
            if (v.visibility != View.VISIBLE) emptyList()
            else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

        /** Taps the last-shown view whose text contains [text]: the view itself, its nearest clickable parent,
         *  or else the clickable view of its list row. */
        fun tap(a: MainActivity, text: String) {
            // Waits first, because last() below throws when no shown TextView matches yet.
            AppRun.screen(a, "before tapping $text") { all(a).any { it.contains(text) } }
            // Across all roots, the last match wins, so a dialog's text beats the same text on the
            // window beneath it.
            val tv = roots(a).flatMap { views(it) }.filterIsInstance<TextView>().last { it.text?.toString()?.contains(text) == true }
            var v: View? = tv
            // Climbs until a view has a click listener, stopping at a direct child of a
            // RecyclerView, which is a list row.
            while (v != null && !v.hasOnClickListeners() && v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as? View
            // A row without its own listener is searched downward for its first clickable
            // descendant; if there is none, v becomes null and the error below is raised.
            if (v != null && !v.hasOnClickListeners()) v = views(v).firstOrNull { it.hasOnClickListeners() }
            (v ?: error("nothing clickable holds $text")).performClick()
        }

        /** The app already running (its tenant active), as when a link reaches it from another app. */
        fun running() { AppRun.shows(AppRun.start(), "home", "Timetable announced") }

        /** Clicks the shown view with [id]. */
        fun click(a: MainActivity, id: Int) = roots(a).flatMap { views(it) }.last { it.id == id }.performClick()

        /**
         * index counts visible EditTexts in walk order across all roots: 0 is the first field, 1
         * the second.
         */
        fun type(a: MainActivity, index: Int, text: String) {
            roots(a).flatMap { views(it) }.filterIsInstance<EditText>()[index].setText(text)
        }
    }

    @Test
    fun myTicketsListTheBackendsTicketsAsOneBundle() {
        // The page=my_tickets query opens the ticket screen directly on the user's tickets.
        val a = AppRun.start("galritro://ticket_order?page=my_tickets")
        // A bundle of two tickets carries the count tag.
        val count = String.format(a.getStringByName("pass_count_tag_format")!!, 2)
        // The expected tag is the app's format string filled with 2, for two tickets shown as one
        // bundle.
        val list = sees(a, "my tickets", "SSF-000123,SSF-000124", count)
        assertTrue(list.toString(), list.any { it.contains("SSF-000123,SSF-000124") } && list.contains(count))
    }

    /** A start with no tickets in memory yet reads the tickets kept on the phone, and keeps them stored. */
    @Test
    fun aStartLoadsTheStoredTicketsAndKeepsThem() {
        val a = AppRun.start("galritro://ticket_order?page=my_tickets")
        sees(a, "my tickets", "SSF-000123,SSF-000124")
        val store = (a.application as com.solbevia.fespli.FespliApplication).store
        // Tickets kept on the phone; the test needs at least one, otherwise comparing the lists
        // below would prove nothing.
        val stored = store.state.stores.ticket.fetchData(a).map { it.id }
        assertTrue(stored.toString(), stored.isNotEmpty())
        // Empties the in-memory tickets, so only a reload can bring them back on activation.
        store.state.tickets = emptyList()
        var atStart: Pair<List<Int>, List<Int>>? = null
        // Records both lists at the first Activated event only; later events leave atStart
        // unchanged.
        val subscription = store.subscribe { event, state ->
            if (event is com.solbevia.fespli.reducer.AppEvent.Activated && atStart == null)
                atStart = state.tickets.map { it.id } to state.stores.ticket.fetchData(a).map { it.id }
        }
        // Triggers activation directly through the tenant, with the store's dispatch as the sink
        // for its events.
        store.state.tenant.dispatchActivated(a, store::dispatch)
        AppRun.screen(a, "activated") { atStart != null }
        subscription.unsubscribe()
        // Both the reloaded in-memory ids and the ids still stored must equal those read before
        // clearing.
        assertEquals(stored to stored, atStart)
    }

    @Test
    fun aFingerTapOnTheOrderablesTabTurnsMyTicketsToTheOrderables() {
        val a = AppRun.start("galritro://ticket_order?page=my_tickets")
        sees(a, "my tickets", "SSF-000123,SSF-000124")
        // My tickets is the pager's page 1; tab 0 should bring it to page 0.
        val pager = roots(a).flatMap { views(it) }.filterIsInstance<ViewPager>().last()
        assertEquals(1, pager.currentItem)
        val tab = roots(a).flatMap { views(it) }.filterIsInstance<TabLayout>().last().getTabAt(0)!!.view
        AppRun.fingerTap(tab)
        AppRun.screen(a, "orderables tab tapped") { pager.currentItem == 0 }
        // Reads only the current page fragment's view, so texts from the other pager page cannot
        // satisfy the check.
        val page = AppRun.texts((pager.adapter as TicketOrderFragmentStatePagerAdapter).fragmentAt(pager.currentItem)!!.requireView())
        assertTrue(page.toString(), page.contains("1-Day Pass (Sat)"))
    }

    @Test
    fun buyingATicketShowsTheOrderablesTheirDetailAndThePaymentScreen() {
        val a = AppRun.start("galritro://ticket_order")
        val list = sees(a, "orderables", "1-Day Pass (Sat)", "2-Day Pass")
        assertTrue(list.toString(), list.contains("1-Day Pass (Sat)") && list.contains("2-Day Pass"))
        // tap climbs from the text to the clickable row of the list.
        tap(a, "1-Day Pass (Sat)")
        val detail = sees(a, "orderable detail", "Tickets for the festival.")
        assertTrue(detail.toString(), detail.contains("Tickets for the festival."))
        // Detail and payment texts can sit in dialogs, which sees and tap both search.
        tap(a, "Ticket orderable detail button")
        val payment = sees(a, "payment", "Ticket order payment")
        assertTrue(payment.toString(), payment.any { it.startsWith("Ticket order payment") })
    }

    @Test
    fun myTicketsListTheUnpaidTicketOrderAndOpenItsDetail() {
        // An unpaid order appears in my tickets with its reference-number label.
        val a = AppRun.start("galritro://ticket_order?page=my_tickets")
        sees(a, "my tickets", "Ticket order ref number")
        tap(a, "Ticket order ref number")
        val detail = sees(a, "ticket order detail", "Ticket order detail title", "TO-0002")
        assertTrue(detail.toString(), detail.contains("Ticket order detail title") && detail.contains("TO-0002"))
    }

    /** The unpaid order's detail closed while the stand-in holds its requests: their late failure shows no error
     *  over the screen the sheet left. */
    @Test
    fun aTicketOrderDetailClosedWhileItsRequestsAreHeldShowsNoLateError() {
        val a = AppRun.start("galritro://ticket_order?page=my_tickets")
        sees(a, "my tickets", "Ticket order ref number")
        // Frees port 8080 so the socket below can take the backend's place.
        AppRun.stopBackend()
        // in the stand-in's place: takes each request and answers none, until closed
        val held = java.net.ServerSocket(8080, 50, java.net.InetAddress.getByName("127.0.0.1"))
        val sockets = java.util.Collections.synchronizedList(mutableListOf<java.net.Socket>())
        val asked = java.util.Collections.synchronizedList(mutableListOf<String>())
        Thread {
            // Each socket is kept so it can be closed later. A thread per socket records the
            // request line, such as the method and path. When held is closed, accept throws and
            // runCatching ends the loop.
            runCatching { while (true) held.accept().also(sockets::add).let { s -> Thread { runCatching { asked.add(s.getInputStream().bufferedReader().readLine()) } }.start() } }
        }.apply { isDaemon = true }.start()
        try {
            tap(a, "Ticket order ref number")
            sees(a, "ticket order detail", "TO-0002")
            // Waits until both the order detail and address requests have arrived, so they are
            // truly pending when the sheet closes.
            AppRun.screen(a, "detail and address asked") { asked.any { it.contains("/v1/my/ticket_orders/2") } && asked.any { it.contains("/v1/my/address") } }
            // Recurses into child fragment managers, because the detail sheet may be nested below
            // the top level.
            fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
            val sheet = fragments(a.supportFragmentManager).filterIsInstance<TicketOrderDetailFragment>().single()
            // Dismisses before the sockets close, so the requests fail only after the sheet is
            // gone.
            sheet.dismiss()
            held.close()
            // Closing the accepted sockets makes the pending requests fail on the client side.
            sockets.forEach { it.close() }
            val until = System.currentTimeMillis() + 3_000
            // Waits up to 3 s for any dialog to appear; timing out is the passing case.
            AppRun.screen(a, "held requests failed") { roots(a).size > 1 || System.currentTimeMillis() > until }
        } finally { held.close(); AppRun.startBackend() }
        // Any dialog still shown over the activity would leave texts here.
        assertEquals(emptyList<String>(), roots(a).drop(1).flatMap(AppRun::texts))
    }

    /** The bundle opened from my tickets. Its gradient animates without end while its type is available, so
     *  vsync stops first (the looper could never go idle); the waits then draw frames as they go ([drawn]). */
    private fun bundle(): MainActivity {
        val a = AppRun.start("galritro://ticket_order?page=my_tickets")
        sees(a, "my tickets", "SSF-000123,SSF-000124")
        // With vsync paused the endless gradient animation cannot keep the looper busy, so frames
        // have to be pushed through frames().
        ShadowChoreographer.setPaused(true)
        tap(a, "SSF-000123,SSF-000124")
        // Each wait round first draws 200 ms of frames. The bundle counts as shown once "Transfer
        // button" appears exactly twice.
        AppRun.screen(a, "bundle") { frames(); all(a).count { it == "Transfer button" } == 2 }
        return a
    }

    /** 200 ms of frames: a layout the app asks for holds the looper's other messages until a frame draws it. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** [sees], drawing frames while it waits. */
    private fun drawn(a: MainActivity, title: String, vararg text: String): List<String> {
        // The first wait draws frames; sees then matches at once and only prints and returns the
        // texts.
        AppRun.screen(a, title) { frames(); all(a).let { shown -> text.all { t -> shown.any { it.contains(t) } } } }
        return sees(a, title, *text)
    }

    /** Drags the bundle's slider from its start to [to] (0..1 of its width) and lets go. */
    private fun slide(a: MainActivity, to: Float) {
        frames()
        val bar = roots(a).flatMap { views(it) }.filterIsInstance<SeekBar>().last()
        // One down time shared by every event, so the bar sees a single gesture.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = bar.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, bar.height / 2f, 0))
        // Down at the left padding, where the track begins.
        touch(MotionEvent.ACTION_DOWN, bar.paddingLeft.toFloat())
        // Moves to half and then all of the target. With width 400 and to 0.5, x is 100 and then
        // 200, and the finger lifts at 200.
        for (x in listOf(0.5f, 1f)) touch(MotionEvent.ACTION_MOVE, bar.width * to * x)
        touch(MotionEvent.ACTION_UP, bar.width * to)
    }

    @Test
    fun slidingTheBundleToTheEndUsesBothTicketsTogether() {
        val a = bundle()
        // Half way must not trigger use: the slider stays and no confirmation appears.
        slide(a, 0.5f)
        val half = drawn(a, "half a slide", "Reference number", "SSF-000123,SSF-000124", "Slide to enter")
        assertTrue(half.toString(), half.contains("SSF-000123,SSF-000124") && half.contains("Slide to enter") && half.count { it == "Transfer button" } == 2)
        assertTrue(half.toString(), half.none { it.contains("Use these tickets together now?") })
        slide(a, 1f)
        val confirm = drawn(a, "use confirm", "Use tickets", "Use these tickets together now?")
        assertTrue(confirm.toString(), confirm.contains("Use these tickets together now?"))
        // Confirming the dialog's primary button marks the bundle's tickets used.
        click(a, R.id.slide_up_dialog_primary_button)
        val used = drawn(a, "used", "2 used")
        assertTrue(used.toString(), used.any { it.matches(Regex("2 used .+")) })
        // The backend's own ticket list must hold exactly two used statuses.
        assertEquals(2, Regex("\"status\":\"used\"").findAll(URL("http://127.0.0.1:8080/v1/my/tickets").readText()).count())
    }

    @Test
    fun aTicketOfTheBundleIsHandedOverByALinkSentWithAnotherApp() {
        val a = bundle()
        tap(a, "Transfer button")
        drawn(a, "transfer methods", "Send with LINE", "Send by email", "Send by SMS")
        tap(a, "Send with LINE")
        // Waits, drawing frames, until the app has started an activity, here the share chooser.
        AppRun.screen(a, "link shared") { frames(); shadowOf(a).peekNextStartedActivity() != null }
        val chooser = shadowOf(a).nextStartedActivity
        // A chooser wraps the shared intent in EXTRA_INTENT; if there is none, the text is read
        // from the chooser itself.
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser).getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text, chooser.action == Intent.ACTION_CHOOSER && text!!.startsWith("Send this link to the person who will receive the ticket.\nhttps://festival.example/transfers/"))
        // The email route is expected to end in the app's no-mail-app error, not in a started
        // activity.
        tap(a, "Send by email")
        val error = drawn(a, "no mail app", "No mail app is set up on this device.")
        assertTrue(error.toString(), error.contains("No mail app is set up on this device."))
    }

    @Test
    fun aTransferLinkAsksToReceiveTheTicketAndAnUnknownOneShowsAnError() {
        // The link is opened on an app already running with its tenant active.
        running()
        val a = AppRun.start("galritro://ticket_transfers/1?code=abc")
        val accept = sees(a, "transfer accept", "Send this link to the person who will receive the ticket.")
        assertTrue(accept.toString(), accept.contains("Send this link to the person who will receive the ticket."))
        click(a, R.id.ticket_transfer_accept_accept_button)
        // Polls the backend until the received ticket is listed there.
        AppRun.screen(a, "accepted") { URL("http://127.0.0.1:8080/v1/my/tickets").readText().contains("SSF-000200") }
        val mine = sees(AppRun.start("galritro://ticket_order?page=my_tickets"), "my tickets with the received one", "SSF-000200")
        assertTrue(mine.toString(), mine.any { it.endsWith("SSF-000200") })
        // Transfer 99 is expected to be unknown, which shows an error dialog with an Ok button.
        val b = AppRun.start("galritro://ticket_transfers/99?code=abc")
        val error = sees(b, "transfer unknown", "Ok")
        assertTrue(error.toString(), error.contains("Ok"))
    }

    @Test
    fun aLinkThatReachesTheShownAppOpensItsScreenAtOnce() {
        // setup() runs create, start and resume; use closes the controller at the end.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { c ->
            AppRun.shows(c.get(), "home", "Timetable announced")
            // settled (the start's fetches answered), so no store event comes by itself
            repeat(30) { frames(); Thread.sleep(100) }
            // Delivers the link to the activity already shown rather than starting a new one.
            c.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("galritro://ticket_registration")))
            val form = sees(c.get(), "registration link on the shown app", "Ticket registration")
            assertTrue(form.toString(), form.any { it.startsWith("Ticket registration") })
        }
    }

    @Test
    fun aTransferLinkAnsweredAfterItsScreenClosedShowsNothing() {
        running()
        val errors = mutableListOf<Throwable>()
        // Collects errors that RxJava cannot deliver to a subscriber; the handler is reset in
        // finally.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            // Created and started but never resumed; the link's code goes out in onStart.
            val c = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("galritro://ticket_transfers/1?code=abc"))).create().start()
            val a = c.get()
            // onStart sent the link's code; the activity closes before the answer reaches the main thread
            c.stop().destroy()
            val until = System.currentTimeMillis() + 5_000
            // Polls for up to 5 s, stopping early once an Rx error arrives or a dialog appears.
            while (System.currentTimeMillis() < until && errors.isEmpty() && roots(a).size == 1) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
            println("== transfer answered after close ==\n" + all(a).joinToString("\n") + "\n$errors")
            assertTrue(errors.toString(), errors.isEmpty())
            // Only the window of the closed activity may remain among its roots.
            assertEquals(all(a).toString(), 1, roots(a).size)
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    fun ticketRegistrationSendsTheReferenceAndPhoneNumber() {
        val a = AppRun.start("galritro://ticket_registration")
        val form = sees(a, "registration", "Ticket registration")
        assertTrue(form.toString(), form.any { it.startsWith("Ticket registration") })
        type(a, 0, "SSF-000300")
        // Leaves the phone field empty; the send below should then keep the form and show no
        // tickets.
        type(a, 1, "")
        tap(a, "Ticket registration send")
        val empty = sees(a, "registration, no phone", "Ticket registration send")
        assertTrue(empty.toString(), empty.none { it.contains("Ticket registration tickets description") })
        type(a, 1, "09012345678")
        tap(a, "Ticket registration send")
        val tickets = sees(a, "registration tickets", "Ticket registration tickets description", "2-Day")
        assertTrue(tickets.toString(), tickets.contains("Ticket registration tickets description") && tickets.contains("2-Day"))
        tap(a, "Ticket registration tickets send")
        // Polls the backend until the registered reference appears among the user's tickets.
        AppRun.screen(a, "registered") { URL("http://127.0.0.1:8080/v1/my/tickets").readText().contains("SSF-000300") }
        val mine = sees(AppRun.start("galritro://ticket_order?page=my_tickets"), "my tickets with the registered one", "SSF-000300")
        assertTrue(mine.toString(), mine.any { it.endsWith("SSF-000300") })
    }

    @Test
    fun ticketLinksOpenTheirScreens() {
        // Parses without any activity: each URL maps to an InternalAppLink value.
        fun link(url: String) = InternalAppLink.fromURL(Uri.parse(url))
        assertEquals(InternalAppLink.TicketOrderable(5), link("galritro://ticket_orderables/5"))
        assertEquals(InternalAppLink.TicketOrder(TicketOrderContent.ORDERABLES), link("galritro://ticket_orderables"))
        assertEquals(InternalAppLink.TicketOrder(TicketOrderContent.MY_TICKETS), link("galritro://ticket_order?page=my_tickets"))
        // An unknown page gives a TicketOrder link with null content.
        assertEquals(InternalAppLink.TicketOrder(null), link("galritro://ticket_order?page=unknown"))
        assertEquals(InternalAppLink.TicketTransfer(7, "x"), link("galritro://ticket_transfers/7?code=x"))
        // Without an id or code, the transfer link gets id 0 and a null code.
        assertEquals(InternalAppLink.TicketTransfer(0, null), link("galritro://ticket_transfers"))
        assertEquals(InternalAppLink.DrareLio, link("galritro://ticket_registration"))
    }

    /**
     * One available ticket type with id 1, included in the responses of the next two tests.
     */
    private val ticketType = """{"id":"1","type":"ticket_type","attributes":{"status":"available","use_method":"slide","priority":1,"title":"2-Day","number_of_people":1},"relationships":{}}"""

    @Test
    fun anOrderableNeedsItsCategoryAndTicketType() {
        fun orderable(id: Int, category: Int, type: String) =
            """{"id":"$id","type":"ticket_orderable","attributes":{"priority":$id,"title":"T$id","subtitle":null,"price":100,"max_quantity":2,"url":null},""" +
                """"relationships":{"category":{"data":{"id":"$category","type":"ticket_orderable_category"}},"ticket_type":$type}}"""
        val category = """{"id":"1","type":"ticket_orderable_category","attributes":{"priority":1,"group":null,"section":null,"segment":null,"title":"C","subtitle":null,""" +
            """"secondary_text":null,"tertiary_text":null,"url":null,"icon":null,"distribution_method":null,"fee":null,"description":null,"notice":null,"confirm_message":null,"complete_message":null,"support_konbini_payment":false}}"""
        // Four orderables. 1 has category 1 and type 1, both included. 2 points at category 9 and
        // 4 at type 8, neither included. 3 has a null ticket type.
        val json = """{"data":[${orderable(1, 1, """{"data":{"id":"1","type":"ticket_type"}}""")},${orderable(2, 9, """{"data":{"id":"1","type":"ticket_type"}}""")},""" +
            """${orderable(3, 1, "null")},${orderable(4, 1, """{"data":{"id":"8","type":"ticket_type"}}""")}],"included":[$category,$ticketType]}"""
        val response = buildJson().decodeFromString<APIResource<List<TicketOrderableData>, List<TicketOrderableIncludedData>, APIResourceMeta>>(json)
        // Only orderable 1 has both its category and its ticket type present.
        assertEquals(listOf(1), TicketOrderable.fromCollectionResponse(response).map { it.id })
    }

    @Test
    fun aTransferNeedsTheTicketItHandsOver() {
        // Builds a transfer whose ticket relationship points at ticketId, while only ticket 3 is
        // included.
        fun transfer(ticketId: String) = buildJson().decodeFromString<APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>>(
            """{"data":{"id":"1","type":"ticket_transfer","attributes":{"code":"c","url":"u","request_message":"r","confirm_message":"m","needs_user_registration":false},""" +
                """"relationships":{"ticket":{"data":{"id":"$ticketId","type":"ticket"}}}},"included":[$ticketType,""" +
                """{"id":"3","type":"ticket","attributes":{"name":"N","registered":true},"relationships":{"ticket_type":{"data":{"id":"1","type":"ticket_type"}}}}]}""")
        // Ticket 3 is found among the included resources, so the transfer is built with it.
        assertEquals(3, TicketTransfer.fromResponse(transfer("3"))?.ticket?.id)
        // Ticket 4 is absent, so fromResponse returns null.
        assertNull(TicketTransfer.fromResponse(transfer("4")))
    }

    @Test
    fun onlyUnpaidOrdersArePendingAndAnOrderWithoutItemsCannotBePublished() {
        fun order(id: Int, status: String) = """{"id":"$id","type":"ticket_order","attributes":{"title":"O$id","price":100,"status":"$status","ref_number":null,"created_at":1,""" +
            """"stripe_payment_intent_id":null,"stripe_payment_intent_client_secret":null},"relationships":{"items":{"data":[]},"category":{"data":{"id":"1","type":"ticket_orderable_category"}}}}"""
        val orders = TicketOrder.fromCollectionResponse(buildJson().decodeFromString<APIResource<List<com.solbevia.fespli.api.TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>>(
            """{"data":[${order(1, "waiting_for_payment")},${order(2, "payment_processing")},${order(3, "waiting_for_published")},${order(4, "published")}],"included":[]}"""))
        // Pending holds for waiting_for_payment and payment_processing only.
        assertEquals(listOf(true, true, false, false), orders.map { it.pending })
        // needPublish holds only for waiting_for_published.
        assertEquals(listOf(false, false, true, false), orders.map { it.needPublish })
        // Every order has an empty items list, so none of them can be published, whatever its
        // status.
        assertTrue(orders.none { it.canPublish })
    }
}
