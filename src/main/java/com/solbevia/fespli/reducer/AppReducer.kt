/*
 * Turns each AppAction into a new AppState and its side effects through two entry points: reduce,
 * which builds the next state, and effect, which persists data, calls the network, dispatches
 * follow-up actions and emits AppEvents. reduce copies the state, passes the action to the lineup,
 * timetable and map child reducers, and then applies the action's own case. effect reads state
 * through getState. Cases such as LoadPasses, CartUpdated and ModifyUser save fields that only
 * reduce sets, so they rely on effect seeing the state reduce built for the same action. The
 * private helpers wrap user, Spotify and Apple Music calls in Observables, and effect subscribes
 * to them. Tenant activation loads every store's data and then posts a fixed series of Load*
 * actions.
 */
package com.solbevia.fespli.reducer

import android.content.Context
import android.os.Handler
import com.solbevia.fespli.api.AppleMusicUserTokenParams
import com.solbevia.fespli.api.SignUpParams
import com.solbevia.fespli.api.SpotifyToken
import com.solbevia.fespli.api.SpotifyTokenRefreshParams
import com.solbevia.fespli.api.SpotifyTokenSwapParams
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.data.UserStore
import com.solbevia.fespli.data.notificationLastCheckedAt
import com.solbevia.fespli.data.tenant
import com.solbevia.fespli.data.userLastModifiedAt
import com.solbevia.fespli.data.userLastUpdatedAt
import com.solbevia.fespli.data.walkthroughVersion
import com.solbevia.fespli.data.isCoachedOnTimetable
import com.solbevia.fespli.data.isInitialized
import com.solbevia.fespli.data.initialize
import com.solbevia.fespli.data.migrate
import com.solbevia.fespli.data.clearUserRelated
import com.solbevia.fespli.entity.MySpotEntity
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.getDevice
import com.solbevia.fespli.extension.getPrimarySharedPreferences
import com.solbevia.fespli.extension.setFirebaseAnalyticsUserProperties
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.flux.Reducer
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupState
import com.solbevia.fespli.model.SettingItem
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.model.UpdaterState
import com.solbevia.fespli.model.User
import com.solbevia.fespli.service.MapUpdater
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.MyUserSpotsUpdater
import com.solbevia.fespli.service.NotificationService
import com.solbevia.fespli.service.RemoteResourceState
import com.solbevia.fespli.service.TimetableUpdater
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.modules.SerializersModule
import kotlin.Pair
import timber.log.Timber
import com.solbevia.fespli.extension.toArrayList
import java.util.Date

/**
 * Holds only the child reducers, so every call works on the AppState it is given. Wrapped actions
 * (Reservation, TicketOrderA, UserList) are unwrapped and sent to the matching child. Lineup,
 * timetable and map actions instead pass straight through to their children.
 */
class AppReducer : Reducer<AppAction, AppState, AppEvent> {
  /**
   * The first three children receive every AppAction, in both reduce and effect. The last three
   * receive only the inner action of their own wrapper case.
   */
  private val lineupReducer = LineupReducer()
  private val timetableReducer = TimetableReducer()
  private val mapReducer = MapReducer()
  private val reservationReducer = ReservationReducer()
  private val ticketOrderReducer = TicketOrderReducer()
  private val userListReducer = UserListReducer()

