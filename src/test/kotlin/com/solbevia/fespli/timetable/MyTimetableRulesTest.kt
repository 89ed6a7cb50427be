/*
 * Checks, under Robolectric with a bare Application, the plain rules behind my timetable and the
 * in-app links. It covers how myTimetableCellMap places liked slots on the grid, when a slot's
 * reminder is due, what AlarmReceiver needs before it posts, and how InternalAppLink.fromURL reads
 * URLs. Each test instance builds a fixed opening instant, three stages and one day. slot()
 * creates a TimetableItem and also appends it to its stage's timetableItems, so the cell map sees
 * every slot made before the map is called.
 */
package com.solbevia.fespli.timetable

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.model.TimetablePage
import com.solbevia.fespli.service.AlarmReceiver
import com.solbevia.fespli.view.timetable.SpreadSheetViewCell
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules my timetable rests on (how liked slots share the grid's columns, when a reminder is due), and what the
 *  timetable, lineup and artist links carry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyTimetableRulesTest {
    /**
     * Every slot time is counted in minutes from this fixed instant, so the grid offsets expected
     * below are plain minute numbers.
     */
    private val opens = 1818216000_000L
    /**
     * Minutes become milliseconds from opens: at(90) is opens + 5,400,000 ms, and the day runs
     * from at(0) to at(720).
     */
    private fun at(minutes: Int) = Date(opens + minutes * 60_000L)
    /**
     * The 1-based index fills both of each Stage's first two arguments. JUnit makes a new test
     * instance per test, so each test starts with stages that hold no items.
     */
    private val stages = (1..3).map { Stage(it, it, 0, "Stage $it", "red") }
    /**
     * ArrayList copies the list but not its elements, so the day holds the same Stage objects that
     * slot() appends to.
     */
    private val day = FestivalDate(1, "Day 1", null, at(0), at(12 * 60), ArrayList(stages))

    /**
     * The stage argument is a 0-based index into stages. liked defaults to true, so only slot 5
     * below is left off my timetable.
     */
    private fun slot(id: Int, stage: Int, from: Int, to: Int, liked: Boolean = true) =
        TimetableItem(id, Artist(id, "Artist $id"), stages[stage], day, at(from), at(to), null, liked, false, null)
            .also { stages[stage].timetableItems.add(it) }

    /**
     * single() fails the test when no cell holds this id or more than one does, and the cast fails
     * on any other kind of SlotItem.
     */
    private fun cellOf(map: Map<SpreadSheetViewCell, SlotItem>, id: Int) =
        map.entries.single { (it.value as SlotItem.TimetableItemSlot).value.id == id }.key

    @Test
    fun overlappingLikedSlotsShareTheWidthAndOthersTakeItAll() {
        // Slots 1, 2 and 3 chain into one block through their overlaps, so each gets half of the
        // width of 6: 3 columns, at x 0 or 3. The y value and the height are minutes from the
        // opening: slot 2 is at 30 and 60 tall.
        slot(1, 0, 0, 60)      // overlaps 2
        slot(2, 1, 30, 90)     // overlaps 1 and 3
        slot(3, 0, 60, 120)    // starts where 1 ends: same block only through 2
        slot(4, 1, 120, 180)   // starts where 3 ends: a block of its own
        // This slot is not liked, so it gets no cell: five slots give four cells.
        slot(5, 2, 0, 60, liked = false)
        // The first argument, 6, is the width one slot spans alone and the width that overlapping
        // slots split between them.
        val cells = myTimetableCellMap(6, day, emptyList(), emptyList())
        assertEquals(4, cells.size)
        assertEquals(SpreadSheetViewCell(0, 0, 3, 60), cellOf(cells, 1))
        assertEquals(SpreadSheetViewCell(3, 30, 3, 60), cellOf(cells, 2))
        assertEquals(SpreadSheetViewCell(0, 60, 3, 60), cellOf(cells, 3))
        // Slot 4 only touches slot 3's end, so it is a block of its own and spans the full 6.
        assertEquals(SpreadSheetViewCell(0, 120, 6, 60), cellOf(cells, 4))
        // No opening time, no grid.
        assertTrue(myTimetableCellMap(6, day.copy(startAt = null), emptyList(), emptyList()).isEmpty())
    }

    @Test
    fun aReminderIsDueFifteenMinutesBeforeAFutureSlotOnly() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The start is set against the real clock. At 20 minutes ahead, the reminder time is 15
        // minutes earlier: now + 5 minutes.
        val now = System.currentTimeMillis()
        val soon = slot(1, 0, 0, 60).copy(startAt = Date(now + 20 * 60_000))
        assertTrue(soon.needsReminder(context))
        assertEquals(now + 5 * 60_000, soon.toReminderTimeInMillis(context))
        // At 10 minutes ahead, the 15-minute mark has already passed, so no reminder is due. A
        // slot with no start needs none either.
        assertFalse(soon.copy(startAt = Date(now + 10 * 60_000)).needsReminder(context))
        assertFalse(soon.copy(startAt = null).needsReminder(context))
    }

    @Test
    fun theAlarmPostsAReminderOnlyWithItsTextAndLink() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's shadow NotificationManager records every notification posted through it.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // An intent with only the link, then one with only the text, must both post nothing.
        AlarmReceiver().onReceive(context, Intent().putExtra("url", "galritro://timetables/1?page=my"))
        AlarmReceiver().onReceive(context, Intent().putExtra("content_text", "Artist 1 in 15 minutes"))
        assertTrue(notifications.allNotifications.isEmpty())
        // savedIntent is the Intent wrapped in the PendingIntent that createPendingIntent builds,
        // which carries both extras.
        AlarmReceiver().onReceive(context, shadowOf(TimetableItem.createPendingIntent(context, "Artist 1 in 15 minutes", "galritro://timetables/1?page=my")).savedIntent)
        val posted = notifications.allNotifications.single()
        assertEquals("Artist 1 in 15 minutes", shadowOf(posted).contentText)
        // The notification's tap intent carries the link back as its data URI.
        assertEquals("galritro://timetables/1?page=my", shadowOf(posted.contentIntent).savedIntent.dataString)
    }

    @Test
    fun timetableLineupAndArtistLinksCarryTheirDayPageAndIds() {
        fun link(url: String) = InternalAppLink.fromURL(Uri.parse(url))
        // The page value is matched in any letter case: MY here, image below.
        assertEquals(InternalAppLink.Timetable(2, TimetablePage.MY), link("galritro://timetable?festival_date_id=2&page=MY"))
        // A day id that is not a number and an unknown page each fall back to null fields, not to
        // a null link.
        assertEquals(InternalAppLink.Timetable(null, null), link("galritro://timetable?festival_date_id=two&page=grid"))
        assertEquals(InternalAppLink.TimetableItem(7, TimetablePage.IMAGE), link("galritro://timetables/7?page=image"))
        // A path id that is not a number, or a missing one as with artists, makes the whole link
        // null.
        assertNull(link("galritro://timetables/seven"))
        assertEquals(InternalAppLink.Lineup(2, "stage", 3), link("galritro://lineup?festival_date_id=2&section=stage&artist_id=3"))
        // A lineup link with no query keeps all three fields null.
        assertEquals(InternalAppLink.Lineup(null, null, null), link("galritro://lineup"))
        assertEquals(InternalAppLink.Artist(5), link("galritro://artists/5"))
        assertNull(link("galritro://artists"))
    }
}
