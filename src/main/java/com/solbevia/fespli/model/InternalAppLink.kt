/*
 * Turns an incoming app URI into one typed in-app destination. The sealed class lists every
 * destination. Objects are screens with no parameters, and data classes carry ids, names or
 * filters. The companion's fromURL branches on the URI host, reads the path through parseAsId or
 * parseAsName, and reads query parameters to fill in the matching case. Unknown hosts become
 * Custom, which holds the raw Uri. Some known hosts return null instead when a required part is
 * missing or unreadable.
 */
package com.solbevia.fespli.model

import android.net.Uri
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import com.solbevia.fespli.ticket_order.TicketOrderContent
import com.solbevia.fespli.extension.toArrayList

/**
 * Nullable fields mark parameters the URI may leave out; the screen that receives the link decides
 * what a null means.
 */
sealed class InternalAppLink {
  object Home : InternalAppLink()
  data class Lineup(val festivalDateId: Int?, val section: String?, val artistId: Int?): InternalAppLink()
  data class Timetable(val festivalDateId: Int?, val page: TimetablePage?): InternalAppLink()
  data class Map(val location: Location?, val groundOverlayId: Int?): InternalAppLink()
  data class TimetableItem(val id: Int, val page: TimetablePage?): InternalAppLink()
  data class Artist(val id: Int): InternalAppLink()
  data class Spot(val id: Int): InternalAppLink()
  data class SpotCategory(val id: Int): InternalAppLink()
  object SpotCategories : InternalAppLink()
  object NewsList : InternalAppLink()
  data class News(val id: Int) : InternalAppLink()
  object SpecialNews : InternalAppLink()
  data class MerchList(val ids: List<Int>?) : InternalAppLink()
  object RenriDor : InternalAppLink()
  data class Merch(val id: Int): InternalAppLink()
  object Cart : InternalAppLink()
  object ShopList : InternalAppLink()
  data class Shop(val id: Int): InternalAppLink()
  object UserAccount : InternalAppLink()
  object CongestionList : InternalAppLink()
  object NoticeBoard : InternalAppLink()
  object NotificationList : InternalAppLink()
  data class Information(val categoryNames: ArrayList<String>) : InternalAppLink()
  data class Helps(val categoryNames: ArrayList<String>) : InternalAppLink()
  data class Help(val name: String) : InternalAppLink()
  object Settings : InternalAppLink()
  object UserEdit : InternalAppLink()
  data class UserList(val id: UserListId) : InternalAppLink()
  object Tenants : InternalAppLink()
  object Registration : InternalAppLink()
  object SignIn : InternalAppLink()
  data class TicketOrder(val page: TicketOrderContent?): InternalAppLink()
  data class TicketOrderable(val id: Int): InternalAppLink()
  object Reservation : InternalAppLink()
  data class Reservations(val ids: List<Int>?, val needsDrareLio: Boolean?): InternalAppLink()
  data class ReservationDetail(val id: Int, val tab: String?): InternalAppLink()
  object MyPage: InternalAppLink()
  object DrareLio : InternalAppLink()
  data class TicketTransfer(val id: Int, val code: String?) : InternalAppLink()
  data class PartyInvitation(val id: Int, val code: String?) : InternalAppLink()
  data class UserVerification(val id: Int, val code: String?) : InternalAppLink()
  object Admission : InternalAppLink()
  data class Questionnaire(val id: Int): InternalAppLink()
  data class MedicalQuestionnaire(val id: Int?): InternalAppLink()
  object PlaylistMaker: InternalAppLink()
  object VelsaRix: InternalAppLink()
  object Photos: InternalAppLink()
  data class Photo(val id: Int): InternalAppLink()
  data class Album(val refNumber: String): InternalAppLink()
  object Coins: InternalAppLink()
  object CoinOrderables: InternalAppLink()
  data class CoinOrderable(val name: String, var code: String?): InternalAppLink()
  object Checkout : InternalAppLink()
  data class CheckoutPayment(val id: Int) : InternalAppLink()
  object DownloadPurchasedPhotos: InternalAppLink()
  data class LocationLink(val location: Location, val title: String?): InternalAppLink()
  data class TwitterLoginCallback(val token: String, val verifier: String, val callbackAction: TwitterLoginCallbackAction): InternalAppLink()
  object QrScanner: InternalAppLink()
  data class Custom(val url: Uri): InternalAppLink()