  /**
   * Builds the result as state.copy() and then assigns fields inside apply, so `this` is the new
   * state and `state` is the previous one. Several branches assign into nested objects such as
   * home, information, map and primaryUser instead of replacing them.
   */
  override fun reduce(action: AppAction, state: AppState) = state.copy().apply {
    // The menu changes only on NavigationMenuSelected and is carried over for every other action.
    menu = if (action is AppAction.NavigationMenuSelected) action.menu else state.menu

    // The child reducers run before the when, so branches below such as LoadTimetable and LoadMap
    // overwrite what these calls produced for the same action.
    lineup = lineupReducer.reduce(action, state.lineup)
    timetable = timetableReducer.reduce(action, state.timetable)
    map = mapReducer.reduce(action, state.map)

    when (action) {
      is AppAction.Activate -> {
      }
      is AppAction.Activated -> {
        // Switching tenants plugs the new tenant's database, API client, preferences and stores
        // into the state.
        tenant = action.tenant

        database = action.database
        api = action.api
        sharedPreferences = action.sharedPreferences
        stores = action.stores
        // The tenant's user is read from that tenant's user store, not taken from the action.
        user = stores.user.current

        // The sub-states receive the new API reference so that their own code talks to the newly
        // activated tenant.
        reservation.api = api
        ticketOrder.api = api

        // The database and preferences must be set before setCurrentGroundOverlayIfNeeded, which
        // runs on this map state. Clearing modeStack drops any map mode left from the previous
        // tenant.
        map.database = database
        map.sharedPreferences = sharedPreferences
        map.setCurrentGroundOverlayIfNeeded()
        map.modeStack.clear()
      }
      is AppAction.LoadTenant -> {
        // update and merge are called on the objects already held by the state, so these cases
        // change the held instances instead of replacing them.
        tenant.update(action.tenant)
      }
      is AppAction.LoadStrings -> {
        strings.update(action.strings)
      }
      is AppAction.LoadColors -> {
        colors.merge(action.colors)
      }
      is AppAction.LoadDrawables -> {
        drawables.merge(action.drawables)
      }
      is AppAction.LoadHome -> {
        // Home is rebuilt from the new items and then filled with whatever merch, shops, notices,
        // congestions, media and photos are already loaded. The later LoadMerches, LoadShops,
        // LoadPhotos, LoadNotices, LoadCongestions and LoadMedia cases also write into home, so
        // home ends up complete whatever order the loads arrive in.
        home = Home(action.homeItems).apply {
          merches = state.merch.items
          shops = state.shops
          notices = state.notices
          congestions = state.congestions
          mediaItems = state.media
          photos = state.photo.photos
        }
      }
      is AppAction.LoadInformation -> {
        information.apply {
          items = action.information
          categories = action.categories
        }
      }
      is AppAction.LoadHelp -> {
        help.apply {
          items = action.helps
          categories = action.categories
        }
      }
      is AppAction.LoadNewsItems -> {
        // News items are held only on home and have no top-level field.
        home.newsItems = action.newsItems
      }
      is AppAction.LoadMerches -> {
        merch = action.merch
        home.merches = action.merch.items
      }
      is AppAction.LoadCarts -> {
        carts = action.carts
      }
      is AppAction.LoadMerchOrders -> {
        merchOrders = action.orders
      }
      is AppAction.LoadShops -> {
        shops = action.shops
        shopBanners = action.banners
        home.shops = action.shops
      }
      is AppAction.LoadShopCarts -> {
        shopCarts = action.carts
      }
      is AppAction.LoadShopOrders -> {
        shopOrders = action.orders
      }
      is AppAction.LoadPhotos -> {
        // withUpdatedData is called on the existing photo state, so fields it does not take, such
        // as cartPhotoIds, come from the previous state.
        photo = state.photo.withUpdatedData(action.photos, action.albums, action.banners, action.exclusiveAlbumAvailable)
        home.photos = action.photos
      }
      is AppAction.LoadCartPhotoIds -> {
        // Converting to a Set removes duplicates, so ids [3, 3, 5] become {3, 5}.
        photo = state.photo.copy(cartPhotoIds = action.ids.toSet())
      }
      is AppAction.BillingConsumed -> {
        // Only the in-memory cart is emptied here. effect clears the persisted ids for the same
        // action.
        photo = state.photo.copy(cartPhotoIds = emptySet())
      }
      is AppAction.BillingFailed -> {
        // no-op
      }
      is AppAction.LoadNotifications -> {
        // The stored timestamp is in milliseconds. Notifications published after it count as
        // unread.
        val notificationLastCheckedAt = Date(state.sharedPreferences.notificationLastCheckedAt)
        notifications = action.notifications.toMutableList()
        // `this` is passed so that the count runs over the notification list just assigned, not
        // over the previous one.
        unreadNotificationCount = unreadNotificationCount(this, notificationLastCheckedAt)
      }
      is AppAction.CheckNotificationList -> {
        // Counting against the current time leaves only notifications whose publishedAt lies in
        // the future.
        unreadNotificationCount = unreadNotificationCount(this, Date())
      }
      is AppAction.RetrievePhotos,
      is AppAction.AddAlbum -> {
        // no-op
      }
      is AppAction.AddPhotoToCart -> {
        photo = state.photo.addToCart(action.photo)
      }
      is AppAction.RemovePhotoFromCart -> {
        photo = state.photo.removeFromCart(action.photo)
      }
      is AppAction.LoadNotices -> {
        notices = action.notices
        home.notices = notices
      }
      is AppAction.LoadCongestions -> {
        congestions = action.congestions
        home.congestions = congestions
      }
      is AppAction.LoadQuestionnaires -> {
        questionnaires = action.questionnaires
      }
      is AppAction.LoadMedia -> {
        media = action.media
        home.mediaItems = media
      }
      is AppAction.LoadTimetable -> {
        // The lineup and timetable from the action replace the child reducers' output. Applying
        // the passes already in state keeps the reserved flags right when passes loaded first.
        lineup = action.lineup.apply {
          updateIsReserved(state.passes)
        }
        timetable = action.timetable.apply {
          updateIsReserved(state.passes)
        }
        timetableBanners = action.banners
      }
      is AppAction.LoadMap -> {
        // copy keeps map fields that are not listed here (database, preferences, modeStack,
        // currentLocation) and replaces only the fetched collections and eventMap.
        map = state.map.copy(
            spots = action.data.spots.toArrayList(),
            categories = action.data.categories.toArrayList(),
            groundOverlays = action.data.groundOverlays.toArrayList(),
            areas = action.data.areas.toArrayList(),
            eventMap = action.data.map
        ).apply {
          // The overlay is chosen after groundOverlays has been replaced, so the choice uses the
          // new list.
          setCurrentGroundOverlayIfNeeded()
        }
      }
      is AppAction.LoadReservationOrders -> {
        reservationOrders = action.orders
      }
      is AppAction.LoadReservationTasks -> {
        reservationTasks = action.tasks
      }
      is AppAction.LoadPasses -> {
        // Recomputes the reserved flags on the timetable and lineup already held. Together with
        // LoadTimetable, this keeps the flags consistent whichever of the two loads arrives last.
        passes = action.passes
        timetable.updateIsReserved(action.passes)
        lineup.updateIsReserved(action.passes)
      }
      is AppAction.LoadRecommendedArtists -> {
        recommendedArtists = action.artists
      }
      is AppAction.PassCanceled -> {
        // Upserts by id into a fresh ArrayList, so the previous state's list is left unchanged.
        // Each incoming pass removes any pass with the same id and is appended at the end. For
        // example, [A1, B2] with incoming [B2'] becomes [A1, B2'].
        passes = ArrayList(passes).apply {
          action.passes.forEach {
            removeAll { pass -> pass.id == it.id }
            add(it)
          }
        }
      }
      is AppAction.PassUsed -> {
        // Same upsert as PassCanceled. The two cases differ only in effect, where PassUsed also
        // records offline-usable passes.
        passes = ArrayList(passes).apply {
          action.passes.forEach {
            removeAll { pass -> pass.id == it.id }
            add(it)
          }
        }
      }
      is AppAction.LoadTickets -> {
        tickets = action.tickets
      }
      is AppAction.LoadTicketOrders -> {
        ticketOrders = action.ticketOrders
      }
      is AppAction.LoadSettings -> {
        isNewsNotificationEnabled = action.isNewsNotificatoinEnabled
        isMyTimetableReminderEnabled = action.isMyTimetableReminderEnabled
      }
      is AppAction.WalkthroughFinish -> {
      }
      is AppAction.RetrieveRemoteResource -> {
        // remoteResourceStates is a map mutated in place, keyed by resource type: it is RETRIEVING
        // while a fetch runs and WAITING afterwards.
        remoteResourceStates[action.resourceType] = RemoteResourceState.RETRIEVING
      }
      is AppAction.RetrievedRemoteResource -> {
        remoteResourceStates[action.resourceType] = RemoteResourceState.WAITING
      }
      is AppAction.UpdateMyResource -> {
        myResourceStates[action.resourceType] = UpdaterState.UPDATING
      }
      is AppAction.UpdatedMyResource -> {
        // The state goes back to WAIT for every resource type. Only SPOT also changes data: the
        // deleted and created MySpotEntity lists are applied to map.spots. A list that is absent
        // or not castable is treated as empty.
        myResourceStates[action.resourceType] = UpdaterState.WAIT
        when (action.resourceType) {
          MyResourceType.SPOT -> {
            // Apply the user's own spot changes onto the loaded map spots
            MapUpdater.updateSpotsWithMySpots(map.spots,
                (action.deletedEntities as? List<MySpotEntity>).orEmpty(),
                (action.createdEntities as? List<MySpotEntity>).orEmpty())
          }
          else -> {
          }
        }
      }
      is AppAction.UploadMyTimetable -> {
        // Only the flag moves here. The upload itself is signalled to listeners by effect emitting
        // UploadMyTimetable.
        myTimetableUpdateState = UpdaterState.UPDATING
      }
      is AppAction.UploadedMyTimetable -> {
        myTimetableUpdateState = UpdaterState.WAIT
      }
      is AppAction.CartUpdated -> {
        // Upserts the cart by id: any cart with the same id is removed and the new one is appended
        // last.
        carts = carts.filter { it.id != action.cart.id }.toMutableList().apply {
          add(action.cart)
        }
      }
      is AppAction.MerchOrderUpdated -> {
        // A paid order removes the cart it was made from, matched on cartId.
        if (action.order.paied) {
          carts = carts.filter { it.id != action.order.cartId }.toMutableList()
        }
        // Upserts the order and then sorts it newest-id-first. For example, ids [5, 3] with an
        // updated 4 become [5, 3, 4], which sorts to [3, 4, 5] and reverses to [5, 4, 3].
        merchOrders = merchOrders.filter { it.id != action.order.id }.toMutableList().apply {
          add(action.order)
        }.sortedBy { it.id }.reversed()
      }
      is AppAction.TicketOrderUpdated -> {
        // Ticket orders stay in ascending id order, unlike merch and shop orders.
        ticketOrders = ticketOrders.filter { it.id != action.order.id }.toMutableList().apply {
          add(action.order)
        }.sortedBy { it.id }
      }
      is AppAction.ShopCartUpdated -> {
        // Same id-based upsert as CartUpdated, applied to shop carts.
        shopCarts = shopCarts.filter { it.id != action.cart.id }.toMutableList().apply {
          add(action.cart)
        }
      }
      is AppAction.ShopOrderUpdated -> {
        // Same rules as MerchOrderUpdated: a paid order drops its cart, and orders end
        // newest-id-first.
        if (action.order.paied) {
          shopCarts = shopCarts.filter { it.id != action.order.cartId }.toMutableList()
        }
        shopOrders = shopOrders.filter { it.id != action.order.id }.toMutableList().apply {
          add(action.order)
        }.sortedBy { it.id }.reversed()
      }
      is AppAction.CheckAppVersion -> {
        // no-op
      }
      is AppAction.Login -> {
        // Marks the user as updating while the effect's login request runs. Its doFinally
        // dispatches UpdatedUser, which sets WAIT.
        userUpdateState = UpdaterState.UPDATING
      }
      is AppAction.ModifyUser -> {
        // updated merges the action's user into the current one. effect then persists the result
        // and stamps userLastModifiedAt.
        user = state.user.updated(action.user)
      }
      is AppAction.UpdatedUserProfile -> {
        primaryUser = state.primaryUser.updatedProfile(action.displayName, action.statusText,
            action.image, action.identities, action.profiles)
        // With one tenant the tenant's user is the primary user: it takes the profile too, else the
        // next PUT v1/me (UpdateUser sends state.user) puts the old profile back.
        if (state.primaryTenant.name == state.tenant.name) user = primaryUser
      }
      is AppAction.UpdatedUserAccountProperties -> {
        // A null subscription status leaves the current value untouched, so callers can send only
        // the properties that changed.
        if (action.emailSubscriptionStatus != null) {
          primaryUser.emailSubscriptionStatus = action.emailSubscriptionStatus
        }
      }
      is AppAction.UpdateUserAccountCoinQuantity -> {
        // The quantity is written into the existing primaryUser object, not into a new copy.
        primaryUser.coinQuantity = action.quantity
      }
      is AppAction.RetrieveUser -> {
        // no-op
      }
      is AppAction.RetrievedUser -> {
        primaryUser = action.primaryUser
        // The primary user and the tenant user arrive as a pair from retrieveUser. When there is
        // only one tenant, both halves are the same object.
        user = action.user
      }
      is AppAction.SignedUp -> {
        primaryUser = action.user
      }
      is AppAction.Registered -> {
        primaryUser = action.user
      }
      is AppAction.SignedIn -> {
        primaryUser = action.user
      }
      is AppAction.FailedToSignIn -> {
      }
      is AppAction.SignedOut -> {
        // Sign-out replaces the primary user with a new User. effect then persists it, retrieves
        // the user again and logs in anew.
        primaryUser = User("")
      }
      is AppAction.ModifiedIdentifier -> {
        primaryUser = action.user
      }
      is AppAction.UpdateUser -> {
        // Paired with UpdatedUser, which the effect's doFinally dispatches whether the request
        // succeeds or fails.
        userUpdateState = UpdaterState.UPDATING
      }
      is AppAction.UpdatedUser -> {
        userUpdateState = UpdaterState.WAIT
      }
      is AppAction.EnableNewsNotification -> {
        isNewsNotificationEnabled = true
      }
      is AppAction.DisableNewsNotification -> {
        isNewsNotificationEnabled = false
      }
      is AppAction.EnableMyTimetableReminder -> {
        isMyTimetableReminderEnabled = true
      }
      is AppAction.DisableMyTimetableReminder -> {
        isMyTimetableReminderEnabled = false
      }
      is AppAction.CurrentLocation -> {
        // The location goes both on the user, which effect persists if it changed, and on the map
        // state.
        user = state.user.updatedLocation(action.location)
        map.currentLocation = action.location
      }
      is AppAction.ReceiveFcmToken -> {
      }
      is AppAction.ReceiveNotification -> {
        val notificationLastCheckedAt = Date(state.sharedPreferences.notificationLastCheckedAt)
        // The new notification is put first, ahead of the existing list.
        notifications = arrayListOf(action.notification).also {
          it.addAll(notifications)
        }
        unreadNotificationCount = unreadNotificationCount(state, notificationLastCheckedAt)
      }
      is AppAction.ReceiveSpotifyToken -> {
        // updatedExpiresAt is applied to every Spotify token on its way into state: swapped,
        // refreshed or built from an authorization token.
        spotifyToken = action.token.updatedExpiresAt()
      }
      is AppAction.ReceiveAppleMusicUserToken -> {
        // no-op
      }
      is AppAction.FailToReceiveAppleMusicUserToken -> {
      }
      is AppAction.ReceiveSpotifyAuthorizationCode -> {
      }
      is AppAction.ReceiveSpotifyAuthorizationToken -> {
      }
      is AppAction.RefreshSpotifyToken -> {
      }
      is AppAction.FailToReceiveSpotifyAuthorizationCode -> {
      }
      is AppAction.FailToConnectTwitterToken -> {
      }
      is AppAction.ConnectTwitterToken -> {
        primaryUser = action.user
      }
      is AppAction.FailToRetrieveTwitterToken -> {
      }
      is AppAction.RetrieveTwitterToken -> {
      }
      is AppAction.FailToInvalidateTwitterToken -> {
      }
      is AppAction.InvalidateTwitterToken -> {
        twitterToken = null
      }
      is AppAction.Reservation -> {
        // The inner action and this sub-state go to the child reducer, and its result replaces the
        // sub-state.
        reservation = reservationReducer.reduce(action.reservationAction, state.reservation)
      }
      is AppAction.TicketOrderA -> {
        ticketOrder = ticketOrderReducer.reduce(action.ticketOrderAction, state.ticketOrder)
      }
      is AppAction.UserList -> {
        userList = userListReducer.reduce(action.userListAction, state.userList)
      }
      is AppAction.UpdateTickets -> {
        // Replaces tickets in place by id. Incoming tickets with no matching id are skipped, not
        // added. For example, [1, 2] with incoming [2', 9] becomes [1, 2'].
        tickets = tickets.toArrayList().also { ts ->
          action.tickets.forEach { ticket ->
            val index = ts.findIndex { it.id == ticket.id } ?: return@forEach
            ts[index] = ticket
          }
        }
      }
      is AppAction.RetrieveSetting -> {
      }
      is AppAction.RetrievedSetting -> {
        setting = action.items
      }
      else -> {
      }
    }
  }

