package com.solbevia.fespli.congestion

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galritro.app.AppRun
import com.solbevia.fespli.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The congestion list as a user opens it by its link, against the backend stand-in (Food Court busy, Main gate available). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class CongestionJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    private fun rect(v: View) = Rect().also(v::getGlobalVisibleRect)

    @Test fun eachRowShowsItsStatusIcon() {
        val activity = AppRun.start("galritro://congestions")
        AppRun.shows(activity, "congestions", "Food Court", "Main gate")
        val views = AppRun.views(activity.window.decorView)
        fun status(title: String): String? {
            val label = views.first { it.id == R.id.congestions_item_title && (it as TextView).text == title }
            val icon = (label.parent.parent as View).findViewById<ImageView>(R.id.congestions_item_image)
            // drawn with a size, beside or above the texts, not under them
            assertTrue("$title: status icon ${icon.width}x${icon.height} drawn", AppRun.onScreen(icon))
            assertFalse("$title: status icon ${rect(icon)} under its title ${rect(label)}", Rect.intersects(rect(icon), rect(label)))
            return icon.drawable?.let { activity.resources.getResourceEntryName(shadowOf(it).createdFromResId) }
        }
        assertEquals("congestion_icon_busy", status("Food Court"))
        assertEquals("congestion_icon_available", status("Main gate"))
        // the legend above the list shows the listed statuses' icons too
        val legend = views.filter { it.id == R.id.congestions_statuses_item_icon }
        assertEquals(3, legend.size)
        assertTrue(legend.map { "${it.width}x${it.height}" }.toString(), legend.all(AppRun::onScreen))
    }
}
