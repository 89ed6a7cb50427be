/*
 * Runs a bottom sheet that edits a copy of the host's current user: the copy is taken from
 * AppState, turned into rows for UserEditAdapter (avatar, profile fields, dividers, identity
 * links), and changed in place as the user types. The right button compresses any pending avatar
 * to JPEG, uploads it with a Base64 MD5 checksum, and then chains a user update request built from
 * the copy; the outcome reaches SaveSuccessConsumer or SaveErrorConsumer on the main thread. A
 * host listener registered in onViewCreated calls render, which reloads the copy after sync,
 * export or save events and shows error dialogs on failures. Activity result launchers are
 * registered in onAttach and cleared in onDetach; the listener and the pending Rx work are
 * released in onDestroyView.
 */
package app.useredit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding3.ToolbarBindingBase
import app.home.ConditionalDividerDecoration
import app.sync.TwitterLogin
import app.binding.UrlLink
import app.link.LinkOpener
import app.signin.SignInFragment
import app.store.Store
import app.ui.MainContainerFragment
import app.ui2.ConnectIdentitySection
import app.ui2.ProfileField
import app.ui3.ColorResolver
import app.ui3.DialogPresenter
import app.useredit.UserEditRow.AvatarRow
import app.useredit.UserEditRow.DividerRow
import app.useredit.UserEditRow.EmptyRow
import app.useredit.UserEditRow.FieldRow
import app.useredit.UserEditRow.IdentityRow
import app.util.Analytics
import app.util.ModuleProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DirectUploadBlob
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserProfile
import com.galritro.app.R
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import app.ui3.getAppOrNull
import app.ui3.getColorByName
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.hideKeyboard
import app.ui3.observeOnMainThread

/**
 * Serves as the adapter's row listener, the click handler for both toolbar buttons and a
 * DialogPresenter, so the dialog helpers called below act on this fragment.
 */
