/*
 * Shows a bundle of passes as a RecyclerView list, rebuilt from the bundle merged with the passes
 * and tickets in the host's app state. The bundle arrives as a parcelable argument, is read in
 * onAttach, sets the toolbar title in onCreateView, and is rendered once onViewCreated has
 * subscribed to store events. Dismissed and Confirmed events and two one-shot timers then refresh
 * the list. Row callbacks ask for confirmation through localized dialogs before dispatching use or
 * cancel actions to the host. For space passes, location updates run between onStart and onStop,
 * and using a pass saves a user spot at the current location.
 */
package app.pass.holder

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.PassScreen
import app.binding.LinkTarget
import app.binding.PassIdPredicate
import app.binding.UrlLink
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.material.bottomsheet.c_2
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PassStatus
import com.solbevia.fespli.model.PassType
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.UserSpot
import com.galritro.app.R
import compat.ColorResolver
import dialog.AlertDialogBuilder
import helper.FragmentHelper
import helper.dispose
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import location.LocationListener
import location.LocationUpdater
import navigation.open
import observer.CallbackObserver
import app.pass.holder.PassListItem.AddPassItem
import app.pass.holder.PassListItem.BannerItem
import app.pass.holder.PassListItem.ButtonItem
import app.pass.holder.PassListItem.DividerItem
import app.pass.holder.PassListItem.EmptyItem
import app.pass.holder.PassListItem.ErrorItem
import app.pass.holder.PassListItem.FooterItem
import app.pass.holder.PassListItem.HeaderItem
import app.pass.holder.PassListItem.LoadingItem
import app.pass.holder.PassListItem.SpacerItem
import app.pass.holder.PassListItem.TicketItem
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import reducer.UserSpotOperation
import store.Store
import text.bindText
import app.ui3.DialogPresenter
import ui.bindImageWithDefaults
import ui.getColorByName
import ui.getDrawableResource
import ui.getNamedImage
import ui.getStringResource
import ui.hostInterface
import ui.textSecondaryColor
import ui.tintImage
import ui.windowBackgroundColor
import unnamed.ListUtils
import util.CollectionUtils
import java.util.Date
import java.util.Timer
import kotlin.concurrent.timerTask

class PassDetailFragment : c_2(), View.OnClickListener, PassListener, HtmlTextHost, LocationListener, DialogPresenter {

  companion object {
  }

  private lateinit var toolbar: Toolbar
  private lateinit var titleIconImageView: ImageView
  private lateinit var titleTextView: TextView
  /**
   * Dismissed before use or cancel results are dispatched, so an open dialog does not stay over
   * the updated list.
   */
  override var dialog: AlertDialog? = null
  /**
   * Null until onAttach reads the argument; every later method returns early or does nothing while
   * it is null.
   */
  private var passBundle: PassBundle? = null
  private lateinit var recyclerView: RecyclerView
  private lateinit var viewAdapter: PassListAdapter
  private lateinit var viewManager: LinearLayoutManager
  /**
   * Released and cleared in onDestroyView.
   */
  private var disposable: CallbackObserver? = null
  private var subscription: Store.Subscription? = null
  private var locationUpdater: LocationUpdater? = null

