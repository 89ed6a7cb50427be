/*
 * Shows a user's profile as a list: a header, an edit button when the profile belongs to the
 * signed-in user, and a section of the user's artists resolved against the current lineup. Once
 * the view exists it subscribes to the host store, reads the user from the arguments, hands the
 * shared items list to the RecyclerView adapter, then starts the artist fetch. Both the fetch
 * result and store events rebuild items through bindItems and then refresh the whole adapter. Row
 * clicks come back through the UserDetailListener callbacks, and the store subscription and fetch
 * group are released in onDestroyView.
 */
package app.userdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.ViewEffect
import app.artistdetail.ArtistDetailFragment
import app.binding.LineupItem
import app.binding.UrlLink
import app.binding3.FrameButtonBinding
import app.home.ConditionalDividerDecoration
import app.log.Logger
import app.rx.DisposableGroup
import app.rx.NoOpDisposable
import app.store.Store
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.TagDialogListener
import app.ui3.getDividerDrawable
import app.ui3.getStringResource
import app.ui3.host
import app.ui3.observeOnMainThread
import app.useredit.UserEditFragment
import app.userdetail.UserDetailItem.ArtistItem
import app.userdetail.UserDetailItem.ArtistsHeaderItem
import app.userdetail.UserDetailItem.EditButtonItem
import app.userdetail.UserDetailItem.Header
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.PublicUser
import com.galritro.app.R
import databinding.DataBindingUtil

