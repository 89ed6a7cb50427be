/*
 * Defines the closed set of messages the app's code can pass around as AppAction values: each
 * nested subclass is one kind of event or request, and it carries its inputs as constructor
 * properties. Payloads are mostly model objects and lists. Only Activated carries live handles:
 * the database, API client, preferences and stores. Because the class is sealed and every subclass
 * is declared inside it, a `when` expression over an AppAction is checked for exhaustiveness.
 * Adding a subclass here therefore forces each such expression to handle it or fall to an else
 * branch.
 */
package com.solbevia.fespli.reducer

import android.content.SharedPreferences

import com.android.billingclient.api.BillingResult
import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.api.SpotifyToken
import com.solbevia.fespli.api.TwitterToken
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.data.StoreBag
import com.solbevia.fespli.model.Album
import com.solbevia.fespli.model.App
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.Drawables
import com.solbevia.fespli.model.EmailSubscriptionStatus
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.HelpCategory
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.Identity
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupState
import com.solbevia.fespli.model.LocalizableStrings
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.MapStateData
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchState
import com.solbevia.fespli.model.NavigationMenu
import com.solbevia.fespli.model.News
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.Notification
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.SettingItem
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.Task
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.Timetable
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserProfile
import com.solbevia.fespli.model.Walkthrough
import com.solbevia.fespli.service.MyEntity
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.RemoteResourceType

/**
 * Parameterless cases are singleton objects, compared by identity; all others are data classes, so
 * two instances with equal properties compare equal and hash alike.
 */
sealed class AppAction {
    /**
     * The URL is nullable, so code matching on this case must handle a missing link.
     */
    data class Activate(val tenant: Tenant, val url: URLLink?) : AppAction()

    /**
     * The data-class equals and toString of this case reach into the database, API, preferences
     * and store objects through their own equals and toString.
     */
    data class Activated(
            val tenant: Tenant,
            val database: AppDatabase,
            val api: FespliApi,
            val sharedPreferences: SharedPreferences,
            val stores: StoreBag
    ) : AppAction()

    /**
     * Carries both the chosen menu and the current one, which may be null, so a handler can
     * compare the two without looking anything else up.
     */
    data class NavigationMenuSelected(
            val menu: NavigationMenu,
            val urlLink: URLLink?,
            val currentMenu: NavigationMenu?
    ) : AppAction()

    /**
     * As a singleton object, its default toString is the class name plus an identity hash, not a
     * readable data-class form.
     */
    object ActivityCreated : AppAction()

    /**
     * Ids are a List, so one action can cover several items; an empty list is a valid value.
     */
    data class Like(val ids: List<Int>) : AppAction()
    data class Unlike(val ids: List<Int>) : AppAction()
    /**
     * These take whole TimetableItem objects rather than ids, unlike Like and Unlike above.
     */
    data class AddToFavorite(val items: List<TimetableItem>) : AppAction()
    data class RemoveFromFavorite(val items: List<TimetableItem>) : AppAction()

    /**
     * Wraps a single LineupFilter value; replacing the filter means sending a new action.
     */
    data class ApplyLineupFilter(val filter: LineupFilter) : AppAction()

    /**
     * Inside AppAction's body, the simple name Map resolves to this nested class rather than
     * kotlin.collections.Map. Code in that scope that needs the collection type must qualify it.
     */
    data class Map(val mapAction: MapAction) : AppAction()
    data class Reservation(val reservationAction: ReservationAction) : AppAction()
    /**
     * The A suffix keeps this subclass's name distinct from the TicketOrder model type imported
     * above, so both can be used in this scope.
     */
    data class TicketOrderA(val ticketOrderAction: TicketOrderAction) : AppAction()
    data class UserList(val userListAction: UserListAction) : AppAction()
    data class TimetableItemSelect(val item: TimetableItem) : AppAction()

