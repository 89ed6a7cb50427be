package com.solbevia.fespli.user_account

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.galritro.app.AppRun
import com.galritro.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.user_verification.UserRegistrationFragment
import java.net.URL
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 18: registration, verification by code, sign-in and sign-out, account, profile edit, users, my profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class UserJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        fun sent(path: String) = URL("http://127.0.0.1:8080/v1/$path").readText()

        /** Waits until the dialog fragment [tag] shows [text]; returns its texts. */
        fun dialogShows(activity: MainActivity, tag: String, text: String): List<String> {
            var shown = emptyList<String>()
            AppRun.screen(activity, tag) {
                shown = (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view?.let(AppRun::texts) ?: emptyList()
                shown.any { it.contains(text) }
            }
            println("== dialog $tag ==\n" + shown.joinToString("\n"))
            return shown
        }

        /** Types [email] into the verification screen of dialog [tag] and sends it; then types [code] on the confirm screen. */
        fun verify(activity: MainActivity, tag: String, email: String, code: String?) {
            AppRun.screen(activity, tag) { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
            val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
            dialog.requireView().findViewById<EditText>(R.id.user_verification_edit_text).setText(email)
            dialog.requireView().findViewById<View>(R.id.user_verification_button).performClick()
            assertTrue(dialogShows(activity, tag, "A code was sent.").contains("A code was sent."))
            if (code == null) return
            listOf(R.id.user_verification_confirm_code_edit_text_0, R.id.user_verification_confirm_code_edit_text_1,
                R.id.user_verification_confirm_code_edit_text_2, R.id.user_verification_confirm_code_edit_text_3)
                .forEachIndexed { i, id -> dialog.requireView().findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
            dialog.requireView().findViewById<View>(R.id.user_verification_confirm_auth_button).performClick()
        }

        fun events(activity: MainActivity) = mutableListOf<String>().also { list ->
            activity.store!!.subscribe { event, _ -> list += event.javaClass.simpleName }
        }
    }

    /** AppRun.App sets Picasso's singleton, which would outlive one test method in this JVM. */
    @After fun freshPicasso() {
        com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun registrationVerifiesTheAddressThenAsksForTheUser() {
        val activity = AppRun.start("galritro://registration")
        verify(activity, "registration", "kei@example.com", "1234")
        val dialog = activity.supportFragmentManager.findFragmentByTag("registration") as DialogFragment
        AppRun.screen(activity, "registration form") { dialog.childFragmentManager.fragments.any { it is UserRegistrationFragment } }
        println("== form ==\n" + AppRun.texts(dialog.requireView()).joinToString("\n"))
        assertTrue(sent("users/provisional_registrations").contains("kei@example.com"))
        assertTrue(dialog.childFragmentManager.fragments.any { it is UserRegistrationFragment })
    }

    @Test
    fun signInConfirmedByTheMailedLinkThenAccountAndSignOut() {
        val activity = AppRun.start("galritro://signin")
        val events = events(activity)
        verify(activity, "signin", "sam@example.com", null)
        assertTrue(sent("users/signin_verifications").contains("sam@example.com"))
        AppRun.start("galritro://user_verifications/1?code=5678")
        AppRun.screen(activity, "signed in") { events.contains("SignedIn") }
        assertTrue(events.toString(), events.contains("SignedIn"))

        val account = AppRun.start("galritro://user_account")
        val shown = AppRun.shows(account, "account", "User account merch orders")
        assertTrue(shown.toString(), shown.contains("User account merch orders"))
        account.supportFragmentManager.fragments.filterIsInstance<UserAccountFragment>().first().signOut()
        AppRun.screen(account, "signed out") { events.contains("SignedOut") }
        assertTrue(events.toString(), events.contains("SignedOut"))
    }

    @Test
    fun profileEditSavesTheDisplayName() {
        val activity = AppRun.start("galritro://user_edit")
        AppRun.screen(activity, "user_edit") { activity.supportFragmentManager.findFragmentByTag("user_edit")?.view?.findViewById<View>(R.id.user_edit_text_input) != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("user_edit") as DialogFragment
        println("== user_edit ==\n" + AppRun.texts(dialog.requireView()).joinToString("\n"))
        val events = events(activity)
        dialog.requireView().findViewById<EditText>(R.id.user_edit_text_input).setText("Kei Tanaka")
        dialog.requireView().findViewById<View>(R.id.user_edit_right_button).performClick()
        var name: String? = null
        AppRun.screen(activity, "saved") { events.contains("UserProfileUpdated").also { if (it) name = activity.store!!.state.primaryUser.displayName } }
        // The server's answer to the profile PUT is what the app keeps.
        assertTrue(name.toString(), name == "Kei Tanaka")
    }

    @Test
    fun usersListThenMyProfileTab() {
        val activity = AppRun.start("galritro://users")
        val users = AppRun.shows(activity, "users", "Sam")
        assertTrue(users.toString(), users.contains("Yuki") && users.contains("See you at the Sun Stage!") && users.count { it == "Sam" } == 1)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_my_profile
        val name = activity.store!!.state.user.displayName!!
        val profile = AppRun.shows(activity, "my profile", name)
        assertTrue(profile.toString(), profile.contains(name))
    }

    @Test
    fun anEmptyAddressIsRefusedWithTheServersMessage() {
        val activity = AppRun.start("galritro://signin")
        AppRun.screen(activity, "signin") { activity.supportFragmentManager.findFragmentByTag("signin")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("signin") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.user_verification_button).performClick()
        var error = emptyList<String>()
        AppRun.screen(activity, "error") {
            error = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let(AppRun::texts) ?: emptyList()
            error.contains("Ok")
        }
        assertTrue(error.toString(), error.contains("Ok"))
        assertTrue(dialog.childFragmentManager.fragments.none { it is com.solbevia.fespli.user_verification.UserVerificationConfirmFragment })
    }
}
