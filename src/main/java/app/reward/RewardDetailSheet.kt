/*
 * Bottom sheet that shows one reward, found by its id among the store state's rewards, as a
 * RecyclerView of ListItem rows. onAttach reads the id and looks up the reward, onCreateView
 * builds the toolbar and the list, and onViewCreated subscribes a StateRenderer to the store and
 * fills the list. rebuildList then runs again on Disconnected events, on reward
 * RetrievedRemoteResource events and when images load. When an ActionSheet reports index 0, the
 * reward is marked used: directly for MANUAL distribution, otherwise through an API fetch whose
 * result goes to RewardFetchCallback or FetchErrorCallback. onDestroyView releases the store
 * subscription and any pending fetch observer.
 */
package app.reward

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding.LinkTarget
import app.binding.UrlLink
import app.cart.ResultDispatcher
import app.cart.UserMappingAction
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.sync.ResourceStore
import app.sync.RewardResource
import app.ui2.ActionSheet
import app.ui2.ItemActionListener
import app.ui2.ListPresenter
import app.ui3.DialogPresenter
import app.ui3.getDrawableById
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.observeOnMainThread
import app.ui3.setWindowBackground
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.SpotAttribute
import com.solbevia.fespli.model.Reward
import com.solbevia.fespli.model.RewardDistributionMethod
import com.solbevia.fespli.model.RewardStatus
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R
import app.util.Analytics
import app.util.DisposableUtils
import app.links.LinkOpener
import app.dialog.ModalDialog
import app.store.Store

class RewardDetailSheet: BottomSheetDialogFragment(), View.OnClickListener, DialogPresenter, ItemActionListener, HtmlTextHost, RewardActionListener {

    companion object {
        /**
         * Bundle key for the reward id; a missing key or missing arguments leaves rewardId at 0.
         */
        private const val ARGS_KEY_ID = "reward_id"
    }

    private var rewardId: Int = 0
    /**
     * Cached matching reward, reloaded by rebuildList; null while no reward in the state has
     * rewardId.
     */
    private var reward: Reward? = null
    private var presenter: HtmlTextRenderer? = null
    /**
     * Holds the dialog showDialog last received; getCurrentDialog returns it and
     * RewardFetchCallback dismisses it after a successful fetch.
     */
    var progressDialog: AlertDialog? = null
    private var subscription: Store.Subscription2? = null
    /**
     * Observer of the pending fetchReward call, kept so onDestroyView can dispose it.
     */
    private var rewardSubscription: gl.f_2<APIResource>? = null

    private lateinit var toolbar: Toolbar
    private lateinit var rewardContainer: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RewardListAdapter
    private lateinit var viewManager: LinearLayoutManager

    /**
     * Row list handed to RewardListAdapter in onCreateView; rebuildList clears and refills it in
     * place, then notifies the adapter.
     */
    private val items = ArrayList<ListItem>()

