package com.galritro.app

import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.UserCoordinator
import com.solbevia.fespli.admisson.AdmissionCoordinator
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.data.migrate
import com.solbevia.fespli.data.tenant
import com.solbevia.fespli.extension.getPrimarySharedPreferences
import com.solbevia.fespli.merch.MerchCoordinator
import com.solbevia.fespli.model.AdmissionTarget
import com.solbevia.fespli.model.NavigationMenu
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.UserIdentityType
import com.solbevia.fespli.reducer.AppReducer
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reservation.ReservationCoordinator
import com.solbevia.fespli.reservation.ReservationIntroduction
import com.solbevia.fespli.reservation.ReservationMyPageType
import com.solbevia.fespli.service.FespliFirebaseMessagingService
import kotlinx.serialization.decodeFromString

open class Application : FespliApplication() {
  override fun onCreate() {
    super.onCreate()
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    val preferences = getPrimarySharedPreferences()

    // One-time reset of the saved preferences
    if (!preferences.getBoolean(PREF_SPRING2024_RESET, false)) {
      // Runs once per install; the flag is written only after migrate returns, so an exception
      // there leaves the flag unset and the reset runs again next launch.
      preferences.migrate(this)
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
      val current = preferences.tenant
      candidate.name == current?.name
    } ?: productionTenant
    val menu = NavigationMenu.Home

    val state = AppState(this, menu, productionTenant, tenant, tenants)

    // Tenant data persisted by an earlier sync overrides the bundled copy before the store is
    // built, so the first state already carries it.
    val savedTenant = tenant.stores(this).tenant.fetchData(this)
    if (savedTenant != null) {
      state.tenant.update(savedTenant)
    }

    // The store must exist before the coordinators, since each is built from it.
    val facade = AppStore(state, AppReducer())
    // These are kept if already set, so a second onCreate in the same process reuses them while
    // the store itself is replaced.
    if (userCoordinator == null) {
      userCoordinator = UserCoordinator(facade, UserIdentityType.VerificationCode, false, false,
        registrationRequireAddress = tenant.userAccountRegistrationRequireAddress ?: false)
    }
    if (reservationCoordinator == null) {
      reservationCoordinator = ReservationCoordinator(facade, ReservationIntroduction.None, true, ReservationMyPageType.TICKET, true)
    }
    if (merchCoordinator == null) {
      merchCoordinator = MerchCoordinator(facade)
    }
    if (admissionCoordinator == null) {
      admissionCoordinator = AdmissionCoordinator(facade, AdmissionTarget.USER, introduction = null)
    }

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

    // Starting comes last so the services find the store and the coordinators already set up.
    startFespli("production", facade)
  }

  /**
   * Reads a bundled tenant from res/raw; null when the resource is missing or does not decode.
   */
  private fun loadTenant(rawId: Int): Tenant? = runCatching {
    resources.openRawResource(rawId).bufferedReader().use { buildJson().decodeFromString<Tenant>(it.readText()) }
  }.getOrNull()

  companion object {
    /**
     * Changing this key makes every install run the one-time reset again.
     */
    private const val PREF_SPRING2024_RESET = "reset_spring2024"
  }
}
