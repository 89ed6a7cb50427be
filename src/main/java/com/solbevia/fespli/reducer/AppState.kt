/*
 * Holds the whole app's state in one mutable data class: the primary and current tenant, storage
 * and API handles, localized strings, colors and drawables, the primary and current user, shop,
 * merch, ticket and reservation lists, per-screen states, notification counts, and the Spotify and
 * Twitter tokens. The secondary constructor builds the starting state. It leaves database and api
 * null and uses EmptySharedPreferences, then reads both users from their tenant's stores and
 * builds the user list from the primary tenant's api. It marks 26 remote resource types WAITING
 * and the two MyResourceType entries WAIT, sets the unread count to 0, turns both notification
 * flags on and leaves both tokens null.
 */
package com.solbevia.fespli.reducer

import android.content.Context
import android.content.SharedPreferences

import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.api.SpotifyToken
import com.solbevia.fespli.api.TwitterToken
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.data.EmptySharedPreferences
import com.solbevia.fespli.data.StoreBag
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.Drawables
import com.solbevia.fespli.model.HelpState
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.InformationState
import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupMaster
import com.solbevia.fespli.model.LineupState
import com.solbevia.fespli.model.LocalizableStrings
import com.solbevia.fespli.model.MapState
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchState
import com.solbevia.fespli.model.NavigationMenu
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.Notification
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PhotoState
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
import com.solbevia.fespli.model.UpdaterState
import com.solbevia.fespli.model.User
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.RemoteResourceState
import com.solbevia.fespli.service.RemoteResourceType

import java.util.HashMap

/**
 * Every property is a var, and the data class generates equals, hashCode and copy over all of
 * them, including context and the two HashMaps. copy() is shallow, so a copied state shares the
 * same map and list instances with the original, and changing a map in place affects both. The
 * secondary constructor passes every argument by position, so adding or reordering a property
 * means updating that call in the same order. Its many bare listOf() arguments take their element
 * type from whichever parameter sits in that slot, so moving a list-typed property still compiles
 * while silently giving it another slot's empty default. The pairs primaryTenant/tenant and
 * primaryUser/user are kept separately. At start each user comes from its own tenant's stores, so
 * they hold the same user only when both tenants resolve to the same store.
 */