  /**
   * Must be called before the fragment attaches, because onAttach is the only place the
   * "pass_bundle" argument is read.
   */
  fun setPassBundleArgument(bundle: PassBundle) {
    arguments = Bundle().apply {
      putParcelable("pass_bundle", bundle)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    passBundle = arguments?.getParcelable("pass_bundle")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The adapter starts with an empty list and the current bundle; renderItems later replaces
    // both.
    val root = inflater.inflate(R.layout.fragment_pass, container, false)
    titleIconImageView = root.findViewById(R.id.pass_title_icon)
    titleTextView = root.findViewById(R.id.pass_title_text)
    recyclerView = root.findViewById(R.id.pass_recycler_view)
    viewManager = LinearLayoutManager(root.context)
    val bundle = passBundle
    val items = arrayListOf<PassListItem>()
    viewAdapter = PassListAdapter(bundle, items, this, this)
    recyclerView.apply {
      setHasFixedSize(true)
      setBackgroundColor(Colors.windowBackgroundColor(context))
      val divider = getDrawableResource(context, R.drawable.divider)
      if (divider != null) {
        addItemDecoration(ConditionalDividerDecoration(context).apply { setDrawable(divider) })
      }
      layoutManager = viewManager
      adapter = viewAdapter
    }
    toolbar = root.findViewById(R.id.toolbar)
    toolbar.setNavigationOnClickListener(this)
    // The header is set only when the bundle has at least one pass, and it is styled from the
    // first pass.
    passBundle?.passes?.firstOrNull()?.let { pass ->
      val context = requireContext()
      val icon = getNamedImage(context, "map_icon_${pass.icon}")
      // Space passes show no title image, yet the named icon is still passed to tintImage below.
      if (pass.passType != PassType.SPACE) {
        bindImageWithDefaults(titleIconImageView, icon)
      } else {
        bindImageWithDefaults(titleIconImageView, null)
      }
      titleIconImageView.tintImage(Colors.textSecondaryColor(requireContext()), icon)
      titleTextView.bindText(passBundle?.localizedText(context, "title"))
      titleTextView.setTextColor(Colors.textSecondaryColor(context))
      toolbar.setNavigationIcon(R.drawable.close)
      // A color named "navigationBarBackground" is preferred, with the color resource of the same
      // name as the fallback.
      toolbar.setBackgroundColor(getColorByName(context, "navigationBarBackground")
          ?: ColorResolver.getColor(context, R.color.navigationBarBackground))
    }
    return root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposable?.dispose()
    disposable = null
    // Cancelling here stops render from running against a destroyed view.
    subscription?.cancel()
    subscription = null
    locationUpdater?.stop()
    // cancel stops any pending refresh, and purge drops cancelled tasks from the timer's queue.
    expiryTimer?.cancel()
    expiryTimer?.purge()
    expiryTimer = null
    startTimer?.cancel()
    startTimer?.purge()
    startTimer = null
  }

  override fun onStart() {
    super.onStart()
    FragmentHelper.setup(this)
    // Unlike onCreateView, this reads the pass type from the first pass's category.
    passBundle?.passes?.firstOrNull()?.category?.passType?.let { passType ->
      // Location updates are only needed for space passes
      if (passType == PassType.SPACE) {
        // Any running updater is stopped first, so a repeated onStart never leaves two updaters
        // delivering locations.
        locationUpdater?.stop()
        locationUpdater = LocationUpdater(requireContext(), this, this).apply {
          start()
        }
      }
    }
  }

  override fun onStop() {
    super.onStop()
    locationUpdater?.stop()
    // Cleared so onStart can create a fresh updater.
    locationUpdater = null
  }

  private var expiryTimer: Timer? = null
  private var startTimer: Timer? = null
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A view can be created more than once, so the old subscription is cancelled to avoid two
    // render callbacks.
    subscription?.cancel()
    subscription = hostInterface?.subscribe(::render)
    // The first pass's availableAt date schedules a one-shot refresh; per java.util.Timer, a date
    // already in the past runs the task immediately.
    passBundle?.passes?.firstOrNull()?.availableAt?.let { date ->
      expiryTimer = Timer().apply {
        schedule(timerTask {
          // Timer tasks run on the timer's own thread, so the adapter notification is posted to
          // the main looper.
          Handler(Looper.getMainLooper()).post {
            refreshAllItems()
          }
        }, date)
      }
    }
    // The expiresAt date schedules a second one-shot refresh in the same way.
    passBundle?.passes?.firstOrNull()?.expiresAt?.let { date ->
      startTimer = Timer().apply {
        schedule(timerTask {
          Handler(Looper.getMainLooper()).post {
            refreshAllItems()
          }
        }, date)
      }
    }
    // The renderer is assigned before the first renderItems call.
    htmlRenderer = HtmlTextRenderer(view.context, this)
    renderItems()
    Analytics.track(PassScreen)
  }

  /**
   * Localized texts come from key suffixes; for example, key "use" reads "use_confirm",
   * "use_confirm_ok" and "use_confirm_cancel".
   */
  fun showConfirmDialog(key: String, okCallback: () -> Unit, cancelCallback: () -> Unit) {
    val context = requireContext()
    val builder = AlertDialogBuilder(requireContext()).setTitle(null)
    builder.setMessage(passBundle?.localizedText(context, "${key}_confirm"))
    builder.setPositiveButton(passBundle?.localizedText(context, "${key}_confirm_ok")) { _, _ ->
      okCallback()
    }
    builder.setNegativeButton(passBundle?.localizedText(context, "${key}_confirm_cancel")) { _, _ ->
      cancelCallback()
    }
    builder.show()
  }

