/*
 * Keeps Firebase Cloud Messaging topic subscriptions and timetable alarms in step with app events
 * and the primary tenant's saved settings. Call start with the store before anything else: it
 * records the environment and store, drops any earlier subscription and sends every store event to
 * handleEvent. When a tenant is activated, the primary tenant and the activated tenant are
 * subscribed to topics, and the current messaging token is dispatched to the store. When a tenant
 * other than the primary one is deactivated, it is unsubscribed from its topics.
 */
package com.solbevia.fespli.service

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.data.isMyTimetableReminderEnabled
import com.solbevia.fespli.data.isNewsNotificationEnabled
import com.solbevia.fespli.data.myTimetableReminderUrls
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import timber.log.Timber

object NotificationService {
    private var store: AppStore? = null

    private val messaging: FirebaseMessaging
        get() = FirebaseMessaging.getInstance()

    private var subscription: Subscription? = null

    private var appEnv: String = "production"

    /**
     * Returns null when the context has no store, state or primary tenant; then every setter below
     * does nothing and every getter falls back to its default.
     */
    fun primarySharedPreferences(context: Context): SharedPreferences? =
            context.store?.state?.primaryTenant?.getPreferences(context)

    fun isNewsNotificationEnabled(context: Context) =
            primarySharedPreferences(context)?.isNewsNotificationEnabled ?: true
    fun setIsNewsNotificationEnabled(context: Context, value: Boolean) {
        primarySharedPreferences(context)?.isNewsNotificationEnabled = value
    }

    fun isMyTimetableReminderEnabled(context: Context): Boolean {
        // The kit-wide switch wins over the saved preference: when it is off this returns false
        // whatever is stored.
        if (!FESPLIKit.isReminderEnabled) {
            return false
        }
        return primarySharedPreferences(context)?.isMyTimetableReminderEnabled ?: true
    }
    fun setIsMyTimetableReminderEnabled(context: Context, value: Boolean) {
        primarySharedPreferences(context)?.isMyTimetableReminderEnabled = value
    }

    /**
     * Null entries in the stored set are dropped, and missing preferences give an empty list.
     */
    fun myTimetableUrls(context: Context): List<String> = primarySharedPreferences(context)
            ?.myTimetableReminderUrls?.filterNotNull().orEmpty()
    fun setMyTimetableUrls(context: Context, urls: List<String>) {
        // Stored as a set, so duplicate URLs collapse into one and their order is not kept.
        primarySharedPreferences(context)?.myTimetableReminderUrls = urls.toSet()
    }

    /**
     * appEnv is set first so that topic names built during later events use it. stop runs before
     * subscribing, so calling start twice still leaves only one subscription.
     */
    fun start(appEnv: String, store: AppStore) {
        this.appEnv = appEnv
        this.store = store

        stop()

        subscription = store.subscribe(this::handleEvent)
    }

    private fun stop() {
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * For example, name "news" with prefix "abc" and appEnv "staging" gives "staging-abc-news"; in
     * production with a null prefix it gives just "news".
     */
    private fun topic(name: String, tenantPrefix: String?): String {
        var topic = if (tenantPrefix != null) "$tenantPrefix-$name" else name
        if (appEnv != "production") {
            topic = "$appEnv-$topic"
        }
        return topic
    }

    internal fun handleEvent(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Deactivated -> {
                // The primary tenant keeps its topics even when it is deactivated.
                if (event.tenant.name != state.primaryTenant.name) {
                    unsubscribeFromTopics(event.tenant)
                }
            }
            is AppEvent.Activated -> {
                val context = state.context

                // When another tenant is activated, the primary tenant is subscribed again as
                // well, so both tenants receive their topics.
                if (state.primaryTenant.name == event.tenant.name) {
                    subscribeToTopics(context, event.tenant)
                } else {
                    subscribeToTopics(context, state.primaryTenant)
                    subscribeToTopics(context, event.tenant)
                }

                // The token is dispatched again on every activation, not only the first.
                dispatchFcmToken()
            }
            else -> {}
        }
    }

