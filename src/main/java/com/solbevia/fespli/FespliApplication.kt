/*
 * Registers the in-app broadcast receiver when the application is created. Once startFespli
 * receives an environment and a store, it builds the music API singletons and notification
 * channels and activates the tenant. Only after that does it start the periodic updaters and fetch
 * the messaging token. Coordinators and kit flags set before activation decide which optional
 * updater groups run. store and appEnv are lateinit, so everything reading them, including
 * broadcasts that arrive early, needs startFespli to have run first.
 */
package com.solbevia.fespli

import android.app.Application
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.solbevia.fespli.admisson.AdmissionCoordinator
import com.solbevia.fespli.apple_music.api.AppleMusicApi
import com.solbevia.fespli.merch.MerchCoordinator
import com.solbevia.fespli.model.Walkthrough
import com.solbevia.fespli.photo.VelsaRix
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reservation.ReservationCoordinator
import com.solbevia.fespli.service.AppVersionChecker
import com.solbevia.fespli.service.CartUpdater
import com.solbevia.fespli.service.ColorUpdater
import com.solbevia.fespli.service.CongestionsUpdater
import com.solbevia.fespli.service.DrawableUpdater
import com.solbevia.fespli.service.FespliFirebaseMessagingService
import com.solbevia.fespli.service.HelpUpdater
import com.solbevia.fespli.service.HomeUpdater
import com.solbevia.fespli.service.InAppPurchaseManager
import com.solbevia.fespli.service.InformationUpdater
import com.solbevia.fespli.service.LocalizableStringUpdater
import com.solbevia.fespli.service.MapUpdater
import com.solbevia.fespli.service.MediaUpdater
import com.solbevia.fespli.service.MerchOrderUpdater
import com.solbevia.fespli.service.MerchesUpdater
import com.solbevia.fespli.service.MySpotsUpdater
import com.solbevia.fespli.service.MyTimetablesUpdater
import com.solbevia.fespli.service.MyUserSpotsUpdater
import com.solbevia.fespli.service.NoticeUpdater
import com.solbevia.fespli.service.NotificationService
import com.solbevia.fespli.service.NotificationsUpdater
import com.solbevia.fespli.service.PassUpdater
import com.solbevia.fespli.service.PhotoUpdater
import com.solbevia.fespli.service.QuestionnaireSubmitter
import com.solbevia.fespli.service.QuestionnaireUpdater
import com.solbevia.fespli.service.ReservationOrderUpdater
import com.solbevia.fespli.service.ShopCartUpdater
import com.solbevia.fespli.service.ShopOrderUpdater
import com.solbevia.fespli.service.ShopUpdater
import com.solbevia.fespli.service.TenantUpdater
import com.solbevia.fespli.service.TicketOrderUpdater
import com.solbevia.fespli.service.TicketUpdater
import com.solbevia.fespli.service.TimetableUpdater
import com.solbevia.fespli.service.TwitterSessionManager
import com.solbevia.fespli.service.UserUpdater
import com.solbevia.fespli.spotify.api.SpotifyApi

open class FespliApplication : Application(), LifecycleObserver {

    lateinit var store: AppStore
    lateinit var appEnv: String
    lateinit var broadcastReceiver: AppBroadcastReceiver

    /**
     * startServices checks only whether reservationCoordinator and merchCoordinator are non-null,
     * so they must be assigned before tenant activation completes to take effect.
     */
    var userCoordinator: UserCoordinator? = null
    /**
     * Open so a subclass can substitute its own TicketUpdater; unlike the other updaters it is
     * started as an instance rather than an object.
     */
    open var ticketUpdater: TicketUpdater = TicketUpdater()
    var reservationCoordinator: ReservationCoordinator? = null
    var admissionCoordinator: AdmissionCoordinator? = null
    var merchCoordinator: MerchCoordinator? = null

    /**
     * minutes before a my timetable reminder fires
     */
    var myTimetableReminderBeforeMinutes: Int = 15

    /**
     * アプリ内プレイリストメーカーを有効にするか
     */
    var isPlaylistMakerEnabled: Boolean = true

    /**
     * Geographic Informationを表示しないか
     */
    var isHiddenDefaultMapTile: Boolean = false

    var walkthrough: Walkthrough? = null

