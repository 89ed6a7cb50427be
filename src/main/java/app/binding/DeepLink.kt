/*
 * Defines the closed set of in-app destinations a deep link can resolve to, with a companion
 * holding two helpers that clean up a link's path string. Destinations without arguments are
 * singleton objects, and those with arguments are data classes whose properties carry them.
 * Nullable properties may be left unset. Both helpers drop at most one leading '/' and return null
 * when the path is null or empty.
 */
package app.binding

import android.net.Uri
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.ticket_order.TicketOrderContent

/**
 * Because the class is sealed, a `when` over a DeepLink can be exhaustive, so adding a subclass
 * forces every such `when` to handle it.
 */
sealed class DeepLink {
    object Search : DeepLink()
    object Explore : DeepLink()
    object Inbox : DeepLink()
    object Profile : DeepLink()

    object Tour : DeepLink()
    object Timeline : DeepLink()
    object Lottery : DeepLink()

    object Logout : DeepLink()

    data class CoinOrderable(
            val name: String,
            val code: String?
    ) : DeepLink()

    data class News(
            val name: String
    ) : DeepLink()

    /**
     * The list is a mutable ArrayList, so changing it after construction changes this value's
     * equals and hashCode.
     */
    data class Information(
            val categoryNames: ArrayList<String>
    ) : DeepLink()

    data class InformationDetail(
            val name: String
    ) : DeepLink()

    data class Helps(
            val categoryNames: ArrayList<String>
    ) : DeepLink()

    data class Help(
            val name: String
    ) : DeepLink()

    /**
     * Several subclasses share this (id, code) shape, but data class equality also compares the
     * class, so equal values of different subclasses are never equal.
     */
    data class ReservationDetail(
            val id: Int,
            val code: String?
    ) : DeepLink()

    data class UserVerification(
            val id: Int,
            val code: String?
    ) : DeepLink()

    data class TicketTransfer(
            val id: Int,
            val code: String?
    ) : DeepLink()

    data class TicketOrder(
            val page: TicketOrderContent?
    ) : DeepLink()
    data class CheckoutPayment(
            val id: Int
    ) : DeepLink()

    /**
     * All three properties are nullable, so this destination can be built with none of them known.
     */
    data class TicketReservation(
            val page: TicketOrderContent?,
            val orderableSegment: Segment?,
            val mySegment: Segment?
    ) : DeepLink()

    object Tickets : DeepLink()
    object Settings : DeepLink()
    object Terms : DeepLink()

    data class Spot(
            val id: Int
    ) : DeepLink()

    data class TwitterLoginCallback(
            val token: String,
            val verifier: String,
            val callbackAction: TwitterLoginCallbackAction
    ) : DeepLink()

    data class Merch(
            val id: Int
    ) : DeepLink()

    data class MerchList(
            val ids: List<Int>?
    ) : DeepLink()

    data class MyPage(
            val segmentType: Segment?
    ) : DeepLink()

    data class MediaList(
            val group: String?
    ) : DeepLink()

    data class TimetableItem(
            val id: Int,
            val page: Page?
    ) : DeepLink()

    data class Timetable(
            val festivalDateId: Int?,
            val page: Page?
    ) : DeepLink()

    data class Map(
            val location: Location?,
            val groundOverlayId: Int?
    ) : DeepLink()

    /**
     * Unlike Timetable, the festival date id is held as a String here, so no numeric parsing is
     * done for it.
     */
    data class Lineup(
            val festivalDateId: String?,
            val section: String?,
            val artistId: Int?
    ) : DeepLink()


    data class Artist(
            val id: Int
    ) : DeepLink()

    data class ArtistByName(
            val name: String
    ) : DeepLink()

    data class Album(
            val refNumber: String
    ) : DeepLink()

    data class UserList(
            val id: UserId
    ) : DeepLink()

    data class TicketOrderableCategory(
            val id: Int,
            val code: String?
    ) : DeepLink()

    data class PartyInvitation(
            val id: Int,
            val code: String?
    ) : DeepLink()

    data class MedicalQuestionnaire(
            val id: Int?
    ) : DeepLink()

    data class Quest(
            val hashid: String,
            val code: String?
    ) : DeepLink()

    data class Questionnaire(
            val id: Int
    ) : DeepLink()

    data class Photo(
            val id: Int
    ) : DeepLink()

    data class Rewards(
            val segment: String?
    ) : DeepLink()

    data class Shop(
            val id: Int
    ) : DeepLink()

    data class Rally(
            val id: Int
    ) : DeepLink()

    /**
     * Both properties are nullable, so either may be absent.
     */
    data class Reservations(
            val segmentType: Segment?,
            val needsDrareLio: Boolean?
    ) : DeepLink()

    data class LocationLink(
            val location: Location,
            val title: String?
    ) : DeepLink()

    data class SpotCategory(
            val id: Int
    ) : DeepLink()

    /**
     * Carries the link's Uri unparsed.
     */
    data class Custom(
            val url: Uri
    ) : DeepLink()

    /**
     * Argument-free destinations are objects, so each has exactly one instance and equality is by
     * identity.
     */
    object Video2 : DeepLink()
    object Agenda : DeepLink()
    object Stage2 : DeepLink()
    object Home2 : DeepLink()
    object Splash : DeepLink()
    object Wishlist : DeepLink()
    object Coupons : DeepLink()
    object Welcome : DeepLink()
    object Ranking : DeepLink()
    object Gallery : DeepLink()
    object Feed : DeepLink()
    object Stats : DeepLink()
    object Discover : DeepLink()
    object Notifications : DeepLink()
    object Vote : DeepLink()
    object Wallet : DeepLink()
    object Login : DeepLink()

    companion object {
        // Returns the path without its leading '/', or null for a null or empty path.
        fun stripLeadingSlash(s: String?): String? {
            // firstOrNull is null for an empty string, so "" yields null. "/news" gives "news",
            // "news" is returned unchanged, "/" gives "", and "//a" gives "/a" because only one
            // slash is removed.
            return s?.firstOrNull()?.let { ch ->
                if (ch == '/') {
                    s.substring(1)
                } else {
                    s
                }
            }
        }

        // Parses the path, ignoring a leading '/', as an integer id.
        fun parseId(s: String?): Int? {
            // toIntOrNull yields null for anything that is not a whole Int. "/42" gives 42 and
            // "-5" gives -5. "/" and "abc" give null, as does a value too large for Int such as
            // "99999999999".
            return s?.firstOrNull()?.let { ch ->
                if (ch == '/') {
                    s.substring(1).toIntOrNull()
                } else {
                    s.toIntOrNull()
                }
            }
        }
    }
}