  @SuppressLint("NotifyDataSetChanged")
  fun renderItems() {
    val bundle = passBundle ?: return
    // Passes in the app state replace bundle passes with the same passId; passes not found in the
    // state are kept as they were.
    val appPasses = hostInterface?.state?.passes ?: listOf()
    val passList = bundle.passes
    val updatedPassList = ListUtils.toArrayList(passList.mapTo(arrayListOf()) { pass ->
      appPasses.find { found -> found.passId == pass.passId } ?: pass
    })
    // The adapter gets this merged copy, while passBundle itself stays unchanged.
    val internalBundle = bundle.copy(passes = updatedPassList)
    val pass = updatedPassList.firstOrNull() ?: return
    val passType = updatedPassList.firstOrNull()?.passType ?: return
    val tickets = hostInterface?.state?.tickets ?: arrayListOf()
    // The first row is EmptyItem for space passes and ErrorItem for every other type.
    val bodyModuleType = when (passType) {
      PassType.SPACE -> {
        mutableListOf<PassListItem>(
            EmptyItem
        )
      }
      else -> {
        mutableListOf<PassListItem>(
            ErrorItem
        )
      }
    }
    // Body item chosen by the pass type's position in PassType
    bodyModuleType.add(when (passType.ordinal) {
      // Any ordinal above 4 throws NoWhenBranchMatchedException, so adding a PassType constant
      // requires a new branch here.
      0, 1 -> HeaderItem
      2 -> DividerItem
      3 -> SpacerItem
      4 -> DividerItem
      else -> throw NoWhenBranchMatchedException()
    })
    val spotId = updatedPassList.firstOrNull()?.record?.spotId
    if (spotId != null) {
      bodyModuleType.add(BannerItem)
    }
    if (updatedPassList.firstOrNull()?.message != null) {
      // ButtonItem is a single object, so the same item appears at both ends of this group.
      val button = ButtonItem
      bodyModuleType.apply {
        add(button)
        add(FooterItem)
        add(button)
      }
    }
    val ticketId = pass.ticketId
    // When there is exactly one ticket, the first pass has no ticketId, or the type is SPACE,
    // per-ticket rows are replaced by the optional add and cancel rows.
    if (tickets.size == 1 || ticketId == null || passType == PassType.SPACE) {
      if (passType == PassType.SPACE) {
        bodyModuleType.add(AddPassItem)
      }
      // Only cancelable passes in INIT, AVAILABLE or EXPIRED status get a LoadingItem;
      // cancelAction handles taps on it.
      if (pass.cancelable && pass.status.let {
        it == PassStatus.INIT || it == PassStatus.AVAILABLE || it == PassStatus.EXPIRED
      }
      ) {
        bodyModuleType.add(LoadingItem)
      }
    }
    else {
      // Every pass gets a row with the ticket that matches the first pass's ticketId. For example,
      // a type with ordinal 2, no spot or message, two tickets and three passes gives ErrorItem,
      // DividerItem, three TicketItems and ButtonItem, provided the ticket exists.
      updatedPassList.forEach { innerPass ->
        tickets.find {
          it.id == ticketId
        }?.let {
          bodyModuleType.add(TicketItem(it, innerPass))
        }
      }
    }
    // Each list ends with ButtonItem.
    bodyModuleType.add(ButtonItem)
    viewAdapter.apply {
      this.bundle = internalBundle
      this.items = bodyModuleType
    }.notifyDataSetChanged()
  }

  private fun refreshAllItems() {
    viewAdapter.apply {
      // Only DividerItem rows are rebound, with payload false; other rows are unchanged.
      items.forEachIndexed { index, item ->
        if (item is DividerItem) {
          notifyItemChanged(index, false)
        }
      }
    }
  }

  private fun addUserSpot() {
    // Nothing is saved when there is no state or no current location.
    val state = hostInterface?.state ?: return
    val location = state.map.currentLocation ?: return
    // Both dates are set to the current time, and the title falls back to an empty string when the
    // resource is missing.
    val spot = UserSpot(
        0,
        state.user.id,
        "${UserStore.getOrCreateToken(requireContext())}_pass",
        getStringResource(requireContext(), "user_spot_pass_title") ?: "",
        null,
        location,
        Date(),
        Date(),
        false
    )
    hostInterface?.dispatch(Action.SaveUserSpot(UserSpotOperation.Create(spot)))
  }