  /**
   * Performs the side effects for an action. The snapshot below is taken once, so asynchronous
   * callbacks further down read this snapshot, while the child-reducer calls at the end pass
   * getState lambdas that read fresh state.
   */
  override fun effect(action: AppAction, getState: () -> AppState, dispatch: (action: AppAction) -> Unit, emit: (event: AppEvent) -> Unit) {
    val state = getState()

    when (action) {
      is AppAction.NavigationMenuSelected -> {
        emit(AppEvent.NavigationMenuChanged(action.menu, action.urlLink, action.currentMenu))
      }
      is AppAction.ActivityCreated -> {
        emit(AppEvent.ActivityCreated)
      }
      is AppAction.Like -> {
        updateIsLiked(state, action.ids, true, dispatch)
      }
      is AppAction.Unlike -> {
        updateIsLiked(state, action.ids, false, dispatch)
      }
      is AppAction.ApplyLineupFilter -> {
      }
      is AppAction.TimetableItemSelect -> {
        // Finds the sheet whose date has a stage containing the item, matched by id. If no sheet
        // matches, the date id sent with the event falls back to 0.
        val sheet = state.timetable.sheets.firstOrNull { sheet ->
          sheet.date.stages.any { stage ->
            stage.timetableItems.any { action.item.id == it.id }
          }
        }
        emit(AppEvent.OpenArtistDetailForTimetable(action.item, sheet?.date?.id ?: 0))
      }
      is AppAction.Activate -> {
        // Before comparing names, the tenant from the action is refreshed with any tenant data
        // held in the store. fetchData may return null, and then the tenant is left as given.
        val tenant = action.tenant
        val context = state.context

        state.stores.tenant.fetchData(context)?.also {
          tenant.update(it)
        }

        // Already on the requested tenant: nothing to switch
        if (state.tenant.name == tenant.name) {
          emit(AppEvent.ActivatedCompletely(action.tenant))

          return
        }

        // The old tenant is announced as deactivated before the new one is activated, so listeners
        // can release it first.
        emit(AppEvent.Deactivated(state.tenant))

        action.tenant.dispatchActivated(context, dispatch)

        emit(AppEvent.Activate(action.tenant))
        // ActivatedCompletely is posted on the main looper 3,000 ms later. Only then is a pending
        // deep-link URL dispatched as OpenUrl, so the URL is opened under the new tenant.
        context.mainLooper.let { looper ->
          Handler(looper).postDelayed({
            emit(AppEvent.ActivatedCompletely(action.tenant))

            action.url?.also {
              dispatch(AppAction.OpenUrl(it))
            }
          }, 3_000)
        }
      }
      is AppAction.Activated -> {
        val context = state.context
        // The chosen tenant is saved in the primary preferences, not in the tenant's own
        // preferences.
        context.getPrimarySharedPreferences().tenant = action.tenant

        // Login is dispatched before the data loads. Its network work runs separately through
        // forApi.
        dispatch(AppAction.Login)

        // The body loads each store's default data, then prepares the primary tenant's storage
        // when it differs from the current one, then this tenant's, and finally posts every Load*
        // dispatch to the main thread.
        Completable.create {
          state.stores.string.loadDefaultDataIfNeeded(context)
          state.stores.color.loadDefaultDataIfNeeded(context)
          state.stores.drawable.loadDefaultDataIfNeeded(context)
          state.stores.home.loadDefaultDataIfNeeded(context)
          state.stores.information.loadDefaultDataIfNeeded(context)
          state.stores.help.loadDefaultDataIfNeeded(context)
          state.stores.map.loadDefaultDataIfNeeded(context)
          state.stores.merches.loadDefaultDataIfNeeded(context)
          state.stores.notification.loadDefaultDataIfNeeded(context)
          state.stores.notice.loadDefaultDataIfNeeded(context)
          state.stores.congestions.loadDefaultDataIfNeeded(context)
          state.stores.questionnaire.loadDefaultDataIfNeeded(context)
          state.stores.media.loadDefaultDataIfNeeded(context)
          state.stores.photo.loadDefaultDataIfNeeded(context)
          state.stores.reservationOrder.loadDefaultDataIfNeeded(context)
          state.stores.pass.loadDefaultDataIfNeeded(context)
          state.stores.cart.loadDefaultDataIfNeeded(context)
          state.stores.merchOrder.loadDefaultDataIfNeeded(context)
          state.stores.ticket.loadDefaultDataIfNeeded(context)
          state.stores.ticketOrder.loadDefaultDataIfNeeded(context)
          state.stores.shopCart.loadDefaultDataIfNeeded(context)
          state.stores.shopOrder.loadDefaultDataIfNeeded(context)

          // When the active tenant is not the primary one, the primary tenant's preferences and
          // database are set up here too. This covers user data that lives under the primary
          // tenant.
          if (state.primaryTenant.name != state.tenant.name) {
            state.primaryTenant.getPreferences(context).also { sp ->
              if (!sp.isInitialized) {
                Observable.fromCallable { AppDatabase.create(context, state.primaryTenant.databaseName) }.forDb()
                    .subscribe({
                      it.loadDefaultsData(context)
                    }, {
                      Timber.d("Failed to build primary database")
                    })

                sp.initialize()
              }

              sp.migrate(context)
            }
          }

          // Defaults are loaded into the database only the first time these preferences are used.
          // migrate runs on every activation.
          if (!state.sharedPreferences.isInitialized) {
            state.database?.loadDefaultsData(context)
            state.sharedPreferences.initialize()
          }
          state.sharedPreferences.migrate(context)

          // The order of these dispatches matters. LoadHome comes first because the later Load*
          // cases write into home.
          AndroidSchedulers.mainThread().scheduleDirect {
            dispatch(AppAction.LoadHome(state.stores.home.fetchData(context)))
            dispatch(AppAction.LoadStrings(state.stores.string.fetchData(context)))
            dispatch(AppAction.LoadColors(state.stores.color.fetchData(context)))
            dispatch(AppAction.LoadDrawables(state.stores.drawable.fetchData(context)))
            state.stores.information.fetchData(context).also {
              dispatch(AppAction.LoadInformation(it.first, it.second))
            }
            state.stores.help.fetchData(context).also {
              dispatch(AppAction.LoadHelp(it.first, it.second))
            }
            dispatch(AppAction.LoadNotifications(state.stores.notification.fetchData(context)))
            dispatch(AppAction.LoadNotices(state.stores.notice.fetchData(context)))
            dispatch(AppAction.LoadCongestions(state.stores.congestions.fetchData(context)))
            dispatch(AppAction.LoadQuestionnaires(state.stores.questionnaire.fetchData(context)))
            dispatch(AppAction.LoadMerches(state.stores.merches.fetchData(context)))
            state.stores.shop.fetchData(context).also {
              dispatch(AppAction.LoadShops(it.first, it.second))
            }
            dispatch(AppAction.LoadMedia(state.stores.media.fetchData(context)))
            state.stores.photo.fetchData(context).also {
              // exclusiveAlbumAvailable is not stored, so the value from the snapshot is carried
              // forward.
              dispatch(AppAction.LoadPhotos(it.first, it.second, it.third, state.photo.exclusiveAlbumAvailable))
            }
            // Sent after LoadPhotos so that the persisted cart ids replace whatever cartPhotoIds
            // the photo state held.
            dispatch(AppAction.LoadCartPhotoIds(state.stores.photo.cartPhotoIds))
            dispatch(AppAction.LoadReservationOrders(state.stores.reservationOrder.fetchData(context)))
            dispatch(AppAction.LoadPasses(state.stores.pass.fetchData(context)))
            dispatch(AppAction.LoadCarts(state.stores.cart.fetchData(context)))
            dispatch(AppAction.LoadMerchOrders(state.stores.merchOrder.fetchData(context)))
            dispatch(AppAction.LoadShopCarts(state.stores.shopCart.fetchData(context)))
            dispatch(AppAction.LoadShopOrders(state.stores.shopOrder.fetchData(context)))
            // Dispatched as LoadTickets, so stored tickets replace the tickets held in state.
            dispatch(AppAction.LoadTickets(state.stores.ticket.fetchData(context)))
            dispatch(AppAction.LoadTicketOrders(state.stores.ticketOrder.fetchData(context)))

            val lineupSectionedBy = state.tenant.lineupSectionedBy
            // Timetable banners are read synchronously. The timetable itself arrives
            // asynchronously and is dispatched together with them as one LoadTimetable.
            val timetableBanners = state.stores.timetable.fetchData(context)
            TimetableUpdater.fetchTimetable(state, lineupSectionedBy, context).forDb()
                .subscribe {
                  val action = AppAction.LoadTimetable(LineupState(context, it.first.master,
                      it.first.lineups, it.first.filterSections,
                      LineupFilter()), it.second, timetableBanners)
                  dispatch(action)
                }

            // The map and the user spots load independently, so either may arrive first.
            MapUpdater.fetchMap(state, context).forDb().subscribe {
              dispatch(AppAction.LoadMap(it))
            }

            MyUserSpotsUpdater.fetchUserSpots(state).forDb().subscribe {
              dispatch(AppAction.Map(MapAction.LoadUserSpot(it)))
            }
          }

          // Completes without waiting for the main-thread block or for the timetable, map and spot
          // fetches started inside it.
          it.onComplete()
        }.forDb().subscribe({
          // Notification settings are read from NotificationService, not from state. Activated is
          // emitted once the synchronous loading above has finished.
          dispatch(AppAction.LoadSettings(NotificationService.isNewsNotificationEnabled(context),
              NotificationService.isMyTimetableReminderEnabled(context)))

          emit(AppEvent.Activated(action.tenant))
        }, {
          Timber.e("Failed to initialize $it")
        })
      }
      is AppAction.LoadTenant -> {
      }
      is AppAction.LoadStrings -> {
        // Each of the three theme loads emits ThemeLoaded, so activation produces it three times.
        emit(AppEvent.ThemeLoaded)
      }
      is AppAction.LoadColors -> {
        emit(AppEvent.ThemeLoaded)
      }
      is AppAction.LoadDrawables -> {
        emit(AppEvent.ThemeLoaded)
      }
      is AppAction.LoadHome -> {
        emit(AppEvent.HomeLoaded)
      }
      is AppAction.LoadInformation -> {
        emit(AppEvent.InformationLoaded)
      }
      is AppAction.LoadHelp -> {
        emit(AppEvent.HelpLoaded)
      }
      is AppAction.LoadNewsItems -> {
      }
      is AppAction.LoadMerches -> {
        emit(AppEvent.HomeLoaded)
        emit(AppEvent.MerchLoaded)
      }
      is AppAction.LoadCarts -> {
      }
      is AppAction.LoadShops -> {
        emit(AppEvent.HomeLoaded)
        emit(AppEvent.ShopLoaded)
      }
      is AppAction.LoadShopCarts -> {
      }
      is AppAction.LoadPhotos -> {
        emit(AppEvent.PhotoLoaded)
        emit(AppEvent.HomeLoaded)
      }
      is AppAction.LoadCartPhotoIds -> {
      }
      is AppAction.BillingConsumed -> {
        // Clears the persisted cart ids to match the empty set that reduce left in state.
        state.stores.photo.cartPhotoIds = emptyList()
        emit(AppEvent.BillingConsumed)
      }
      is AppAction.BillingFailed -> {
        emit(AppEvent.BillingFailed(action.result))
      }
      is AppAction.LoadNotifications -> {
        emit(AppEvent.NotificationLoaded)
      }
      is AppAction.RetrievePhotos -> {
        emit(AppEvent.RetrievePhotos)
      }
      is AppAction.AddAlbum -> {
        // The extended list is assigned back to the store so that it is saved. Duplicate reference
        // numbers are not filtered out.
        state.stores.photo.albumRefNumbers = state.stores.photo.albumRefNumbers
            .toArrayList().also {
              it.add(action.refNumber)
            }

        emit(AppEvent.RetrievePhotos)
      }
      is AppAction.AddPhotoToCart -> {
        // Persists the cart ids as reduce left them after the add or the remove.
        state.stores.photo.cartPhotoIds = state.photo.cartPhotoIds.toList()
        emit(AppEvent.PhotoUpdated(action.photo))
      }
      is AppAction.RemovePhotoFromCart -> {
        state.stores.photo.cartPhotoIds = state.photo.cartPhotoIds.toList()
        emit(AppEvent.PhotoUpdated(action.photo))
      }
      is AppAction.LoadNotices -> {
        emit(AppEvent.HomeLoaded)
        emit(AppEvent.NoticeLoaded)
      }
      is AppAction.LoadCongestions -> {
        emit(AppEvent.HomeLoaded)
        emit(AppEvent.CongestionLoaded)
      }
      is AppAction.LoadQuestionnaires -> {
        emit(AppEvent.QuestionnaireLoaded)
      }
      is AppAction.LoadMedia -> {
        emit(AppEvent.HomeLoaded)
      }
      is AppAction.LoadTimetable -> {
        // Reminders are rescheduled on the io scheduler whenever a timetable loads, because liked
        // items may have changed.
        emit(AppEvent.TimetableLoaded)

        Completable.create {
          NotificationService.updateMyTimetableReminders(state.context, state.isMyTimetableReminderEnabled)

          it.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe()
      }
      is AppAction.LoadMap -> {
        emit(AppEvent.MapLoaded)
      }
      is AppAction.LoadReservationOrders -> {
        // Saves the orders from the action, whereas LoadPasses and LoadTickets save the state's
        // list.
        state.stores.reservationOrder.saveData(state.context, action.orders)
        emit(AppEvent.ReservationOrderLoaded)
      }
      is AppAction.LoadReservationTasks -> {
      }
      is AppAction.LoadPasses -> {
        state.stores.pass.saveData(state.context, state.passes)
        emit(AppEvent.PassLoaded)
      }
      is AppAction.LoadTickets -> {
        state.stores.ticket.saveData(state.context, state.tickets)
        emit(AppEvent.TicketLoaded)
      }
      is AppAction.PassCanceled -> {
        state.stores.pass.saveData(state.context, state.passes)
        emit(AppEvent.PassCanceled)
      }
      is AppAction.PassUsed -> {
        // Offline-usable passes among those just used are recorded separately before the whole
        // pass list is saved.
        state.stores.pass.addUsedData(state.context, action.passes.filter { pass ->
          pass.offlineUsable
        }.toMutableList())
        state.stores.pass.saveData(state.context, state.passes)
        emit(AppEvent.PassUsed)
      }
      is AppAction.LoadRecommendedArtists -> {
        emit(AppEvent.RecommendedArtistsLoaded)
      }
      is AppAction.WalkthroughFinish -> {
        // The walkthrough version is saved in the primary preferences, so it covers all tenants.
        state.context.getPrimarySharedPreferences()
            .walkthroughVersion = action.walkthrough.version

        emit(AppEvent.WalkthroughFinished)
      }
      is AppAction.CheckAppVersion -> {
        emit(AppEvent.CheckAppVersion(action.app))
      }
      is AppAction.Login -> {
        val context = state.context
        // doFinally dispatches UpdatedUser on success and on error alike. LoggedIn is emitted only
        // on completion, 100 ms later on the main looper, and never after an error.
        login(state, context)
            .forApi()
            .doFinally {
              dispatch(AppAction.UpdatedUser)
            }
            .subscribe({
              val primaryUser = it.first
              val user = it.second

              // The pair's halves are nullable in its type. Each half that is present is routed to
              // its own persisting case.
              if (primaryUser != null) {
                dispatch(AppAction.SignedUp(primaryUser))
              }

              if (user != null) {
                dispatch(AppAction.ModifyUser(user))
              }

            }, { throwable ->
              Timber.d("Failed to login $throwable")
            }, {
              Handler(context.mainLooper).postDelayed({
                emit(AppEvent.LoggedIn)
              }, 100)
            })
      }
      is AppAction.ModifyUser -> {
        val context = state.context
        // The modification timestamp is set here. UpdateUser's success sets userLastUpdatedAt
        // instead.
        state.stores.user.current = state.user
        context.setFirebaseAnalyticsUserProperties(state.user)
        state.sharedPreferences.userLastModifiedAt = Date().time

        emit(AppEvent.UserModified)
      }
      is AppAction.UpdateUser -> {
        // Sends state.user. userLastUpdatedAt is stamped only when the request succeeds.
        updateUser(state, state.context, state.user)
            .forApi()
            .doFinally {
              dispatch(AppAction.UpdatedUser)
            }
            .subscribe({
              state.sharedPreferences.userLastUpdatedAt = Date().time
            }, {
              Timber.d("Failed to update user $it")
            })
      }
      is AppAction.UpdatedUserProfile -> {
        val context = state.context

        // Profile changes live on the primary user, so they are persisted to the primary tenant's
        // store.
        state.primaryTenant.stores(context).user.current = state.primaryUser
        emit(AppEvent.UserProfileUpdated)
      }
      is AppAction.UpdatedUserAccountProperties -> {
        val context = state.context

        state.primaryTenant.stores(context).user.current = state.primaryUser
        emit(AppEvent.UserAccountPropertyUpdated)
      }
      is AppAction.UpdateUserAccountCoinQuantity -> {
        val context = state.context

        // The local quantity is saved and announced at once, and then RetrieveUser fetches the
        // server's copy.
        state.primaryTenant.stores(context).user.current = state.primaryUser
        emit(AppEvent.UserRetrieved)

        dispatch(AppAction.RetrieveUser)
      }
      is AppAction.RetrieveUser -> {
        // Failures are only logged, and state is left as it was.
        retrieveUser(state, state.context)
            .forApi()
            .subscribe({
              dispatch(AppAction.RetrievedUser(it.first, it.second))
            }, {
              Timber.d("Failed to retrieve user $it")
            })
      }
      is AppAction.RetrievedUser -> {
        val context = state.context
        // The primary user goes to the primary tenant's store and the tenant user to the current
        // tenant's store.
        state.primaryTenant.stores(context).user.current = action.primaryUser
        state.stores.user.current = action.user

        emit(AppEvent.UserRetrieved)
      }
      is AppAction.SignedUp -> {
        state.primaryTenant.stores(state.context).user.current = action.user
        emit(AppEvent.SignedUp)
      }
      is AppAction.Registered -> {
        state.primaryTenant.stores(state.context).user.current = action.user

        dispatch(AppAction.RetrieveUser)

        emit(AppEvent.Registered)
      }
      is AppAction.SignedIn -> {
        // A sign-in drops the cart and the user-related preferences left from the previous
        // account, then refetches both users.
        state.primaryTenant.stores(state.context).user.current = action.user
        state.stores.cart.clear(state.context)
        state.sharedPreferences.clearUserRelated()

        dispatch(AppAction.RetrieveUser)

        emit(AppEvent.SignedIn)
      }
      is AppAction.FailedToSignIn -> {
        emit(AppEvent.FailedToSignIn(action.error))
      }
      is AppAction.SignedOut -> {
        // Same clean-up as SignedIn. The final Login then runs createUserIfNeeded for the new
        // primary user.
        state.primaryTenant.stores(state.context).user.current = action.user
        state.stores.cart.clear(state.context)
        state.sharedPreferences.clearUserRelated()

        dispatch(AppAction.RetrieveUser)

        emit(AppEvent.SignedOut)
        dispatch(AppAction.Login)
      }
      is AppAction.ModifiedIdentifier -> {
        state.primaryTenant.stores(state.context).user.current = action.user
        dispatch(AppAction.RetrieveUser)
      }
      is AppAction.EnableNewsNotification,
      is AppAction.DisableNewsNotification -> {
        // Reads the flag that reduce has just set for this same action.
        NotificationService.updateNewsSubscription(state.context, state.isNewsNotificationEnabled)
      }
      is AppAction.EnableMyTimetableReminder,
      is AppAction.DisableMyTimetableReminder -> {
        Completable.create {
          NotificationService.updateMyTimetableReminders(state.context, state.isMyTimetableReminderEnabled)

          it.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe()
      }
      is AppAction.CoachOnTimetableIfNeeded -> {
        // The coach mark is emitted only until CoachedOnTimetable sets the preference.
        if (!state.sharedPreferences.isCoachedOnTimetable) {
          emit(AppEvent.Timetable(TimetableEvent.CoachOnTimetable))
        }
      }
      is AppAction.CoachedOnTimetable -> {
        state.sharedPreferences.isCoachedOnTimetable = true
      }
      is AppAction.CurrentLocation -> {
        // Compares the location reduce just put on state.user with the persisted user's location.
        // Nothing is saved or emitted when they are equal.
        val prev = state.stores.user.current
        if (state.user.location != prev.location) {
          state.stores.user.current = state.user
          state.sharedPreferences.userLastModifiedAt = Date().time

          emit(AppEvent.CurrentLocationChanged(action.location))
        }
      }
      is AppAction.ReceiveFcmToken -> {
        val context = state.context

        // The token is saved and the user marked as modified only when it differs from the stored
        // one.
        if (state.stores.user.getFcmToken(context) != action.fcmToken) {
          state.stores.user.setFcmToken(context, action.fcmToken)
          state.sharedPreferences.userLastModifiedAt = Date().time

          emit(AppEvent.UserModified)
        }
      }
      is AppAction.ReceiveNotification -> {
        // Re-dispatching LoadNotifications with the list that already holds the new notification
        // makes reduce recount the unread notifications over that list and emit
        // NotificationLoaded.
        val notifications = state.notifications
        dispatch(AppAction.LoadNotifications(notifications))
      }
      is AppAction.OpenUrl -> {
        val context = state.context
        // A URL that needs a different tenant triggers Activate with the URL, and the URL reopens
        // after activation. If no target tenant is found, nothing is emitted.
        action.url.also { urlLink ->
          if (urlLink.needsSwitchTenant(context, state)) {
            val tenant = urlLink.targetTenant(context, state)
            if (tenant != null) {
              dispatch(AppAction.Activate(tenant, urlLink))

              // This return also skips the child-reducer effects at the end.
              return
            }
          } else {
            emit(AppEvent.OpenUrl(action.url))
          }
        }
      }
      is AppAction.CheckNotificationList -> {
        // Reduce has already counted unread notifications against the current time. This stores
        // the same moment for later counts.
        state.sharedPreferences.notificationLastCheckedAt = Date().time

        emit(AppEvent.NotificationListChecked)
      }
      is AppAction.ReceiveAppleMusicUserToken -> {
        updateAppleMusicUserToken(state, action.userToken)
            .forApi()
            .subscribe({
              // The returned token gets its expiry stamped and is saved to the user store before
              // it is emitted.
              val token = it.updatedExpiresAt()
              state.stores.user.appleMusicToken = token

              emit(AppEvent.ReceivedAppMusicToken(token))
            }, {
              emit(AppEvent.FailedToRetrieveAppleMusicToken(it))
            })
      }
      is AppAction.FailToReceiveAppleMusicUserToken -> {
        emit(AppEvent.FailedToRetrieveAppleMusicToken(action.throwable))
      }
      is AppAction.ReceiveSpotifyAuthorizationToken -> {
        // Builds a token from the authorization response and routes it through
        // ReceiveSpotifyToken, so it gets the same expiry handling as swapped or refreshed tokens.
        val token = SpotifyToken(action.accessToken, "token", "", action.expiresIn, null, null)
        dispatch(AppAction.ReceiveSpotifyToken(token))
      }
      is AppAction.ReceiveSpotifyAuthorizationCode -> {
        // The code is exchanged through the app's API. Success goes through ReceiveSpotifyToken,
        // and failure is emitted as an event.
        swapSpotifyToken(state, action.code)
            .forApi()
            .subscribe({
              dispatch(AppAction.ReceiveSpotifyToken(it))
            }, {
              emit(AppEvent.FailedToRetrieveSpotifyToken(it))
            })
      }
      is AppAction.RefreshSpotifyToken -> {
        refreshSpotifyToken(state, action.refreshToken)
            .forApi()
            .subscribe({
              dispatch(AppAction.ReceiveSpotifyToken(it))
            }, {
              emit(AppEvent.FailedToRetrieveSpotifyToken(it))
            })
      }
      is AppAction.FailToReceiveSpotifyAuthorizationCode -> {
        emit(AppEvent.FailedToRetrieveSpotifyToken(action.throwable))
      }
      is AppAction.ReceiveSpotifyToken -> {
        emit(AppEvent.ReceivedSpotifyToken(action.token))
      }
      is AppAction.FailToConnectTwitterToken -> {
        emit(AppEvent.FailedToConnectTwitterToken(action.error))
      }
      is AppAction.ConnectTwitterToken -> {
        state.primaryTenant.stores(state.context).user.current = action.user
        dispatch(AppAction.RetrieveUser)

        emit(AppEvent.ConnectedTwitterToken)
      }
      is AppAction.FailToRetrieveTwitterToken -> {
        emit(AppEvent.FailedToRetrieveTwitterToken(action.error))
      }
      is AppAction.RetrieveTwitterToken -> {
        emit(AppEvent.RetrievedTwitterToken(action.token))
      }
      is AppAction.FailToInvalidateTwitterToken -> {
        emit(AppEvent.FailedToInvalidateTwitterToken(action.error))
      }
      is AppAction.InvalidateTwitterToken -> {
        // Clears the stored token (field name as the store defines it), then refreshes the users
        // from the server.
        state.stores.user.twiiterToken = null
        dispatch(AppAction.RetrieveUser)

        emit(AppEvent.InvalidatedTwitterToken)
      }
      is AppAction.Reservation -> {
        // The child effect reads only its slice through getState. Its dispatch and emit are
        // wrapped back into AppAction and AppEvent, so child actions return through this reducer.
        reservationReducer.effect(action.reservationAction, { getState().reservation },
            { dispatch(AppAction.Reservation(it)) }, { emit(AppEvent.Reservation(it)) })
      }
      is AppAction.TicketOrderA -> {
        ticketOrderReducer.effect(action.ticketOrderAction, { getState().ticketOrder },
            { dispatch(AppAction.TicketOrderA(it)) }, { emit(AppEvent.TicketOrder(it)) })
      }
      is AppAction.UserList -> {
        userListReducer.effect(action.userListAction, { getState().userList },
            { dispatch(AppAction.UserList(it)) }, { emit(AppEvent.UserList(it)) })
      }
      is AppAction.UpdateTickets -> {
        // Saves the ticket list after reduce has replaced the matching tickets.
        state.stores.ticket.saveData(state.context, state.tickets)
        emit(AppEvent.TicketsUpdated)
      }
      is AppAction.RetrieveTickets -> {
        emit(AppEvent.RetrieveTickets)
      }
      is AppAction.RetrieveCarts -> {
        emit(AppEvent.RetrieveCarts)
      }
      is AppAction.RetrieveMerchOrders -> {
        emit(AppEvent.RetrieveMerchOrders)
      }
      is AppAction.TicketUpdated -> {
        emit(AppEvent.TicketUpdated(action.ticket))
      }
      is AppAction.PartyUpdated -> {
        emit(AppEvent.PartyUpdated(action.party))
      }
      is AppAction.CartUpdated -> {
        // Persists the carts after reduce's upsert. The effects below do the same for their lists.
        state.stores.cart.saveData(state.context, state.carts)
        emit(AppEvent.CartUpdated(action.cart))
      }
      is AppAction.MerchOrderUpdated -> {
        state.stores.merchOrder.saveData(state.context, state.merchOrders)
        emit(AppEvent.MerchOrderUpdated(action.order))
      }
      is AppAction.LoadMerchOrders -> {
        state.stores.merchOrder.saveData(state.context, state.merchOrders)
        emit(AppEvent.MerchOrderLoaded)
      }
      is AppAction.TicketOrderUpdated -> {
        state.stores.ticketOrder.saveData(state.context, state.ticketOrders)
        emit(AppEvent.TicketOrderUpdated(action.order))
      }
      is AppAction.ShopCartUpdated -> {
        state.stores.shopCart.saveData(state.context, state.shopCarts)
        emit(AppEvent.ShopCartUpdated(action.cart))
      }
      is AppAction.ShopOrderUpdated -> {
        state.stores.shopOrder.saveData(state.context, state.shopOrders)
        emit(AppEvent.ShopOrderUpdated(action.order))
      }
      is AppAction.LoadShopOrders -> {
        state.stores.shopOrder.saveData(state.context, state.shopOrders)
        emit(AppEvent.ShopOrderLoaded)
      }
      is AppAction.QuestionnaireComplete -> {
        emit(AppEvent.QuestionnaireCompleted)
      }
      is AppAction.LoadQuestionnaireAnswers -> {
        emit(AppEvent.QuestionnaireAnswerLoaded)
      }
      is AppAction.RetrieveRemoteResource -> {
        emit(AppEvent.RetrieveRemoteResource(action.resourceType))
      }
      is AppAction.RetrievedRemoteResource -> {
        emit(AppEvent.RetrievedRemoteResource(action.resourceType))
      }
      is AppAction.UpdateMyResource -> {
        emit(AppEvent.UpdateMyResource(action.resourceType))
      }
      is AppAction.UpdatedMyResource -> {
        emit(AppEvent.UpdatedMyResource(action.resourceType))
      }
      is AppAction.UploadMyTimetable -> {
        emit(AppEvent.UploadMyTimetable)
      }
      is AppAction.UploadedMyTimetable -> {
      }
      is AppAction.RetrieveSetting -> {
        // Builds the standard settings items from the context and feeds them back through reduce.
        dispatch(AppAction.RetrievedSetting(SettingItem.standard(state.context)))
      }
      is AppAction.RetrievedSetting -> {
        emit(AppEvent.RetrievedSetting)
      }
      is AppAction.ShowTaskAlert -> {
        emit(AppEvent.ShowTaskAlert(action.task))
      }
      else -> {
      }
    }

    // Every action reaches these child effects after the when, except when an earlier return
    // leaves the method, as in Activate for the same tenant or OpenUrl with a tenant switch.
    lineupReducer.effect(action, { getState().lineup }, dispatch) { emit(AppEvent.Lineup(it)) }
    timetableReducer.effect(action, { getState().timetable }, dispatch) { emit(AppEvent.Timetable(it)) }
    mapReducer.effect(action, { getState().map }, dispatch) { emit(AppEvent.Map(it)) }
  }

  /**
   * Counts notifications published strictly after the date. With a date of 10:00 and notifications
   * at 9:00, 10:00 and 11:00, the count is 1.
   */
  private fun unreadNotificationCount(state: AppState, date: Date) =
      state.notifications.mapNotNull {
        if (it.publishedAt.time > date.time) {
          it
        } else {
          null
        }
      }.size

  /**
   * Returns at once if no database is set. Otherwise, on the io scheduler, it writes the like flag
   * for each id and collects a TimetableItem for each entity whose artist, stage and date all
   * exist. Ids with no entity are skipped.
   */
  fun updateIsLiked(state: AppState, ids: List<Int>, isLiked: Boolean, dispatch: (action: AppAction) -> Unit) {
    val database = state.database ?: return

    Completable.create { completable ->
      val newTimetableItems = mutableListOf<TimetableItem>()

      ids.forEach { id ->
        database.timetableDao().findById(id)?.also { entity ->
          entity.isLiked = isLiked
          // The flag is written before the related rows are looked up, so it is saved even when
          // the item is then left out of the dispatched list.
          database.timetableDao().insert(entity)

          val artist = database.artistDao().findById(entity.artistId) ?: return@also
          val stage = database.stageDao().findById(entity.stageId) ?: return@also
          val festivalDate = database.festivalDateDao().findById(entity.festivalDateId) ?: return@also
          val timetableItem = TimetableItem(entity, Artist(artist), Stage(stage), FestivalDate(festivalDate), state.context)
          newTimetableItems.add(timetableItem)
        }
      }

      // Dispatched from the io thread, even when the list is empty.
      if (isLiked) {
        dispatch(AppAction.AddToFavorite(newTimetableItems))
      } else {
        dispatch(AppAction.RemoveFromFavorite(newTimetableItems))
      }

      // Uses the reminder flag from the snapshot passed in.
      NotificationService.updateMyTimetableReminders(state.context, state.isMyTimetableReminderEnabled)

      completable.onComplete()
    }.subscribeOn(Schedulers.io()).subscribe()
  }

  /**
   * Uses one stored token for both sign-ups. With a single tenant, the primary user fills both
   * halves of the pair. Otherwise the tenant user is created after the primary one.
   */
  private fun login(state: AppState, context: Context): Observable<Pair<User?, User?>> {
    val token = UserStore.retrieveToken(context)
    return createUserIfNeeded(state, context, state.primaryUser, state.primaryTenant, token)
        .flatMap { primaryUser ->
          if (state.primaryTenant.name == state.tenant.name) {
            primaryUser.let {
              Observable.just(Pair(it, it))
            }
          } else {
            createUserIfNeeded(state, context, state.user, state.tenant, token)
                .map { user -> Pair(primaryUser, user) }
          }
        }
  }

  private fun createUserIfNeeded(state: AppState, context: Context, user: User, tenant: Tenant, token: String): Observable<User> {
    // A user that does not need a login is returned unchanged, without any network call.
    if (user.needLogin.not()) {
      return user.let {
        Observable.just(it)
      }
    }

    // Signs up through the given tenant's own API, using its basic auth token, the stored FCM
    // token and the device info.
    val api = tenant.api(context)
    val fcmToken = state.stores.user.getFcmToken(context)
    val params = SignUpParams(token, user, fcmToken, context.getDevice())
    val authToken = api.basicAuthToken
    return api.userApi.signUp(params, authToken)
        .map { User(it) }
  }

  /**
   * When no API client is set, the Observable errors at once. The effect logs this, and doFinally
   * still resets the update state.
   */
  private fun updateUser(state: AppState, context: Context, user: User) = state.api?.let { api ->
    val fcmToken = state.stores.user.getFcmToken(context)
    val params = user.toUserUpdateParams(fcmToken, context)
    api.userApi.updateUser(params)
  } ?: Observable.error(Exception("FespliApi isn't initialized"))

  /**
   * Same pairing as login. The tenant user is fetched only when the tenant differs from the
   * primary one.
   */
  private fun retrieveUser(state: AppState, context: Context): Observable<Pair<User, User>> {
    return retrieveUser(state.primaryTenant, context)
        .flatMap {
          if (state.primaryTenant.name == state.tenant.name) {
            it.let {
              Observable.just(Pair(it, it))
            }
          } else {
            retrieveUser(state.tenant, context)
                .map { u -> Pair(it, u) }
          }
        }
  }

  private fun retrieveUser(tenant: Tenant, context: Context): Observable<User> {
    // Each tenant's user comes from that tenant's own API.
    return tenant.api(context).userApi.retrieveUser()
        .map { User(it) }
  }

  /**
   * The two Spotify helpers and the Apple Music helper error in the same way when the API client
   * is missing. Subscribers turn that error into a failure event.
   */
  private fun swapSpotifyToken(state: AppState, code: String) = state.api?.let { api ->
    val params = SpotifyTokenSwapParams(code)
    api.spotifyTokenApi.swap(params)
  } ?: Observable.error(Exception("FespliApi isn't initialized"))

  private fun refreshSpotifyToken(state: AppState, refreshToken: String) = state.api?.let { api ->
    val params = SpotifyTokenRefreshParams(refreshToken)
    api.spotifyTokenApi.refresh(params)
  } ?: Observable.error(Exception("FespliApi isn't initialized"))

  private fun updateAppleMusicUserToken(state: AppState, userToken: String) = state.api?.let { api ->
    val params = AppleMusicUserTokenParams(userToken)
    api.appleMusicTokenApi.userToken(params)
  } ?: Observable.error(Exception("FespliApi isn't initialized"))

  /**
   * Returns a SerializersModule with no registrations.
   */
  fun serialModule() = SerializersModule {
  }
}
