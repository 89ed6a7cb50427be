/*
 * Defines the closed set of events the app passes around, from lifecycle signals with no data to
 * results that carry orders, carts, tokens, tenants or resource types. Singleton objects stand for
 * bare signals, and data classes carry payloads and compare by their contents. A few entries are
 * plain classes, so each instance is unique. The composite entries wrap values of other event or
 * effect types so they can travel through the same channel as the rest.
 */
package app.api2

import app.binding.AppInfo
import app.binding.Menu2
import app.binding.Task
import app.binding.UrlLink
import app.sync.Availability2
import com.android.billingclient.api.BillingResult
import com.solbevia.fespli.api.AppleMusicToken
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.api.SpotifyToken
import com.solbevia.fespli.api.TwitterToken
import com.solbevia.fespli.model.Achievement
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.RemoteResourceType

/**
 * Being sealed, a `when` over AppEvent can list its cases without an else branch, and adding a
 * subclass makes such a `when` fail to compile until the new case is handled.
 */
sealed class AppEvent {
    /**
     * Objects are singletons, so two emissions of Launch are equal; a consumer that drops repeated
     * equal values would see only the first.
     */
    object Launch : AppEvent()
    /**
     * A plain class without equals, so two Idle() instances compare unequal by identity and each
     * one counts as a new value, unlike the Idle2 object below.
     */
    class Idle : AppEvent()
    object Loading : AppEvent()
    object Loaded : AppEvent()
    object Opened : AppEvent()
    object Closed : AppEvent()
    object Started : AppEvent()
    object Stopped : AppEvent()
    /**
     * Equality follows the wrapped Throwable, so two failures count as equal only when that error
     * compares equal.
     */
    data class FailedToSignIn(val error: Throwable) : AppEvent()
    object Refreshing : AppEvent()
    object Refreshed : AppEvent()
    data class MerchOrderUpdated(val order: MerchOrder) : AppEvent()
    /**
     * urlLink and currentMenu may be null; both take part in equality along with menu.
     */
    data class NavigationMenuChanged(val menu: Menu2, val urlLink: UrlLink?, val currentMenu: Menu2?) : AppEvent()
    object Expanded : AppEvent()
    object Collapsed : AppEvent()
    object Skipped : AppEvent()
    data class OpenUrl(val url: UrlLink) : AppEvent()
    data class PartyUpdated(val party: Party) : AppEvent()
    object Scrolled : AppEvent()
    object Dismissed : AppEvent()
    object Confirmed : AppEvent()
    /**
     * Like Idle, Cleared, Paused and Resumed are plain classes, so every instance is distinct.
     */
    class Cleared : AppEvent()
    object Cancelled : AppEvent()
    data class PhotoUpdated(val photo: Photo) : AppEvent()
    data class QuestAchieved(val achievement: Achievement) : AppEvent()
    object Searching : AppEvent()
    object Searched : AppEvent()
    object Sorted : AppEvent()
    object Tapped : AppEvent()
    data class ShopCartUpdated(val cart: ShopCart) : AppEvent()
    object Shared : AppEvent()
    class Paused : AppEvent()
    class Resumed : AppEvent()
    object Dialed : AppEvent()
    data class DeviceRetrieved(val resourceLastModifiedAt: DeviceResourceLastModifiedAt) : AppEvent()
    object Disconnected : AppEvent()
    data class FailedToRetrieveTwitterToken(val throwable: Throwable) : AppEvent()
    data class FailedToConnectTwitterToken(val throwable: Throwable) : AppEvent()
    data class FailedToInvalidateTwitterToken(val throwable: Throwable) : AppEvent()
    data class FailedToRetrieveSpotifyToken(val throwable: Throwable) : AppEvent()
    data class ReceivedSpotifyToken(val token: SpotifyToken) : AppEvent()
    data class FailedToRetrieveAppleMusicToken(val throwable: Throwable) : AppEvent()
    data class ReceivedAppMusicToken(val token: AppleMusicToken) : AppEvent()
    data class ShopOrderUpdated(val order: ShopOrder) : AppEvent()
    data class CartUpdated(val cart: Cart) : AppEvent()
    object Muted : AppEvent()
    object Unmuted : AppEvent()
    /**
     * A null location is carried as is.
     */
    data class CurrentLocationChanged(val location: Location?) : AppEvent()
    data class OpenArtistDetailForTimetable(val item: TimetableItem, val festivalDateId: Int?) : AppEvent()
    data class TicketUpdated(val ticket: Ticket) : AppEvent()
    data class TicketOrderUpdated(val order: TicketOrder) : AppEvent()
    data class TenantLoaded(val tenant: Tenant, val resourceLastModifiedAt: ResourceLastModifiedAt) : AppEvent()
    /**
     * Written by hand instead of as a data class; result is a val set to null with no constructor
     * parameter, and equals, hashCode and toString below all work from it.
     */
    class BillingFailed : AppEvent() {
        val result: BillingResult? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An `is` check rather than a class comparison, so any BillingFailed instance
            // qualifies before the results are compared.
            if (other !is BillingFailed) return false
            return result == other.result
        }

