/*
 * Shows a user's profile and the artists returned for that user, as one RecyclerView list that
 * also reacts to app store events. onViewCreated subscribes render to the store, reads the profile
 * from arguments, wires the list and calls onRefresh, which fetches the user's artists. On
 * success, reloadData rebuilds the shared items list in place and the adapter is notified. Store
 * events either rebuild the rows with the signed-in user's profile or redraw artist rows after a
 * like change. onDestroyView releases the subscription and any pending request.
 */
package com.solbevia.fespli.user_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.artist.ArtistDetailFragment
import app.binding3.FragmentUserDetailBinding
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.PublicUser
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.LineupEvent
import com.solbevia.fespli.view.HidableDividerItemDecoration
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import timber.log.Timber

open class UserDetailFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, HasActionBar, UserDetailRecyclerViewListener {

  companion object {
    const val TAG = "user_detail"
    const val USER_DETAIL_USER_PROFILE_KEY = "user_profile_id"

    const val ARTIST_DETAIL_FRAGMENT_TAG = "artist_detail"
  }

  open var userProfile: PublicUser? = null
  open var artists = ArrayList<Artist>()
  /**
   * The same list instance is handed to UserDetailAdapter, so it must be mutated in place and
   * never reassigned, followed by an adapter notify.
   */
  private val items = ArrayList<UserDetailItem>()
  /**
   * In render, MY_PROFILE lets signed-in user updates replace userProfile even when its id differs
   * from the shown profile.
   */
  var mode = Mode.USER
  private var subscription: Subscription? = null

  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  private lateinit var recyclerView: RecyclerView
  private var disposable: CompositeDisposable? = null

  /**
   * Stores the user under USER_DETAIL_USER_PROFILE_KEY for loadUserProfile to read back in
   * onViewCreated; returns this so creation and preparation chain.
   */
  fun prepare(item: PublicUser): UserDetailFragment {
    val args = Bundle()
    args.putParcelable(USER_DETAIL_USER_PROFILE_KEY, item)
    arguments = args
    return this
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = DataBindingUtil.inflate<FragmentUserDetailBinding>(inflater, R.layout.fragment_user_detail, container, false)
    binding.colors = getStore()?.state?.colors
    val view = binding.root
    swipeRefreshLayout = view.findViewById(R.id.user_detail_swipe_refresh_layout)
    recyclerView = view.findViewById(R.id.user_detail_recycler_view)
    return view
  }

  open fun loadUserProfile() {
    // A missing key sets userProfile to null, and fetchUserArtists then makes no request.
    userProfile = arguments?.getParcelable(USER_DETAIL_USER_PROFILE_KEY)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Dropping any earlier subscription keeps a re-created view from receiving each event twice.
    subscription?.unsubscribe()
    subscription = getStore()?.subscribe(::render)

    loadUserProfile()
    val layoutManager = LinearLayoutManager(view.context)
    val adapter = UserDetailAdapter(items, this)

    recyclerView.let {
      it.setHasFixedSize(true)
      val divider = HidableDividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL)
      recyclerView.context.getDivider()?.let { divider.setDrawable(it) }
      it.addItemDecoration(divider)
      it.layoutManager = layoutManager
      it.adapter = adapter
    }