  /**
   * Each result replaces the pass with the same id in passBundle in place; results with no
   * matching pass are skipped.
   */
  private fun applyPassUpdates(results: List<Pass>) {
    dialog?.dismiss()
    results.forEach { result ->
      val internalBundle = passBundle
      internalBundle?.passes?.let { passList ->
        CollectionUtils.indexOfFirstOrNull(passList, PassIdPredicate(result))?.let {
          passList[it] = result
        }
      }
    }
    hostInterface?.dispatch(Action.PassCanceled(results))
    y4()
  }

  private fun onPassUsed(results: List<Pass>) {
    dialog?.dismiss()
    hostInterface?.dispatch(Action.PassUsed(results))
    // Only a space-type first result saves a user spot; other types are only dispatched.
    if (results.firstOrNull()?.category?.passType == PassType.SPACE) {
      addUserSpot()
      y4()
    }
  }

  override var htmlRenderer: HtmlTextRenderer? = null

  override fun onImagesLoadStart() {

  }

  override fun onImagesLoaded() {

  }

  override fun onUrlClick(widget: TextView, uri: Uri) {
    hostInterface?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
  }

  override fun onLocationResult(locationResult: LocationResult) {
    // A result without a last location dispatches UpdateLocation with null.
    val location = locationResult.lastLocation?.let { Location(it.latitude, it.longitude) }
    hostInterface?.dispatch(Action.UpdateLocation(location))
  }

  override fun onLocationAvailability(availability: LocationAvailability) {

  }

  /**
   * Store callback: an OpenUrl event that resolves to an internal link calls z4, Dismissed or
   * Confirmed rebuild the list, and all other events are ignored.
   */
  private fun render(event: AppEvent, state: AppState) {
    if (event is AppEvent.OpenUrl && context?.let { event.url.resolve(it) } is LinkTarget.InternalLink) {
      z4()
    } else if (event is AppEvent.Dismissed || event is AppEvent.Confirmed) {
      renderItems()
    }
  }

  override fun onClick(v: View?) {
    // Only a view whose parent is the toolbar, such as its navigation button, dismisses the
    // fragment.
    when (v?.parent) {
      toolbar -> dismiss()
    }
  }

  /**
   * Declining the dialog still re-renders, so the list returns to the current state.
   */
  override fun onUsePassBundle(bundle: PassBundle) {
    showConfirmDialog("use", {
      onPassUsed(bundle.passes)
    }, {
      renderItems()
    }
    )
  }

  override fun cancelAction(item: LoadingItem) {
    // This cancels every pass in the bundle, not only the tapped row; declining leaves the list as
    // it is.
    passBundle?.let { bundle ->
      showConfirmDialog("cancel", {
        applyPassUpdates(bundle.passes)
      }, {

      }
      )
    }
  }

  override fun onSpotClick(item: BannerItem) {
    // The spot is opened through a link resolved from the path "spots/<spotId>"; nothing happens
    // if no link matches.
    passBundle?.passes?.firstOrNull()?.record?.spotId?.let { spotId ->
      UrlLink.findByPath(requireContext(), "spots/$spotId")?.let { urlLink ->
        hostInterface?.let(urlLink::open)
      }
    }
  }

  override fun onImageClick(item: SpacerItem) {
    // Opens the first pass's image in the viewer, whichever row was tapped.
    passBundle?.passes?.firstOrNull()?.image?.let { image ->
      hostInterface?.dispatch(Action.OpenUrl(UrlLink(image.url, UrlLink.LinkType.VIEWER)))
    }
  }

  override fun onTicketClick(ticket: Ticket, pass: Pass) {
    // CLOAK, SPACE and USABLE_SMARTLANE tickets can be used when the pass is available; any other
    // type can only be cancelled, under the same status rule as renderItems.
    when (pass.passType) {
      PassType.CLOAK, PassType.SPACE, PassType.USABLE_SMARTLANE -> {
        if (pass.isAvailable) {
          showConfirmDialog("use", {
            onPassUsed(listOf(pass))
          }, {
            renderItems()
          }
          )
        }
      }
      else -> {
        if (pass.cancelable && pass.status.let {
          it == PassStatus.INIT || it == PassStatus.AVAILABLE || it == PassStatus.EXPIRED
        }
        ) {
          showConfirmDialog("cancel", {
            applyPassUpdates(listOf(pass))
          }, {

          }
          )
        }
      }
    }
  }

  /**
   * Uses the whole bundle as held in passBundle, not the merged copy built in renderItems.
   */
  override fun onAddPassClick(item: AddPassItem) {
    passBundle?.let { passBundle ->
      showConfirmDialog("use", {
        onPassUsed(passBundle.passes)
      }, {
        renderItems()
      }
      )
    }
  }

}