    override fun onCreate() {
        super.onCreate()

        broadcastReceiver = AppBroadcastReceiver()
        // Registered as not exported, so broadcasts from other apps don't reach it; the two
        // actions match the ones AppBroadcastReceiver switches on.
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            IntentFilter().apply {
                addAction("OPEN_URL")
                addAction("NEW_FCM_TOKEN")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun startFespli(appEnv: String, store: AppStore) {
        // Assigned first because the tenant callback, startServices, NotificationService and
        // dispatchFcmToken all read these fields.
        this.appEnv = appEnv
        this.store = store

        AppleMusicApi.buildShared(applicationContext)
        SpotifyApi.buildShared(applicationContext)

        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FespliFirebaseMessagingService.buildNotificationChannels(applicationContext)
        }

        val tenant = store.state.tenant
        // Services and the token fetch start inside the activation callback, after the action it
        // hands back is dispatched, so they see the activated tenant's state.
        tenant.dispatchActivated(this) {
            store.dispatch(it)

            startServices()
            dispatchFcmToken()
        }
    }

    fun startServices() {
        // Intervals are in milliseconds: 1000 * 60 * 60L is 3,600,000 ms, one hour, and the
        // trailing L makes the product a Long.
        TenantUpdater.start(store, 1000 * 60 * 60L) // 1hour
        AppVersionChecker.start(store, 1000 * 60 * 60L) // 1hour
        LocalizableStringUpdater.start(store, 1000 * 60 * 60 * 3L) // 3hour
        ColorUpdater.start(store, 1000 * 60 * 60 * 3L) // 3hour
        DrawableUpdater.start(store, 1000 * 60 * 60 * 3L) // 3hour

        HomeUpdater.start(store, 1000 * 60 * 60L) // 60min
        InformationUpdater.start(store, 1000 * 60 * 90L) // 90min
        HelpUpdater.start(store, 1000 * 60 * 90L) // 90min
        MerchesUpdater.start(store, 1000 * 60 * 60 * 2L) // 2hour
        NoticeUpdater.start(store, 1000 * 60 * 10L) // 10min
        CongestionsUpdater.start(store, 1000 * 60 * 10L) // 10min
        MediaUpdater.start(store, 1000 * 60 * 60 * 2L) // 2hour

        TimetableUpdater.start(store, 1000 * 60 * 10L) // 10min
        // MyTimetablesUpdater gets 0 and the two spot updaters 10 ms, far shorter than every other
        // interval passed here.
        MyTimetablesUpdater.start(store, 0L)
        MySpotsUpdater.start(store, 10L) // 10ms
        MyUserSpotsUpdater.start(store, 10L) // 10ms

        MapUpdater.start(store, 1000 * 60 * 10L) // 10min

        // Reservation-related updaters, including the ticketUpdater instance, run only when a
        // reservation coordinator was assigned.
        if (reservationCoordinator != null) {
            ReservationOrderUpdater.start(store, 1000 * 60 * 60L) // 60min
            PassUpdater.start(store, 1000 * 60 * 60L) // 60min
            ticketUpdater.start(store, 1000 * 60 * 60L) // 60min
            TicketOrderUpdater.start(store, 1000 * 60 * 60L) // 60min
        }
        // Merch order and cart updaters run only when a merch coordinator was assigned.
        if (merchCoordinator != null) {
            MerchOrderUpdater.start(store, 1000 * 60 * 30L) // 30min
            CartUpdater.start(store, 1000 * 60 * 30L) // 30min
        }
        // Shop updaters depend on the kit-wide shop flag rather than on a coordinator.
        if (FESPLIKit.isShopEnabled) {
            ShopUpdater.start(store, 1000 * 60 * 30L) // 30min
            ShopOrderUpdater.start(store, 1000 * 60 * 30L) // 30min
            ShopOrderUpdater.start(store, 1000 * 60 * 10L) // 10min
            ShopCartUpdater.start(store, 1000 * 60 * 10L) // 10min
        }
        UserUpdater.start(store, 1000 * 60 * 5L) // 5 min
        NotificationsUpdater.start(store, 1000 * 60 * 30L) // 30min
        // Unlike the periodic updaters, NotificationService takes the environment string and no
        // interval.
        NotificationService.start(appEnv, store)
        QuestionnaireSubmitter.start(store, 1000 * 60 * 60L) // 60min
        QuestionnaireUpdater.start(store, 1000 * 60 * 60L) // 60min

        TwitterSessionManager.start(store)

        // The purchase manager, the photo updater and VelsaRix start only when in-app purchase is
        // enabled.
        if (FESPLIKit.isInAppPurchaseEnabled) {
            InAppPurchaseManager.start(store)
            PhotoUpdater.start(store, 1000 * 60 * 60L) // 60min
            VelsaRix.start(store)
        }
    }

    /**
     * Fetches the current messaging token asynchronously; a failed task or null result dispatches
     * nothing.
     */
    fun dispatchFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }
            val token = task.result ?: return@OnCompleteListener
            // The dispatch is posted to the main looper and runs 5 * 1000L = 5,000 ms after the
            // token arrives.
            Handler(Looper.getMainLooper()).postDelayed({
                store.dispatch(AppAction.ReceiveFcmToken(token))
            }, 5 * 1000L)
        })
    }
}
