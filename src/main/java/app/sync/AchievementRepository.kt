/*
 * Keeps the achievement list in step between a local achievements.json file and the remote API,
 * reading AppState through the ListPresenter given to setStore and cast to Store. Until setStore
 * has been called, the methods that need state return false, do nothing or return a failure.
 * fetchLocalCopy sends one create request for each achievement stored offline, each wrapped with a
 * sync callback and a failure handler, and then passes a list request to k. storeResult turns the
 * returned data into Achievement models and overwrites the file. needsRefresh reports whether
 * offline achievements are waiting, while shouldReset and onRemoteMissing write an empty list to
 * the file.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api2.AppEvent
import app.api2.AppState
import app.core.Dispatcher2
import app.core.Store
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import app.util.FileUtils
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.AchievementData
import com.solbevia.fespli.api.CreateAchievementParams
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Achievement
import com.solbevia.fespli.service.RemoteResourceType
import kotlinx.serialization.encodeToString
import unnamed.JsonFactory

object AchievementRepository : ResourceHandler<List<AchievementData>, Nothing, APIResourceMeta> {
    override val resourceType = RemoteResourceType.ACHIEVEMENT
    private val handler = Handler(Looper.getMainLooper())
    private var api: ListPresenter? = null
    var callbacks: al.b_2? = null
    var dispatcher: Dispatcher2? = null
    /**
     * When this is set, the next storeResult clears it and calls
     * PendingRefreshRepository.refreshFromRemote once after writing the file.
     */
    var refreshPending = false

    /**
     * These delegates read the same fields that setSubscription, setObserver and setStore assign,
     * so each getter returns whatever its setter stored last.
     */
    override val subscription: al.b_2? by ::callbacks
    override val observer: Dispatcher2? by ::dispatcher
    override val store: ListPresenter? by ::api

    override fun initialize(context: Context) {
    }

    override fun setSubscription(subscription: gl.f_2?) {
        callbacks = subscription
    }

    override fun setObserver(observer: Store.Subscriber?) {
        dispatcher = observer
    }

    override fun setStore(store: ListPresenter?) {
        api = store
    }

    /**
     * Returns true only while at least one offline achievement is stored; with no state it treats
     * the list as empty and returns false.
     */
    override fun needsRefresh(context: Context): Boolean {
        val a2 = (api as Store<*>?)?.state as AppState?
        val achievements =
            a2?.stores?.achievements?.loadOfflineAchievements(context) ?: emptyList()

        return achievements.isNotEmpty()
    }

    // Writes an empty achievement list when no local file exists yet.
    override fun shouldReset(context: Context): Boolean {
        val a2 = (api as Store<*>?)?.state as AppState?
        val preferences = a2?.stores?.achievements

        // Returns true only when it has just created the file; an existing file is never touched.
        if (preferences != null && !FileUtils.fileExists(context, preferences.prefixedKey("achievements.json"))) {
            val key = preferences.prefixedKey("achievements.json")

            FileUtils.writeFile(context, key, JsonFactory.create().encodeToString<List<Achievement>>(emptyList()))

            return true
        }

        return false
    }

    override fun toTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? {
        // Null when the response has no achievement entry.
        return resourceLastModifiedAt.achievement?.time
    }

    override fun storeResult(
        context: Context,
        resource: APIResource<List<AchievementData>, Nothing, APIResourceMeta>
    ): yk.f_2<APIResource<List<AchievementData>, Nothing, APIResourceMeta>> {
        // The failure is returned before anything is written, so the local file keeps its old
        // contents.
        val a2 =
            (api as Store<*>?)?.state as AppState? ?: return MiscUtils.failure("state isn't initialized")

        // Each AchievementData becomes exactly one Achievement, so order and count match the
        // response.
        val achievements =
            resource.data.map { Achievement(it) }

        val engineStorage =
            a2.stores.achievements

        val key = engineStorage.prefixedKey("achievements.json")
        FileUtils.writeFile(context, key, JsonFactory.create().encodeToString(achievements))

        // The flag is cleared before the refresh call, so a later storeResult does not trigger it
        // again unless the flag is set anew.
        if (refreshPending) {
            refreshPending = false
            PendingRefreshRepository.refreshFromRemote()
        }

        return yk.f_2.l(resource)
    }

    override fun fetchLocalCopy(): yk.f_2<APIResource<List<AchievementData>, Nothing, APIResourceMeta>> {
        val a2 =
            (api as Store<*>?)?.state as AppState?

        val f = a2?.api

        if (a2 != null && f != null) {
            // Upload achievements recorded offline first, then fetch the full list.
            val uploads: yk.f_2<Unit> = if (a2 == null || f == null) {
                MiscUtils.failure("FespliApi isn't initialized")
            } else {
                val achievements =
                    a2.stores.achievements.loadOfflineAchievements(a2.context)

                // With no offline achievements, no create request is made.
                if (achievements.isEmpty()) {
                    yk.f_2.l(Unit)
                } else {
                    // Sends one create request per offline achievement, so three stored
                    // achievements produce three create calls, each tied to its own source record
                    // for the callback and the failure handler.
                    val requests = achievements.map { oldAchievementCreate ->
                        val text = oldAchievementCreate.primaryTitle

                        val latitude = oldAchievementCreate.latitude
                        val longitude = oldAchievementCreate.longitude
                        val category = oldAchievementCreate.category

                        val createAchievementParams =
                            CreateAchievementParams(text, category, latitude, longitude)

                        val created = f.achievements.create(createAchievementParams)
                        jl.r_2(
                            jl.o_2(created, AchievementSyncCallback(a2, oldAchievementCreate)),
                            AchievementFailureHandler(a2, oldAchievementCreate)
                        )
                    }
                    // Passes all create requests, together with a lambda that returns Unit, to
                    // yk.f_2.u.
                    yk.f_2.u(requests) { Unit }
                }
            }

            return uploads.k { f.achievements.list() }
        }

        // Reached when either the state or its api is null.
        return MiscUtils.failure("FespliApi isn't initialized")
    }

    /**
     * Always true.
     */
    override fun hasRemoteChanges(): Boolean = true

    /**
     * Unlike shouldReset, this overwrites the file with an empty list even when it exists; the
     * store is not updated.
     */
    override fun onRemoteMissing(context: Context) {
        val a2 = (api as Store<*>?)?.state as AppState?
        val aS = a2?.stores?.achievements

        if (aS != null) {
            val key = aS.prefixedKey("achievements.json")
            FileUtils.writeFile(context, key, JsonFactory.create().encodeToString<List<Achievement>>(emptyList()))
        }
    }

    override fun handleEvent(
        event: AppEvent,
        state: AppState
    ) {
    }
}