class UserEditFragment : BottomSheetDialogFragment(), UserFieldEditListener,
    View.OnClickListener, DialogPresenter {

    override var currentDialog: AlertDialog? = null

    /**
     * Kept as a val and only cleared and refilled by rebuildItems, because this same list object
     * is passed to UserEditAdapter in onViewCreated.
     */
    val rows = arrayListOf<UserEditRow>()
    /**
     * Host listener registration from onViewCreated; it is unsubscribed before re-registering and
     * again in onDestroyView.
     */
    var subscription: Store.Subscription? = null
    /**
     * Holds the latest Rx chain (the unlink confirmation or the save request), released through
     * ModuleProvider in onDestroyView.
     */
    var disposable: Disposable? = null
    /**
     * A copy of the AppState user, so edits do not touch app state until a save sends them;
     * reloadUser and onStart overwrite it, dropping unsaved edits.
     */
    var currentUser: User? = null
    /**
     * When non-null at save time, this bitmap is compressed and uploaded before the user update
     * runs; it is also shown in the avatar row.
     */
    var pendingAvatar: Bitmap? = null

    /**
     * These three views are assigned in onCreateView, so rebuildItems and the click setup must not
     * run before it.
     */
    lateinit var leftButton: View
    lateinit var rightButton: MaterialButton
    lateinit var recyclerView: RecyclerView

    /**
     * Registered in onAttach and nulled in onDetach, so calls made while the fragment is detached
     * do nothing.
     */
    var pickImageLauncher: ActivityResultLauncher<String>? = null
    var twitterLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Builds, in order, one avatar row, one FieldRow per profile field, a divider, and then the
     * identity block; without a scheduler the result is exactly four rows: avatar, the display
     * name and status text fields, and a divider.
     */
    fun rebuildItems() {
        val scheduler = getAppOrNull(this)?.syncScheduler
        rows.clear()
        rows.add(AvatarRow(currentUser?.avatar, pendingAvatar))
        // Fallback field list used when no scheduler is available.
        val profileFields = scheduler?.fields
            ?: listOf(ProfileField.DisplayNameField, ProfileField.StatusTextField)
        profileFields.forEach {
            val value = when (it) {
                ProfileField.DisplayNameField -> {
                    currentUser?.displayName
                }
                ProfileField.StatusTextField -> {
                    currentUser?.statusText
                }
                else -> {
                    currentUser?.profiles?.find { profile ->
                        profile.key == it.key
                    }?.value
                }
            }
            rows.add(FieldRow(it.key, value))
        }
        rows.add(DividerRow)
        // The identity block is only built when a scheduler exists, since the sections come from
        // it.
        if (scheduler != null) {
            // The identity section is replaced by a single EmptyRow when there is no user, or when
            // a user who is not registered has no linked identities. Otherwise there is one IdentityRow per
            // configured section, followed by a divider.
            if (currentUser == null ||
                currentUser?.isRegistered() != true && currentUser?.identities.isNullOrEmpty()) {
                rows.add(EmptyRow)
            } else {
                scheduler.sections.forEach {
                    // Both whens are exhaustive over ConnectIdentitySection, so a new section
                    // needs a branch in each.
                    val type = when (it) {
                        ConnectIdentitySection.TwitterSection -> "twitter"
                        ConnectIdentitySection.FacebookSection -> "facebook"
                        ConnectIdentitySection.SpotifySection -> "spotify"
                    }
                    val identity = when (it) {
                        ConnectIdentitySection.TwitterSection -> {
                            // Twitter reads the dedicated twitterIdentity property; the other
                            // providers take the first identity whose provider string matches.
                            currentUser?.twitterIdentity
                        }
                        ConnectIdentitySection.FacebookSection -> {
                            currentUser?.identities?.find {
                                it.provider == "facebook"
                            }
                        }
                        ConnectIdentitySection.SpotifySection -> {
                            currentUser?.identities?.find {
                                it.provider == "spotify"
                            }
                        }
                    }
                    rows.add(IdentityRow(type, identity))
                }
                rows.add(DividerRow)
            }
        }

        // The adapter is null until onViewCreated sets it; then nothing is notified, and the rows
        // are shown once the adapter is attached.
        val adapter = recyclerView.adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces the edited copy with a fresh copy of the stored user, so any unsaved edits are
     * discarded.
     */
    fun reloadUser() {
        val host = getHostInterface(this)
        val appState = host?.state as AppState?
        currentUser = appState?.user?.copy()
        rebuildItems()
    }

    /**
     * Only three keys change the copy; text in any other field is dropped but still enables the
     * right button below.
     */
    override fun onItemTextChanged(editable: Editable, row: FieldRow) {
        when (row.key) {
            "display_name" -> currentUser?.displayName = editable.toString()
            "status_text" -> currentUser?.statusText = editable.toString()
            "instagram" -> currentUser?.profiles = ArrayList(
                currentUser?.profiles?.filterNot {
                    it.key == "instagram"
                }.orEmpty() + UserProfile("instagram", editable.toString())
            )
        }

        val context = requireContext()
        // Any text change enables the right button and switches it from the tertiary color set in
        // onViewCreated to the primary color; a theme color found by name takes precedence over
        // the resource fallback.
        rightButton.isEnabled = true
        val primaryColor = getColorByName(context, "colorPrimary")?.let {
            it
        } ?: ColorResolver.resolve(context, R.color.colorPrimary)
        rightButton.setTextColor(primaryColor)
    }

    override fun openImagePicker() {
        // GetContent limited to image MIME types; the picked result goes to the
        // ImagePickedCallback registered in onAttach.
        pickImageLauncher?.launch("image/*")
    }

    /**
     * With a verified scheduler this opens the configured "signin" link through the host and does
     * nothing if the link or host is missing; otherwise it shows SignInFragment with JavaScript
     * disabled.
     */
    override fun showSignInPrompt() {
        val scheduler = getAppOrNull(this)?.syncScheduler ?: return
        if (scheduler.isVerified) {
            val context = requireContext()
            UrlLink.findLink(context, "signin")?.let {
                getHostInterface(this)?.let { host ->
                    LinkOpener.open(it, host)
                }
            }
        } else {
            val fragment = SignInFragment()
            fragment.requestJavascriptEnabled(false)
            fragment.show(parentFragmentManager, null)
        }
    }

    /**
     * Mirrors showSignInPrompt with the "registration" link, falling back to a
     * MainContainerFragment that gets an empty arguments bundle.
     */
    override fun showRegistrationPrompt() {
        val scheduler = getAppOrNull(this)?.syncScheduler ?: return
        if (scheduler.isVerified) {
            val context = requireContext()
            UrlLink.findLink(context, "registration")?.let {
                getHostInterface(this)?.let { host ->
                    LinkOpener.open(it, host)
                }
            }
        } else {
            MainContainerFragment().apply {
                arguments = Bundle()
            }.show(parentFragmentManager, null)
        }
    }

    override fun onIdentityClicked(row: IdentityRow) {
        // Only the Twitter row has a link action; other providers' rows do nothing, as on sign-in.
        if (row.type != "twitter") return
        val context = requireContext()
        // This let has no safe call, so the block runs for a null identity as well: null starts a
        // Twitter connect login, and non-null asks for confirmation to unlink.
        currentUser?.twitterIdentity.let {
            if (it != null) {
                var message = getStringResource(context, "user_edit_unlink_confirm_message")
                var isInvalidAll = false
                // With no user, or with zero or one linked identities, the stronger "force"
                // message is used and the invalidation covers everything; e.g. a single identity
                // gives isInvalidAll = true.
                if (currentUser == null ||
                    currentUser?.identities.let { identities -> identities == null || identities.size <= 1 }) {
                    message = getStringResource(context, "user_edit_unlink_confirm_message_force")
                    isInvalidAll = true
                }
                val dialog = createDialogWithDefaults(
                    context,
                    getStringResource(context, "user_edit_title"),
                    message
                )
                // The token is invalidated only when the dialog returns true; errors from the
                // dialog are ignored.
                disposable = dialog.subscribe({ result ->
                    if (result) {
                        TwitterLogin.invalidateToken(isInvalidAll)
                    }
                }, {})
            } else {
                TwitterLogin.login(this, TwitterLoginCallbackAction.CONNECT)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens in onAttach because the Activity Result API requires launchers to
        // be registered before the fragment is started.
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent(),
            ImagePickedCallback(context, this)
        )
        twitterLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            TwitterLogin.handleLoginResult(this, result)
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.user_edit_left_button -> {
                dismiss()
            }
            R.id.user_edit_right_button -> {
                // Saving stops silently if there is no context, no host or no primary tenant; none
                // of these early returns shows a dialog.
                val context = context ?: return
                val host = getHostInterface(this) ?: return
                val appState = host.state as AppState?
                val tenant = appState?.primaryTenant ?: return
                val apiManager = tenant.createManager(context)
                // Opens a progress dialog with an empty message before the request starts.
                showMessageDialog(
                    context,
                    context.getString(R.string.progress_title),
                    ""
                )
                val api = UserEditApi(context, apiManager)
                // The values are read at click time, so edits made while the request is running
                // are not sent.
                val newDisplayName = currentUser?.displayName
                val newStatusText = currentUser?.statusText
                val bitmap = pendingAvatar
                val profiles = currentUser?.profiles
                // Without an avatar, the chain starts from an empty string; with one, it starts
                // from the result of the direct upload created for the compressed bytes.
                val uploader = if (bitmap != null) {
                    val out = ByteArrayOutputStream()
                    // JPEG at quality 75; the byte size and the checksum below describe exactly
                    // these bytes.
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        75,
                        out
                    )
                    val imageByte = out.toByteArray()
                    // The direct-upload blob carries the Base64 MD5 of the image bytes, with no
                    // line wrapping, as its checksum.
                    val digest = MessageDigest.getInstance("MD5")
                    val checksum: String? =
                        Base64.encodeToString(digest.digest(imageByte), Base64.NO_WRAP)
                    if (checksum == null) {
                        Maybe.just("")
                    } else {
                        val blob = DirectUploadBlob(
                            "user_profile_image.jpg",
                            imageByte.size,
                            checksum
                        )
                        val params = CreateDirectUploadParams().apply {
                            this.blob = blob
                            this.isDirect = false
                        }
                        apiManager.directUpload.createDirectUpload(params)
                            .flatMap(DirectUploadFunction(imageByte))
                    }
                } else {
                    Maybe.just("")
                }
                // flatMap makes the user update run only after the upload step emits its value,
                // and its result is delivered on the main thread.
                disposable = uploader.flatMap(
                    UserUpdateRequest(
                        api,
                        newDisplayName,
                        newStatusText,
                        profiles
                    )
                )
                    .observeOnMainThread().subscribe(
                        SaveSuccessConsumer(this),
                        SaveErrorConsumer(context, this)
                    )
            }
        }
    }

    /**
     * Inflates the layout through data binding, binds the AppState colors to it, and stores the
     * three views that the other methods use.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootBinding =
            DataBindingUtil.inflate<ToolbarBindingBase>(
                inflater,
                R.layout.fragment_user_edit,
                container,
                false
            )
        val host = getHostInterface(this)
        val appState = host?.state as AppState?
        rootBinding.colors = appState?.colors
        val rootView = rootBinding.root
        leftButton = rootView.findViewById(R.id.user_edit_left_button)
        rightButton = rootView.findViewById(R.id.user_edit_right_button)
        recyclerView = rootView.findViewById(R.id.user_edit_recycler_view)
        return rootView
    }

    /**
     * Releases the host listener and any pending request, so a save that completes after the view
     * is gone does not call back into it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.let { ModuleProvider.dispose(it) }
        disposable = null
    }

    /**
     * Dropping the launchers makes openImagePicker a no-op once the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        pickImageLauncher = null
        twitterLauncher = null
    }

    /**
     * Every start takes a fresh copy of the user and rebuilds the rows, then reports the screen to
     * analytics.
     */
    override fun onStart() {
        super.onStart()
        val host = getHostInterface(this)
        val appState = host?.state as AppState?
        currentUser = appState?.user?.copy()
        rebuildItems()
        Analytics.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier registration is removed first, so render is never registered twice.
        subscription?.unsubscribe()
        val host = getHostInterface(this)
        subscription = host?.listener(::render)
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = UserEditAdapter(rows, this)
        recyclerView.setHasFixedSize(true)
        ConditionalDividerDecoration(recyclerView.context).also { decoration ->
            getDividerDrawable(recyclerView.context)?.also {
                decoration.setDrawable(it)
            }
            recyclerView.addItemDecoration(decoration)
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val context = requireContext()
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)

        // The right button starts disabled and in the tertiary color until onItemTextChanged sees
        // the first edit.
        rightButton.isEnabled = false
        val textColorTertiary =
            getColorByName(context, "textColorTertiary")?.let {
                it
            } ?: ColorResolver.resolve(context, R.color.textColorTertiary)
        rightButton.setTextColor(textColorTertiary)
        // Dispatches Action.Decline to the host each time the view is created.
        getHostInterface(this)?.dispatch(Action.Decline)
    }

    override fun onEditorActionDone(textField: TextInputEditText, row: FieldRow): Boolean {
        // Only the last profile field closes the keyboard
        val lastField = getAppOrNull(this)?.syncScheduler?.fields?.lastOrNull()
        // Without a scheduler there is no last field, so this returns false for every row.
        if (lastField != null && row.key == lastField.key) {
            textField.clearFocus()
            hideKeyboard(textField)
            return true
        }
        return false
    }

    /**
     * Failures to connect or to invalidate the Twitter token show the save-failed text, and a
     * failed synced-user request shows an error with an empty message. Synced, Exported and Saved
     * reload the copy, which drops unsaved edits; all other events are ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        val ctx = requireContext()
        when (event) {
            is AppEvent.FailedToConnectTwitterToken -> {
                val error = getStringResource(ctx, "user_edit_save_failed")
                showErrorDialog(ctx, error, event.throwable)
            }
            is AppEvent.SyncedUserRequestFailed -> {
                showErrorDialog(ctx, "", event.throwable)
            }
            is AppEvent.Synced,
            is AppEvent.Exported,
            is AppEvent.Saved -> reloadUser()
            is AppEvent.FailedToInvalidateTwitterToken -> {
                val error = getStringResource(ctx, "user_edit_save_failed")
                showErrorDialog(ctx, error, event.throwable)
            }
        }
    }

    companion object
}
