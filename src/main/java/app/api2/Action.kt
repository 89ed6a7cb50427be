/*
 * Defines the closed set of message values in this package, each subclass of Action carrying the
 * payload of one event or request, such as tenant activation, resource loads, sign-in results,
 * purchase failures and token exchanges. Data subclasses compare by their constructor properties
 * and get copy and componentN, while the members without payload are objects, so each exists once
 * and matches by identity. Because Action is sealed, a when expression over it can cover every
 * case without an else branch, and adding a subclass makes such exhaustive expressions stop
 * compiling until the new case is handled. A few members wrap values of other action types,
 * keeping those cases in separate hierarchies.
 */
package app.api2

import android.content.SharedPreferences
import app.api.ApiClient
import app.binding.AppInfo
import app.binding.LineupFilter
import app.binding.LineupState
import app.binding.Menu2
import app.binding.SettingItem
import app.binding.Task
import app.binding.Timetable
import app.binding.UrlLink
import app.store.Stores
import app.sync.Availability2
import com.android.billingclient.api.BillingResult
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.api.SpotifyToken
import com.solbevia.fespli.api.TwitterToken
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.Account
import com.solbevia.fespli.model.Achievement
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
import com.solbevia.fespli.model.LocalizableStrings
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.MapStateData
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchState
import com.solbevia.fespli.model.News
import com.solbevia.fespli.model.NoticeBoard
import com.solbevia.fespli.model.Notification
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.RallyState
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.Reward
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserProfile
import com.solbevia.fespli.model.Walkthrough
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.RemoteResourceType

/**
 * All subclasses are nested, so outside code names them as Action.Close, Action.LoadMap and so on,
 * and a when branch tests them with is for data classes or with plain equality for objects.
 */
sealed class Action {
    /**
     * The url is nullable, so a tenant can be activated with no link attached, and handlers must
     * cover the null case.
     */
    data class Activate(val tenant: Tenant, val url: UrlLink?) : Action()
    /**
     * Carries the tenant together with its database, api client, preferences and stores in one
     * value. Two Activated instances are equal only when all five fields are equal by their own
     * equals.
     */
    data class Activated(
            val tenant: Tenant,
            val database: AppDatabase,
            val api: ApiClient,
            val sharedPreferences: SharedPreferences,
            val stores: Stores
    ) : Action()

    /**
     * The resource type is the only field, so two requests for the same type are equal values, and
     * RetrievedRemoteResource below carries the same type for matching a result to its request.
     */
    data class RetrieveRemoteResource(val resourceType: RemoteResourceType) : Action()
    data class UpdateMyResource(val resourceType: MyResourceType) : Action()
    data class AddPhotoToCart(val photo: Photo) : Action()

    data class RemovePhotoFromCart(val photo: Photo) : Action()

    data class RetrievedRemoteResource(val resourceType: RemoteResourceType) : Action()
    /**
     * Holds both the lineup and the timetable rather than one of them, so a handler receives both
     * parts in a single step.
     */
    data class UpdatedMyTimetable(val lineup: LineupState, val timetable: Timetable) : Action()
    data class AddToFavorite(val items: List<TimetableItem>) : Action()
    data class RemoveFromFavorite(val items: List<TimetableItem>) : Action()
    /**
     * albums is typed as List<Any>, so the compiler checks nothing about its elements and any
     * reader must cast them. The flag travels separately from the lists.
     */
    data class LoadPhotos(
            val photos: List<Photo>,
            val albums: List<Any>,
            val banners: List<Banner>,
            val exclusiveAlbumAvailable: Boolean
    ) : Action()
    data class LoadTenant(val tenant: Tenant, val resourceLastModifiedAt: ResourceLastModifiedAt) : Action()
    data class LoadTimetable(
            val lineup: LineupState,
            val timetable: Timetable,
            val banners: List<Banner>
    ) : Action()

    data class LoadRecommendedArtists(val artists: List<Artist>) : Action()
    data class LoadNewsItems(val newsItems: List<News>) : Action()
    data class OpenUrl(val url: UrlLink) : Action()
    data class LoadMedia(val media: List<Media>) : Action()
    /**
     * Both settings arrive together, so one action always sets the pair at once.
     */
    data class LoadSettings(val isNewsNotificatoinEnabled: Boolean, val isMyTimetableReminderEnabled: Boolean) : Action()
    data class LoadCongestions(val congestions: List<Congestion>) : Action()
    data class LoadMap(val data: MapStateData) : Action()
    data class LoadInformation(
            val information: List<Information>,
            val categories: List<InformationCategory>
    ) : Action()

