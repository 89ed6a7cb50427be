package com.galritro.app

import android.os.Build
import app.ui2.AppConstants
import app.ui2.AppStore
import app.ui2.ErrorLogger
import app.ui2.MainApplication
import app.ui2.RxErrorHandler
import app.ui2.TenantSyncCallback
import app.reservation.SyncManager
import admission.AdmissionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.Drawables
import com.solbevia.fespli.model.HelpState
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.InformationState
import com.solbevia.fespli.model.LocalizableStrings
import com.solbevia.fespli.model.MapState
import com.solbevia.fespli.model.MerchState
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.NoticeBoard
import com.solbevia.fespli.model.PhotoState
import com.solbevia.fespli.model.RallyState
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.service.FespliFirebaseMessagingService
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.RemoteResourceType
import app.api.preferencesJson
import app.auth.LocalStorage
import app.merch.EventTracker
import app.sync.RemoteResourceState
import app.binding.LineupFilter
import app.binding.LineupSort
import app.binding.LineupState
import app.binding.Menu2
import app.binding.Navigator
import app.binding.Screen
import app.binding.Timetables
import app.binding.UpdateState
import kj.Downloader
import nj.ThemeColor
import pl.Hooks
import app.store.DefaultStatus
import app.store.StatusHolder
import app.store.migrate
import unnamed.ContextHolder
import unnamed.mapItems
import unnamed.resourceJson
import app.ui3.getColorByName
import app.ui3.preferences
import app.ui3.readTextFile
import vk.EventLogger
import app.api2.ApiState
import app.api2.AppReducer
import app.api2.AppState
import app.api2.ReservationState
import java.util.ArrayList
import java.util.HashMap

class Application : MainApplication() {
  override fun onCreate() {
    super.onCreate()
    pendingState = null
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

    AppConstants.prefix = "galritro"

    applicationContext.getColorByName("orange")?.let {
      ThemeColor.current = it
    }

    // One-time reset of the saved preferences
    if (!preferences.getBoolean(PREF_SPRING2024_RESET, false)) {
      // Runs once per install; the flag is written only after migrate returns, so an exception
      // there leaves the flag unset and the reset runs again next launch.
      migrate(preferences, null)
      preferences.edit().putBoolean(PREF_SPRING2024_RESET, true).apply()
    }

    // The bare production tenant is required: it is the fallback when no bundled tenant matches
    // the saved one, and it also supplies the API and the base user store, so a missing resource
    // fails startup here.
    val productionTenant = loadTenant(R.raw.galritro_production)!!
    val tenants = listOf(
      R.raw.galritro_spring2024_production,R.raw.galritro_2024_production
    ).mapNotNull(this::loadTenant)

    // Pick the bundled tenant matching the one saved in preferences
    val tenant = tenants.firstOrNull { candidate ->
      val current = preferences.getString("tenant", null)?.let {
        preferencesJson().decodeFromString<Tenant?>(it)
      }
      candidate.name == current?.name
    } ?: productionTenant
    val menu = Menu2.Item

    val status = DefaultStatus
    val statusHolder = StatusHolder(status, null)

    val stringStore = tenant.getStore(this).stringStore
    // A missing or malformed downloaded strings.json falls back to the bundled defaults instead of
    // failing startup; the colors, drawables and home blocks below follow the same rule.
    val strings = runCatching {
      val json = resourceJson()
      json.decodeFromString<LocalizableStrings>(readTextFile(stringStore.filePath("strings.json")))
    }.getOrNull() ?: stringStore.loadDefault(this)

    val colorStore = tenant.getStore(this).colorStore
    val colors = runCatching {
      val json = resourceJson()
      json.decodeFromString<Colors>(readTextFile(colorStore.filePath("colors.json")))
    }.getOrNull() ?: colorStore.loadDefault(this)

    val drawableStore = tenant.getStore(this).drawableStore
    val drawables = runCatching {
      val json = resourceJson()
      json.decodeFromString<Drawables>(readTextFile(drawableStore.filePath("drawables.json")))
    }.getOrNull() ?: drawableStore.loadDefault(this)

    // Two users are loaded on purpose: one from the production tenant's store and one from the
    // selected tenant's store, which can differ when a seasonal tenant is active.
    val user = productionTenant.getStore(this).userStore.load()
    val currentUser = tenant.getStore(this).userStore.load()

    // API calls always go through the production tenant, whichever tenant is selected for content.
    val api = ApiState(productionTenant.createApi(this), HashMap(), HashMap(), HashMap())

    val merch = MerchState(emptyList(), emptyList(), emptyList(), emptyList())

    val homeStore = tenant.getStore(this).homeStore
    val homeInfo = runCatching {
      val json = resourceJson()
      json.decodeFromString<List<HomeItem>>(readTextFile(homeStore.filePath("home.json")))
    }.getOrNull() ?: homeStore.loadDefault(this)

    val home = Home(mapItems(homeInfo))

    val information = InformationState().apply {
      sections = emptyList()
      items = emptyList()
    }

    val help = HelpState().apply {
      sections = emptyList()
      items = emptyList()
    }

    val lineup = LineupState(this, false, LineupFilter(0), ArrayList(), ArrayList(), LineupSort(0))

    val timetables = Timetables(ArrayList())

    val map = MapState(
      this, status, null, null, null, ArrayList(), null, HashMap(), null, ArrayList(), ArrayList(),
      ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), HashMap(), HashMap()
    )

