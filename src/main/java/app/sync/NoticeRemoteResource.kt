/*
 * Keeps a notice board consistent across the API, a JSON cache file and the store. initialize
 * loads the cached board and dispatches it. shouldReset seeds the cache file when it is absent.
 * processResource turns a fetched resource into a board, writes it and dispatches it.
 * onRemoteMissing replaces both the cache and the state with an empty board. Everything goes
 * through store, so until it is set, writes and dispatches are skipped and fetchLocalCopy fails.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.schedule.ScheduledTask
import app.state.StoreSubscription
import app.store.NoticeStore
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import app.ui3.fileExists
import app.ui3.readTextFile
import app.ui3.writeTextFile
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NoticeAttributes
import com.solbevia.fespli.api.NoticeMeta
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.api.SpecialNewsData
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.NoticeBoard
import com.solbevia.fespli.model.SpecialNews
import com.solbevia.fespli.service.RemoteResourceType
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.JsonFactory
import unnamed.ListUtils

object NoticeRemoteResource : ResourceSync<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>> {
    override var store: ListPresenter? = null
    override var subscription: StoreSubscription? = null
    override var scheduledTask: ScheduledTask? = null
    private val handler = Handler(Looper.getMainLooper())
    override val remoteResourceType: RemoteResourceType = RemoteResourceType.NOTICE

    /**
     * Re-read through store on every access, so it tracks the current state. It stays null until
     * store, state and stores all exist.
     */
    private val noticeConfig: NoticeStore? get() = store?.state?.stores?.notice

    override fun needsRefresh(context: Context) = false
    override fun fetchLocalCopy(): Single<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>> {
        // A missing store or API yields an error Single rather than a thrown exception.
        val api = store?.state?.api ?: return MiscUtils.failure("FespliApi isn't initialized")
        return api.notices.fetch()
    }

    override fun initialize(context: Context) {
        val config = noticeConfig ?: return
        // runCatching sends any failure here, such as a missing file or malformed JSON, to the
        // config's default board, so a board is always dispatched.
        val loadedBoard = runCatching {
            val json = JsonFactory.create()
            val cachedText = context.readTextFile(config.prefixedKey("notice_board.json"))
            json.decodeFromString<NoticeBoard>(cachedText)
        }.getOrElse { config.loadNoticeBoard(context) }
        store?.dispatch(Action.LoadNotices(loadedBoard))
    }
    /**
     * Returns true only when the cache file was missing and has just been written with the default
     * board. An existing file or a null config gives false.
     */
    override fun shouldReset(context: Context): Boolean {
        val config = noticeConfig
        var created = false
        if (config != null && !context.fileExists(config.prefixedKey("notice_board.json"))) {
            val fallback = config.loadNoticeBoard(context)
            val file = config.prefixedKey("notice_board.json")
            val json = JsonFactory.create()
            context.writeTextFile(file, json.encodeToString(fallback))
            created = true
        }
        return created
    }
    override fun hasRemoteChanges() = false
    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? =
        resourceLastModifiedAt.notices?.time

    override fun processResource(context: Context, resource: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>): Single<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>> {
        val notices = Notice.fromResource(resource)
        // Only the first special news entry reaches the board. A null meta, a missing list or an
        // empty list leaves it null.
        val specialNews = resource.meta?.specialNews?.data?.map { data: SpecialNewsData -> SpecialNews(data) }
        val updatedBoard = NoticeBoard(specialNews?.firstOrNull(), ListUtils.toReadOnly(notices))
        // The cache is written before the dispatch, so a later initialize reads the same board the
        // state received. The resource itself is passed on unchanged.
        persistNoticeBoard(context, updatedBoard)
        store?.dispatch(Action.LoadNotices(updatedBoard))
        return Single.just(resource)
    }

    override fun onRemoteMissing(context: Context) {
        // Clears special news, notices and congestion alike, overwriting the cache and then the
        // state.
        val fallback = NoticeBoard(null, ArrayList<Notice>(), ArrayList<Congestion>())
        persistNoticeBoard(context, fallback)
        store?.dispatch(Action.LoadNotices(fallback))
    }

    private fun persistNoticeBoard(context: Context, board: NoticeBoard) {
        // With no config nothing is written, though callers still dispatch the board.
        val config = noticeConfig ?: return
        val file = config.prefixedKey("notice_board.json")
        val json = JsonFactory.create()
        context.writeTextFile(file, json.encodeToString(board))
    }

    /**
     * This resource does not react to any app event.
     */
    override fun onEvent(event: AppEvent, state: AppState) {
    }
}
