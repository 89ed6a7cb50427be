package com.galritro.app

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.shuhart.stickyheader.StickyHeaderItemDecorator
import com.solbevia.fespli.MainActivity
import java.net.Socket
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Test helper: the program as a user starts it, against the backend stand-in (stubs/backend) on this machine.
 * A test class runs it with `@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)` and calls
 * [startBackend] / [stopBackend] from its @BeforeClass / @AfterClass (each class gets fresh stand-in data).
 */
object AppRun {
    /** A tall screen, so that a list shows all of its rows. */
    const val SCREEN = "w400dp-h2400dp"

    /** The manifest's Application, after what a device does before Application.onCreate and Robolectric
     *  does not: the manifest's providers (FirebaseInitProvider, PicassoProvider) run first, and binding the
     *  manifest's SessionLifecycleService reaches the service. */
    class App : com.galritro.app.Application() {
        override fun onCreate() {
            val sessions = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
            shadowOf(this).setComponentNameAndServiceForBindService(
                ComponentName(this, sessions), Robolectric.setupService(sessions).onBind(Intent()))
            // a device's default handler ends the app for a crash on a background thread, and Crashlytics' ends
            // the process when there is none: here it is printed, and the test goes on to its own checks.
            // Play services' measurement (started once the map's Play services check passes) is shrunk bytecode
            // that the JVM's verifier rejects on its own thread.
            Thread.setDefaultUncaughtExceptionHandler { t, e ->
                if (e is VerifyError && e.stackTrace.any { it.className.startsWith("com.google.android.gms.measurement") }) println("measurement: $e")
                else { System.err.println("crash on $t"); e.printStackTrace() }
            }
            // one process runs many tests: the singletons of the previous test's application go first
            com.google.firebase.FirebaseApp.clearInstancesForTest()
            com.google.firebase.FirebaseApp.initializeApp(this)
            com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
            com.squareup.picasso.Picasso.setSingletonInstance(com.squareup.picasso.Picasso.Builder(this).build())
            // the process lifecycle outlives an application here: the previous tests' updaters leave it
            androidx.lifecycle.LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
                .set(androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle, androidx.arch.core.internal.FastSafeIterableMap<Any, Any>())
            // FileProvider keeps the roots it read under the previous test's data directory
            (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
            super.onCreate()
        }

        /** Robolectric ends each test's application once the test is over: the activities it started end too, so
         *  the network results they still get do not rebind their screens while the next test sets up. A screen that
         *  fails to close is printed (the coin order's complete sheet dismisses itself after the activity has stopped). */
        override fun onTerminate() {
            while (started.isNotEmpty()) runCatching(started.removeAt(started.lastIndex)::close).onFailure { System.err.println("closing: $it") }
            super.onTerminate()
        }
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    private var backend: Process? = null

    fun startBackend() {
        check(runCatching { Socket("127.0.0.1", 8080).close() }.isFailure) { "port 8080 is taken: stop that stand-in first" }
        backend = ProcessBuilder("java", "stubs/backend/Backend.java", "--port", "8080").inheritIO().start()
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until && backend!!.isAlive) {
            if (runCatching { Socket("127.0.0.1", 8080).close() }.isSuccess) return
            Thread.sleep(200)
        }
        error("backend stand-in did not start")
    }

    fun stopBackend() {
        backend?.destroy()
        backend?.waitFor()
    }

    /** MainActivity from the launcher, or opened by [link] (a `galritro://` URL) as the system opens it. */
    fun start(link: String? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) })
            .also(started::add).setup().get()

    /** The visible texts of [view]'s tree. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether [view] is drawn on the screen: shown, laid out with a size, and not clipped away by its parents. */
    fun onScreen(view: View): Boolean =
        view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(android.graphics.Rect())

    /** The texts of [view]'s tree that are drawn on the screen. */
    fun shownTexts(view: View): List<String> = when {
        !onScreen(view) -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [v] and every view under it. */
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** A finger's down and up at the middle of [view] as it is laid out, through its window (the activity's or a
     *  dialog's): the view on top there takes it. */
    fun fingerTap(view: View): View {
        val at = IntArray(2).also(view::getLocationInWindow)
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /** [fingerTap] at the middle of the text [text] shown in [root]. */
    fun fingerTap(root: View, text: String): View {
        return fingerTap(views(root).last { it is TextView && it.text?.toString() == text && onScreen(it) })
    }

    /** Taps the middle of the text [text] drawn in [root] as a finger does: clicks the top-most clickable view
     *  under that point (the view of the row that holds the text); fails when no view there takes the tap. */
    fun tap(root: View, text: String) {
        val label = views(root).last { it is TextView && it.text?.toString() == text && onScreen(it) }
        val at = IntArray(2).also(label::getLocationOnScreen)
        val x = at[0] + label.width / 2
        val y = at[1] + label.height / 2
        fun hit(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            val r = IntArray(2).also(v::getLocationOnScreen)
            if (x < r[0] || y < r[1] || x >= r[0] + v.width || y >= r[1] + v.height) return null
            (v as? ViewGroup)?.let { g -> for (i in g.childCount - 1 downTo 0) hit(g.getChildAt(i))?.let { return it } }
            return v.takeIf { it.isClickable }
        }
        val target = hit(root) ?: error("a tap on \"$text\" reaches no clickable view")
        // the view taken is the text's row: the text's own view or one of its parents, or the row's background beside it
        val rows = generateSequence(label) { it.parent as? View }.toList()
        check(rows.any { it === target || it === target.parent }) { "a tap on \"$text\" reaches $target, which another screen lays over it" }
        target.performClick()
    }

    /** The texts of the sticky header that [list]'s StickyHeaderItemDecorator drew last (none before it drew one). */
    fun stickyHeader(list: RecyclerView): List<String> =
        (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<StickyHeaderItemDecorator<*>>()
            .mapNotNull { d -> d.javaClass.getDeclaredField("header").apply { isAccessible = true }.get(d) as RecyclerView.ViewHolder? }
            .flatMap { texts(it.itemView) }

    /** Runs the main looper (and its clock) while the app's background work answers, until [done] holds for the screen's
     *  texts or 40 s pass (drawing its window each time, as a device does); prints and returns them. */
    fun screen(activity: MainActivity, title: String, done: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        val until = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < until) {
            // the clock moves on too, so what the app posts with a delay (LoggedIn, Picasso's batches) runs
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            activity.window.decorView.let { v -> if (v.width > 0 && v.height > 0) v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888))) }
            shown = texts(activity.window.decorView)
            if (done(shown)) break
            Thread.sleep(100)
        }
        println("== $title (${40_000 - until + System.currentTimeMillis()} ms) ==\n" + shown.joinToString("\n"))
        return shown
    }

    /** Waits like [screen] until the screen shows each of [text]. */
    fun shows(activity: MainActivity, title: String, vararg text: String): List<String> =
        screen(activity, title) { shown -> text.all { t -> shown.any { it.contains(t) } } }
}
