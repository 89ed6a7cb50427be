package com.solbevia.fespli.model

import android.content.Context
import android.content.SharedPreferences
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.TenantData
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.data.StoreBag
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.reservation.DrareLioAuthType
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.Serializable
import timber.log.Timber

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
    var merchOrderEnabled: Boolean = false,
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
        merchOrderEnabled = data.attributes.merchOrderEnabled,
        tenants = tenants
    ) {
    }

    /**
     * The tenant served by the API. Credentials and user agent are not served, so they are kept
     * from the built-in tenant; the nested tenants are not served either.
     */
    constructor(resource: APIResource<TenantData, Nothing, APIResourceMeta>) : this(
        resource.data,
        default.basicAuthUsername,
        default.basicAuthPassword,
        default.userAgent,
        null
    )

    /**
     * The timetable items the user liked in this tenant's database; items whose artist, stage or
     * date is missing there are left out. Reads the database, so call it off the main thread.
     */
    fun retreiveMyTimetables(context: Context): List<TimetableItem> {
        val db = AppDatabase.create(context, databaseName)
        try {
            val stages = db.stageDao().all().map { Stage(it) }
            val festivalDates = db.festivalDateDao().all().map { FestivalDate(it) }
            val artists = db.artistDao().all().map { Artist(it) }
            return db.timetableDao().whereIsLiked(true).mapNotNull { entity ->
                val artist = artists.firstOrNull { it.id == entity.artistId } ?: return@mapNotNull null
                val date = festivalDates.firstOrNull { it.id == entity.festivalDateId } ?: return@mapNotNull null
                val stage = stages.firstOrNull { it.id == entity.stageId } ?: return@mapNotNull null
                TimetableItem(entity, artist, stage, date, context)
            }
        } finally {
            db.close()
        }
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

    /**
     * The tenant's database file, named after the prefix like the preferences file.
     */
    val databaseName: String
        get() = if (prefix != null) "${prefix}_fespli.db" else "fespli.db"

    fun api(context: Context): FespliApi {
        // Creates a new FespliApi on every call, configured from this tenant.
        return FespliApi.build(this, context)
    }

    fun stores(context: Context): StoreBag {
        val sp = getPreferences(context)
        // Passes the same prefix used to name the preferences file.
        return StoreBag(prefix, sp)
    }

    // Loads the tenant's database in the background and hands the activated state to the callback.
    fun dispatchActivated(context: Context, onActivated: (AppAction) -> Unit) {
        // The database is opened when the Maybe is subscribed. The result is delivered on the main
        // thread. If the Maybe completes empty, neither callback runs and onActivated is never
        // called.
        Maybe.fromCallable { AppDatabase.create(context, databaseName) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Reads the preferences once, so the Activated action and its StoreBag share the
                    // same SharedPreferences instance.
                    val preferences = getPreferences(context)
                    onActivated(
                        AppAction.Activated(
                        tenant = this@Tenant,
                        database = it,
                        api = api(context),
                        sharedPreferences = preferences,
                        stores = StoreBag(prefix, preferences)
                    ))
                },
                { Timber.w("Failed to dispatchActivated ${it.message}") }
            )
    }

    /**
     * Refreshes only display and feature settings. It leaves name, prefix, baseURL, basic-auth
     * credentials and userAgent unchanged, so the tenant keeps its identity, endpoint and
     * preferences file.
     */
    fun update(tenant: Tenant) {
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
        merchOrderEnabled = tenant.merchOrderEnabled
        tenants = tenant.tenants
    }

    companion object {
        // The built-in tenant that TenantStore seeds when no tenant file exists yet.
        val default: Tenant
            get() = Tenant()
    }
}