    data class LoadHelp(val helps: List<Help>, val categories: List<HelpCategory>) : Action()
    data class LoadNotices(val noticeBoard: NoticeBoard) : Action()
    data class LoadCartPhotoIds(val ids: List<Int>) : Action()
    /**
     * An object, not a data class, because it carries nothing. Every Close is the same instance.
     */
    object Close : Action()
    data class LoadMerchOrders(val orders: List<MerchOrder>) : Action()
    data class LoadMerches(val merch: MerchState) : Action()
    data class LoadRewards(val rewards: List<Reward>) : Action()
    data class LoadReservationTasks(val tasks: List<Task>) : Action()
    data class LoadStrings(val strings: LocalizableStrings) : Action()
    data class LoadDrawables(val drawables: Drawables) : Action()
    /**
     * Unlike the other loads, this takes a mutable ArrayList held by reference. If the sender
     * changes the list after building the action, equals and hashCode of the action change with
     * it.
     */
    data class LoadHome(val homeItems: ArrayList<HomeItem>) : Action()
    /**
     * Like and Unlike take id lists without any checks, so an empty list or repeated ids pass
     * through unchanged.
     */
    data class Like(val ids: List<Int>) : Action()
    data class Unlike(val ids: List<Int>) : Action()
    data class AddAlbum(val refNumber: String) : Action()
    data class LoadQuestionnaires(val questionnaires: List<Questionnaire>) : Action()
    data class LoadNotifications(val notifications: List<Notification>) : Action()
    data class BillingFailed(val result: BillingResult) : Action()
    data class LoadShops(val shops: List<Shop>, val banners: List<Banner>) : Action()
    data class TimetableItemSelect(val item: TimetableItem) : Action()
    data class LoadColors(val colors: Colors) : Action()
    data class QuestionnaireComplete(val result: QuestionnaireResult) : Action()
    data class RetrievedUser(val account: Account) : Action()
    /**
     * The location is nullable, so this action can also report that no position is known.
     */
    data class CurrentLocation(val location: Location?) : Action()
    data class LoadPasses(val passes: List<Pass>) : Action()
    data class CartUpdated(val cart: Cart) : Action()
    data class MerchOrderUpdated(val order: MerchOrder) : Action()
    data class PassCanceled(val passes: List<Pass>) : Action()
    data class PassUsed(val passes: List<Pass>) : Action()
    data class RewardUsed(val reward: Reward) : Action()
    /**
     * Map, UserList and Reservation wrap values of other action types instead of adding their
     * cases here, so a handler matching Map must then branch on mapAction itself.
     */
    data class Map(val mapAction: MapAction) : Action()
    data class ModifyUser(val user: User) : Action()
    data class ModifiedIdentifier(val user: User) : Action()
    data class WalkthroughFinish(val walkthrough: Walkthrough) : Action()
    /**
     * Holds the chosen menu, an optional link and the nullable menu that was current before, so a
     * handler can compare the two menus.
     */
    data class NavigationMenuSelected(val menu: Menu2, val urlLink: UrlLink?, val currentMenu: Menu2?) : Action()
    data class ApplyLineupFilter(val filter: LineupFilter) : Action()
    data class CheckAppVersion(val app: AppInfo) : Action()
    data class LoadTickets(val tickets: List<Ticket>) : Action()
    data class TicketUpdated(val ticket: Ticket) : Action()
    data class RetrieveTwitterToken(val token: TwitterToken) : Action()
    data class FailToInvalidateTwitterToken(val error: Throwable) : Action()
    data class FailToRetrieveTwitterToken(val error: Throwable) : Action()
    data class ReservationOrderUpdated(val orders: List<ReservationOrder>) : Action()
    data class LoadReservationOrders(val orders: List<ReservationOrder>) : Action()
    data class TicketUsed(val tickets: List<Ticket>) : Action()
    data class LoadShopCarts(val carts: List<ShopCart>) : Action()
    data class LoadShopOrders(val orders: List<ShopOrder>) : Action()
    data class ShopCartUpdated(val cart: ShopCart) : Action()
    data class ShopOrderUpdated(val order: ShopOrder) : Action()
    data class ShowTaskAlert(val task: Task) : Action()
    data class PartyUpdated(val party: Party) : Action()
    data class LoadTicketOrders(val ticketOrders: List<TicketOrder>) : Action()
    data class TicketOrderUpdated(val order: TicketOrder) : Action()
    data class ReceiveSpotifyAuthorizationCode(val code: String) : Action()
    data class FailToReceiveSpotifyAuthorizationCode(val throwable: Throwable) : Action()
    /**
     * Carries the access token string and expiresIn as a bare Int. The class attaches no unit to
     * the number and checks no range.
     */
    data class ReceiveSpotifyAuthorizationToken(val accessToken: String, val expiresIn: Int) : Action()
    data class ReceiveSpotifyToken(val token: SpotifyToken) : Action()
    data class RefreshSpotifyToken(val refreshToken: String) : Action()
    data class ReceiveAppleMusicUserToken(val userToken: String) : Action()
    data class FailToReceiveAppleMusicUserToken(val throwable: Throwable) : Action()
    data class ReceiveFcmToken(val fcmToken: String) : Action()
    data class QuestAchieved(val achievement: Achievement) : Action()
    data class SignedIn(val user: User) : Action()
    /**
     * Failure actions such as this one hold the Throwable itself, so handlers can inspect its type
     * or message and nothing is turned into a string here.
     */
    data class FailedToSignIn(val error: Throwable) : Action()
    data class SignedOut(val user: User) : Action()
    data class SignedUp(val user: User) : Action()
    data class LoadRallies(val rally: RallyState) : Action()
    data class InvalidateTwitterToken(val user: User) : Action()
    object Reload : Action()
    data class UpdateTickets(val tickets: List<Ticket>) : Action()
    data class RetrievedSetting(val items: List<SettingItem>) : Action()
    data class ConnectTwitterToken(val user: User) : Action()
    data class UserList(val userListAction: UserListAction) : Action()
    data class FailToConnectTwitterToken(val error: Throwable) : Action()
    data class Reservation(val reservationAction: ReservationAction) : Action()
    /**
     * Reports one update of the given resource type as three separate lists of deleted, created
     * and updated entries. Any of them may be empty, and nothing here stops the same entry from
     * appearing in more than one list.
     */
    data class UpdatedMyResource(
            val resourceType: MyResourceType,
            val deletedEntities: List<Availability2>,
            val createdEntities: List<Availability2>,
            val updatedEntities: List<Availability2>
    ) : Action()

