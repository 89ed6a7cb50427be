/*
 * Handles a fetched tenant resource. It builds a Tenant, with any included tenants as children,
 * using the basic-auth credentials and user agent of the tenant currently in state, writes it to
 * the tenant file, dispatches LoadTenant and stores the fetch time in preferences. When the lineup
 * sectioning or either lineup filter flag differs from the primary tenant's, it also requests the
 * timetable again for the new tenant and passes banners read from the timetable file to
 * BannerDispatcher. If TenantRepository.store holds no AppState, nothing is written or dispatched.
 */
package app.sync

import app.api.ApiJson
import app.api2.Action
import app.api2.AppState
import app.store.PreferenceUtils
import app.util.FileUtils
import app.util.SchedulerUtils
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.api.TenantData
import com.solbevia.fespli.api.TenantMeta
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Tenant
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.JsonFactory
import java.util.Date

object TenantUpdateCallback : Function1<APIResource<TenantData, List<TenantData>, TenantMeta>, Unit> {

    override fun invoke(resource: APIResource<TenantData, List<TenantData>, TenantMeta>) {
        val store = TenantRepository.store
        val v0 = store?.state as AppState?
        if (v0 != null) {
            val message =
                v0.tenant

            // The credentials and user agent come from the tenant already in state, not from the
            // response.
            val basicAuth = message.basicAuthUsername
            val basicAuthPassword = message.basicAuthPassword
            val userAgent = message.userAgent
            val data = resource.data

            val b = resource.included

            // When the response has no included tenants, c3 is null and the tenant gets no
            // children.
            val c3 =
                b?.map { Tenant(it, basicAuth, basicAuthPassword, userAgent, null) }

            val tenant = Tenant(data, basicAuth, basicAuthPassword, userAgent, c3)

            val prefs1 =
                v0.primaryTenant

            val store1 = v0.stores.tenant
            val context = v0.context

            val json = ApiJson.json()
            val key = store1.tenantFileName()
            FileUtils.writeFile(context, key, json.encodeToString(tenant))

            val enumC1 = prefs1.lineupSectionedBy
            val enumC2 = tenant.lineupSectionedBy

            // Any one difference is enough; for example, a changed lineupNeedsAll with the same
            // sectioning still triggers a timetable request.
            val changed = (enumC1 != enumC2
                    || prefs1.lineupNeedsStageFilter != tenant.lineupNeedsStageFilter
                    || prefs1.lineupNeedsAll != tenant.lineupNeedsAll)
            if (changed) {
                val tS = v0.stores.timetable

                // A missing or undecodable banner file gives an empty list rather than an error.
                val empty: List<Banner> =
                    runCatching {
                        val bannerJson = JsonFactory.create()
                        bannerJson.decodeFromString<List<Banner>>(
                            FileUtils.readFile(context, tS.prefixedKey("timetable_banners.json"))
                        )
                    }
                        .getOrNull()
                        ?: emptyList()

                val timetable =
                    SchedulerUtils.applySchedulers(TimetableRepository.requestTimetable(v0.copy(tenant = tenant)))
                timetable.p(BannerDispatcher(context, v0, empty))
            }

            val a3 =
                TenantRepository.store

            if (a3 != null) {
                val e = resource.meta

                val key2 = e?.resourceLastModifiedAt

                var uf =
                    key2

                // When the response meta or its timestamps are missing, every constructor argument
                // is set to the current time.
                if (uf == null) {
                    val date = Date()
                    uf = ResourceLastModifiedAt(
                        date, date, date, date, date, date, date, date, date,
                        date, date, date, date, date, date, date, date, date
                    )
                }

                val c2 = Action.LoadTenant(tenant, uf)
                a3.dispatch(c2)
            }

            yk.f_2.l(resource)
        } else {
            yk.f_2.j<Any>(Exception("state isn't initialized"))
        }

        // Remember when the tenant was last fetched.
        val time = Date().time
        val preferences = (TenantRepository.store?.state as AppState?)?.preferences
        if (preferences != null) {
            PreferenceUtils.putLong(preferences, TenantRepository.lastFetchedAtKey, time)
        }
    }
}
