package com.solbevia.fespli.timetable

import android.view.View
import com.galritro.app.R
import com.galritro.app.AppRun
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import android.app.Activity
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The coach dialog over the timetable, shown when the user opens or comes back to it until closed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class CoachDialogTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    /** What Robolectric's ActivityController does on pause() and resume(). */
    private fun leaveAndComeBack(activity: Activity) {
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, activity, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, activity, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "resume"))
    }

    @Test
    fun theCoachDialogShowsOnTheTimetableUntilClosed() {
        val activity = TimetableRun.timetableTab()
        val fragments = activity.supportFragmentManager
        val button = { (fragments.findFragmentByTag("coach_dialog") as? CoachDialogFragment)?.dialog?.findViewById<View>(R.id.coach_dialog_button) }
        // The first time the timetable is opened, and again when the user leaves the app and comes back.
        AppRun.screen(activity, "timetable opened") { button() != null }
        assertNotNull(button())
        leaveAndComeBack(activity)
        AppRun.screen(activity, "back on the timetable") { button() != null }
        button()!!.performClick()
        AppRun.screen(activity, "closed") { fragments.findFragmentByTag("coach_dialog") == null }
        assertNull(fragments.findFragmentByTag("coach_dialog"))

        leaveAndComeBack(activity)
        AppRun.shows(activity, "back again", "Aurora Lane")
        assertNull(fragments.findFragmentByTag("coach_dialog"))
    }
}