        // Uses Kotlin's nullable Any?.hashCode(), which gives 0 for a null result instead of
        // throwing.
        override fun hashCode(): Int = result.hashCode()

        // Matches the format a data class would print, for example "BillingFailed(result=null)".
        override fun toString(): String = "BillingFailed(result=$result)"
    }

    data class CheckAppVersion(val app: AppInfo) : AppEvent()
    data class ShowTaskAlert(val task: Task) : AppEvent()
    data class ActivatedCompletely(val tenant: Tenant) : AppEvent()
    data class Activate(val tenant: Tenant) : AppEvent()
    data class Activated(val tenant: Tenant) : AppEvent()
    data class Deactivated(val tenant: Tenant) : AppEvent()
    object Saved : AppEvent()
    object Deleted : AppEvent()
    object Restored : AppEvent()
    object Queued : AppEvent()
    object Dequeued : AppEvent()
    object Logged : AppEvent()
    object LoggedOut : AppEvent()
    object Dismiss : AppEvent()
    object Retry : AppEvent()
    object Idle2 : AppEvent()

    // composite
    data class Map(val map: MapEvent) : AppEvent()
    /**
     * Composite wrappers let effects from another event type travel as an AppEvent; equality
     * delegates to the wrapped value.
     */
    data class Lineup(val lineup: ViewEffect) : AppEvent()
    data class Timetable(val timetable: LikeEffect) : AppEvent()
    data class UserList(val userList: UserListEffect) : AppEvent()
    data class Reservation(val reservation: ReservationEffect) : AppEvent()

    object Reloaded : AppEvent()
    object Connected : AppEvent()
    object Rebooted : AppEvent()
    object Updating : AppEvent()
    object Migrated : AppEvent()

    // retrieve
    data class RetrieveRemoteResource(val resourceType: RemoteResourceType) : AppEvent()

    // retrieved
    data class RetrievedRemoteResource(val resourceType: RemoteResourceType) : AppEvent()
    data class RetrievedTwitterToken(val token: TwitterToken) : AppEvent()

    // update
    data class UpdateMyResource(val resourceType: MyResourceType) : AppEvent()

    // updated
    data class UpdatedMyResource(val resourceType: MyResourceType, val deletedEntities: List<Availability2>, val createdEntities: List<Availability2>, val updatedEntities: List<Availability2>) : AppEvent()

    object Synced : AppEvent()
    object Exported : AppEvent()
    object Imported : AppEvent()
    object Uploaded : AppEvent()
    object Downloaded : AppEvent()
    /**
     * A bare signal like the other objects; it holds no data.
     */
    object Dispose : AppEvent()
}