    /**
     * The Load cases below each carry a full payload of model data rather than a change to it.
     */
    data class LoadTenant(val tenant: Tenant) : AppAction()
    data class LoadStrings(val strings: LocalizableStrings) : AppAction()
    data class LoadColors(val colors: Colors) : AppAction()
    data class LoadDrawables(val drawables: Drawables) : AppAction()
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList; a plain List does
     * not type-check here.
     */
    data class LoadHome(val homeItems: ArrayList<HomeItem>) : AppAction()
    data class LoadNewsItems(val newsItems: List<News>) : AppAction()
    /**
     * Items and their categories travel together in one action, so both arrive in the same
     * message.
     */
    data class LoadInformation(val information: List<Information>, val categories: List<InformationCategory>) : AppAction()
    data class LoadHelp(val helps: List<Help>, val categories: List<HelpCategory>) : AppAction()
    data class LoadMerches(val merch: MerchState) : AppAction()
    data class LoadShops(val shops: List<Shop>, val banners: List<Banner>) : AppAction()
    data class LoadNotifications(val notifications: List<Notification>) : AppAction()
    data class LoadNotices(val notices: List<Notice>) : AppAction()
    data class LoadCongestions(val congestions: List<Congestion>) : AppAction()
    data class LoadQuestionnaires(val questionnaires: List<Questionnaire>) : AppAction()
    data class LoadMedia(val media: List<Media>) : AppAction()
    /**
     * Bundles photos, albums, banners and an availability flag into one action, so all four arrive
     * together.
     */
    data class LoadPhotos(val photos: List<Photo>, val albums: List<Album>, val banners: List<Banner>, val exclusiveAlbumAvailable: Boolean) : AppAction()
    data class LoadCartPhotoIds(val ids: List<Int>) : AppAction()
    /**
     * Lineup, timetable and banners are delivered together in one action.
     */
    data class LoadTimetable(val lineup: LineupState, val timetable: Timetable, val banners: List<Banner>) : AppAction()
    data class LoadMap(val data: MapStateData) : AppAction()
    data class LoadReservationOrders(val orders: List<ReservationOrder>) : AppAction()
    data class LoadReservationTasks(val tasks: List<Task>) : AppAction()
    data class LoadPasses(val passes: List<Pass>) : AppAction()
    data class LoadTickets(val tickets: List<Ticket>) : AppAction()
    data class LoadTicketOrders(val ticketOrders: List<TicketOrder>) : AppAction()
    data class LoadMerchOrders(val orders: List<MerchOrder>) : AppAction()
    data class LoadCarts(val carts: List<Cart>) : AppAction()
    data class LoadShopOrders(val orders: List<ShopOrder>) : AppAction()
    data class LoadShopCarts(val carts: List<ShopCart>) : AppAction()
    /**
     * Both flags are plain Booleans; in a positional call the news flag comes first and the
     * reminder flag second.
     */
    data class LoadSettings(val isNewsNotificatoinEnabled: Boolean, val isMyTimetableReminderEnabled: Boolean) : AppAction()
    data class LoadRecommendedArtists(val artists: List<Artist>) : AppAction()

    data class WalkthroughFinish(val walkthrough: Walkthrough) : AppAction()

    /**
     * Each subclass in the Retrieve/Retrieved and Update/Updated pairs is distinct, so a `when`
     * can tell the two steps apart by type even when they carry the same resource type.
     */
    data class RetrieveRemoteResource(val resourceType: RemoteResourceType) : AppAction()
    data class RetrievedRemoteResource(val resourceType: RemoteResourceType) : AppAction()
    data class UpdateMyResource(val resourceType: MyResourceType) : AppAction()
    /**
     * Alongside the resource type it carries two entity lists, one deleted and one created, either
     * of which may be empty.
     */
    data class UpdatedMyResource(val resourceType: MyResourceType, val deletedEntities: List<MyEntity>, val createdEntities: List<MyEntity>) : AppAction()

    /**
     * Upload and Uploaded are separate singletons with no payload; only the type tells them apart.
     */
    object UploadMyTimetable : AppAction()
    object UploadedMyTimetable : AppAction()

    data class CheckAppVersion(val app: App) : AppAction()
    data class CartUpdated(val cart: Cart) : AppAction()
    data class MerchOrderUpdated(val order: MerchOrder) : AppAction()
    data class TicketOrderUpdated(val order: TicketOrder) : AppAction()
    data class ShopCartUpdated(val cart: ShopCart) : AppAction()
    data class ShopOrderUpdated(val order: ShopOrder) : AppAction()

    /**
     * Login has no payload, while ModifyUser right after it carries the User to apply.
     */
    object Login : AppAction()
    data class ModifyUser(val user: User) : AppAction()

    object UpdateUser : AppAction()
    object UpdatedUser : AppAction()
    /**
     * Every property is nullable, so an instance can carry any subset of the profile fields.
     */
    data class UpdatedUserProfile(val displayName: String?, val statusText: String?, val image: Image?, val identities: List<Identity>?, val profiles: List<UserProfile>?) : AppAction()
    data class UpdatedUserAccountProperties(val emailSubscriptionStatus: EmailSubscriptionStatus?) : AppAction()
    data class UpdateUserAccountCoinQuantity(val quantity: Int) : AppAction()

