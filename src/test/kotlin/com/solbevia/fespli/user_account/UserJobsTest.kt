/*
 * Runs the app's user flows end to end under Robolectric, against one test backend per class. The
 * flows are registration with a code, sign-in confirmed by a mailed link, sign-out, the account
 * screens, profile edit with its photo upload, user lists and user details. The companion helpers
 * are shared. sent reads what the backend holds for a path, and verify fills a dialog's email and
 * code screens. dialogShows and click wait on AppRun.screen before they read or tap. events
 * records the simple class name of each store event from the moment it is called, so it must run
 * before the action it watches.
 */
package com.solbevia.fespli.user_account

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.AppRun
import com.galritro.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.user_detail.UserDetailFragment
import com.solbevia.fespli.user_verification.UserRegistrationFragment
import com.solbevia.fespli.extension.myProfileImageFile
import java.io.File
import java.io.FileNotFoundException
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver

/** Registration, verification by code, sign-in and sign-out, account, profile edit, users, my profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class UserJobsTest {
    /**
     * All tests share one backend, so what one test changes there can be seen by the tests after
     * it; the Facebook test resets its identities in a finally for this reason.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        /**
         * Returns the backend's current body for a v1 path as text. Most tests match substrings of
         * it; the photo test parses it as JSON.
         */
        fun sent(path: String) = URL("http://127.0.0.1:8080/v1/$path").readText()

        /** Waits until the dialog fragment [tag] shows each of [text]; returns its texts. */
        fun dialogShows(activity: MainActivity, tag: String, vararg text: String, fm: FragmentManager = activity.supportFragmentManager): List<String> {
            // Keeps the texts from the last poll, so the caller gets what was shown when the wait
            // ended rather than a new read.
            var shown = emptyList<String>()
            AppRun.screen(activity, tag) {
                // A fragment that is not yet added, is not a DialogFragment or has no view reads
                // as no texts, and the poll goes on.
                shown = (fm.findFragmentByTag(tag) as? DialogFragment)?.view?.let(AppRun::texts) ?: emptyList()
                // Each wanted text only needs to be part of some shown text, not an exact match.
                text.all { t -> shown.any { it.contains(t) } }
            }
            // Prints the texts, so a run's output shows what the dialog held.
            println("== dialog $tag ==\n" + shown.joinToString("\n"))
            return shown
        }

        /** Types [email] into the verification screen of dialog [tag] and sends it; then types [code] on the confirm screen. */
        fun verify(activity: MainActivity, tag: String, email: String, code: String?) {
            // The dialog's view exists only once its fragment transaction has run, so the helper
            // waits for it before findViewById.
            AppRun.screen(activity, tag) { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
            val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
            dialog.requireView().findViewById<EditText>(R.id.user_verification_edit_text).setText(email)
            dialog.requireView().findViewById<View>(R.id.user_verification_button).performClick()
            // Sending the email must switch the dialog to the confirm screen, which shows this
            // line.
            assertTrue(dialogShows(activity, tag, "A code was sent.").contains("A code was sent."))
            // With no code, the caller confirms another way, such as the mailed link or a resend.
            if (code == null) return
            // Puts one character in each box: "1234" puts 1, 2, 3 and 4 into boxes 0 to 3. A code
            // shorter than four characters throws in substring.
            listOf(R.id.user_verification_confirm_code_edit_text_0, R.id.user_verification_confirm_code_edit_text_1,
                R.id.user_verification_confirm_code_edit_text_2, R.id.user_verification_confirm_code_edit_text_3)
                .forEachIndexed { i, id -> dialog.requireView().findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
            dialog.requireView().findViewById<View>(R.id.user_verification_confirm_auth_button).performClick()
        }

        /** Once the screen draws [text], taps it as a finger does: the click goes to the row's view under the text. */
        fun click(activity: MainActivity, text: String) {
            // Waits until the text is drawn, so the tap lands on a laid-out view.
            AppRun.screen(activity, "tap $text") { text in AppRun.shownTexts(activity.window.decorView) }
            AppRun.tap(activity.window.decorView, text)
        }

        /** The profile edit's text rows (label and field), top to bottom. */
        fun textRows(edit: View) = edit.findViewById<RecyclerView>(R.id.user_edit_recycler_view).children
            .filter { it.findViewById<View>(R.id.user_edit_text_input) != null }.sortedBy { it.top }.toList()

        /**
         * A store subscriber fills the list as events come. Events before this call are not
         * recorded, and the subscription is not removed here.
         */
        fun events(activity: MainActivity) = mutableListOf<String>().also { list ->
            activity.store!!.subscribe { event, _ -> list += event.javaClass.simpleName }
        }
    }

    @Test
    fun registrationWithAddressThenAccountShowsIdentifierAddressAndOrders() {
        // The first start uses the app's own coordinator, which asks for no optional address
        // field.
        val first = AppRun.start("galritro://registration")
        // this app asks for no optional address part: the form shows none of them
        val coordinator = (first.application as com.solbevia.fespli.FespliApplication).userCoordinator!!
        // The registration dialog hosts its steps as child fragments. The helper waits for one
        // with a view, then takes the last UserRegistrationFragment in the list.
        fun form(activity: MainActivity): View {
            val dialog = activity.supportFragmentManager.findFragmentByTag("registration") as DialogFragment
            AppRun.screen(activity, "registration form") { dialog.childFragmentManager.fragments.any { it is UserRegistrationFragment && it.view != null } }
            return dialog.childFragmentManager.fragments.last { it is UserRegistrationFragment }.requireView()
        }
        val address = listOf(R.id.user_registration_postal_code_textfield_input, R.id.user_registration_state_textfield_input,
            R.id.user_registration_city_textfield_input, R.id.user_registration_line1_textfield_input, R.id.user_registration_line2_textfield_input)
        verify(first, "registration", "kei@example.com", "1234")
        // With the app's own coordinator, none of the five address fields may be on screen.
        assertTrue(address.none { AppRun.onScreen(form(first).findViewById(it)) })
        // a tenant's app that asks for them gets the address typed in its form
        coordinator.optionalAddressProperties = com.solbevia.fespli.model.AddressProperty.values().toList()
        // A new start after every AddressProperty was set on the coordinator gives a form that
        // shows all five fields.
        val activity = AppRun.start("galritro://registration")
        // Subscribes before verify, so the Registered event is caught.
        val events = events(activity)
        verify(activity, "registration", "kei@example.com", "1234")
        val form = form(activity)
        mapOf(R.id.user_registration_last_name_textfield_input to "Tanaka", R.id.user_registration_first_name_textfield_input to "Kei",
            R.id.user_registration_phone_number_textfield_input to "0901234567").forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        val typed = listOf("1500001", "Tokyo", "Shibuya", "1-2-3 Jingumae", "Flat 4")
        // Each field must be on screen before text is typed into it.
        address.zip(typed).forEach { (id, text) -> form.findViewById<EditText>(id).also { assertTrue(AppRun.onScreen(it)) }.setText(text) }
        form.findViewById<View>(R.id.user_registration_send_button).performClick()
        // the form sends the verified email back with the typed address
        val registered = { events.contains("Registered") && sent("me").contains("kei@example.com") && sent("my/address").let { a -> "0901234567" in a && "kei@example.com" in a && typed.all { it in a } } }
        // Waits for the event and for both backend records: me holds the email, and my/address
        // holds the phone, the email and all five address texts.
        AppRun.screen(activity, "registered") { registered() }
        assertTrue(sent("me") + sent("my/address"), registered())

        // A new activity opened on the account link. The user registered above is still the
        // signed-in user there.
        val account = AppRun.start("galritro://user_account")
        val shown = AppRun.shows(account, "account", "kei@example.com", "User account customer info", "User account merch orders")
        assertTrue(shown.toString(), shown.containsAll(listOf("kei@example.com", "User account customer info", "User account merch orders")))
        // The account screens add their dialogs and lists to this fragment's child manager, so the
        // lookups below go through it.
        val fragment = account.supportFragmentManager.fragments.first { it is UserAccountFragment }
        click(account, "User account customer info")
        // customer_info is a child dialog of the account fragment, so dialogShows is given that
        // child manager.
        assertTrue(dialogShows(account, "customer_info", "Tanaka", "0901234567", fm = fragment.childFragmentManager).containsAll(listOf("Tanaka", "0901234567")))
        click(account, "User account merch orders")
        assertTrue(AppRun.shows(account, "merch orders", "Towel", "Tote bag").containsAll(listOf("Towel", "Tote bag")))
        // Back leaves the merch orders list before the next row is tapped.
        account.onBackPressed()
        // the reservation orders row opens their list
        click(account, "Reservation orders")
        // Null until the list fragment is added and has a view.
        fun orders() = fragment.childFragmentManager.fragments.filterIsInstance<com.solbevia.fespli.reservation_order.ReservationOrderListFragment>()
            .firstOrNull()?.view?.findViewById<View>(R.id.reservation_orders_recycler_view)
        AppRun.screen(account, "reservation orders") { orders()?.let(AppRun::onScreen) == true }
        assertTrue(orders()?.let(AppRun::onScreen) == true)
        account.onBackPressed()
        click(account, "User account identifier")
        // Null until the user_identifier dialog has a view.
        val identifiers = { fragment.childFragmentManager.findFragmentByTag("user_identifier")?.view?.let(AppRun::texts) }
        AppRun.screen(account, "identifiers") { identifiers()?.contains("kei@example.com") == true }
        assertTrue(identifiers().toString(), identifiers()!!.contains("kei@example.com"))
    }

    @Test
    fun signInConfirmedByTheMailedLinkThenAccountAndSignOut() {
        val activity = AppRun.start("galritro://signin")
        val events = events(activity)
        // No code is given: the sign-in is finished below by opening the mailed link.
        verify(activity, "signin", "sam@example.com", null)
        AppRun.screen(activity, "sent") { sent("users/signin_verifications").contains("sam@example.com") }
        assertTrue(sent("users/signin_verifications").contains("sam@example.com"))
        // The link names verification 1 and its code. events was subscribed through the first
        // activity's store, and that store sees the sign-in.
        AppRun.start("galritro://user_verifications/1?code=5678")
        // needRegistration must be false, since sam's account already exists on the backend.
        val signedIn = { events.contains("SignedIn") && activity.store!!.state.primaryUser.let { it.email == "sam@example.com" && !it.needRegistration } }
        AppRun.screen(activity, "signed in") { signedIn() }
        assertTrue(events.toString(), signedIn())

        val account = AppRun.start("galritro://user_account")
        val shown = AppRun.shows(account, "account", "sam@example.com")
        assertTrue(shown.toString(), shown.contains("sam@example.com"))
        // signOut is called on the fragment directly, not through a button tap.
        account.supportFragmentManager.fragments.filterIsInstance<UserAccountFragment>().first().signOut()
        AppRun.screen(account, "signed out") { events.contains("SignedOut") }
        assertTrue(events.toString(), events.contains("SignedOut"))
    }

    @Test
    fun aCodeAnsweredAfterTheSignInScreenIsClosedShowsNoError() {
        val activity = AppRun.start("galritro://signin")
        // The code is sent, so the confirm request is under way when the dialog is dismissed.
        verify(activity, "signin", "ren@example.com", "5678")
        // the user closes the screen while the code is on its way: the answer only closes the progress dialog
        (activity.supportFragmentManager.findFragmentByTag("signin") as DialogFragment).dismissNow()
        // Right after the dismiss, the latest dialog is the progress dialog of that request.
        val progress = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        AppRun.screen(activity, "answered") { !progress.isShowing }
        val latest = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // No newer dialog may appear: the latest must still be the same progress dialog, now
        // closed. The failure message prints the texts of whatever dialog is latest.
        assertTrue(latest.window!!.decorView.let(AppRun::texts).toString(), !progress.isShowing && latest === progress)
    }

    @Test
    fun aResendAnsweredAfterTheSignInScreenIsClosedLeavesNoDialog() {
        val activity = AppRun.start("galritro://signin")
        verify(activity, "signin", "ren@example.com", null)
        val dialog = activity.supportFragmentManager.findFragmentByTag("signin") as DialogFragment
        // A resend from the confirm screen shows a progress dialog at once, as asserted below.
        dialog.requireView().findViewById<View>(R.id.user_verification_confirm_resend_button).performClick()
        val progress = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        // the user closes the screen while the new code is on its way: neither its progress nor its answer stays on the screen
        dialog.dismissNow()
        AppRun.screen(activity, "answered") { !progress.isShowing }
        val latest = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Same check as for the code answer: no error or result dialog replaces the closed
        // progress dialog.
        assertTrue(latest.window!!.decorView.let(AppRun::texts).toString(), !progress.isShowing && latest === progress)
    }

    @Test
    fun twitterCallbackSignsInThroughTheServer() {
        // Subscribes on the application's store before the start, so events dispatched while the
        // callback link is handled are caught.
        val events = mutableListOf<String>()
        (org.robolectric.RuntimeEnvironment.getApplication() as com.solbevia.fespli.FespliApplication).store.subscribe { event, _ -> events += event.javaClass.simpleName }
        val activity = AppRun.start("galritro://twitter-login-callback?oauth_token=t1&oauth_verifier=v1&callback_action=signin")
        AppRun.screen(activity, "twitter signed in") { events.contains("SignedIn") }
        assertTrue(events.toString(), events.contains("SignedIn"))
    }

    @Test
    fun profileEditSavesTheDisplayName() {
        // Makes sure a registered user exists on the backend before the edit opens.
        com.solbevia.fespli.cart.Screens.registerUser()
        val activity = AppRun.start("galritro://user_edit")
        AppRun.screen(activity, "user_edit") { activity.supportFragmentManager.findFragmentByTag("user_edit")?.view?.findViewById<View>(R.id.user_edit_identity_status) != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("user_edit") as DialogFragment
        // the bar shows its title, Save's word and Cancel's icon, the picture button its word; each row says what it holds,
        // and no text lies over another (a label above its field, the link's status above its action)
        val shown = AppRun.shownTexts(dialog.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("User edit title", "User edit save", "Image picker photo library", "User edit display name", "User edit status text", "User edit link")))
        val rects = AppRun.views(dialog.requireView()).filter { it is TextView && AppRun.onScreen(it) }.map { Rect().also(it::getGlobalVisibleRect) }
        // A pairwise check: each visible text's rectangle may meet none of the ones before it, so
        // n texts make n(n-1)/2 checks.
        assertTrue(rects.toString(), rects.indices.all { i -> (0 until i).none { Rect.intersects(rects[i], rects[it]) } })
        // Cancel is drawn as an icon, so the left button must have a drawable and be on screen.
        assertTrue(dialog.requireView().findViewById<ImageView>(R.id.user_edit_left_button).let { it.drawable != null && AppRun.onScreen(it) })
        val events = events(activity)
        val store = activity.store!!
        // Waits until no user update is running, so the save starts from an idle updater.
        AppRun.screen(activity, "started") { store.state.userUpdateState == com.solbevia.fespli.model.UpdaterState.WAIT }
        dialog.requireView().findViewById<EditText>(R.id.user_edit_text_input).setText("Kei Tanaka")
        // fingerTap sends touch events, so the button's own touch handling runs and not only its
        // click listener.
        AppRun.fingerTap(dialog.requireView().findViewById(R.id.user_edit_right_button))
        var name: String? = null
        // name is read in the same poll that sees UserProfileUpdated, so it is the state right
        // after that event.
        AppRun.screen(activity, "saved") { events.contains("UserProfileUpdated").also { if (it) name = activity.store!!.state.primaryUser.displayName } }
        // The server's answer to the profile PUT is what the app keeps, and the user's next update (PUT v1/me) keeps it too.
        assertTrue(name.toString(), name == "Kei Tanaka")
        store.dispatch(com.solbevia.fespli.reducer.AppAction.UpdateUser)
        // Both conditions are needed: WAIT alone also holds before the dispatched update has
        // started.
        AppRun.screen(activity, "updated") { store.state.userUpdateState == com.solbevia.fespli.model.UpdaterState.WAIT && sent("me").contains("Kei Tanaka") }
        assertTrue(sent("me"), sent("me").contains("Kei Tanaka"))
    }

    @Test
    fun aNameTypedThenCancelledLeavesTheUserAsItWas() {
        val activity = AppRun.start("galritro://user_edit")
        val edit = { activity.supportFragmentManager.findFragmentByTag("user_edit")?.view }
        AppRun.screen(activity, "user_edit") { edit()?.findViewById<View>(R.id.user_edit_text_input) != null }
        // Read before typing. assertEquals also passes when both values are null.
        val before = activity.store!!.state.user.displayName
        edit()!!.findViewById<EditText>(R.id.user_edit_text_input).setText("Not saved")
        // The left button is Cancel. The wait that follows is for the edit fragment to be gone
        // before the name is checked.
        AppRun.fingerTap(edit()!!.findViewById(R.id.user_edit_left_button))
        AppRun.screen(activity, "cancelled") { edit() == null }
        assertEquals(before, activity.store!!.state.user.displayName)
    }

    @Test
    fun theFacebookRowsLinkDoesNotOfferToUnlinkTwitter() {
        // a tenant's app that lists Facebook under Twitter, and a user who has linked Twitter
        val app = org.robolectric.RuntimeEnvironment.getApplication() as com.solbevia.fespli.FespliApplication
        // Keeps the original coordinator, whose store and flags are reused for a copy that only
        // changes the identity items, listing Twitter then Facebook.
        val was = app.userCoordinator!!
        app.userCoordinator = com.solbevia.fespli.UserCoordinator(was.store, was.identityType, was.signInRequired, was.signInRequiredForIdentity,
            identityItems = listOf(com.solbevia.fespli.UserIdentityItem.Twitter, com.solbevia.fespli.UserIdentityItem.Facebook))
        // The backend's user gets a linked Twitter identity. The finally clears it, because the
        // backend outlives this test.
        com.solbevia.fespli.cart.Screens.http("PUT", "me", """{"identities":[{"provider":"twitter","uid":"42"}]}""")
        try {
            val activity = AppRun.start("galritro://user_edit")
            val edit = { activity.supportFragmentManager.findFragmentByTag("user_edit")?.view }
            // Waits until both texts are shown: the unlink action of the linked Twitter row and
            // the link action of the Facebook row.
            AppRun.screen(activity, "user_edit") { edit()?.let(AppRun::shownTexts)?.containsAll(listOf("User edit unlink", "User edit link")) == true }
            AppRun.fingerTap(edit()!!, "User edit link")
            // Collects the texts of every dialog still showing. None of them may ask to confirm an
            // unlink.
            val dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { AppRun.texts(it.window!!.decorView) }
            assertTrue(dialogs.toString(), dialogs.none { it.contains("unlink confirm") })
        } finally {
            com.solbevia.fespli.cart.Screens.http("PUT", "me", """{"identities":[]}""")
        }
    }

    @Test
    fun aProfilePhotoIsUploadedThenSavedByItsSignedIdAndMyProfileShowsIt() {
        val activity = AppRun.start("galritro://user_edit")
        // Robolectric's image decoder reads (and closes) no file descriptors: what the app's FileProvider names is read as a stream
        ShadowContentResolver.registerProviderInternal("com.galritro.app.provider", object : FileProvider() {
            override fun openTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: android.os.Bundle?) =
                if (mimeTypeFilter == "image/*") throw FileNotFoundException(uri.toString()) else super.openTypedAssetFile(uri, mimeTypeFilter, opts)
        }.apply { attachInfo(activity, activity.packageManager.resolveContentProvider("com.galritro.app.provider", PackageManager.GET_META_DATA)) })
        val edit = { activity.supportFragmentManager.findFragmentByTag("user_edit")?.view }
        // Once the edit shows, its text rows are typed into in top-to-bottom order: "Aki" in the
        // first, "Drums and tea" in the second.
        AppRun.screen(activity, "user_edit") { edit()?.findViewById<View>(R.id.user_edit_image_button) != null }
        // a name, then a bio, then the picture: rebuilt after the crop, the rows keep each text under its own name
        textRows(edit()!!).map { it.findViewById<EditText>(R.id.user_edit_text_input) }.zip(listOf("Aki", "Drums and tea")).forEach { (f, t) -> AppRun.fingerTap(f); f.setText(t) }
        // the library is left without a pick: nothing is cropped; then it answers with a JPEG, which goes to the crop app
        val pick = { file: String? ->
            edit()!!.findViewById<View>(R.id.user_edit_image_button).performClick()
            val intent = shadowOf(activity).nextStartedActivityForResult.intent
            val uri = file?.let { Uri.parse("content://photos/picked/1").also { u -> shadowOf(activity.contentResolver).registerInputStream(u, File(it).inputStream()) } }
            shadowOf(activity).receiveResult(intent, if (uri == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, uri?.let { Intent().setData(it) })
            shadowOf(activity).nextStartedActivityForResult?.intent
        }
        // pick(null) cancels the library, so no further activity is started and the crop intent is
        // null.
        assertNull(pick(null))
        // With a file, its bytes are served for a content URI, and the library answers OK. The
        // next activity started is the crop.
        val crop = pick("stubs/backend/data/images/photo1.jpg")!!
        // The crop is handed a URI from the app's own FileProvider authority.
        assertEquals("com.android.camera.action.CROP com.galritro.app.provider", crop.action + " " + crop.data?.authority)
        // the crop app answers (its output goes to the same file, which here keeps the 60x40 photo), and the picture shows it
        assertEquals(crop.data, crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        // The supplier opens the profile image file anew each time the URI is read.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(crop.data) { activity.myProfileImageFile().inputStream() }
        // The crop result carries no data intent, so the app reads the picture from the output
        // URI.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null)
        val thumb = { (edit()!!.findViewById<ImageView>(R.id.user_edit_image_thumb).drawable as? BitmapDrawable)?.bitmap?.let { it.width to it.height } }
        // 60 x 40 is the size of the JPEG that was picked.
        AppRun.screen(activity, "picked") { thumb() == (60 to 40) }
        assertEquals(60 to 40, thumb())
        AppRun.fingerTap(edit()!!.findViewById(R.id.user_edit_right_button))
        val image = { activity.store!!.state.primaryUser.image?.value }
        // Saved means the user's image URL points at an upload on the backend, and the backend's
        // me record holds that URL.
        val saved = { image()?.startsWith("http://127.0.0.1:8080/images/uploads/") == true && sent("me").contains(image()!!) }
        AppRun.screen(activity, "saved") { saved() }
        // The URL must also serve bytes, not only be stored.
        assertTrue(image() + " " + sent("me"), saved() && URL(image()).readBytes().isNotEmpty())
        // Parsed as JSON: data.attributes holds the saved fields. Both typed texts must have
        // survived the rebuild of the rows after the crop.
        val me = JSONObject(sent("me")).getJSONObject("data").getJSONObject("attributes")
        assertEquals("Aki / Drums and tea", me.getString("display_name") + " / " + me.getString("status_text"))
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_my_profile
        val shown = { activity.findViewById<ImageView>(R.id.user_detail_header_image)?.drawable?.javaClass?.simpleName }
        // the clock runs on: Picasso hands its loaded pictures over in 200 ms batches
        AppRun.screen(activity, "my profile") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); shown() == "PicassoDrawable" }
        assertEquals("PicassoDrawable", shown())
        // opened again, the profile edit loads the saved picture into its thumbnail
        val again = AppRun.start("galritro://user_edit")
        val thumb2 = { again.supportFragmentManager.findFragmentByTag("user_edit")?.view?.findViewById<ImageView>(R.id.user_edit_image_thumb)?.drawable?.javaClass?.simpleName }
        AppRun.screen(again, "thumbnail") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); thumb2() == "PicassoDrawable" }
        assertEquals("PicassoDrawable", thumb2())
    }

    @Test
    fun timetableUsersAfterFolloweesThenDetailThenMyProfileTab() {
        val activity = AppRun.start("galritro://users?timetable_id=1")
        // Waits until both followee names are shown.
        val users = AppRun.shows(activity, "users", "Yuki", "Mika")
        // the followees who are at that act (not Sam) come first
        assertTrue(users.toString(), users.indexOf("Yuki") in 0 until users.indexOf("Mika") && "Sam" !in users && "Guest" !in users)
        click(activity, "Mika")
        // UserDetailFragment is searched one level down, among each top-level fragment's children.
        val detail = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is UserDetailFragment }?.view?.let(AppRun::texts) }
        AppRun.screen(activity, "user detail") { detail()?.containsAll(listOf("Mika", "Front row at 18:00")) == true }
        assertTrue(detail().toString(), detail()!!.containsAll(listOf("Mika", "Front row at 18:00")))
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_my_profile
        // The signed-in user's display name must not be null. The my profile tab must then show
        // it.
        val name = activity.store!!.state.user.displayName!!
        val profile = AppRun.shows(activity, "my profile", name)
        assertTrue(profile.toString(), profile.contains(name))
    }

    @Test
    fun anArtistRowOfAUserDetailShowsItsLikeIconUncovered() {
        val activity = AppRun.start("galritro://users?timetable_id=1")
        click(activity, "Mika")
        val detail = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is UserDetailFragment } as UserDetailFragment? }
        AppRun.screen(activity, "user detail") { detail()?.view?.let(AppRun::texts)?.contains("Mika") == true }
        // the stand-in's users list no artists: the detail's list is given the row of a lineup artist, as it lists one
        val list = detail()!!.requireView().findViewById<RecyclerView>(R.id.user_detail_recycler_view)
        // Replaces the list's adapter with a single artist row built from lineup item 1.
        list.adapter = com.solbevia.fespli.user_detail.UserDetailAdapter(listOf(com.solbevia.fespli.user_detail.UserDetailItem.ArtistItem(activity.store!!.state.lineup.findLineupItem(1)!!)), detail()!!)
        // Null until the row's like button has been created.
        val like = { AppRun.views(list).firstOrNull { it.id == R.id.user_detail_artist_like_image_button } as android.widget.ImageButton? }
        AppRun.screen(activity, "artist row") { like()?.isShown == true }
        // the like icon is the button's background (not liked: the inactive one), and no image is drawn over it
        val resName = { d: android.graphics.drawable.Drawable? -> d?.let { activity.resources.getResourceEntryName(shadowOf(it).createdFromResId) } }
        // One string checks both parts: the background is the inactive like icon, and the image
        // drawable is null, which resName turns into "null".
        assertEquals("like_lineup_single_inactive null", resName(like()!!.background) + " " + resName(like()!!.drawable))
    }

    @Test
    fun anEmptyAddressOrAnUnknownVerificationIsRefusedWithTheServersMessage() {
        val activity = AppRun.start("galritro://signin")
        AppRun.screen(activity, "signin") { activity.supportFragmentManager.findFragmentByTag("signin")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("signin") as DialogFragment
        // Taps send while the email field is empty.
        dialog.requireView().findViewById<View>(R.id.user_verification_button).performClick()
        var error = emptyList<String>()
        AppRun.screen(activity, "error") {
            // The texts of the latest dialog, or an empty list while no dialog is shown.
            error = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let(AppRun::texts) ?: emptyList()
            error.contains("Ok") && error.contains("identifier is required")
        }
        assertTrue(error.toString(), error.contains("Ok") && error.contains("identifier is required"))
        // After the refusal, the confirm screen must not have been added.
        assertTrue(dialog.childFragmentManager.fragments.none { it is com.solbevia.fespli.user_verification.UserVerificationConfirmFragment })
        // a mailed link with an unknown verification id: the server's 404 is shown, nobody is signed in
        verify(activity, "signin", "sam@example.com", null)
        val events = events(activity)
        // The dialog shown before the link, so the error found below must be a newer one.
        val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Verification 99 is not known to the backend. Its refusal is shown in a dialog that
        // mentions the id.
        AppRun.start("galritro://user_verifications/99?code=5678")
        AppRun.screen(activity, "unknown id") { org.robolectric.shadows.ShadowDialog.getLatestDialog().let { it !== before && it.isShowing && AppRun.texts(it.window!!.decorView).let { t -> t.contains("Ok") && t.any { s -> s.contains("99") } } } }
        error = AppRun.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(error.toString() + events, "SignedIn" !in events && error.any { it.contains("99") })
    }
}