    fun dispatchFcmToken() {
        messaging.token.addOnCompleteListener inner@ { task ->
            if (!task.isSuccessful) {
                return@inner
            }

            // A failed task or a null token is dropped without a retry.
            val token = task.result ?: return@inner
            // Posting through the main looper puts the dispatch on the main thread's queue, where
            // it runs after the messages already waiting there.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                store?.dispatch(AppAction.ReceiveFcmToken(token))
            }, 0L)
        }
    }

    fun subscribeToTopic(name: String, tenant: Tenant) {
        val topic = topic(name, tenant.prefix)
        messaging.subscribeToTopic(topic)
        Timber.d("Subscribe to topic: $topic")
    }

    fun unsubscribeFromTopic(name: String, tenant: Tenant) {
        val topic = topic(name, tenant.prefix)
        messaging.unsubscribeFromTopic(topic)
        Timber.d("Unsubscribe to topic: $topic")
    }

    fun subscribeToTopics(context: Context, tenant: Tenant) {
        // "all" is always subscribed. "news" follows the preference, and when the preference is
        // off it is unsubscribed outright so that any earlier subscription is removed.
        subscribeToTopic("all", tenant)
        if (isNewsNotificationEnabled(context)) {
            subscribeToTopic("news", tenant)
        } else {
            unsubscribeFromTopic("news", tenant)
        }
    }

    fun unsubscribeFromTopics(tenant: Tenant) {
        // Both topics are removed whatever the news preference says.
        val messaging = FirebaseMessaging.getInstance()

        messaging.unsubscribeFromTopic(topic("all", tenant.prefix))
        messaging.unsubscribeFromTopic(topic("news", tenant.prefix))
    }

    fun registerMyTimetableReminders(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Alarms for every URL saved by the previous run are cancelled first, so items that are no
        // longer liked, or reminders that were switched off, leave no alarm behind.
        myTimetableUrls(context).forEach {
            TimetableItem.createPendingIntent(context, "", it).apply {
                cancel()
                alarmManager.cancel(this)
            }
        }

        // The primary tenant, where the app starts, is not one of the listed tenants; each tenant
        // reads its own database, so a like gives one reminder.
        // With reminders switched off, no tenant is walked, so only the cancelling above runs.
        val tenants = (listOfNotNull(store?.state?.primaryTenant) + store?.state?.tenants.orEmpty()).distinctBy { it.name }
            .takeIf { isMyTimetableReminderEnabled(context) }.orEmpty()
        // Collects the URLs of the alarms set in this run; they are saved at the end so that the
        // next run can cancel them.
        val urls = mutableListOf<String>()

        tenants.forEach { tenant ->
            val items = tenant.retreiveMyTimetables(context).filter { it.needsReminder(context) }
            Timber.d("Register my timetable reminders ${tenant.name} ${items.size} items")

            items.forEach { item ->
                Timber.d("Register my timetable reminder ${item.artist.name} at ${item.toReminderTimeInMillis(context)}")
                // RTC_WAKEUP fires at the wall-clock reminder time and wakes the device if it is
                // asleep.
                alarmManager.set(AlarmManager.RTC_WAKEUP, item.toReminderTimeInMillis(context), item.toPendingIntent(context, tenant))
                urls.add(item.toMyTimetableUrl(context, tenant))
            }
        }

        // When reminders are off, no tenant is walked, so this saves an empty set.
        setMyTimetableUrls(context, urls)
    }

    fun updateMyTimetableReminders(context: Context, isEnabled: Boolean) {
        // The preference is written before registering because registration reads it through
        // isMyTimetableReminderEnabled.
        setIsMyTimetableReminderEnabled(context, isEnabled)
        registerMyTimetableReminders(context)
    }

    fun updateNewsSubscription(context: Context, isEnabled: Boolean) {
        // Uses the current tenant, not the primary one. When there is no current tenant, the
        // method returns before saving the preference, so nothing changes.
        val tenant = store?.state?.tenant ?: return
        setIsNewsNotificationEnabled(context, isEnabled)

        if (isEnabled) {
            subscribeToTopic("news", tenant)
        } else {
            unsubscribeFromTopic("news", tenant)
        }
    }
}