    /**
     * Every field is nullable, so a single action can carry any subset of profile changes, and
     * handlers must treat null in each field on its own.
     */
    data class UpdatedUserProfile(val displayName: String?, val statusText: String?, val image: Image?, val identities: List<Identity>?, val profiles: List<UserProfile>?) : Action()
    data class Registered(val user: User) : Action()

    data class Leaved(val user: User) : Action()
    /**
     * Confirm through Start are payload-free objects, so one instance of each serves every
     * dispatch, and equality checks between them reduce to identity.
     */
    object Confirm : Action()
    object Exit : Action()
    object Retry : Action()
    object Stop : Action()
    object Pause : Action()
    object Submit : Action()
    /**
     * The subscription status is nullable, so this action can also arrive without a status.
     */
    data class UpdatedUserAccountProperties(val emailSubscriptionStatus: EmailSubscriptionStatus?) : Action()
    object Dismiss : Action()
    object Decline : Action()
    object Skip : Action()
    object Refresh : Action()
    object Complete : Action()
    object Start : Action()
    /**
     * The quantity is a plain Int with no range check here, so zero or negative values pass
     * through unchanged.
     */
    data class UpdateUserAccountCoinQuantity(val quantity: Int) : Action()
    data class ReceiveNotification(val notification: Notification) : Action()
    data class LoadCarts(val carts: List<Cart>) : Action()
    /**
     * An object with no payload, so every dispatch of it is the same instance.
     */
    object NotifyBindingsFinishLoad : Action()
    object RefreshTwitterToken : Action()
    /**
     * The last member of the hierarchy, again an object, so a when over Action matches it by
     * equality.
     */
    object Reset : Action()
}