    swipeRefreshLayout.setOnRefreshListener(this)
    // The first load takes the same path as pull-to-refresh.
    onRefresh()
  }

  override fun onRefresh() {
    // Disposing the previous request first keeps an older response from overwriting newer rows.
    disposable?.disposeIfNeeded()
    disposable = CompositeDisposable().apply {
      add(fetchUserArtists())
    }
  }

  /**
   * Yields EmptyDisposable.NEVER without a request when there is no store or no profile; on error
   * the rows already shown stay as they are.
   */
  private fun fetchUserArtists(): Disposable {
    val api = getStore()?.let {
      it.state.api
    } ?: return EmptyDisposable.NEVER

    val user = userProfile ?: return EmptyDisposable.NEVER
    return api.artistApi.fetchUserArtists(user.id).forApi().subscribe({ p ->
      artists = ArrayList<Artist>(p.data.map { Artist(it) })
      reloadData(user)
      recyclerView.adapter?.run {
        notifyDataSetChanged()
      }
      swipeRefreshLayout.isRefreshing = false
    }, { e ->
      Timber.d("Failed to fetch artist detail $e")
      swipeRefreshLayout.isRefreshing = false
    })
  }

  /**
   * Rows are built as Header, EditButton only when the id matches the signed-in user, ArtistHeader
   * only when artists is non-empty, then one row per artist that has a lineup entry; for example,
   * your own profile with 3 artists, 1 absent from the lineup, gives 5 rows.
   */
  private fun reloadData(user: PublicUser) {
    items.clear()

    // Header
    items.add(UserDetailItem.Header(user))

    // Edit Button
    if (user.id == getStore()?.state?.user?.id) {
      items.add(UserDetailItem.EditButton)
    }

    // Artist Header
    if (artists.isNotEmpty()) {
      items.add(UserDetailItem.ArtistHeader)
    }

    // Artists
    artists.mapNotNull {
      findLineupItem(it)
    }
    .map { UserDetailItem.ArtistItem(it) }
    .let {
      items.addAll(it)
    }
  }

  /**
   * A null artist, null id, missing store or no lineup match all give null, which drops that
   * artist from the list.
   */
  fun findLineupItem(artist: Artist?): LineupItem? {
    return artist?.id?.let { artistId ->
      getStore()?.state?.lineup?.findLineupItem(artistId)
    }
  }

  override fun actionBarTitle(): String? {
    return context?.getStringByName("user_detail_title")
  }

  /**
   * Clearing both here stops store and network callbacks from touching the destroyed views.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    subscription?.unsubscribe()
    subscription = null
    disposable?.disposeIfNeeded()
    disposable = null
  }

  fun render(event: AppEvent, state: AppState) {
    when (event) {
      is AppEvent.Lineup ->
        renderLineup(event.lineup)
      is AppEvent.UserProfileUpdated,
      AppEvent.SignedIn,
      AppEvent.SignedOut,
      AppEvent.LoggedIn -> {
        // Ignores profile and sign-in events while showing someone other than the signed-in user,
        // unless mode is MY_PROFILE.
        if (userProfile?.id != state.user.id && mode != Mode.MY_PROFILE) {
          return
        }
        val profile = state.user.asPublicUser
        userProfile = profile
        reloadData(profile)
        recyclerView.adapter?.run {
          notifyDataSetChanged()
        }
      }
      else -> {}
    }
  }

  private fun renderLineup(event: LineupEvent) {
    when (event) {
      is LineupEvent.LikedChanged -> {
        // update an artist item
        items.forEachIndexed { index, item ->
          when (item) {
            is UserDetailItem.ArtistItem ->
              recyclerView.adapter?.run {
                notifyItemChanged(index)
              }
            else -> {}
          }
        }
      }
      else -> {}
    }
  }

  override fun onEditButtonClick() {
    (activity as? MainActivity)?.presentUserEdit()
  }

  override fun onTwitterLinkClick() {
    // Each link handler returns silently when the profile has no URL, otherwise asks the store to
    // open it with the system opener.
    val url = userProfile?.twitterIdentity?.url ?: return
    getStore()?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
  }

  override fun onFacebookLinkClick() {
    val url = userProfile?.facebookIdentity?.url ?: return
    getStore()?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
  }

  override fun onSpotifyLinkClick() {
    val url = userProfile?.spotifyIdentity?.url ?: return
    getStore()?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
  }

  override fun onInstagramLinkClick() {
    val url = userProfile?.instagramUrl ?: return
    getStore()?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
  }

  override fun onArtistClick(item: LineupItem) {
    val f = ArtistDetailFragment().prepareFromLineup(item, 0)
    // Pushes the artist detail onto this fragment when it is a BottomNavigationableFragment,
    // otherwise onto the parent; with neither, the click does nothing.
    when (this) {
      is BottomNavigationableFragment -> this.addChildFragment(f, ARTIST_DETAIL_FRAGMENT_TAG)
      else -> (parentFragment as? BottomNavigationableFragment)?.addChildFragment(f, ARTIST_DETAIL_FRAGMENT_TAG)
    }
  }

  override fun onArtistLikeButtonClick(item: LineupItem) {
  }
}