    // Every remote resource starts as WAITING so each one is treated as not yet synced until the
    // sync code moves it on.
    val states = mapOf(
        RemoteResourceType.TENANT to RemoteResourceState.WAITING,
        RemoteResourceType.STRING to RemoteResourceState.WAITING,
        RemoteResourceType.COLOR to RemoteResourceState.WAITING,
        RemoteResourceType.DRAWABLE to RemoteResourceState.WAITING,
        RemoteResourceType.TIMETABLE to RemoteResourceState.WAITING,
        RemoteResourceType.MAP to RemoteResourceState.WAITING,
        RemoteResourceType.HOME to RemoteResourceState.WAITING,
        RemoteResourceType.NEWS to RemoteResourceState.WAITING,
        RemoteResourceType.MERCH to RemoteResourceState.WAITING,
        RemoteResourceType.MEDIA to RemoteResourceState.WAITING,
        RemoteResourceType.INFORMATION to RemoteResourceState.WAITING,
        RemoteResourceType.HELP to RemoteResourceState.WAITING,
        RemoteResourceType.NOTIFICATION to RemoteResourceState.WAITING,
        RemoteResourceType.NOTICE to RemoteResourceState.WAITING,
        RemoteResourceType.CONGESTION to RemoteResourceState.WAITING,
        RemoteResourceType.QUESTIONNAIRE to RemoteResourceState.WAITING,
        RemoteResourceType.QUESTIONNAIRE_ANSWER to RemoteResourceState.WAITING,
        RemoteResourceType.RESERVATION_ORDER to RemoteResourceState.WAITING,
        RemoteResourceType.PASS to RemoteResourceState.WAITING,
        RemoteResourceType.TICKET to RemoteResourceState.WAITING,
        RemoteResourceType.TICKET_ORDER to RemoteResourceState.WAITING,
        RemoteResourceType.CART to RemoteResourceState.WAITING,
        RemoteResourceType.MERCH_ORDER to RemoteResourceState.WAITING,
        RemoteResourceType.SHOP to RemoteResourceState.WAITING,
        RemoteResourceType.SHOP_CART to RemoteResourceState.WAITING,
        RemoteResourceType.SHOP_ORDER to RemoteResourceState.WAITING,
        RemoteResourceType.APP to RemoteResourceState.WAITING,
        RemoteResourceType.PHOTO to RemoteResourceState.WAITING,
        RemoteResourceType.RALLY to RemoteResourceState.WAITING,
        RemoteResourceType.REWARD to RemoteResourceState.WAITING,
        RemoteResourceType.ACHIEVEMENT to RemoteResourceState.WAITING)