data class AppState(
        var context: Context,
        var primaryTenant: Tenant,
        var tenant: Tenant,
        var tenants: List<Tenant>,
        var database: AppDatabase?,
        var api: FespliApi?,
        var sharedPreferences: SharedPreferences,
        var stores: StoreBag,
        var menu: NavigationMenu,
        var strings: LocalizableStrings,
        var colors: Colors,
        var drawables: Drawables,
        var primaryUser: User,
        var user: User,
        var userList: UserListState,
        var media: List<Media>,
        var merch: MerchState,
        var carts: List<Cart>,
        var merchOrders: List<MerchOrder>,
        var shops: List<Shop>,
        var shopBanners: List<Banner>,
        var shopCarts : List<ShopCart>,
        var shopOrders: List<ShopOrder>,
        var tickets: List<Ticket>,
        var ticketOrders: List<TicketOrder>,
        var reservationOrders: List<ReservationOrder>,
        var reservationTasks: List<Task>,
        var passes : List<Pass>,
        var home: Home,
        var information: InformationState,
        var help: HelpState,
        var lineup: LineupState,
        var timetable: Timetable,
        var timetableBanners: List<Banner>,
        var map: MapState,
        var reservation: ReservationState,
        var ticketOrder: TicketOrderState,
        var notifications: List<Notification>,
        var notices: List<Notice>,
        var congestions: List<Congestion>,
        var questionnaires: List<Questionnaire>,
        var recommendedArtists: List<Artist>,
        var remoteResourceStates: HashMap<RemoteResourceType, RemoteResourceState>,
        var myResourceStates: HashMap<MyResourceType, UpdaterState>,
        var unreadNotificationCount: Int,
        var photo: PhotoState,
        var myTimetableUpdateState: UpdaterState,
        var userUpdateState: UpdaterState,
        var setting: List<SettingItem>,
        var isMyTimetableReminderEnabled: Boolean,
        var isNewsNotificationEnabled: Boolean,
        var spotifyToken: SpotifyToken?,
        var twitterToken: TwitterToken?
) {

    // Initial state: everything empty and every remote resource still waiting to be loaded
    constructor(
            context: Context,
            menu: NavigationMenu,
            primaryTenant: Tenant,
            tenant: Tenant,
            tenants: List<Tenant>
    ) : this(
            context,
            primaryTenant,
            tenant,
            tenants,
            null,
            null,
            EmptySharedPreferences,
            StoreBag(null, EmptySharedPreferences),
            menu,
            LocalizableStrings.empty,
            Colors.empty,
            Drawables.empty,
            primaryTenant.stores(context).user.current,
            tenant.stores(context).user.current,
            UserListState.initial(primaryTenant.api(context)),
            listOf(),
            MerchState(listOf(), listOf(), listOf()),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            Home.empty,
            InformationState(listOf(), listOf()),
            HelpState(listOf(), listOf()),
            LineupState(context, LineupMaster(), arrayListOf(), arrayListOf(), LineupFilter()),
            Timetable(arrayListOf()),
            listOf(),
            MapState.initial(EmptySharedPreferences, null),
            ReservationState.initial,
            TicketOrderState.initial,
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            hashMapOf(
                    RemoteResourceType.TENANT to RemoteResourceState.WAITING,
                    RemoteResourceType.STRING to RemoteResourceState.WAITING,
                    RemoteResourceType.COLOR to RemoteResourceState.WAITING,
                    RemoteResourceType.DRAWABLE to RemoteResourceState.WAITING,
                    RemoteResourceType.APP to RemoteResourceState.WAITING,
                    RemoteResourceType.TIMETABLE to RemoteResourceState.WAITING,
                    RemoteResourceType.MAP to RemoteResourceState.WAITING,
                    RemoteResourceType.HOME to RemoteResourceState.WAITING,
                    RemoteResourceType.MERCH to RemoteResourceState.WAITING,
                    RemoteResourceType.SHOP to RemoteResourceState.WAITING,
                    RemoteResourceType.MEDIA to RemoteResourceState.WAITING,
                    RemoteResourceType.INFORMATION to RemoteResourceState.WAITING,
                    RemoteResourceType.HELP to RemoteResourceState.WAITING,
                    RemoteResourceType.NOTIFICATION to RemoteResourceState.WAITING,
                    RemoteResourceType.NOTICE to RemoteResourceState.WAITING,
                    RemoteResourceType.CONGESTION to RemoteResourceState.WAITING,
                    RemoteResourceType.QUESTIONNAIRE to RemoteResourceState.WAITING,
                    RemoteResourceType.CART to RemoteResourceState.WAITING,
                    RemoteResourceType.MERCH_ORDER to RemoteResourceState.WAITING,
                    RemoteResourceType.SHOP_CART to RemoteResourceState.WAITING,
                    RemoteResourceType.SHOP_ORDER to RemoteResourceState.WAITING,
                    RemoteResourceType.RESERVATION_ORDER to RemoteResourceState.WAITING,
                    RemoteResourceType.TICKET to RemoteResourceState.WAITING,
                    RemoteResourceType.TICKET_ORDER to RemoteResourceState.WAITING,
                    RemoteResourceType.PASS to RemoteResourceState.WAITING,
                    RemoteResourceType.PHOTO to RemoteResourceState.WAITING
            ),
            hashMapOf(
                    MyResourceType.SPOT to UpdaterState.WAIT,
                    MyResourceType.USER_SPOT to UpdaterState.WAIT
            ),
            0,
            PhotoState(setOf(), listOf(), listOf(), listOf(), false),
            UpdaterState.WAIT,
            UpdaterState.WAIT,
            emptyList(),
            true,
            true,
            null,
            null
    )
}
