package com.solbevia.fespli.service

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.galritro.app.AppRun
import com.galritro.app.AppRun.screen
import com.galritro.app.AppRun.shows
import com.galritro.app.R
import com.google.firebase.messaging.RemoteMessage
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.data.tenant
import com.solbevia.fespli.extension.getPrimarySharedPreferences
import com.solbevia.fespli.model.PlaylistMakerDateChoice
import com.solbevia.fespli.model.PlaylistMakerParameters
import com.solbevia.fespli.model.PlaylistMakerStageChoice
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.UpdaterState
import com.solbevia.fespli.qr_scanner.QRScannerFragment
import com.solbevia.fespli.reducer.AppAction
import com.spotify.sdk.android.auth.AuthorizationResponse
import com.spotify.sdk.android.auth.LoginActivity
import java.net.URL
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Playlist maker, QR scanner, tenant switching, push notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class PlaylistQrTenantPushJobsTest {
    companion object {
        private var spotify: Process? = null

        /** The festival backend stand-in, and the Spotify Web API stand-in the playlist maker reaches (res string spotify_api_base_url). */
        @BeforeClass @JvmStatic fun start() {
            AppRun.startBackend()
            spotify = ProcessBuilder("java", "stubs/spotify/SpotifyWebApi.java", "--port", "8081").inheritIO().start()
            val until = System.currentTimeMillis() + 30_000
            while (runCatching { java.net.Socket("127.0.0.1", 8081).close() }.isFailure && System.currentTimeMillis() < until) Thread.sleep(200)
        }
        @AfterClass @JvmStatic fun stop() { spotify?.destroy(); spotify?.waitFor(); AppRun.stopBackend() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<FespliApplication>()

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The texts of the dialogs (tenant list, playlist maker, walkthrough) the activity shows. */
    private fun dialogs(a: MainActivity): List<String> = fragments(a.supportFragmentManager).filterIsInstance<DialogFragment>()
        .filter { it.dialog?.isShowing == true }.flatMap { AppRun.texts(it.dialog!!.window!!.decorView) }

    private fun waitFor(a: MainActivity, title: String, done: () -> Boolean): List<String> =
        screen(a, title) { done() }.also { println("dialogs: " + dialogs(a)) }

    private fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val view = find(root) ?: error("no $text")
        (if (view.hasOnClickListeners()) view else view.parent as View).performClick()
    }

    private fun dialogRoot(a: MainActivity, tag: String) =
        (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    @Test
    fun tenantListSwitchesTheTenant() {
        val a = AppRun.start("galritro://tenants")
        waitFor(a, "galritro://tenants") { dialogs(a).containsAll(listOf("galritro_spring2024_production", "galritro_2024_production")) }
        assertTrue(dialogs(a).toString(), dialogs(a).containsAll(listOf("galritro_spring2024_production", "galritro_2024_production")))

        clickText(dialogRoot(a, "tenant_list"), "galritro_2024_production")
        waitFor(a, "switched") { app.store.state.tenant.name == "galritro_2024_production" && app.store.state.api != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor(a, "saved, list closed") { app.getPrimarySharedPreferences().tenant?.name == "galritro_2024_production" &&
            a.supportFragmentManager.findFragmentByTag("tenant_list")?.isAdded != true }
        assertEquals("galritro_2024_production", app.store.state.tenant.name)
        assertEquals("galritro_2024_production", app.getPrimarySharedPreferences().tenant?.name)
        assertNull("the list closes once switched", a.supportFragmentManager.findFragmentByTag("tenant_list")?.takeIf { it.isAdded })

        // A link naming another listed tenant switches to it, then opens.
        val b = AppRun.start("galritro://notifications?tenant=galritro_spring2024_production")
        waitFor(b, "?tenant=") { app.store.state.tenant.name == "galritro_spring2024_production" && app.store.state.api != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val opened = screen(b, "opened after the switch") { "Gates open soon" in it &&
            app.getPrimarySharedPreferences().tenant?.name == "galritro_spring2024_production" }
        assertEquals("galritro_spring2024_production", app.getPrimarySharedPreferences().tenant?.name)
        assertTrue(opened.toString(), "Gates open soon" in opened)
    }

    @Test
    fun linksSwitchTenantOnlyToAListedOtherTenant() {
        val a = AppRun.start()
        val state = app.store.state
        fun link(url: String) = URLLink(url, URLLink.Opener.SYSTEM)
        assertTrue(link("galritro://news?tenant=galritro_2024_production").needsSwitchTenant(a, state))
        assertEquals("galritro_2024_production", link("galritro://news?tenant=galritro_2024_production").targetTenant(a, state)?.name)
        assertFalse("unknown tenant", link("galritro://news?tenant=nope").needsSwitchTenant(a, state))
        assertFalse("current tenant", link("galritro://news?tenant=${state.tenant.name}").needsSwitchTenant(a, state))
        assertFalse("no tenant", link("galritro://news").needsSwitchTenant(a, state))
        assertFalse("web link", link("https://example.com/?tenant=galritro_2024_production").needsSwitchTenant(a, state))
    }

    private fun latestDialogShows(text: String) = ShadowDialog.getLatestDialog()?.let { it.isShowing && text in AppRun.texts(it.window!!.decorView) } == true

    @Test
    fun playlistMakerMakesASpotifyPlaylistOfTheFestivalsArtists() {
        // Opened once the timetable has synced: the maker reads the dates and stages once, when it opens.
        val a = AppRun.start()
        shows(a, "Home", "3 stages")
        app.store.dispatch(AppAction.OpenUrl(URLLink("galritro://playlist_maker", URLLink.Opener.SYSTEM)))
        val choices = listOf("Day 1", "Day 2", "Sun Stage", "Moon Stage", "Forest Stage")
        waitFor(a, "galritro://playlist_maker") { dialogs(a).containsAll(choices) }
        assertTrue(dialogs(a).toString(), dialogs(a).containsAll(choices))
        // The Spotify button asks the backend for the sign-in, then opens the SDK's LoginActivity, which answers
        // (as it does) with an AuthorizationResponse under EXTRA_AUTH_RESPONSE: first the user cancels, then signs in.
        fun signIn(redirect: String?) {
            dialogRoot(a, "playlist_maker").findViewById<View>(R.id.playlist_maker_parameter_services_spotify).performClick()
            screen(a, "Spotify sign-in") { shadowOf(a).peekNextStartedActivityForResult() != null }
            val login = shadowOf(a).nextStartedActivityForResult.intent
            assertEquals(LoginActivity::class.java.name, login.component?.className)
            shadowOf(a).receiveResult(login, if (redirect == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, Intent().putExtra("EXTRA_AUTH_RESPONSE",
                bundleOf("response" to redirect?.let { AuthorizationResponse.fromUri(Uri.parse(it)) })))
        }
        signIn(null)
        waitFor(a, "canceled") { latestDialogShows(a.getString(R.string.playlist_maker_failed)) }
        assertTrue(latestDialogShows(a.getString(R.string.playlist_maker_failed)))
        signIn("galritro://spotify-login-callback?code=code-from-spotify")
        val done = a.getString(R.string.playlist_maker_completed)
        val total = a.getString(R.string.playlist_maker_total_tracks) + ": 5"
        waitFor(a, "made") { dialogs(a).any { it.startsWith(done) && it.endsWith(total) } }
        val result = dialogs(a).first { it.startsWith(done) }
        assertTrue(result, result.endsWith(total))
        // The Spotify stand-in holds the playlist with the first track of each artist that has one.
        val made = (URL("http://127.0.0.1:8081/v1/playlists/standin000000000000001").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer stand-in-spotify-access-token") }).getInputStream().reader().readText()
        assertTrue(made, made.contains("\"name\":\"${a.getString(R.string.playlist_maker_playlist_name)}\"") && made.contains("\"total\":5")
            && made.contains("spotify:track:1AuroraLaneTrackA00001") && !made.contains("1AuroraLaneTrackB00002"))
    }

    @Test
    fun playlistParametersToggleDatesAndStages() {
        val p = PlaylistMakerParameters.default(app)
        val day1 = PlaylistMakerDateChoice.Date(1, "Day 1")
        val day2 = PlaylistMakerDateChoice.Date(2, "Day 2")
        assertTrue(p.isSelected(PlaylistMakerDateChoice.All))
        p.selectChoice(day1); p.selectChoice(day2)
        assertTrue(p.isSelected(day1) && p.isSelected(day2) && !p.isSelected(PlaylistMakerDateChoice.All))
        p.selectChoice(day1)
        assertFalse(p.isSelected(day1)); assertTrue(p.isSelected(day2))
        p.selectChoice(PlaylistMakerDateChoice.All)
        assertTrue(p.isSelected(PlaylistMakerDateChoice.All) && !p.isSelected(day2))
        p.selectChoice(PlaylistMakerStageChoice.Stage(3, "Forest Stage"))
        assertTrue(p.isSelected(PlaylistMakerStageChoice.Stage(3, "Forest Stage")) && !p.isSelected(PlaylistMakerStageChoice.All))
    }

    private fun barcode(raw: String?) = Barcode(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
        when (m.name) { "getRawValue", "getDisplayValue" -> raw; "getFormat" -> Barcode.FORMAT_QR_CODE; "getValueType" -> Barcode.TYPE_URL; else -> null }
    } as BarcodeSource)

    @Test
    fun qrScannerOpensTheScannedLink() {
        val a = AppRun.start("galritro://qr_scanner")
        waitFor(a, "galritro://qr_scanner") { fragments(a.supportFragmentManager).any { it is QRScannerFragment && it.isResumed } }
        val scanner = fragments(a.supportFragmentManager).first { it is QRScannerFragment }
        // What the camera's analyzer hands on (QrCodeAnalyzer -> onBarcodesDetected).
        val detected = QRScannerFragment::class.java.getDeclaredMethod("onBarcodesDetected", List::class.java).apply { isAccessible = true }
        detected.invoke(scanner, listOf(barcode(null)))
        val after = System.currentTimeMillis()
        screen(a, "no value, then within a second") { System.currentTimeMillis() > after + 1200 }
        assertTrue("a code without a value keeps the scanner open", scanner.isAdded)
        detected.invoke(scanner, listOf(barcode("galritro://tenants")))
        waitFor(a, "scanned") { "galritro_2024_production" in dialogs(a) && !scanner.isAdded }
        assertTrue(dialogs(a).toString(), "galritro_2024_production" in dialogs(a))
        assertFalse("the scanner closes", scanner.isAdded)
    }

    @Test
    fun pushMessagePostsANotificationWhoseTapOpensItsLinkAndANewTokenIsSent() {
        val a = AppRun.start()
        shows(a, "Home", "Timetable announced")
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(listOf("all", "my_timetable_reminder", "news"), manager.notificationChannels.map { it.id }.sorted())

        val service = Robolectric.setupService(FespliFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(android.os.Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Pick your edition"); putString("topic", "all"); putString("url", "galritro://tenants") }))
        service.onMessageReceived(RemoteMessage.Builder("h11@fcm").addData("event", "resource_updated").addData("payload", "map").build())
        val posted = shadowOf(manager).allNotifications
        assertEquals("an event message posts nothing", 1, posted.size)
        assertEquals("all", posted[0].channelId)
        assertEquals("Pick your edition", shadowOf(posted[0]).contentTitle)
        // The tap sends the notification's broadcast to the app's receiver (a device hands it the Application).
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals("OPEN_URL", tap.action)
        app.broadcastReceiver.onReceive(app, tap)
        waitFor(a, "tapped") { "galritro_2024_production" in dialogs(a) }
        assertTrue(dialogs(a).toString(), "galritro_2024_production" in dialogs(a))

        // Topics: "all" and "news", prefixed by a tenant's prefix.
        val topic = NotificationService::class.java.getDeclaredMethod("topic", String::class.java, String::class.java).apply { isAccessible = true }
        assertEquals("news", topic.invoke(NotificationService, "news", null))
        assertEquals("eu-all", topic.invoke(NotificationService, "all", "eu"))

        service.onNewToken("token-h11")
        val sent = shadowOf(app).broadcastIntents.last { it.action == "NEW_FCM_TOKEN" }
        // UserUpdater starts a request only when none is in flight (the next start sends what is left).
        screen(a, "user requests done") { app.store.state.userUpdateState == UpdaterState.WAIT }
        app.broadcastReceiver.onReceive(app, sent)
        screen(a, "token sent") { URL("http://127.0.0.1:8080/v1/me").readText().contains("\"fcm_token\":\"token-h11\"") }
        assertTrue(URL("http://127.0.0.1:8080/v1/me").readText().contains("\"fcm_token\":\"token-h11\""))
    }
}
