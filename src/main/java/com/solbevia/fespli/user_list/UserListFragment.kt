/*
 * Shows one user list, chosen by a UserListId in the arguments, in a RecyclerView with
 * pull-to-refresh and infinite scroll. The fragment dispatches Fetch and FetchNext actions to the
 * store, and the store answers through render. When a Fetched event arrives for this list id,
 * reloadData rebuilds the items list that the adapter reads. The store subscription lives from
 * onViewCreated to onDestroyView, and the scroll listener from onStart to onStop. Row taps either
 * push a detail fragment into a BottomNavigationableFragment parent or dispatch OpenUrl for an
 * external profile link.
 */
package com.solbevia.fespli.user_list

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
import com.solbevia.fespli.R
import app.binding3.FragmentUserListBinding
import com.solbevia.fespli.extension.divider
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.UserList
import com.solbevia.fespli.model.UserListId
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.UserListAction
import com.solbevia.fespli.reducer.UserListEvent
import com.solbevia.fespli.user_detail.UserDetailFragment
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.InfiniteScrollListener

class UserListFragment : Fragment(),
        SwipeRefreshLayout.OnRefreshListener, HasActionBar, UserListRecyclerViewListener {
    companion object {
        const val TAG = "user_list"
        const val USER_LIST_ID_KEY = "user_list_id"
    }
    /**
     * Used only when no id was stored by prepare; onViewCreated overwrites it from the arguments.
     */
    var userListId: UserListId = UserListId.All
    /**
     * The same instance is handed to the adapter, so it is changed in place and never reassigned.
     */
    var items: ArrayList<UserListItem> = arrayListOf()
    private var subscription: Subscription? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var onScrollListener: RecyclerView.OnScrollListener? = null

    override fun actionBarTitle(): String? {
        return this.getStringByName("user_list_title")
    }

    override fun actionBarOptionMenuId(): Int? {
        return R.id.menu_user_edit
    }

    /**
     * Returns this for chaining, as in UserListFragment().prepare(id); the id is read back in
     * onViewCreated.
     */
    fun prepare(userListId: UserListId): UserListFragment {
        this.arguments = Bundle().apply {
            putParcelable(USER_LIST_ID_KEY, userListId)
        }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentUserListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_list, container, false)
        binding.colors = this.store?.state?.colors
        val rootView = binding.root

        if (activity == null) return rootView

        recyclerView = rootView.findViewById(R.id.user_list_recycler_view)
        swipeRefreshLayout = rootView.findViewById(R.id.user_list_swipe_refresh_layout)
        // Falls back to 0 when the color lookup gives null; passing it three times makes every
        // spinner segment the same color.
        val accentColor = rootView.getContext().getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(accentColor, accentColor, accentColor)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so render is not registered twice when the view is
        // recreated.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        val context = view.getContext()

        val layoutManager = LinearLayoutManager(context)
        val adapter = UserListAdapter(this.items, this)

        recyclerView.setHasFixedSize(false)
        val dividerDrawable = recyclerView.getContext().divider
        // The divider decoration is added only when the context supplies a divider drawable.
        if (dividerDrawable != null) {
            val itemDecoration = HidableDividerItemDecoration(recyclerView.getContext(), RecyclerView.VERTICAL)
            itemDecoration.setDrawable(dividerDrawable)
            recyclerView.addItemDecoration(itemDecoration)
        }
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        swipeRefreshLayout.setOnRefreshListener(this)

        // This must come before refresh, because the Fetch action carries userListId.
        this.userListId = arguments?.getParcelable(USER_LIST_ID_KEY) ?: this.userListId

        // Starts the first load; the rows arrive later, through render.
        this.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Any old listener is removed first, so at most one InfiniteScrollListener is attached.
        this.onScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        val layoutManager = recyclerView.layoutManager
        // Infinite scroll needs a LinearLayoutManager; with any other manager no listener is
        // attached.
        if (layoutManager !is LinearLayoutManager) return

        // The callback reads userListId each time it fires and asks the store for the next page of
        // that list.
        val listener: RecyclerView.OnScrollListener = InfiniteScrollListener(layoutManager, {
            store?.dispatch(AppAction.UserList(UserListAction.FetchNext(userListId)))
        })
        recyclerView.addOnScrollListener(listener)
        this.onScrollListener = listener
    }

    override fun onStop() {
        super.onStop()
        this.onScrollListener?.let {
            this.recyclerView.removeOnScrollListener(it)
        }
        this.onScrollListener = null
    }

    private fun refresh() {
        this.store?.dispatch(AppAction.UserList(UserListAction.Fetch(userListId)))
    }

    /**
     * Followees come first, then users: 2 followees and 3 users give 5 rows, with positions 0-1 as
     * Followee and 2-4 as User. Clearing and refilling in place keeps the adapter's reference
     * valid, and notifyDataSetChanged then redraws every row.
     */
    private fun reloadData(userList: UserList) {
        this.items.clear()
        this.items.addAll(userList.followees.map { UserListItem.Followee(it) } )
        this.items.addAll(userList.users.map { UserListItem.User(it) } )
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the store no longer calls render, whose code touches the view fields.
        subscription?.unsubscribe()
        subscription = null
    }

    private fun render(event: AppEvent, state: AppState) {
        when(event) {
            is AppEvent.UserList -> {
                when (event.userList) {
                    is UserListEvent.Fetched -> {
                        // A fetch for another list is ignored; a missing entry leaves rows
                        // untouched but still stops the spinner.
                        if (event.userList.id != userListId) return
                        state.userList.userListOf[event.userList.id]?.let { reloadData(it) }
                        swipeRefreshLayout.isRefreshing = false
                    }
                    is UserListEvent.Fetching -> {
                        // Fetching and FailedToFetch only toggle the spinner; the rows stay as
                        // they were.
                        swipeRefreshLayout.isRefreshing = true
                    }
                    is UserListEvent.FailedToFetch -> {
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Pull-to-refresh sends a fresh Fetch for the whole list, not FetchNext.
     */
    override fun onRefresh() {
        this.refresh()
    }

    /**
     * Interfaceの実装
     */
    override fun onItemClick(item: UserListItem) {
        val fragment = UserDetailFragment().prepare(item.userProfile)
        val parentFragment = this.parentFragment
        // Only a BottomNavigationableFragment parent can show the detail; under any other parent
        // the tap does nothing.
        if(parentFragment is BottomNavigationableFragment) {
            parentFragment.addChildFragment(fragment, "user_detail")
        }
    }

    override fun onTwitterItemClick(item: UserListItem) {
        // Does nothing when the profile has no Twitter identity; otherwise the URL is opened with
        // the SYSTEM opener.
        val url = item.userProfile.twitterIdentity?.url ?: return
        this.store?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
    }

    override fun onFacebookItemClick(item: UserListItem) {
        val url = item.userProfile.facebookIdentity?.url ?: return
        this.store?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
    }

    override fun onSpotifyItemClick(item: UserListItem) {
        val url = item.userProfile.spotifyIdentity?.url ?: return
        this.store?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
    }

    override fun onInstagramItemClick(item: UserListItem) {
        // Instagram takes a plain URL field from the profile, unlike the identity objects used for
        // the other services.
        val url = item.userProfile.instagramUrl ?: return
        this.store?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
    }
}