open class UserDetailFragment : Fragment(),
        SwipeRefreshLayout.OnRefreshListener, Labeled, UserDetailListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * disposables holds the group for the in-flight artist fetch and disposable holds the store
     * subscription; both are disposed and nulled when the view goes away.
     */
    private var disposables: DisposableGroup? = null
    private var disposable: Store.Subscription? = null

    /**
     * Set from the arguments by readUserArgument and replaced from store state in render; while it
     * is null the fetch is skipped and the link callbacks return without dispatching.
     */
    var user: PublicUser? = null

    /**
     * This same list instance is given to the adapter in onViewCreated, so it is only ever mutated
     * in place by bindItems and the adapter must be notified after each change.
     */
    private val items: ArrayList<UserDetailItem> = arrayListOf()
    /**
     * Replaced wholesale on each successful fetch; items built before the first fetch completes
     * have no artist rows.
     */
    private var artists: ArrayList<Artist> = arrayListOf()

    /**
     * In MY_PROFILE mode, store save, delete, sync and dispose events rebuild the header from the
     * store's user even when its id differs from the shown user's.
     */
    var profileMode: ProfileMode = ProfileMode.USER

    companion object {
        const val ARGUMENT_USER_PROFILE_ID = "user_profile_id"
    }

    override fun getTitle() = context?.getStringResource("user_detail_title")

    override fun getSortOrder(): Int? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: FrameButtonBinding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.fragment_user_detail,
                        container,
                        false)
        host?.state?.colors.let { binding.colors = it }
        val v = binding.root
        // These lateinit views are assigned here and read by onViewCreated, render and the fetch
        // callbacks, so none of those may run before onCreateView.
        swipeRefreshLayout = v.findViewById(R.id.user_detail_swipe_refresh_layout)
        recyclerView = v.findViewById(R.id.user_detail_recycler_view)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each field is nulled after disposal so a later onViewCreated or loadArtists does not
        // dispose the same object a second time.
        disposable?.dispose()
        disposable = null
        disposables?.dispose()
        disposables = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is dropped first so a recreated view does not receive render
        // twice for each event.
        disposable?.dispose()
        disposable = host?.subscribe(this::render)
        // Must run before onRefresh below, because loadArtists reads user; it is open so a
        // subclass can supply the user another way.
        readUserArgument()
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(view.context)
        // The adapter receives the live items list and this fragment as its click listener.
        val viewAdapter = ChoicesDialogViewHolder(items, this)

        recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(
                    ConditionalDividerDecoration(recyclerView.context).apply {
                        // A drawable is set only when getDividerDrawable returns one.
                        recyclerView.context.getDividerDrawable()?.let { setDrawable(it) }}
            )
            this.layoutManager = layoutManager
            adapter = viewAdapter
        }

        swipeRefreshLayout.setOnRefreshListener(this)
        // Calling onRefresh directly starts the first load without the pull gesture; the fetch
        // callbacks still clear isRefreshing either way.
        onRefresh()
    }

    /**
     * For LikedChanged only artist rows are redrawn: with items [Header, EditButtonItem,
     * ArtistsHeaderItem, A, B], positions 3 and 4 are notified and the header rows are left alone.
     */
    private fun render(e: AppEvent, s: AppState) {
        when (e) {
            is AppEvent.Lineup -> when (e.lineup) {
                is ViewEffect.LikedChanged -> {
                    for ((index, item) in items.withIndex()) {
                        if (item is ArtistItem) {
                            recyclerView.adapter?.notifyItemChanged(index)
                        }
                    }
                }
                else -> {
                }
            }
            is AppEvent.Saved, AppEvent.Deleted, AppEvent.Synced,
            AppEvent.Dispose -> if (user?.id == s.user.id || profileMode == ProfileMode.MY_PROFILE) {
                user = s.user.let {
                    PublicUser(it.id, it.displayName, it.imageUrl, it.identities, it.instagram, null)
                }
                // user was assigned a non-null value on the line above, so the assertion cannot
                // fail here.
                bindItems(user!!)
                recyclerView.adapter?.notifyDataSetChanged()
            }
            else -> {
            }
        }
    }

    open fun readUserArgument() {
        user = arguments?.getParcelable(ARGUMENT_USER_PROFILE_ID)
    }

    override fun onRefresh() {
        loadArtists()
    }

    private fun loadArtists() {
        // The previous group is disposed before a new one is created, so only the latest request's
        // group is held.
        disposables?.dispose()
        val group = DisposableGroup()
        disposables = group
        val api = host?.state?.api
        val targetUser = user
        // Without an API or a user, a placeholder keeps the group consistent
        val subscription = if (api != null && targetUser != null) {
            api.artistApi
                    .fetchArtists(targetUser.id)
                    .observeOnMainThread()
                    .subscribe(
                            { result ->
                                artists = ArrayList(result.artists
                                        .map { Artist(it) })
                                bindItems(targetUser)
                                recyclerView.adapter?.notifyDataSetChanged()
                                swipeRefreshLayout.isRefreshing = false
                            },
                            { e ->
                                Logger.log("Failed to fetch artist detail $e")
                                swipeRefreshLayout.isRefreshing = false
                            }
                    )
        } else {
            NoOpDisposable.NEVER
        }
        // The placeholder is added as well, so disposables always holds a group after this call.
        group.add(subscription)
    }

    override fun onArtistClick(item: LineupItem) {
        val details = ArtistDetailFragment()
        details.setArtistArguments(item, null)
        (this as? TagDialogListener ?: parentFragment as? TagDialogListener)
                ?.showTagDialog(details, "artist_detail")
    }

    override fun onArtistLikeClick(item: LineupItem) {
        // Liking is not handled on this screen
    }

    override fun openInstagram() {
        // The elvis return exits without dispatching when there is no user or no handle; the three
        // methods below follow the same pattern with identity URLs.
        host?.dispatch(Action.OpenUrl(UrlLink(user?.instagramHandle()
                ?: return, UrlLink.LinkType.SYSTEM)))
    }

    override fun openSpotify() {
        host?.dispatch(Action.OpenUrl(UrlLink(user?.spotifyIdentity()?.url
                ?: return, UrlLink.LinkType.SYSTEM)))
    }

    override fun openFacebook() {
        host?.dispatch(Action.OpenUrl(UrlLink(user?.facebookIdentity()?.url
                ?: return, UrlLink.LinkType.SYSTEM)))
    }

    override fun openTwitter() {
        host?.dispatch(Action.OpenUrl(UrlLink(user?.twitterIdentity()?.url
                ?: return, UrlLink.LinkType.SYSTEM)))
    }

    override fun onEditClick() {
        // Does nothing when the hosting activity is not a MainActivity.
        val activity = (activity as? MainActivity) ?: return
        val f = UserEditFragment()
        f.show(activity.supportFragmentManager, "user_edit")
    }

    /**
     * Builds rows in a fixed order: Header, EditButtonItem only for the signed-in user,
     * ArtistsHeaderItem only when artists is non-empty, then one row per artist. For example, an
     * own profile with 3 fetched artists, one of which is missing from the lineup, yields 5 items.
     */
    fun bindItems(u: PublicUser) {
        items.clear()
        items.add(Header(u))
        if (u.id == host?.state?.user?.id) {
            items.add(EditButtonItem)
        }
        if (artists.isNotEmpty()) {
            items.add(ArtistsHeaderItem)
        }
        items.addAll(artists
            .mapNotNull { host?.state?.lineup?.getMasterGroup(it.id) }
            .map { ArtistItem(it) })
    }
}
