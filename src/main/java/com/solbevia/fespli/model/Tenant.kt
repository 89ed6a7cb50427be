package com.solbevia.fespli.model

import android.content.Context
import android.content.SharedPreferences
import app.api.ApiClient
import app.api2.Action
import app.binding.TenantDatabaseInitializer
import app.log.Logger
import app.rx.observeOnMainThreadDefault
import app.store.Stores
import com.solbevia.fespli.api.TenantData
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.reservation.DrareLioAuthType
import io.reactivex.rxjava3.core.Maybe
import kotlinx.serialization.Serializable

/**
 * Serializable tenant configuration. Every property has a default, so a Tenant can be built or
 * decoded with any of them missing.
 */
@Serializable
data class Tenant (
    var label: String? = "Primary",
    var name: String = "primary",
    var prefix: String? = null,
    var priority: Int? = null,
    var baseURL: String = "https://dev-console.example",
    var basicAuthUsername: String = "BASIC_AUTH_USERNAME",
    var basicAuthPassword: String = "BASIC_AUTH_PASSWORD",
    var userAgent: String = "FESPLI",
    var artistImageAspectRatio: Float = 1.3333334f,
    var lineupSectionedBy: LineupSectionedBy = LineupSectionedBy.STAGE,
    var lineupNeedsStageFilter: Boolean = false,
    var lineupNeedsAll: Boolean? = true,
    var timetableNumberOfDefaultVisibleStages: Float = 3.5f,
    var timetableNumberOfMaxVisibleStages: Float = 20.0f,
    var timetableNumberOfMinVisibleStages: Float = 2.0f,
    var userAccountEnabled: Boolean? = true,
    var userAccountRegistrationRequireAddress: Boolean? = true,
    var drareLioAuthType: DrareLioAuthType = DrareLioAuthType.REFERENCE_HUMBER,
    var ticketCardinality: TicketCardinality = TicketCardinality.MULTIPLE,
    var partyCanEdit: Boolean = true,
    var playlistMakerEnabled: Boolean? = false,
    var tenants: List<Tenant>? = null
){
    /**
     * Builds a tenant from API data. The credentials and user agent come from the caller, not from
     * the data, and the nested tenants list is passed in as given.
     */
    constructor(data: TenantData, basicAuthUsername: String, basicAuthPassword: String, userAgent: String, tenants: List<Tenant>?): this(
        label = data.attributes.label,
        name = data.attributes.name,
        prefix = data.attributes.prefix,
        priority = data.attributes.priority,
        baseURL = data.attributes.baseUrl,
        basicAuthUsername = basicAuthUsername,
        basicAuthPassword = basicAuthPassword,
        userAgent = userAgent,
        artistImageAspectRatio = data.attributes.artistImageAspectRatio,
        lineupSectionedBy = data.attributes.lineupSectionedBy,
        lineupNeedsStageFilter = data.attributes.lineupNeedsStageFilter,
        lineupNeedsAll = data.attributes.lineupNeedsAll,
        timetableNumberOfDefaultVisibleStages = data.attributes.timetableNumberOfDefaultVisibleStages,
        timetableNumberOfMaxVisibleStages = data.attributes.timetableNumberOfMaxVisibleStages,
        timetableNumberOfMinVisibleStages = data.attributes.timetableNumberOfMinVisibleStages,
        userAccountEnabled = data.attributes.userAccountEnabled,
        userAccountRegistrationRequireAddress = data.attributes.userAccountRegistrationRequireAddress,
        drareLioAuthType = data.attributes.drareLioAuthType,
        ticketCardinality = data.attributes.ticketCardinality,
        partyCanEdit = data.attributes.partyCanEdit,
        playlistMakerEnabled = data.attributes.playlistMakerEnabled,
        tenants = tenants
    ) {
    }

    /**
     * A prefix keeps each tenant's preferences file separate. For example, prefix "eu" gives
     * "eu_fespli". A null prefix falls back to the shared "fespli" file, while an empty prefix
     * gives "_fespli".
     */
    fun getPreferencesName(): String = if (prefix != null) {
        "${prefix}_fespli"
    } else {
        "fespli"
    }

    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
    }

    fun createManager(context: Context): ApiClient {
        // Creates a new ApiClient on every call, configured from this tenant.
        return ApiClient.invoke(context, this)
    }

    fun getPreferenceStore(context: Context): Stores {
        val sp = getPreferences(context)
        // Passes the same prefix used to name the preferences file.
        return Stores(sp, prefix)
    }

    // Loads the tenant's database in the background and hands the activated state to the callback.
    fun openDatabase(context: Context, onActivated: (Action) -> Unit) {
        // The initializer runs when the Maybe is subscribed. The result is delivered on the main
        // thread. If the Maybe completes empty, neither callback runs and onActivated is never
        // called.
        Maybe.fromCallable(TenantDatabaseInitializer(context, this))
            .observeOnMainThreadDefault()
            .subscribe(
                {
                    // Reads the preferences once, so the Activated action and its Stores share the
                    // same SharedPreferences instance.
                    val preferences = getPreferences(context)
                    onActivated(
                        Action.Activated(
                        tenant = this@Tenant,
                        database = it,
                        apiClient = createManager(context),
                        preferences = preferences,
                        preferenceStore = Stores(preferences, prefix)
                    ))
                },
                { Logger.w("Failed to dispatchActivated ${it.message}") }
            )
    }

    /**
     * Refreshes only display and feature settings. It leaves name, prefix, baseURL, basic-auth
     * credentials and userAgent unchanged, so the tenant keeps its identity, endpoint and
     * preferences file.
     */
    fun copyFrom(tenant: Tenant) {
        label = tenant.label
        priority = tenant.priority
        artistImageAspectRatio = tenant.artistImageAspectRatio
        lineupSectionedBy = tenant.lineupSectionedBy
        lineupNeedsStageFilter = tenant.lineupNeedsStageFilter
        lineupNeedsAll = tenant.lineupNeedsAll
        timetableNumberOfDefaultVisibleStages = tenant.timetableNumberOfDefaultVisibleStages
        timetableNumberOfMaxVisibleStages = tenant.timetableNumberOfMaxVisibleStages
        timetableNumberOfMinVisibleStages = tenant.timetableNumberOfMinVisibleStages
        userAccountEnabled = tenant.userAccountEnabled
        userAccountRegistrationRequireAddress = tenant.userAccountRegistrationRequireAddress
        drareLioAuthType = tenant.drareLioAuthType
        ticketCardinality = tenant.ticketCardinality
        partyCanEdit = tenant.partyCanEdit
        playlistMakerEnabled = tenant.playlistMakerEnabled
        tenants = tenant.tenants
    }

}