    object RetrieveUser : AppAction()
    /**
     * Carries two User values, primaryUser and user, which are distinct properties and may differ.
     */
    data class RetrievedUser(val primaryUser: User, val user: User) : AppAction()
    data class Registered(val user: User) : AppAction()
    data class SignedUp(val user: User) : AppAction()
    data class SignedIn(val user: User) : AppAction()
    /**
     * Throwable does not override equals, so two FailedToSignIn actions are equal only when they
     * wrap the same Throwable instance.
     */
    data class FailedToSignIn(val error: Throwable) : AppAction()
    data class SignedOut(val user: User) : AppAction()

    data class ModifiedIdentifier(val user: User) : AppAction()

    data class UpdateTickets(val tickets: List<Ticket>) : AppAction()
    object RetrieveTickets : AppAction()
    object RetrieveCarts : AppAction()
    object RetrieveMerchOrders : AppAction()
    /**
     * Canceled and used passes arrive as lists, so one action can cover several passes.
     */
    data class PassCanceled(val passes: List<Pass>) : AppAction()
    data class PassUsed(val passes: List<Pass>) : AppAction()
    object RetrieveShopCarts : AppAction()
    object RetrieveShopOrders : AppAction()
    data class TicketUpdated(val ticket: Ticket) : AppAction()

    data class PartyUpdated(val party: Party) : AppAction()

    /**
     * Each toggle is its own singleton rather than one case with a Boolean, so enabling and
     * disabling match as separate branches.
     */
    object EnableMyTimetableReminder : AppAction()
    object DisableMyTimetableReminder : AppAction()
    object EnableNewsNotification : AppAction()
    object DisableNewsNotification : AppAction()
    object CoachOnTimetableIfNeeded : AppAction()
    object CoachedOnTimetable : AppAction()

    /**
     * The location may be null, so handlers must cover the case where none is available.
     */
    data class CurrentLocation(val location: Location?) : AppAction()
    data class ReceiveFcmToken(val fcmToken: String) : AppAction()
    data class ReceiveNotification(val notification: Notification) : AppAction()
    data class OpenUrl(val url: URLLink) : AppAction()
    object CheckNotificationList : AppAction()

    object RetrievePhotos : AppAction()
    /**
     * refNumber is a String and is carried exactly as given.
     */
    data class AddAlbum(val refNumber: String) : AppAction()
    data class AddPhotoToCart(val photo: Photo) : AppAction()
    data class RemovePhotoFromCart(val photo: Photo) : AppAction()
    object BillingConsumed : AppAction()
    /**
     * Carries the Play Billing BillingResult, while BillingConsumed above has no payload.
     */
    data class BillingFailed(val result: BillingResult) : AppAction()

    data class FailToReceiveAppleMusicUserToken(val throwable: Throwable) : AppAction()
    data class ReceiveAppleMusicUserToken(val userToken: String) : AppAction()
    /**
     * expiresIn is an Int with no unit stated here; any code reading it must agree on the unit.
     */
    data class ReceiveSpotifyAuthorizationToken(val accessToken: String, val expiresIn: Int) : AppAction()
    data class ReceiveSpotifyAuthorizationCode(val code: String) : AppAction()
    data class RefreshSpotifyToken(val refreshToken: String) : AppAction()
    data class FailToReceiveSpotifyAuthorizationCode(val throwable: Throwable) : AppAction()
    data class ReceiveSpotifyToken(val token: SpotifyToken) : AppAction()

    /**
     * The Twitter failures wrap a Throwable, while the successes carry a User or a TwitterToken.
     */
    data class FailToConnectTwitterToken(val error: Throwable) : AppAction()
    data class ConnectTwitterToken(val user: User) : AppAction()
    data class FailToRetrieveTwitterToken(val error: Throwable) : AppAction()
    data class RetrieveTwitterToken(val token: TwitterToken) : AppAction()
    data class InvalidateTwitterToken(val user: User) : AppAction()
    data class FailToInvalidateTwitterToken(val error: Throwable) : AppAction()

    object QuestionnaireComplete : AppAction()

    /**
     * Although named like the Load cases above, this is a payload-free singleton.
     */
    object LoadQuestionnaireAnswers : AppAction()

    object RetrieveSetting : AppAction()
    /**
     * Delivers setting items as a list, which may be empty; RetrieveSetting above is the
     * payload-free counterpart.
     */
    data class RetrievedSetting(val items: List<SettingItem>) : AppAction()
    data class ShowTaskAlert(val task: Task) : AppAction()
}
