/*
 * Performs first-run setup of tenant and shared preferences, then passes a DispatchRunnable to
 * zk.a_2 and calls emitter.a() as the final step. Each preference set has is_initialized set once,
 * and the notification and reminder flags are turned on at that same point. migrate runs on every
 * call.
 */
package app.api2

import admission.observeOnMainThreadDefault
import android.content.Context
import app.binding.TenantDatabaseInitializer
import app.runnables.DispatchRunnable
import app.store.migrate

class AppInitializer(val state: AppState, val context: Context, val dispatch: (Action) -> Unit) : yk.c_2 {
    override fun b(emitter: hl.a_2.a_3) {
        val state = this.state
        val context = this.context
        val dispatch = this.dispatch

        val tenant = state.primaryTenant
        // Tenants are compared by name only, so a primary tenant whose name equals the current one
        // skips this branch, including its migrate.
        if (tenant.name != state.tenant.name) {
            val tenantPref = tenant.getPreferences(context)
            if (!tenantPref.getBoolean("is_initialized", false)) {
                jl.c_2(TenantDatabaseInitializer(context, tenant))
                    .observeOnMainThreadDefault()
                    .observeOnMainThreadDefault()
                    .b(gl.f_2(DatabaseInitializer(context), DatabaseBuildErrorLogger.LOGGER, el.a_2.c))
                // Three separate apply commits follow right after the chain is set up, and none of
                // them reads the chain's outcome.
                tenantPref.edit().putBoolean("is_initialized", true).apply()
                tenantPref.edit().putBoolean("is_news_notification_enabled", true).apply()
                tenantPref.edit().putBoolean("is_my_timetable_reminder_enabled", true).apply()
            }
            tenantPref.migrate(context)
        }

        if (!state.sharedPreferences.getBoolean("is_initialized", false)) {
            // With a null database the timetables are skipped but is_initialized is still set, so
            // later calls never load them.
            state.database?.loadTimetables(context)
            state.sharedPreferences.edit().putBoolean("is_initialized", true).apply()
            state.sharedPreferences.edit().putBoolean("is_news_notification_enabled", true).apply()
            state.sharedPreferences.edit().putBoolean("is_my_timetable_reminder_enabled", true).apply()
        }
        state.sharedPreferences.migrate(context)

        zk.a_2.a().b(DispatchRunnable(dispatch, 3, context))
        emitter.a()
    }
}
