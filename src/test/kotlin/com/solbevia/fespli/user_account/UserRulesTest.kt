package com.solbevia.fespli.user_account

import android.net.Uri
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserListId
import com.solbevia.fespli.model.UserVerificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the account screens rest on: the links they answer, where each verification is sent, who counts as registered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRulesTest {
    private fun link(url: String) = InternalAppLink.fromURL(Uri.parse(url))

    @Test
    fun accountLinksCarryTheirIdsCodesAndLists() {
        assertEquals(InternalAppLink.UserVerification(12, "0042"), link("galritro://user_verifications/12?code=0042"))
        assertEquals(InternalAppLink.UserVerification(0, null), link("galritro://user_verifications"))
        assertEquals(InternalAppLink.UserList(UserListId.Timetable(3)), link("galritro://users?timetable_id=3&event_timetable_id=4"))
        assertEquals(InternalAppLink.UserList(UserListId.EventTimetable(4)), link("galritro://users?event_timetable_id=4"))
        assertEquals(InternalAppLink.UserList(UserListId.All), link("galritro://users?timetable_id=x"))
        assertEquals(InternalAppLink.TwitterLoginCallback("t", "v", TwitterLoginCallbackAction.CONNECT),
            link("galritro://twitter-login-callback?oauth_token=t&oauth_verifier=v&callback_action=connect"))
        assertNull(link("galritro://twitter-login-callback?oauth_token=t&callback_action=signin"))
        assertNull(link("galritro://twitter-login-callback?oauth_token=t&oauth_verifier=v&callback_action=other"))
    }

    @Test
    fun verificationsGoToTheirOwnPathsAndAnIdentifierMakesTheUserRegistered() {
        assertEquals(listOf("registration_verifications", "provisional_registrations", "signin_verifications", "change_verifications"),
            UserVerificationType.values().map { it.path })
        val guest = User("1")
        assertTrue(guest.needRegistration)
        assertFalse(guest.needLogin)
        assertTrue(User("").needLogin)
        assertFalse(User("1", email = "kei@example.com").needRegistration)
        assertFalse(User("1", phoneNumber = "0900000000").needRegistration)
        assertEquals("0900000000", User("1", phoneNumber = "0900000000").identifier)
    }
}
