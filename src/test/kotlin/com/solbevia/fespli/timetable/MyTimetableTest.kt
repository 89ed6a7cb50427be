package com.solbevia.fespli.timetable

import android.app.AlarmManager
import android.app.NotificationManager
import android.view.View
import com.galritro.app.R
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.UpdaterState
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.service.AlarmReceiver
import com.solbevia.fespli.service.NotificationService
import com.solbevia.fespli.timetable.TimetableRun.AURORA_SLOT
import com.solbevia.fespli.timetable.TimetableRun.AURORA_START_MILLIS
import com.solbevia.fespli.timetable.TimetableRun.cellOf
import com.solbevia.fespli.timetable.TimetableRun.doubleTap
import com.solbevia.fespli.timetable.TimetableRun.myTimetableIds
import com.galritro.app.AppRun
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** My timetable: an in-app link opens it; a like goes to the backend, the MY page and a reminder; an unlike takes it off again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class MyTimetableTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @Test
    fun likingASlotPutsItOnMyTimetableWithAReminderAndUnlikingTakesItOff() {
        val activity = AppRun.start()
        AppRun.shows(activity, "Home", "Timetable announced")
        // Once the first sync is over, as in LineupTabTest: the timetable is loaded, and my timetable's upload has run
        // (its recommended artists are in) and is not running.
        val store = (activity.application as FespliApplication).store
        AppRun.screen(activity, "synced") {
            store.state.timetable.sheets.isNotEmpty() && store.state.recommendedArtists.isNotEmpty() &&
                store.state.myTimetableUpdateState == UpdaterState.WAIT && store.state.myResourceStates.values.all { it == UpdaterState.WAIT }
        }
        // An in-app link from Home opens the timetable on the MY page.
        store.dispatch(AppAction.OpenUrl(URLLink("galritro://timetable?page=my", URLLink.Opener.SYSTEM)))
        val before = AppRun.screen(activity, "MY before") { activity.findViewById<View>(R.id.my_timetable_page)?.isShown == true && it.contains("Timed entry") }
        val myPage = activity.findViewById<View>(R.id.my_timetable_page)
        assertTrue(myPage.isShown)
        assertFalse(before.toString(), before.contains("Aurora Lane"))

        // Like from the artist detail that a tap on the slot opens.
        activity.findViewById<View>(R.id.toggle_button_timetable).performClick()
        AppRun.screen(activity, "Timetable") { !myPage.isShown && it.contains("Aurora Lane") }
        cellOf(activity, "Aurora Lane").performClick()
        AppRun.screen(activity, "Artist detail") { shown ->
            shown.any { it.contains("Dream-pop trio") } && activity.findViewById<View>(R.id.artist_detail_like_button)?.isShown == true
        }
        activity.findViewById<View>(R.id.artist_detail_like_button).performClick()

        // The app sends the liked slot to the backend, and my timetable shows it.
        AppRun.screen(activity, "after like") { myTimetableIds().contains("$AURORA_SLOT") }
        assertTrue(myTimetableIds(), myTimetableIds().contains("$AURORA_SLOT"))
        activity.onBackPressed()
        AppRun.screen(activity, "back") { activity.findViewById<View>(R.id.toggle_button_my)?.isShown == true }
        activity.findViewById<View>(R.id.toggle_button_my).performClick()
        val my = AppRun.screen(activity, "MY after like") { myPage.isShown && it.contains("Aurora Lane") }
        assertTrue(my.toString(), my.contains("Aurora Lane"))

        // The reminder is set 15 minutes before the slot; AlarmReceiver posts it with a link back.
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        val reminders = { alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name } }
        AppRun.screen(activity, "alarm") { reminders().isNotEmpty() }
        // One like, one reminder: each tenant reads its own likes.
        val alarm = reminders().single()
        assertEquals(AURORA_START_MILLIS - 15 * 60_000, alarm.triggerAtTime)
        AlarmReceiver().onReceive(activity, shadowOf(alarm.operation).savedIntent)
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("my_timetable_reminder", notification.channelId)
        // It names the artist and the minutes left.
        assertEquals("Aurora Lane 15 min", shadowOf(notification).contentText)
        val link = shadowOf(notification.contentIntent).savedIntent.data.toString()
        assertTrue(link, link.startsWith("galritro://timetables/$AURORA_SLOT?page=my"))
        // Switching reminders off (what the settings switch runs) takes the alarm off; on again puts it back.
        thread { NotificationService.updateMyTimetableReminders(activity, false) }.join()
        assertTrue(reminders().toString(), reminders().isEmpty())
        thread { NotificationService.updateMyTimetableReminders(activity, true) }.join()
        assertEquals(1, reminders().size)

        // A double tap on the slot unlikes it: off the backend, the MY page and the alarms.
        doubleTap(activity, cellOf(activity, "Aurora Lane"))
        val after = AppRun.screen(activity, "after unlike") { !myTimetableIds().contains("$AURORA_SLOT") && !it.contains("Aurora Lane") && it.contains("Timed entry") }
        assertFalse(myTimetableIds(), myTimetableIds().contains("$AURORA_SLOT"))
        assertFalse(after.toString(), after.contains("Aurora Lane"))
        AppRun.screen(activity, "alarm cancelled") { reminders().isEmpty() }
        assertTrue(reminders().toString(), reminders().isEmpty())
    }
}
