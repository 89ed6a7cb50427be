/*
 * Shows a pull-to-refresh, endlessly scrolling list of users for one list key, driven by a store
 * reached through hostInterface. onViewCreated subscribes render to store events, attaches the
 * adapter over the shared items list, reads the key from the arguments and dispatches the first
 * Fetch. render reacts to Fetching, Fetched and FailedToFetch by toggling the spinner and
 * refilling items. onStart and onStop attach and detach an end-of-list listener that dispatches
 * FetchNext. Row callbacks either open social profile URLs or hand a detail fragment to the parent
 * toolbar host.
 */
package app.userlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.UserListAction
import app.api2.UserListEffect
import com.galritro.app.R
import databinding.UserListBinding
import app.binding.TimetableKey
import app.binding.UrlLink
import extensions.getColorByName
import extensions.getDividerDrawable
import extensions.getStringByName
import extensions.hostInterface
import app.ui2.Labeled
import app.ui2.ToolbarHost
import store.Store
import app.userdetail.UserDetailFragment
import app.home.ConditionalDividerDecoration
import app.home.EndReachedScrollListener

class UserListFragment: Fragment(), SwipeRefreshLayout.OnRefreshListener, Labeled,
    UserListListener {
    /**
     * Both views are assigned in onCreateView, which must run before onViewCreated and onStart
     * read them.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Non-null only between onStart and onStop.
     */
    var scrollListener: EndReachedScrollListener? = null

    /**
     * Stays All unless the "user_list_id" argument overrides it in onViewCreated.
     */
    var userListId: TimetableKey = TimetableKey.All
    /**
     * The adapter holds this same instance, and render changes it in place, so it must never be
     * reassigned.
     */
    val items: ArrayList<UserListItem> = arrayListOf()

    /**
     * Replaced in onViewCreated and cancelled in onDestroyView, so render stops touching views
     * once they are destroyed.
     */
    var disposable: Store.Subscription2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<UserListBinding>(inflater,
            R.layout.fragment_user_list, container, false)
        // When hostInterface is null the colors passed are null.
        binding.setColors(this.hostInterface?.uiState?.colors)
        val root = binding.root
        val activity = this.activity
        // With no activity the bare root is returned and both lateinit views stay unset.
        if (activity == null) {
            return root
        }
        this.recyclerView = root.findViewById(R.id.user_list_recycler_view)
        this.swipeRefreshLayout = root.findViewById(R.id.user_list_swipe_refresh_layout)
        // getColorByName can return null, and 0 is the fallback.
        val colorPrimary = root.context.getColorByName("colorPrimary") ?: 0
        // Passing the same color three times makes every arc of the spinner the primary color.
        this.swipeRefreshLayout.setColorSchemeColors(
            colorPrimary,
            colorPrimary,
            colorPrimary
        )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.disposable?.unsubscribe()
        this.disposable = null
    }

    override fun onStart() {
        super.onStart()
        // Removing any earlier listener first keeps a second onStart from registering it twice.
        this.scrollListener?.let { this.recyclerView.removeOnScrollListener(it) }
        // The layout manager comes from onViewCreated, and if it is not a LinearLayoutManager no
        // paging listener is installed.
        val layoutManager = this.recyclerView.layoutManager as? LinearLayoutManager ?: return
        // userListId is read when the callback fires, so FetchNext uses the key taken from the
        // arguments.
        val listener = EndReachedScrollListener(layoutManager) {
            this.hostInterface?.dispatch(
                Action.UserList(UserListAction.FetchNext(this@UserListFragment.userListId)))
        }
        this.recyclerView.addOnScrollListener(listener)
        this.scrollListener = listener
    }

    override fun onStop() {
        super.onStop()
        this.scrollListener?.let { this.recyclerView.removeOnScrollListener(it) }
        this.scrollListener = null
    }

    override fun getTitle(): String? {
        return getStringByName(this, "user_list_title")
    }

    override fun getSortOrder(): Int? = R.id.menu_user_edit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription, so a recreated view never leaves two render callbacks
        // live.
        this.disposable?.unsubscribe()
        // render receives every store event and filters them itself.
        this.disposable = this.hostInterface?.subscribe(::render)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = UserListAdapter(this.items, this)

        this.recyclerView.setHasFixedSize(false)
        val divider = this.recyclerView.context.getDividerDrawable()

        // Without a divider drawable, no decoration is added.
        divider?.let {
            val dividerDecoration = ConditionalDividerDecoration(recyclerView.context)
            dividerDecoration.setDrawable(it)

            this.recyclerView.addItemDecoration(dividerDecoration)
        }

        this.recyclerView.layoutManager = layoutManager
        this.recyclerView.adapter = adapter
        this.swipeRefreshLayout.setOnRefreshListener(this)

        // The key is read before the first Fetch, so both the request and render's key check use
        // the argument's value.
        val key = this.arguments?.getParcelable<TimetableKey>("user_list_id")
        key?.let {
            this.userListId = it
        }

        // The Fetching effect that follows turns the spinner on in render.
        this.hostInterface?.dispatch(Action.UserList(UserListAction.Fetch(this.userListId)))
    }

    /**
     * Any event other than AppEvent.UserList is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        (event as? AppEvent.UserList)?.let {
            when (it.userList) {
                is UserListEffect.Fetched -> {
                    // A Fetched event for another key is ignored; one for userListId replaces the
                    // whole list with the cached list for that key.
                    val key = it.userList.key
                    if (key != this.userListId) return
                    // When the state has no list for the key, items keep their old contents and
                    // only the spinner stops.
                    state.userList.lists[key]?.let {
                        this.items.clear()
                        // Followees come first, so followees [a] and users [b, c] give
                        // Followee(a), User(b), User(c).
                        this.items.addAll(it.followees.map { user -> UserListItem.Followee(user)})
                        this.items.addAll(it.users.map { user -> UserListItem.User(user)})
                        // The whole list was replaced, so a full data-set change is signalled.
                        this.recyclerView.adapter?.notifyDataSetChanged()
                        this.swipeRefreshLayout.isRefreshing = false
                    }
                    this.swipeRefreshLayout.isRefreshing = false
                }
                is UserListEffect.Fetching -> {
                    this.swipeRefreshLayout.isRefreshing = true
                }
                is UserListEffect.FailedToFetch -> {
                    // A failure leaves the previously shown items in place.
                    this.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * Swipe-to-refresh dispatches a plain Fetch for the current key, and render replaces the items
     * when it arrives.
     */
    override fun onRefresh() {
        this.hostInterface?.dispatch(Action.UserList(UserListAction.Fetch(this.userListId)))
    }

    /**
     * Dispatches only when the user has a Facebook identity with a non-null url, and Twitter and
     * Spotify below follow the same pattern.
     */
    override fun openFacebookProfile(item: UserListItem) {
        val appUrl = item.user.facebookIdentity()?.url
        if (appUrl != null) {
            this.hostInterface?.dispatch(
                Action.OpenUrl(UrlLink(appUrl, UrlLink.LinkType.SYSTEM))
            )
        }
    }

    override fun openTwitterProfile(item: UserListItem) {
        val appUrl = item.user.twitterIdentity()?.url
        if (appUrl != null) {
            this.hostInterface?.dispatch(
                Action.OpenUrl(UrlLink(appUrl, UrlLink.LinkType.SYSTEM))
            )
        }
    }

    override fun openSpotifyProfile(item: UserListItem) {
        val appUrl = item.user.spotifyIdentity()?.url
        if (appUrl != null) {
            this.hostInterface?.dispatch(
                Action.OpenUrl(UrlLink(appUrl, UrlLink.LinkType.SYSTEM))
            )
        }
    }

    override fun openInstagramProfile(item: UserListItem) {
        // Instagram reads a URL from the user directly instead of going through an identity
        // object.
        val appUrl = item.user.instagramUrl()
        if (appUrl != null) {
            this.hostInterface?.dispatch(
                Action.OpenUrl(UrlLink(appUrl, UrlLink.LinkType.SYSTEM))
            )
        }
    }

    /**
     * The whole PublicUser is passed as a parcelable under "user_profile_id".
     */
    override fun showUserDetail(item: UserListItem) {
        val fragment = UserDetailFragment()

        val args = Bundle()
        args.putParcelable("user_profile_id", item.user)
        fragment.arguments = args

        // When the parent fragment is not a ToolbarHost, the detail fragment is created but never
        // shown.
        val toolbarHost = this.parentFragment as? ToolbarHost
        toolbarHost?.onTagSelected(fragment, "user_detail")
    }

    companion object
}
