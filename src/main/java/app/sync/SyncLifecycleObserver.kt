/*
 * Refreshes tenant data when the lifecycle reaches start. onStart compares the current time with
 * the stored last-updated time, and when more than ten seconds have passed, refreshData fetches
 * tenants, maps the response and passes it to TenantFetchHandler. The loading flag, cleared in
 * doFinally, means a new fetch can begin only after the previous one ends. All other lifecycle
 * callbacks do nothing.
 */
package app.sync

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.rx.failure
import app.store.Store
import app.tenant.TenantResponseMapper
import app.util.observeOnMainThread
import com.solbevia.fespli.service.RemoteResourceType
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Date
import java.util.Timer

object SyncLifecycleObserver : DefaultLifecycleObserver {
  /**
   * While true, refreshData returns at once, so only one fetch runs at a time. It is set back
   * to false when the fetch ends.
   */
  private var loading = false
  private var loadSubscription: Disposable? = null
  private var refreshTimer: Timer? = null
  /**
   * Ten seconds in milliseconds, the least age of stored data that triggers a refresh.
   */
  private const val REFRESH_TIME_LIMIT = 10 * 1000L

  private val mainHandler = Handler(Looper.getMainLooper())

  val resourceType = RemoteResourceType.TENANT

  var store: Store? = null
  var storeListener: Store.Subscription2? = null

  override fun onCreate(owner: LifecycleOwner) {
  }

  private fun refreshData() {
    if (loading) {
      return
    }
    loading = true
    loadSubscription?.apply {
      dispose()
    }
    // If there is no store or API, failure supplies the stream in place of the tenant fetch.
    loadSubscription = (store?.state?.api?.let { it.tenants.fetch() }
        ?: failure("FespliApi isn't initialized"))
        .observeOnMainThread()
        .map(TenantResponseMapper())
        .doFinally { loading = false }
        .subscribe(
            TenantFetchHandler,
            ResourceFetchFailureLogger
        )
  }

  override fun onStart(owner: LifecycleOwner) {
    // The key is the lowercase resource name plus a suffix. A missing store or preference reads as
    // 0, so the elapsed time is the full clock value and a refresh runs.
    if (Date().time - (store?.state?.sharedPreferences?.getLong(
            "${resourceType.name.lowercase()}_last_updated_at",
            0
        ) ?: 0) > REFRESH_TIME_LIMIT
    ) {
      refreshData()
    }
  }

  override fun onPause(owner: LifecycleOwner) {
  }

  override fun onResume(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
  }

  override fun onDestroy(owner: LifecycleOwner) {
  }
}
