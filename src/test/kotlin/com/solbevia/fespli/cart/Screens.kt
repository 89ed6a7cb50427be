package com.solbevia.fespli.cart

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galritro.app.AppRun
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowView

/** Test helpers for the merch, cart, shop, coin and checkout jobs: every window the app shows (dialogs
 *  and bottom sheets too), taps by view id or text, and reads of the backend stand-in. */
object Screens {
    /** What the backend stand-in serves (or answers to a write) at [path] (no "v1/"). */
    fun http(method: String, path: String, body: String = ""): String {
        val c = URL("http://127.0.0.1:8080/v1/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body.isNotEmpty()) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).use { it.readBytes().decodeToString() }
    }

    /** A signed-in, registered user (the stand-in's user with an email), as after registration. */
    fun registerUser() = http("PUT", "me", """{"email":"fan@example.com"}""")

    /** Opens [link] in the running app, as the app routes its own links (news, buttons, notifications). */
    fun go(a: MainActivity, link: String) {
        a.store?.dispatch(AppAction.OpenUrl(URLLink(link, URLLink.Opener.SYSTEM)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun windows(a: MainActivity): List<View> =
        listOf(a.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun tree(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList()
        else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { tree(v.getChildAt(it)) } else emptyList()

    fun texts(a: MainActivity): List<String> = windows(a).flatMap { AppRun.texts(it) }

    /** Runs the main looper until [done] holds for the texts of all windows (or 40 s pass); prints them. */
    fun screen(a: MainActivity, title: String, done: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        val until = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            shown = texts(a)
            if (done(shown)) break
            Thread.sleep(100)
        }
        println("== $title ==\n" + shown.joinToString(" | "))
        return shown
    }

    fun shows(a: MainActivity, title: String, vararg text: String) = screen(a, title) { s -> text.all { t -> s.any { it.contains(t) } } }

    fun views(a: MainActivity, id: Int): List<View> = windows(a).flatMap { tree(it) }.filter { it.id == id }

    fun click(a: MainActivity, id: Int, index: Int = 0) = tap {
        screen(a, "before a tap") { views(a, id).size > index && AppRun.onScreen(views(a, id)[index]) }
        views(a, id)[index]
    }

    /** A finger's tap on the last text [text] drawn on the screen: the view on top there takes it. */
    fun clickText(a: MainActivity, text: String) {
        fun shown() = windows(a).flatMap { tree(it) }.filter { it is TextView && it.text?.toString() == text && AppRun.onScreen(it) }
        tap { screen(a, "before tapping $text") { shown().isNotEmpty() }; shown().last() }
    }

    /** A finger's tap on the view [find] gives. A list redrawn (given a new adapter) while the tap's click waits
     *  in the queue drops the click with the row it takes away: as a user, the test taps the redrawn row again. */
    private fun tap(find: () -> View) {
        var clicked = false
        val clicks = View.OnClickListener { clicked = true }
        ShadowView.addGlobalPerformClickListener(clicks)
        try { do { val tapped = AppRun.fingerTap(find()) } while (!clicked && !tapped.isAttachedToWindow) }
        finally { ShadowView.removeGlobalPerformClickListener(clicks) }
    }

}
