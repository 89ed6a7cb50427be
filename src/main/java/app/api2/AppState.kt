/*
 * Holds the app's whole runtime state in one object: platform handles such as the context,
 * database, API client, preferences and stores, the primary and active tenant and user, theming,
 * commerce lists for merch, shops, tickets, reservations and passes, event content such as lineup,
 * timetable, map and notices, and user settings and third-party tokens. Most properties are var,
 * so code holding the instance can swap in new lists or models by assignment. The database and api
 * properties are nullable and may be absent. Sync progress lives in two HashMaps keyed by resource
 * type; those properties are val, but the maps themselves are mutable, so their entries change in
 * place. The single method drops the stored Twitter token.
 */
package app.api2

import android.content.Context
import android.content.SharedPreferences

import app.api.ApiClient
import app.binding.LineupState
import app.binding.Menu2
import app.binding.SettingItem
import app.binding.Task
import app.binding.Timetable
import app.binding.UpdateState
import app.store.Stores
import app.sync.RemoteResourceState

import com.solbevia.fespli.api.SpotifyToken
import com.solbevia.fespli.api.TwitterToken
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.Drawables
import com.solbevia.fespli.model.HelpState
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.InformationState
import com.solbevia.fespli.model.LocalizableStrings
import com.solbevia.fespli.model.MapInfo
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchState
import com.solbevia.fespli.model.NoticeBoard
import com.solbevia.fespli.model.Notification
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PhotoState
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.RallyState
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.Reward
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.User
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.RemoteResourceType

/**
 * As a data class, equals and hashCode cover every constructor property, including the lists and
 * HashMaps, and copy is shallow: a copy shares the same HashMap instances, so an entry written
 * into remoteResourceStates or myResourceStates through one copy shows up in the other, while
 * reassigning a var on one copy leaves the other unchanged.
 */
data class AppState (
        val context: Context,
        val primaryTenant: Tenant,
        var tenant: Tenant,
        val tenants: List<Tenant>,
        var database: AppDatabase?,
        var api: ApiClient?,
        var sharedPreferences: SharedPreferences,
        var stores: Stores,
        var menu: Menu2,
        val strings: LocalizableStrings,
        var colors: Colors,
        var drawables: Drawables,
        var primaryUser: User,
        var user: User,
        var userList: UserList,
        var media: List<Media>,
        var merch: MerchState,
        var carts: List<Cart>,
        var merchOrders: List<MerchOrder>,
        var shops: List<Shop>,
        var shopBanners: List<Banner>,
        var shopCarts: List<ShopCart>,
        var shopOrders: List<ShopOrder>,
        var tickets: List<Ticket>,
        var ticketOrders: List<TicketOrder>,
        var reservationOrders: List<ReservationOrder>,
        var reservationTasks: List<Task>,
        var passes: List<Pass>,
        var home: Home,
        val information: InformationState,
        val help: HelpState,
        var lineup: LineupState,
        var timetable: Timetable,
        var timetableBanners: List<Banner>,
        var map: MapInfo,
        var reservation: ReservationState,
        var notifications: List<Notification>,
        var notices: NoticeBoard,
        var congestions: List<Congestion>,
        var questionnaires: List<Questionnaire>,
        var recommendedArtists: List<Artist>,
        var rally: RallyState,
        var rewards: List<Reward>,

        val remoteResourceStates: HashMap<RemoteResourceType, RemoteResourceState>,

        val myResourceStates: HashMap<MyResourceType, UpdateState>,

        var unreadNotificationCount: Int,
        var photo: PhotoState,
        val myTimetableUpdateState: UpdateState,
        var userUpdateState: UpdateState,
        var setting: List<SettingItem>,
        var isMyTimetableReminderEnabled: Boolean,
        var isNewsNotificationEnabled: Boolean,

        var spotifyToken: SpotifyToken?,
        var twitterToken: TwitterToken?,
)
{
    // Only the Twitter token is cleared and spotifyToken is kept; because the property is
    // reassigned on this instance alone, any copy made earlier with copy still holds the old
    // token.
    fun clearTwitterToken() {
        twitterToken = null
    }
}