  companion object {
    // Drops one leading slash and then parses the rest as an Int. For example, "/42" and "42" both
    // give 42, while "/abc", "/42/7" and null give null. An empty string returns null through the
    // early return inside the elvis.
    fun parseAsId(path: String?): Int? {
      return if (path == null) {
        null
      } else if ((path.firstOrNull() ?: return null) == '/') {
        path.substring(1).toIntOrNull()
      } else {
        path.toIntOrNull()
      }
    }

    // Like parseAsId, but returns the text after the slash without parsing it. "/faq" gives "faq"
    // and null gives null, but "/" gives an empty name, which callers treat as present.
    fun parseAsName(path: String?): String? {
      return if (path == null) {
        null
      } else if ((path.firstOrNull() ?: return null) == '/') {
        path.substring(1)
      } else {
        path
      }
    }

    // The when branches on the host only, so the scheme is not checked here. Each branch that ends
    // in a bare ?.run or ?.let, or that uses return null, can make the whole result null.
    fun fromURL(url: Uri): InternalAppLink? {
      return when (url.host) {
        "registration" -> Registration
        "signin" -> SignIn
        "ticket_orderables" -> parseAsId(url.path)?.run { TicketOrderable(this) } ?: TicketOrder(TicketOrderContent.ORDERABLES)
        "ticket_order" -> TicketOrder(url.getQueryParameter("page")?.run { TicketOrderContent.fromName(this) })
        "reservation" -> Reservation
        "reservations" -> {
          // A numeric path opens one reservation's detail; without one, the link becomes the
          // filtered reservation list.
          val reservationId = parseAsId(url.path)
          if (reservationId == null) {
            // "category=3,x,5" gives [3, 5] because parts that are not integers are dropped. A
            // missing parameter stays null rather than becoming an empty list.
            val reservationCategoryId = url.getQueryParameter("category")
              ?.let{ it.split(",").mapNotNull { it.toIntOrNull() } }
            Reservations(reservationCategoryId, URLLink.parseAsBool(url.toString(), "needs_ticket_registration"))
          } else {
            // The optional tab parameter is passed through as raw text for the detail screen.
            val tab = url.getQueryParameter("tab")
            ReservationDetail(reservationId, tab)
          }
        }
        "ticket_transfers" -> {
          // A missing or non-numeric path falls back to 0, so this host and the next two always
          // produce a link; their code parameter is optional.
          val reservationId = parseAsId(url.path) ?: 0
          TicketTransfer(reservationId, url.getQueryParameter("code"))
        }
        "party_invitations" -> {
          val reservationId = parseAsId(url.path) ?: 0
          PartyInvitation(reservationId, url.getQueryParameter("code"))
        }
        "user_verifications" -> {
          val reservationId = parseAsId(url.path) ?: 0
          UserVerification(reservationId, url.getQueryParameter("code"))
        }
        "home" -> Home
        "lineup" ->
          Lineup(url.getQueryParameter("festival_date_id")?.toIntOrNull(), url.getQueryParameter("section"), url.getQueryParameter("artist_id")?.toIntOrNull())
        "news" -> {
          // A numeric path gives News. Otherwise only the exact path "/special" gives SpecialNews,
          // so "/special/" or no path at all falls through to NewsList.
          parseAsId(url.path)?.run { News(this) }
            ?: if (url.path == "/special") SpecialNews else NewsList
        }
        "timetable" ->
          Timetable(url.getQueryParameter("festival_date_id")?.toIntOrNull(),url.getQueryParameter("page")?.run { TimetablePage.fromName(this) })
        "timetables" -> parseAsId(url.path)?.let {
          // Without a numeric id the let yields null, so this host returns null. The page
          // parameter goes through TimetablePage.fromName.
          TimetableItem(it, url.getQueryParameter("page")?.run { TimetablePage.fromName(this) })
        }
        "settings" -> Settings
        "user_edit" -> UserEdit
        "artists" -> parseAsId(url.path)?.run { Artist(this) }
        "spots" -> parseAsId(url.path)?.run { Spot(this) }
        "spot_categories" -> parseAsId(url.path)?.run { SpotCategory(this) } ?: SpotCategories
        "tenants" -> Tenants
        "my_page" -> MyPage
        "merches" -> {
          // A numeric path gives one Merch. Otherwise the category list is parsed the same way as
          // the reservation categories.
          parseAsId(url.path)?.run { Merch(this) }
            ?: MerchList(url.getQueryParameter("category")?.let { it.split(",").mapNotNull { it.toIntOrNull() } })
        }
        "cart" -> Cart
        "shops" -> parseAsId(url.path)?.run { Shop(this) } ?: ShopList
        "map" -> {
          val lat = url.getQueryParameter("lat")?.toDoubleOrNull()
          val lng = url.getQueryParameter("lng")?.toDoubleOrNull()
          // A Location is built only when both coordinates parse. If one is missing, the Map link
          // is still returned with a null location.
          val location = if (lat != null && lng != null) {
            Location(lat, lng)
          } else null
          val groundOverlayId = url.getQueryParameter("ground_overlay_id")?.toIntOrNull()
          Map(location, groundOverlayId)
        }
        "ticket_registration" -> DrareLio
        "information" -> Information(url.getQueryParameter("category")?.split(",")?.toArrayList() ?: arrayListOf())
        "helps" -> {
          // Any non-empty path is taken as a help name, so "/faq" gives Help("faq"), and only a
          // missing path gives the Helps list. The categories stay strings, and a missing
          // parameter gives an empty list.
          parseAsName(url.path)?.let { Help(it) }
            ?: Helps(url.getQueryParameter("category")?.split(",")?.toArrayList() ?: arrayListOf())
        }
        "questionnaires" -> parseAsId(url.path)?.run { Questionnaire(this) }
        "notifications" -> NotificationList
        "user_account" -> UserAccount
        "congestions" -> CongestionList
        "notice_board" -> NoticeBoard
        "qr_scanner" -> QrScanner
        "photos" -> parseAsId(url.path)?.run { Photo(this) } ?: Photos
        "photo_cart" -> VelsaRix
        "coins" -> Coins
        "coin_orderables" -> {
          // The path is used as a name, not an id, and the code parameter is optional. With no
          // path the link falls back to CoinOrderables.
          parseAsName(url.path)?.run {
            val code = url.getQueryParameter("code")
            CoinOrderable(this, code)
          } ?: CoinOrderables
        }
        "albums" -> {
          // Like timetables, artists, spots and questionnaires, albums returns null when the path
          // is missing.
          parseAsName(url.path)?.let { Album(it) }
        }
        "playlist_maker" -> PlaylistMaker
        "users" -> {
          val timetableId = url.getQueryParameter("timetable_id")?.toIntOrNull()
          val eventTimetableId = url.getQueryParameter("event_timetable_id")?.toIntOrNull()
          // timetable_id is checked first, so "?timetable_id=5&event_timetable_id=9" gives
          // UserListId.Timetable(5). With neither parameter the result is All.
          when {
            timetableId != null -> UserList(UserListId.Timetable(timetableId))
            eventTimetableId != null -> UserList(UserListId.EventTimetable(eventTimetableId))
            else -> UserList(UserListId.All)
          }
        }
        "admission" -> Admission
        "artist_merch" -> RenriDor
        "checkout" -> {
          // A numeric path opens payment for that id; otherwise the link is the general Checkout.
          parseAsId(url.path)?.run { CheckoutPayment(this) } ?: Checkout
        }
        "download_purchased_photos" -> DownloadPurchasedPhotos
        "medical_questionnaires" -> {
          // The id may stay null here, and the link is still produced.
          val id = parseAsId(url.path)
          MedicalQuestionnaire(id)
        }
        "location" -> {
          // Unlike map, both coordinates are required here. If either is missing or not a number,
          // fromURL itself returns null.
          val lat = url.getQueryParameter("lat")?.toDoubleOrNull() ?: return null
          val lng = url.getQueryParameter("lng")?.toDoubleOrNull() ?: return null
          val title = url.getQueryParameter("title")
          LocationLink(Location(lat, lng), title)
        }
        "twitter-login-callback" -> {
          // The token, the verifier and a callback_action that fromString accepts are all
          // required. If any of them is null, fromURL returns null.
          val token = url.getQueryParameter("oauth_token") ?: return null
          val verifier = url.getQueryParameter("oauth_verifier") ?: return null
          val callbackAction = url.getQueryParameter("callback_action")
            ?.let { TwitterLoginCallbackAction.fromString(it) } ?: return null
          TwitterLoginCallback(token, verifier, callbackAction)
        }
        else -> Custom(url)
      }
    }
  }
}