    val myStates = mapOf(
        MyResourceType.MY_TIMETABLE to UpdateState.WAIT,
        MyResourceType.MY_SPOT to UpdateState.WAIT,
        MyResourceType.USER_SPOT to UpdateState.WAIT,
    )

    val state = AppState(
      this, productionTenant, tenant, tenants, null, null, status, statusHolder, menu, strings, colors,
      drawables, user, currentUser, api, emptyList(), merch, emptyList(), emptyList(), emptyList(),
      emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
      emptyList(), home, information, help, lineup, timetables, emptyList(), map,
      ReservationState(null, null), emptyList(),
      NoticeBoard(null, ArrayList<Notice>(), ArrayList<Congestion>()), emptyList(), emptyList(), emptyList(),
      RallyState(emptyList(), emptyList()), emptyList(), states, myStates, 0,
      PhotoState(emptySet(), emptyList(), emptyList(), emptyList(), false), UpdateState.WAIT, UpdateState.WAIT,
      emptyList(), true, true, null, null
    )

    // Tenant data persisted by an earlier sync overrides the bundled copy before the store is
    // built, so the first state already carries it.
    val savedTenant = tenant.getStore(this).tenantStore.load(this)
    val savedTenants = savedTenant?.tenants
    if (savedTenant != null) {
      state.tenant.update(savedTenant)
    }
    if (savedTenants != null) {
      val prefix = AppConstants.prefix
    }

    // The store must exist before the navigator, sync manager, tracker and admission manager,
    // since each is built from it.
    val facade = AppStore(state, AppReducer())
    AppConstants.logger = EventLogger()
    // The error handler is installed before any sync starts, so errors raised by the refresh below
    // are routed to ErrorLogger.
    Hooks.errorHandler = RxErrorHandler(0, ErrorLogger)
    appEnvironment = "production"
    store = facade
    // These singletons are kept if already set, so a second onCreate in the same process reuses
    // them while the store itself is replaced.
    if (navigator == null) {
      navigator = Navigator(facade, Screen.Home)
    }
    if (syncManager == null) {
      syncManager = SyncManager(facade)
    }
    if (eventTracker == null) {
      eventTracker = EventTracker(facade)
    }
    if (admissionManager == null) {
      admissionManager = AdmissionManager(facade)
    }

    LocalStorage.instance = LocalStorage(applicationContext)
    Downloader.instance = Downloader(applicationContext)
    ContextHolder.instance = ContextHolder(applicationContext)

    // Notification channels exist only from Android O; on older versions notifications carry no
    // channel and these calls are skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val context = applicationContext

      val allTitle = context.getString(R.string.channel_all)
      // The channel ids "all", "news" and "my_timetable_reminder" are what incoming messages refer
      // to, so renaming them detaches messages from their channel.
      FespliFirebaseMessagingService.createNotificationChannel(context, "all", allTitle)

      val newsTitle = context.getString(R.string.channel_news)
      FespliFirebaseMessagingService.createNotificationChannel(context, "news", newsTitle)

      val myTimetableReminderTitle = context.getString(R.string.channel_my_timetable_reminder)
      FespliFirebaseMessagingService.createNotificationChannel(context, "my_timetable_reminder", myTimetableReminderTitle)
    }

    // The tenant store is read again through the live store state, so the refresh below starts
    // from the latest saved tenant data.
    val storedTenant = facade.state.tenant.getStore(this).tenantStore.load(this)
    if (storedTenant != null) {
      facade.state.tenant.update(storedTenant)
    }
    val currentTenant = facade.state.tenant
    if (currentTenant.tenants != null) {
      val prefix = AppConstants.prefix
    }
    // Refresh comes last so its callback finds the store, navigator and managers already set up.
    currentTenant.refresh(this, TenantSyncCallback(facade, this))
  }

  companion object {
    /**
     * Changing this key makes every install run the one-time reset again.
     */
    private const val PREF_SPRING2024_RESET = "reset_spring2024"
  }
}
