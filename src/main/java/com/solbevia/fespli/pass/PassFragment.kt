/*
 * Shows one pass bundle in a bottom sheet and lets the user use or cancel its passes. The bundle
 * comes from the fragment arguments set by prepare and is merged with the store's current passes
 * and tickets into a list of PassItem rows for PassAdapter. That list is rebuilt whenever the
 * store emits PassLoaded or PassUsed. Adapter row callbacks go through a confirmation dialog into
 * use or cancel API calls, whose results are dispatched to the store. For SPACE bundles the device
 * location is streamed into the store while the fragment is started, and a successful use saves a
 * user spot there before closing.
 */
package com.solbevia.fespli.pass

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.R
import com.solbevia.fespli.api.PassBundleParams
import com.solbevia.fespli.data.UserStore
import com.solbevia.fespli.databinding.FragmentPassBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.map.LocationSubscriber
import com.solbevia.fespli.map.LocationSubscriberListener
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PassStatus
import com.solbevia.fespli.model.PassType
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLink.Opener
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.MapAction
import com.solbevia.fespli.service.PassUpdater
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.disposables.Disposable

import java.util.Date

class PassFragment : BottomSheetDialogFragment(),
  View.OnClickListener,
  AlertDialogFragment,
  SimpleHtmlable,
  PassRecyclerViewListener,
  LocationSubscriberListener {

  /**
   * Shown by showProgress before each API call, and dismissed in passUsed or passCanceled once the
   * call succeeds.
   */
  override var progressDialog: AlertDialog? = null
  /**
   * Holds the bundle as it came from the arguments. reloadData merges store data into the result
   * of updated() for the adapter, while passCanceled calls updatePass on this instance directly.
   */
  var passBundle: PassBundle? = null
  var index = 0
  var images = listOf<Drawable>()
  private lateinit var viewAdapter: PassAdapter
  private lateinit var viewManager: RecyclerView.LayoutManager

  private lateinit var recyclerView: RecyclerView
  lateinit var toolbar: Toolbar

  /**
   * Kept so the store subscription can be dropped in onDestroyView, which keeps render from
   * running after the view is gone.
   */
  private var subscription: Subscription? = null
  override var simpleHtml: SimpleHtml? = null
  /**
   * Each new API call overwrites this, so onDestroyView disposes only the most recent request.
   */
  var disposable: Disposable? = null
  /**
   * Created only in onStart for SPACE bundles and cleared in onStop, so it is null for every other
   * pass type.
   */
  private var locationSubscriber: LocationSubscriber? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Read here so the bundle is set before onCreateView builds the toolbar title and the adapter.
    passBundle = arguments?.getParcelable(PASS_BUNDLE_KEY)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = DataBindingUtil.inflate<FragmentPassBinding>(inflater, R.layout.fragment_pass, container, false)
    binding.colors = store?.state?.colors
    binding.strings = store?.state?.strings
    val root = binding.root
    // The toolbar must be assigned before updateToolbar, which writes to this lateinit field.
    toolbar = root.findViewById(R.id.toolbar)
    toolbar.setNavigationOnClickListener(this)
    updateToolbar()
    recyclerView = root.findViewById(R.id.pass_recycler_view)


    viewManager = LinearLayoutManager(root.context)
    // The adapter starts with no rows; reloadData in onViewCreated fills them in.
    viewAdapter = PassAdapter(passBundle, arrayListOf(), this, this)

    recyclerView.apply {
      // use this setting to improve performance if you know that changes
      // in content do not change the layout size of the RecyclerView
      setHasFixedSize(true)

      // The divider is added only when the drawable resolves; otherwise the list has no
      // separators.
      recyclerView.context.getDrawableWithCompat(R.drawable.divider)?.let {
        val divider = HidableDividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(it)
        recyclerView.addItemDecoration(divider)
      }

      // use a linear layout manager
      layoutManager = viewManager

      // specify an viewAdapter
      adapter = viewAdapter
    }
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Drops any earlier subscription first so render is never registered twice.
    subscription?.unsubscribe()
    subscription = store?.subscribe(this::render)
    simpleHtml = SimpleHtml(view.context, this)
    // Rows are first built from the data already in the store. After refresh asks PassUpdater for
    // an update, render rebuilds them when PassLoaded arrives.
    reloadData()
    refresh()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposable?.disposeIfNeeded()
    disposable = null
    subscription?.unsubscribe()
    subscription = null
    // Location updates are also stopped here, not only in onStop.
    locationSubscriber?.removeLocationUpdates()
  }

  override fun onStart() {
    super.onStart()
    prepareDialog()
    // The type of the first pass alone decides whether location is tracked. The location is later
    // used by createPassUserSpot after a SPACE pass is used.
    when (passBundle?.passes?.firstOrNull()?.category?.passType) {
      PassType.SPACE -> {
        // Any existing subscriber is stopped before it is replaced, so two never deliver updates
        // at once.
        locationSubscriber?.removeLocationUpdates()
        locationSubscriber = LocationSubscriber(requireContext(), this, this)
        locationSubscriber?.requestLocationUpdates()
      }
      else -> {}
    }
  }

  override fun onStop() {
    super.onStop()
    locationSubscriber?.removeLocationUpdates()
    locationSubscriber = null
  }

  fun refresh() {
    PassUpdater.update(true)
  }

  /**
   * Returns without touching the adapter when there is no bundle, no first pass or no bundle type.
   * For example, a SPACE bundle whose first pass has a spotId and a message, is forUser, usable
   * and cancelable gives these rows: HeaderForSpace, Image, SpotButton, Space, Message, UseButton,
   * CancelButton, Space.
   */
  fun reloadData() {
    val bundle = passBundle ?: return
    val updatedBundle: PassBundle = bundle.updated(store?.state?.passes ?: listOf())
    val pass = updatedBundle.passes?.firstOrNull() ?: return
    val passType = updatedBundle.passType ?: return
    val tickets = store?.state?.tickets ?: arrayListOf()

    val items = when(passType) {
      PassType.SPACE -> arrayListOf(
        PassItem.HeaderForSpace,
        PassItem.Image
      )
      else -> arrayListOf(
        PassItem.Header,
        PassItem.PassView
      )
    }

    if (updatedBundle.passes?.firstOrNull()?.record?.spotId != null) {
      items.add(PassItem.SpotButton)
    }

    if (updatedBundle.passes?.firstOrNull()?.message != null) {
      items.add(PassItem.Space)
      items.add(PassItem.Message)
    }

    // With exactly one stored ticket, or a pass for the user, the actions apply to the bundle as a
    // whole. Otherwise each pass gets a TicketItem row, but only if a stored ticket has its
    // ticketId; passes with no match get no row.
    if (tickets.size == 1 || pass.forUser) {
      // Usable SPACE passes get a button and other usable types get a slider; both end in
      // confirmUseBundle.
      if (pass.passType.usable) {
        if (pass.passType == PassType.SPACE) {
          items.add(PassItem.UseButton)
        } else {
          items.add(PassItem.Slider)
        }
      }
      if (pass.canCancel) {
        items.add(PassItem.CancelButton)
      }
    } else {
      updatedBundle.passes.forEach { pass ->
        tickets.find { it.id == pass.ticketId }?.let {
          items.add(PassItem.TicketItem(it, pass))
        }
      }
    }

    // A trailing spacer is added in every case.
    items.add(PassItem.Space)

    viewAdapter.passBundle = updatedBundle
    viewAdapter.items = items
    // The whole row list is replaced, so the entire dataset is reported as changed.
    viewAdapter.notifyDataSetChanged()
  }

  private fun render(event: AppEvent, state: AppState) {
    when (event) {
      is AppEvent.OpenUrl -> {
        // If the fragment has no context, the return skips the whole event. The sheet closes only
        // when the URL resolves to an internal app link.
        when (event.url.value(context ?: return)) {
          is URLLinkValue.InternalApp -> {
            dismissAllowingStateLoss()
          }
          else -> {
            // ignore

          }
        }
      }

      is AppEvent.PassLoaded -> {
        reloadData()
      }

      is AppEvent.PassUsed -> {
        reloadData()
      }
      else -> {}
    }
  }

  fun updateToolbar() {
    // The title is the first pass's "title" label, or null when the bundle has no passes.
    toolbar.title = passBundle?.passes?.firstOrNull()?.labelText("title", requireContext())
    toolbar.setNavigationIcon(R.drawable.close)
  }

  override fun onClick(v: View) {
    dismiss()
  }

  /**
   * The dialog strings are looked up by name from the key. For example, key "use" reads
   * "pass_use_confirm", "pass_use_confirm_ok" and "pass_use_confirm_cancel".
   */
  fun confirm(key: String, callback: () -> Unit, cancelCallback: () -> Unit) {
    MaterialAlertDialogBuilder(requireContext())
      .setTitle(null)
      .setMessage(getStringByName("pass_${key}_confirm"))
      .setPositiveButton(getStringByName("pass_${key}_confirm_ok")) { _, _ -> callback.invoke() }
      .setNegativeButton(getStringByName("pass_${key}_confirm_cancel")) { _, _ -> cancelCallback.invoke() }
      .show()
  }

  fun confirmCancel(pass: Pass) {
    confirm(
      key = "cancel",
      callback = { cancelPass(pass) },
      cancelCallback = {  }
    )
  }

  fun confirmCancelBundle(bundle: PassBundle) {
    confirm(
      key = "cancel",
      callback = { cancelPassBundle(bundle) },
      cancelCallback = {  }
    )
  }

  /**
   * Declining calls resetSlider so the slider that triggered the prompt is redrawn.
   */
  fun confirmUse(pass: Pass) {
    confirm(
      key = "use",
      callback = { usePass(pass) },
      cancelCallback = { resetSlider() }
    )
  }

  fun confirmUseBundle(bundle: PassBundle) {
    confirm(
      key = "use",
      callback = { usePassBundle(bundle) },
      cancelCallback = { resetSlider() }
    )
  }

  /**
   * Notifies each Slider row with the payload false and leaves every other row untouched.
   */
  private fun resetSlider() {
    viewAdapter.items.forEachIndexed { i, item ->
      when (item) {
        is PassItem.Slider -> viewAdapter.notifyItemChanged(i, false)
        else -> {}
      }
    }
  }

  /**
   * For SPACE passes this saves a user spot and closes the sheet. Other types stay open, and the
   * PassUsed event then rebuilds the rows through render.
   */
  fun passUsed(passes: List<Pass>) {
    progressDialog?.dismiss()
    store?.dispatch(AppAction.PassUsed(passes))
    when (passes.firstOrNull()?.category?.passType) {
      PassType.SPACE -> {
        createPassUserSpot()
        dismiss()
      }
      else -> {}
    }
  }

  fun usePass(pass: Pass) {
    // Offline-usable passes are marked USED in the store straight away, with no request and no
    // progress dialog.
    if (pass.offlineUsable) {
      store?.dispatch(AppAction.PassUsed(listOf(pass.updated(PassStatus.USED))))
      return
    }
    val context = context ?: return
    val api = store?.state?.api ?: return

    showProgress(context, context.getStringByName("progress_title"), "")

    // If the response does not parse into a pass, an empty list is passed on; this still dismisses
    // the progress dialog and dispatches.
    disposable = api.passApi.usePass(pass.id).forApi().subscribe({ resource ->
      val usedPass = Pass.fromResponse(resource)
      val passes = if (usedPass != null) listOf(usedPass) else null
      passUsed(passes ?: listOf())
    }, { error ->
      showError(context, context.getStringByName("pass_use_failed"), error)
    })
  }

  fun usePassBundle(bundle: PassBundle) {
    val pass = bundle.passes?.firstOrNull()
    // Only the first pass decides the offline path, but then every pass in the bundle is marked
    // USED.
    if (pass?.offlineUsable == true) {
      store?.dispatch(AppAction.PassUsed(bundle.passes.map { it.updated(PassStatus.USED) }))
      return
    }
    val context = context ?: return
    val api = store?.state?.api ?: return

    showProgress(context, context.getStringByName("progress_title"), "")

    // The request carries only the ids of the bundle's passes.
    val bundleParams = PassBundleParams(bundle.passes.map { it.id })
    disposable = api.passApi.usePassBundle(bundleParams).forApi().subscribe({ resource ->
      passUsed(Pass.fromResponses(resource))
    }, { error ->
      showError(context, context.getStringByName("pass_use_failed"), error)
    })
  }

  /**
   * After updating the held bundle and dispatching, the sheet closes for every pass type.
   */
  fun passCanceled(passes: List<Pass>) {
    progressDialog?.dismiss()
    passes.forEach {
      passBundle?.updatePass(it)
    }
    store?.dispatch(AppAction.PassCanceled(passes))
    dismiss()
  }

  fun cancelPass(pass: Pass) {
    val context = context ?: return
    val api = store?.state?.api ?: return

    showProgress(context, context.getString(R.string.pass_cancel_progress), "")

    disposable = api.passApi.cancelPass(pass.id).forApi().subscribe({ resource ->
      val canceledPass = Pass.fromResponse(resource)
      val passes = if (canceledPass != null) listOf(canceledPass) else null
      passCanceled(passes ?: listOf())
    }, { error ->
      showError(context, context.getStringByName("pass_cancel_failed"), error)
    })
  }

  fun cancelPassBundle(bundle: PassBundle) {
    val context = context ?: return
    val api = store?.state?.api ?: return

    showProgress(context, context.getStringByName("progress_title"), "")

    val bundleParams = PassBundleParams(bundle.passes.map { it.id })
    disposable = api.passApi.cancelPassBundle(bundleParams).forApi().subscribe({ resource ->
      passCanceled(Pass.fromResponses(resource))
    }, { error ->
      showError(context, context.getStringByName("pass_cancel_failed"), error)
    })
  }

  /**
   * Nothing is saved unless the store already has a current location, which onLocationResult
   * supplies. The spot's name is the stored token with "_pass" appended, its id is 0, and its two
   * dates are both set to now.
   */
  private fun createPassUserSpot() {
    val state = store?.state ?: return
    val location = state.map.currentLocation ?: return
    val token = UserStore.retrieveToken(requireContext())
    val userSpot = UserSpot(
      0,
      state.user.id,
      token + "_pass",
      requireContext().getStringByName("user_spot_pass_title") ?: "",
      null,
      location,
      Date(),
      Date(),
      false
    )
    store?.dispatch(AppAction.Map(MapAction.SaveUserSpot(userSpot)))
  }

  override fun imageDownloaded() {
  }

  /**
   * Links tapped inside the HTML text are sent to the store with the system opener.
   */
  override fun onUrlClick(widget: TextView, uri: Uri) {
    store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), Opener.SYSTEM)))
  }

  override fun onLocationAvailability(availability: LocationAvailability) {
  }

  override fun onRequestGPSEnabled() {
  }

  /**
   * Builds an internal link of the form "spots/<spotId>". It returns quietly if the first pass has
   * no spotId or the link cannot be built.
   */
  override fun onSpotButtonClick(item: PassItem.SpotButton) {
    val spotId = passBundle?.passes?.firstOrNull()?.record?.spotId ?: return
    val spotUrl = URLLink.internalLink("spots/$spotId", requireContext()) ?: return
    store?.dispatch(AppAction.OpenUrl(spotUrl))
  }

  /**
   * The first pass's image is opened with the viewer opener.
   */
  override fun onZoomButtonClick(item: PassItem.Image) {
    val uri = passBundle?.passes?.firstOrNull()?.image ?: return
    store?.dispatch(AppAction.OpenUrl(URLLink(uri.value, Opener.VIEWER)))
  }

  override fun onCancelButtonClick(item: PassItem.CancelButton) {
    confirmCancelBundle(passBundle ?: return)
  }

  override fun onUseButtonClick(item: PassItem.UseButton) {
    confirmUseBundle(passBundle ?: return)
  }

  override fun onSliderConfirmUse(bundle: PassBundle) {
    confirmUseBundle(bundle)
  }

  /**
   * Use takes precedence, so a pass that is both usable and cancelable only ever gets the use
   * prompt.
   */
  override fun onPassItemClick(ticket: Ticket, pass: Pass) {
    when {
      pass.passType.usable -> confirmUse(pass)
      pass.cancelable -> confirmCancel(pass)
      else -> {}
    }
  }

  override fun onLocationResult(locationResult: LocationResult) {
    // A result with no last location dispatches a null location.
    val location = locationResult.lastLocation?.let { Location(it.latitude, it.longitude) }
    store?.dispatch(AppAction.CurrentLocation(location))
  }

  companion object {
    const val TAG = "pass"
    const val PASS_BUNDLE_KEY = "pass_bundle"
  }

  /**
   * Must be called before the fragment is attached, because onAttach reads the bundle from these
   * arguments. It returns this so it can be chained after the constructor.
   */
  fun prepare(passBundle: PassBundle): PassFragment {
    arguments = Bundle().apply {
      putParcelable(PASS_BUNDLE_KEY, passBundle)
    }
    return this
  }

}
