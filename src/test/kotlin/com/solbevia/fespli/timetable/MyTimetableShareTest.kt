/*
 * Drives the real app through AppRun against a backend that runs once per class. The test opens
 * the timetable tab, switches to the MY page and taps its share button. It then checks the chooser
 * intent, the PNG file the chooser points to, and the thread the image is drawn on. Robolectric's
 * package manager resolves no share sheet by default, so the test registers one first. A probe
 * view added to the hour header records each thread it is drawn on.
 */
package com.solbevia.fespli.timetable

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import java.io.File
import com.galritro.app.R
import com.galritro.app.AppRun
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** My timetable shared as an image through the FileProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class MyTimetableShareTest {
    /**
     * One backend serves all tests of the class: it starts before the first test and stops after
     * the last.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @Test
    fun myTimetableIsSharedAsAPngThroughTheFileProvider() {
        val activity = TimetableRun.timetableTab()
        // The device's share sheet.
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        // Registers the chooser activity and its filter, so that Robolectric can resolve the
        // ACTION_CHOOSER intent the share button starts.
        shadowOf(activity.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(activity.packageManager).addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })

        // The stand-in's pass for a timed entry on day 1 is on my timetable, so it can be shared.
        AppRun.screen(activity, "toggle") { activity.findViewById<View>(R.id.toggle_button_my)?.isShown == true }
        activity.findViewById<View>(R.id.toggle_button_my).performClick()
        AppRun.screen(activity, "MY") { activity.findViewById<View>(R.id.my_timetable_share_button)?.isShown == true }
        // a small view in my timetable's hour header notes each thread it is drawn on
        fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val share = activity.findViewById<View>(R.id.my_timetable_share_button)
        // The fragments helper lists each fragment followed by its children, so nested fragments
        // are found too. Of every MyTimetableFragment, the one whose view holds this same button
        // object is taken.
        val my = fragments(activity.supportFragmentManager).filterIsInstance<MyTimetableFragment>().first { it.view?.findViewById<View>(R.id.my_timetable_share_button) === share }
        // The list is synchronized because it is filled from onDraw on whatever thread draws, and
        // read on the test thread.
        val drawnOn = java.util.Collections.synchronizedList(mutableListOf<Thread>())
        my.timetableView.hourHeader.addView(object : View(activity) {
            override fun onDraw(canvas: android.graphics.Canvas) { drawnOn.add(Thread.currentThread()) }
        }, android.widget.RelativeLayout.LayoutParams(10, 10))
        // Waits for a first draw so the probe is laid out. The clear that follows keeps only the
        // draws made for the share.
        AppRun.screen(activity, "laid out") { drawnOn.isNotEmpty() }
        drawnOn.clear()
        share.performClick()
        val started = shadowOf(activity)
        // Waits until the share has started an activity for result, then takes that recorded
        // start.
        AppRun.screen(activity, "shared") { started.peekNextStartedActivityForResult() != null }
        val chosen = started.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chosen.action)
        val send = chosen.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI is the app's FileProvider authority followed by the cache path of the file.
        assertEquals("content://com.galritro.app.provider/cache/my_timetable/my_timetable.png", uri.toString())
        val png = File(activity.cacheDir, "my_timetable/my_timetable.png").readBytes()
        // A PNG file starts with byte 0x89 and then the ASCII letters PNG, so bytes 1 to 3 read
        // "PNG".
        assertEquals("PNG", String(png, 1, 3))
        // the image is drawn on the main thread, as views are
        assertEquals(listOf(android.os.Looper.getMainLooper().thread.name), drawnOn.map { it.name }.distinct())
    }
}
