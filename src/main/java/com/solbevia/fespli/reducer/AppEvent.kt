/*
 * Declares the closed set of app events. Because AppEvent is sealed, every case lives here and a
 * when over an AppEvent can be exhaustive, so adding a case makes each such when handle it. Cases
 * that carry data are data classes, compared and printed by their fields, while cases without data
 * are singleton objects. Several cases wrap feature-specific event types, and many come in request
 * and result pairs, such as a Retrieve case beside its Retrieved case, or a token result beside a
 * Failed case that carries the Throwable.
 */
package com.solbevia.fespli.reducer

import com.android.billingclient.api.BillingResult
import com.solbevia.fespli.api.AppleMusicToken
import com.solbevia.fespli.api.SpotifyToken
import com.solbevia.fespli.api.TwitterToken
import com.solbevia.fespli.model.App
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.NavigationMenu
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.Task
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.RemoteResourceType

sealed class AppEvent {
    /**
     * The four tenant cases each carry a Tenant, and as data classes two instances with equal
     * tenants are equal, so any check by equality cannot tell repeated events apart.
     */
    data class Activate(val tenant: Tenant) : AppEvent()
    data class Activated(val tenant: Tenant) : AppEvent()
    data class ActivatedCompletely(val tenant: Tenant) : AppEvent()
    data class Deactivated(val tenant: Tenant) : AppEvent()
    /**
     * Both urlLink and currentMenu may be null, so handlers must accept a menu change with no link
     * and no previous menu.
     */
    data class NavigationMenuChanged(
        val menu: NavigationMenu,
        val urlLink: URLLink?,
        val currentMenu: NavigationMenu?,
    ) : AppEvent()

    /**
     * Objects like this are single shared instances with no payload, matched in a when by the
     * object itself.
     */
    object ActivityCreated : AppEvent()

    /**
     * These wrappers nest a feature's own event type inside AppEvent so one AppEvent stream can
     * carry it, and the inner event is matched separately.
     */
    data class Timetable(val timetable: TimetableEvent) : AppEvent()
    data class Lineup(val lineup: LineupEvent) : AppEvent()
    /**
     * Inside AppEvent the simple name Map resolves to this nested class rather than
     * kotlin.collections.Map, so code in this scope that needs the collection type must qualify
     * it.
     */
    data class Map(val map: MapEvent) : AppEvent()
    data class Reservation(val reservation: ReservationEvent) : AppEvent()
    data class TicketOrder(val ticketOrder: TicketOrderEvent) : AppEvent()
    data class UserList(val userList: UserListEvent) : AppEvent()
    data class OpenArtistDetailForTimetable(val item: TimetableItem, val festivalDateId: Int) : AppEvent()

    object WalkthroughFinished : AppEvent()
    object LoggedIn : AppEvent()
    object ThemeLoaded : AppEvent()
    object InformationLoaded : AppEvent()
    object HelpLoaded : AppEvent()
    object HomeLoaded : AppEvent()

    object TimetableLoaded : AppEvent()

    object MapLoaded : AppEvent()

    object MerchLoaded : AppEvent()
    object ShopLoaded : AppEvent()
    object ReservationOrderLoaded : AppEvent()
    object RetrieveCarts : AppEvent()
    object RetrieveMerchOrders : AppEvent()
    object RetrieveShopCarts : AppEvent()
    object RetrieveShopOrders : AppEvent()

    data class CartUpdated(val cart: Cart) : AppEvent()
    data class MerchOrderUpdated(val order: MerchOrder) : AppEvent()
    object MerchOrderLoaded : AppEvent()

    data class ShopCartUpdated(val cart: ShopCart) : AppEvent()
    data class ShopOrderUpdated(val order: ShopOrder) : AppEvent()
    object ShopOrderLoaded : AppEvent()

    object PhotoLoaded : AppEvent()

    // Fully qualified: the nested TicketOrder event would shadow the model class
    data class TicketOrderUpdated(val order: com.solbevia.fespli.model.TicketOrder) : AppEvent()
    object RetrievePhotos : AppEvent()
    data class PhotoUpdated(val photo: Photo) : AppEvent()

    object VelsaRixUpdated : AppEvent()

    object BillingConsumed : AppEvent()
    /**
     * Carries the Play Billing BillingResult as given, which holds the response code and debug
     * message of the failed call.
     */
    data class BillingFailed(val result: BillingResult) : AppEvent()
    object PassCanceled : AppEvent()
    object PassUsed : AppEvent()
    object PassLoaded : AppEvent()
    object TicketLoaded : AppEvent()
    object TicketsUpdated : AppEvent()
    object RetrieveTickets : AppEvent()
    data class TicketUpdated(val ticket: Ticket) : AppEvent()

    data class PartyUpdated(val party: Party) : AppEvent()
    object UploadMyTimetable : AppEvent()

    object RecommendedArtistsLoaded : AppEvent()
    object NotificationLoaded : AppEvent()
    object NoticeLoaded : AppEvent()
    object CongestionLoaded : AppEvent()
    object QuestionnaireLoaded : AppEvent()

    /**
     * The location is nullable, so this event can report that no current location is known.
     */
    data class CurrentLocationChanged(val location: Location?) : AppEvent()

    data class CheckAppVersion(val app: App) : AppEvent()

    object UserModified : AppEvent()
    object UserProfileUpdated : AppEvent()
    object UserAccountPropertyUpdated : AppEvent()
    object UserRetrieved : AppEvent()
    object SignedUp : AppEvent()
    object Registered : AppEvent()
    object SignedIn : AppEvent()
    /**
     * The error is kept as a Throwable, so handlers get the original exception rather than a
     * message.
     */
    data class FailedToSignIn(val error: Throwable) : AppEvent()
    object SignedOut : AppEvent()

    data class OpenUrl(val url: URLLink) : AppEvent()

    object NotificationListChecked : AppEvent()

    /**
     * Each token source has a Failed case holding the Throwable and a success case holding the
     * token, or, for the Twitter connect and invalidate steps, an object with no payload.
     */
    data class FailedToRetrieveAppleMusicToken(val throwable: Throwable) : AppEvent()
    data class ReceivedAppMusicToken(val token: AppleMusicToken) : AppEvent()
    data class FailedToRetrieveSpotifyToken(val throwable: Throwable) : AppEvent()
    data class ReceivedSpotifyToken(val token: SpotifyToken) : AppEvent()
    data class FailedToConnectTwitterToken(val throwable: Throwable) : AppEvent()
    object ConnectedTwitterToken : AppEvent()
    data class FailedToRetrieveTwitterToken(val throwable: Throwable) : AppEvent()
    data class RetrievedTwitterToken(val token: TwitterToken) : AppEvent()
    data class FailedToInvalidateTwitterToken(val throwable: Throwable) : AppEvent()
    object InvalidatedTwitterToken : AppEvent()

    object QuestionnaireCompleted : AppEvent()
    object QuestionnaireAnswerLoaded : AppEvent()

    /**
     * The request and result cases share one RemoteResourceType payload, so a result can be
     * matched to its request by type; the MyResourceType pair below has the same shape.
     */
    data class RetrieveRemoteResource(val resourceType: RemoteResourceType) : AppEvent()
    data class RetrievedRemoteResource(val resourceType: RemoteResourceType) : AppEvent()

    data class UpdateMyResource(val resourceType: MyResourceType) : AppEvent()
    data class UpdatedMyResource(val resourceType: MyResourceType) : AppEvent()

    object RetrievedSetting : AppEvent()

    /**
     * As a data class, two alerts for equal tasks compare equal.
     */
    data class ShowTaskAlert(val task: Task) : AppEvent()
}
