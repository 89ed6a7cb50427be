/*
 * Handles push-topic subscriptions for the all and news topics and schedules local alarm reminders
 * for timetable items. topicName builds each topic name from the tenant prefix and the shared
 * environment value. Reminder scheduling first cancels every alarm recorded by the previous run.
 * When reminders are enabled, it then rebuilds items from each tenant's database and saves the new
 * reminder URLs so the next run can cancel them. The shared state field must be assigned before
 * reminders can be scheduled or news toggling can take effect.
 */
package app.sync

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import app.AppStore
import app.ui2.MainApplication
import com.google.firebase.messaging.FirebaseMessaging
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.TimetableItem
import com.galritro.app.R
import logging.Logger
import store.Store
import util.getAppState
import java.util.Date

object NotificationTopics {
  var state: AppStore? = null
  var listener: Store.Subscription? = null

  /**
   * Any value other than production is prepended to every topic name.
   */
  var environment = "production"

  /**
   * Null when there is no app state or primary tenant. The safe calls then skip reads and writes.
   */
  fun preferences(context: Context): SharedPreferences? =
    context.getAppState()
      ?.state
      ?.primaryTenant
      ?.getPreferences(context)

  fun subscribeTopic(topic: String, tenant: Tenant) {
    val topic = topicName(topic, tenant.prefix)

    FirebaseMessaging.getInstance().subscribeToTopic(topic)

    Logger.log("Subscribe to topic: $topic")
  }

  /**
   * Subscribes the tenant to the "all" topic, and to the "news" topic unless
   * news notifications are switched off in its preferences.
   */
  fun subscribeTopics(context: Context, tenant: Tenant) {
    subscribeTopic("all", tenant)

    // Subscribes when the flag is true or no preferences are available. A missing key counts as
    // off and unsubscribes.
    if (preferences(context)?.getBoolean("is_news_notification_enabled", false) != false) {
      subscribeTopic("news", tenant)
    } else {
      unsubscribeNews(tenant)
    }
  }

  // Topics carry the tenant prefix and, outside production, the environment prefix.
  fun topicName(name: String, tenantPrefix: String?): String {
    // For example, tenant prefix abc and name news give abc-news in production and
    // staging-abc-news when environment is staging. A null prefix leaves just news.
    val prefixed = if (tenantPrefix != null) "$tenantPrefix-$name" else name
    if (environment != "production") {
      return "$environment-$prefixed"
    }
    return prefixed
  }

  fun unsubscribeNews(tenant: Tenant) {
    val topic = topicName("news", tenant.prefix)

    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)

    Logger.log("Unsubscribe to topic: $topic")
  }

  fun setTimetableReminders(context: Context, enabled: Boolean) {
    preferences(context)
      ?.edit()
      ?.putBoolean("is_my_timetable_reminder_enabled", enabled)
      ?.apply()

    val dateAlarmManager = context.getSystemService("alarm") as AlarmManager

    (preferences(context)?.getStringSet("my_timetable_reminder_urls", emptySet())?.toList()
      ?: emptyList()).forEach {
      val intent = TimetableItem.createReminderIntent(context, "", it)
      intent.cancel()
      dateAlarmManager.cancel(intent)
    }

    val reminderUrls: MutableList<String> = mutableListOf()

    ((if (enabled) state?.state?.tenants else null) ?: emptyList<Tenant>()).forEach { tenant ->
      val db = AppDatabase.create(
        context,
        tenant.getPreferencesName()
      )

      val stages = db.stageDao().getAll().map { Stage(it) }
      val festivalDates = db.festivalDateDao().getAll().map { FestivalDate(it) }
      val artists = db.artistDao().getAll().map { Artist(it) }
      // Items whose artist, festival date or stage has no match are dropped by filterNotNull.
      val items = db.timetableItemDao().findAll().map {
        artists.firstOrNull { artist ->
          artist.id == it.artistId
        }?.let { artist ->
          festivalDates.firstOrNull { date ->
            date.id == it.festivalDateId
          }?.let { date ->
            stages.firstOrNull { stage ->
              stage.id == it.stageId
            }?.let { stage ->
              TimetableItem(
                it, artist, stage, date, context
              )
            }
          }
        }
      }.filterNotNull()

      // Keep only items whose reminder time (start minus the lead minutes) has not passed yet.
      val futureInterval = items
        .filter { it.startAt != null }
        .filter {
          // The lead is pollIntervalMinutes, or 15 when the application isn't a MainApplication.
          // With a 15-minute lead and a start at 20:00, the item is kept at 19:40 and dropped at
          // 19:50.
          Date().time - ((it.startAt?.time ?: 0) -
            ((context.applicationContext as? MainApplication)?.pollIntervalMinutes ?: 15) * 60000) <= 0
        }

      Logger.log("Register my timetable reminders ${tenant.name} ${futureInterval.size} items")

      futureInterval.forEach {
        Logger.log("Register my timetable reminder ${it.artist.name} at ${it.getTime(context)}")

        dateAlarmManager.set(
          AlarmManager.RTC_WAKEUP,
          it.getTime(context),
          TimetableItem.createReminderIntent(
            context,
            String.format(
              context.getString(R.string.my_timetable_reminder_text),
              it.artist.name, (context.applicationContext as? MainApplication)?.pollIntervalMinutes ?: 15
            ),
            it.reminderUrl(context, tenant)
          )
        )

        // These URLs are what the cancellation step at the top uses on the next call.
        reminderUrls.add(it.reminderUrl(context, tenant))
      }
    }

    preferences(context)?.edit()?.putStringSet("my_timetable_reminder_urls", reminderUrls.toSet())?.apply()
  }

  fun setNewsNotificationEnabled(context: Context, enabled: Boolean) {
    // Without state or a current tenant, the preference is not saved either.
    val tenant = state?.state?.tenant ?: return

    preferences(context)?.edit()?.putBoolean("is_news_notification_enabled", enabled)?.apply()
    if (enabled) {
      subscribeTopic("news", tenant)
    } else {
      unsubscribeNews(tenant)
    }
  }
}