    override fun onSpotClicked(spot: SpotAttribute) {
        // Builds a relative link from the spot id, e.g. id 12 gives "spots/12"; nothing opens if
        // the link can't be created or the host isn't a ListPresenter.
        val link = UrlLink.create(requireContext(), "spots/${spot.id}")
        link?.let {
            getHostInterface<ListPresenter>()?.let {
                LinkOpener.open(link, it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        rewardId = arguments?.getInt(ARGS_KEY_ID) ?: 0
        // Looked up here, before the view exists, so onCreateView can title the toolbar; with no
        // match the title stays null.
        reward = getHostInterface<Store>()?.state?.rewards?.firstOrNull {
            it.id == rewardId
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reward, container, false)

        this.toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        toolbar.title = reward?.getLocalizedText(requireContext(), "title")
        toolbar.setNavigationIcon(R.drawable.close)

        rewardContainer = view.findViewById(R.id.reward_container)

        recyclerView = view.findViewById(R.id.reward_recycler_view)
        setWindowBackground(recyclerView)

        viewManager = LinearLayoutManager(view.context)
        viewAdapter = RewardListAdapter(this.items, this, this)

        recyclerView.apply {
            setHasFixedSize(true)
            getDrawableById(context, R.drawable.divider)?.let {
                // The divider decoration is added only when the drawable resolves.
                addItemDecoration(ConditionalDividerDecoration(context).apply {
                    drawable = it
                })
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Stretch the sheet to the full screen height
        rewardContainer.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
        Analytics.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription so a repeated onViewCreated doesn't leave two
        // StateRenderers attached to the store.
        subscription?.unsubscribe()
        subscription = getHostInterface<Store>()?.subscribe(StateRenderer(this))

        // getHtmlRenderer returns null until this runs.
        presenter = HtmlTextRenderer(view.context, this)

        // Runs only after onCreateView has set viewAdapter, which rebuildList needs.
        rebuildList()

        ResourceStore.notifyIfWaiting(RewardResource.instance)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both the fetch observer and the store subscription are released with the view and
        // nulled, so a later onViewCreated starts with neither.
        rewardSubscription?.let {
            DisposableUtils.dispose(it)
        }
        rewardSubscription = null
        subscription?.unsubscribe()
        subscription = null
    }

    override fun getAvailableWidth(view: TextView): Int {
        return HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(view)
    }

    /**
     * Only the toolbar navigation icon registers this listener, in onCreateView.
     */
    override fun onClick(v: View) {
        z4()
    }

    /**
     * Any index other than 0, or a null reward, just rebinds the slider rows; e.g. picking the
     * cancel option at index 1 does that.
     */
    override fun onItemChanged(dialog: ActionSheet, index: Int) {
        // The first option of the confirmation sheet confirms using the reward
        if (index != 0 || reward == null) {
            this.refreshSliderItems()
        } else {
            when (reward!!.distributionMethod) {
                // MANUAL rewards are marked used by dispatching a copy with status USED, with no
                // network call.
                RewardDistributionMethod.MANUAL -> {
                    getHostInterface<Store>()?.dispatch(Action.RewardUsed(reward!!.copy(status = RewardStatus.USED)))
                }
                else -> {
                    // Returns without doing anything when the fragment is detached or the state
                    // has no api.
                    val ctx = this.context ?: return
                    val api = getHostInterface<Store>()?.state?.api ?: return

                    // Message dialog with an empty body; RewardFetchCallback dismisses
                    // progressDialog once the fetch succeeds.
                    DialogPresenter.DialogFactory.showMessageDialog(this, ctx, ctx.getStringResource("progress_title"), "")

                    // Success goes through ResultDispatcher to RewardFetchCallback, and errors go
                    // through UserMappingAction to FetchErrorCallback.
                    val observer = gl.f_2<APIResource>(ResultDispatcher(2, RewardFetchCallback(this)),
                            UserMappingAction(3, FetchErrorCallback(this, ctx)), el.a_2.c)
                    api.rewardApi.fetchReward(reward!!.id).observeOnMainThread().b(observer)
                    rewardSubscription = observer
                }
            }
        }
    }

    override fun onItemClick(dialog: ActionSheet) {
        refreshSliderItems()
    }

    override fun setLinkText(view: TextView, htmlString: String?) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, view, htmlString)
    }

    override fun setHtmlText(view: TextView, htmlString: String?) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, view, htmlString)
    }

    /**
     * Rebuilds and rebinds every row when the HTML renderer reports that images have loaded.
     */
    override fun onImagesLoaded() {
        rebuildList()
    }

    /**
     * The tapped URI is not opened here; it is dispatched to the store as an OpenUrl action with a
     * SYSTEM link type.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        getHostInterface<Store>()?.let {
            val link = UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)
            it.dispatch(Action.OpenUrl(link))
        }
    }

    override fun getCurrentDialog(): AlertDialog? {
        return progressDialog
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return presenter
    }

    /**
     * Only records the dialog; it does not show it.
     */
    override fun showDialog(dialog: AlertDialog) {
        progressDialog = dialog
    }

    override fun createDialogSession(context: Context, title: String?, message: String?,
                                     positiveMessage: String?, negativeMessage: String?,
                                     cancelable: Boolean): ModalDialog {
        return DialogPresenter.DialogFactory.createDoubleButtonDialog(context, title, message, positiveMessage, negativeMessage, cancelable)
    }

    /**
     * Options are ordered so confirm_use_ok is index 0 and confirm_use_cancel is index 1, matching
     * the index 0 check in onItemChanged.
     */
    override fun showConfirmUseSheet(reward: Reward) {
        val context = requireContext()
        val texts = arrayOf(
                reward.getLocalizedText(context, "confirm_use_ok"),
                reward.getLocalizedText(context, "confirm_use_cancel")
        )

        val items = ArrayList(listOf(*texts))

        val sheet = ActionSheet()
        sheet.setItems(items, false, reward.getLocalizedText(context, "confirm_use"))
        sheet.show(childFragmentManager, "action_sheet")
    }

    /**
     * Re-reads the reward from the current state so status changes appear; if the store, the
     * rewards or the matching reward is missing, it returns and leaves the old rows. Rows come in
     * this order: Header, optional SpotButton, optional Message with a Spacer, Slider, Spacer;
     * e.g. a reward with a spot but no message yields four rows.
     */
    private fun rebuildList() {
        val rewards = getHostInterface<Store>()?.state?.rewards ?: return
        reward = rewards.firstOrNull { it.id == rewardId }
        if (reward == null) return

        items.clear()

        reward?.let {
            items.add(ListItem.Header(it))
            it.spot?.let {
                // A missing string resource gives the button an empty title.
                items.add(ListItem.SpotButton(getStringByName("reward_spot_button")
                        ?: "", it))
            }
            it.message?.let {
                items.add(ListItem.Message(it))
                items.add(ListItem.Spacer())
            }
            items.add(ListItem.Slider(it))
            items.add(ListItem.Spacer())
        }

        viewAdapter.notifyDataSetChanged()
    }

    /**
     * Rebinds only Slider rows, passing false as the change payload; e.g. rows Header, Message,
     * Spacer, Slider, Spacer notify only position 3.
     */
    private fun refreshSliderItems() {
        viewAdapter.items.forEachIndexed { index, item ->
            if (item is ListItem.Slider) {
                viewAdapter.notifyItemChanged(index, false)
            }
        }
    }

    /**
     * Store listener that reacts to three event kinds and ignores the rest; it holds the sheet
     * until onDestroyView unsubscribes it.
     */
    class StateRenderer(private val receiver: RewardDetailSheet) : (@ParameterName(name = "event") AppEvent, @ParameterName(name = "state") AppState) -> Unit {
        override fun invoke(event: AppEvent, state: AppState) {
            when (event) {
                is AppEvent.OpenUrl -> {
                    if (receiver.context != null) {
                        // z4 is called only for links resolving to an InternalLink, and only while
                        // the sheet has a context.
                        if (event.url.resolveTarget(receiver.context!!) is LinkTarget.InternalLink) {
                            receiver.z4()
                        }
                    }
                }
                is AppEvent.Disconnected -> {
                    receiver.rebuildList()
                }
                is AppEvent.RetrievedRemoteResource -> {
                    // Only reward resources trigger a rebuild; other resource types are ignored.
                    when (event.resourceType) {
                        RemoteResourceType.Reward -> {
                            receiver.rebuildList()
                        }
                    }
                }
            }
        }
    }

}
