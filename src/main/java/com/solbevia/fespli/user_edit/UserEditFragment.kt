/*
 * A bottom sheet that lets the user edit their profile fields, replace the profile picture, and
 * link or unlink a Twitter identity. It edits a copy of the store's user and rebuilds a flat list
 * of rows in reloadData whenever that copy, the picked bitmap or a store event changes. The row
 * adapter calls back into this class. Picking an image runs two launchers in turn: GetContent
 * supplies a uri, the bitmap is written to the profile image file, a crop activity writes back to
 * that same uri, and the file is read again as the pending bitmap. Saving sends the copy and the
 * bitmap through UserProfileUpdater, then dispatches the server's values to the store and
 * dismisses the sheet.
 */
package com.solbevia.fespli.user_edit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.R
import com.solbevia.fespli.UserIdentityItem
import com.solbevia.fespli.UserProfileItem
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.api.UserRelationships
import app.binding3.FragmentUserEditBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.bitmapFromUri
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getUriForFile
import com.solbevia.fespli.extension.myProfileImageFile
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.hideKeyboard
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserProfile
import com.solbevia.fespli.model.UserProperty
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.registration.RegistrationDialogFragment
import com.solbevia.fespli.service.TwitterSessionManager
import com.solbevia.fespli.signin.SignInDialogFragment
import com.solbevia.fespli.view.HidableDividerItemDecoration

import io.reactivex.disposables.Disposable

import java.io.FileOutputStream

/**
 * Acts as the row listener for the adapter and the click listener for both header buttons, and
 * implements AlertDialogFragment, which requires the progressDialog field.
 */
class UserEditFragment : BottomSheetDialogFragment(), UserEditRecyclerViewListener, View.OnClickListener, AlertDialogFragment {

    companion object {
        const val TAG = "user_edit"
    }

    private var subscription: Subscription? = null
    private var disposable: Disposable? = null
    private var user: User? = null
    override var progressDialog: AlertDialog? = null
    /**
     * Is true when no user is loaded, and true for a user that still needs registration with null
     * or empty identities. A registered user always gets false, even with no identities.
     */
    private val needsSocialDescription: Boolean get() {
        val user = user ?: return true
        return if (user.needRegistration) {
            user.identities?.isEmpty() ?: true
        } else false
    }

    /**
     * The adapter holds this same list instance, so reloadData clears and refills it in place
     * instead of replacing it.
     */
    private val items: MutableList<UserEditItem> = arrayListOf()
    private lateinit var leftButton: AppCompatImageButton
    private lateinit var rightButton: MaterialButton
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the cropped image that has not been saved yet. A null value sends no new image to the
     * updater.
     */
    private var bitmap: Bitmap? = null
    /**
     * Both launchers are registered in onAttach, before the fragment is created as AndroidX
     * requires, and are nulled in onDetach. After that, launches do nothing.
     */
    private var launcher: ActivityResultLauncher<String>? = null
    private var cropImageLauncher: ActivityResultLauncher<Intent>? = null

    // Persists the picked image so the crop activity can read it and write the result back.
    private fun saveBitmap(bm: Bitmap): Uri {
        val context = requireContext()
        val file = context.myProfileImageFile()
        FileOutputStream(file.absolutePath).apply {
            // Uses JPEG at quality 100 and overwrites any earlier picked image, because the file
            // path is always the same.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, this)
            close()
        }
        return requireContext().getUriForFile(file)
    }

    private fun loadBitmap(): Bitmap? {
        val context = requireContext()
        // Reads back from the file that saveBitmap wrote and the crop activity overwrote, through
        // the same uri helper.
        return bitmapFromUri(context, context.getUriForFile(context.myProfileImageFile()))
    }

    private fun cropImage(uri: Uri) {
        // Requests a square 256x256 JPEG crop. EXTRA_OUTPUT points at the input uri so the result
        // replaces the source file, and the read and write grants let the receiving app open that
        // uri.
        val intent = Intent("com.android.camera.action.CROP").apply {
            setDataAndType(uri, "image/*")
            putExtra("outputX", 256)
            putExtra("outputY", 256)
            putExtra("aspectX", 1)
            putExtra("aspectY", 1)
            putExtra("scale", true)
            putExtra("return-data", true)
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        cropImageLauncher?.launch(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        launcher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            bitmapFromUri(context, uri)?.let {
                cropImage(saveBitmap(it))
            }
        }
        cropImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            loadBitmap()?.let { bm ->
                bitmap = bm
                reloadData()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        launcher = null
        cropImageLauncher = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding gets the theme colors from store state. The three views are kept in lateinit
        // fields, so nothing may touch them before onCreateView runs.
        val b = DataBindingUtil.inflate<FragmentUserEditBinding>(inflater, R.layout.fragment_user_edit, container, false).also {
            it.colors = getStore()?.state?.colors
        }
        return b.root.apply {
            leftButton = findViewById(R.id.user_edit_left_button)
            rightButton = findViewById(R.id.user_edit_right_button)
            recyclerView = findViewById(R.id.user_edit_recycler_view)
        }
    }

    override fun onStart() {
        super.onStart()
        // Works on a copy so that onTextChange can mutate it freely. The store's user changes only
        // through the UpdatedUserProfile dispatch after a successful save.
        user = getStore()?.state?.user?.copy()
        reloadData()
        prepareDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so a recreated view does not leave two render callbacks
        // registered.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe(::render)
        recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(HidableDividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                context.getDivider()?.let { setDrawable(it) }
            })
            layoutManager = LinearLayoutManager(view.context)
            adapter = UserEditAdapter(items, this@UserEditFragment)
        }
        val context = requireContext()
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)
        // Save stays disabled and tertiary-colored until the first text change. Each color is
        // looked up by theme name, falling back to the resource.
        rightButton.isEnabled = false
        rightButton.setTextColor(
            context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary)
        )
        // Asks for a fresh user. The resulting UserRetrieved event reaches render and refreshes
        // the working copy.
        getStore()?.dispatch(AppAction.RetrieveUser)
    }

    /**
     * Row order is image, profile fields, spacer, then either the Account row or the identity rows
     * plus a spacer. With no coordinator this yields image, DisplayName, StatusText, spacer: four
     * rows and no account section.
     */
    private fun reloadData() {
        val coordinator = application?.userCoordinator
        items.clear()
        items.add(UserEditItem.Img(user?.image, bitmap))
        (coordinator?.profileItems ?: listOf(UserProfileItem.DisplayName, UserProfileItem.StatusText)).forEach {
            items.add(UserEditItem.ProfileItem(it.key, it.value(user)))
        }
        items.add(UserEditItem.Space)
        if (coordinator != null) {
            if (needsSocialDescription) {
                items.add(UserEditItem.Account)
            } else {
                coordinator.identityItems.forEach {
                    items.add(UserEditItem.SocialItem(it.key, it.identity(user)))
                }
                items.add(UserEditItem.Space)
            }
        }
        // The whole list is rebuilt, so the adapter is told that everything changed.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        // Disposes any pending save or unlink confirmation so their callbacks do not run against a
        // destroyed view.
        disposable?.disposeIfNeeded()
        disposable = null
    }

    /**
     * The three failure events show an error dialog; sign-in failure uses an empty title. Profile
     * update, user retrieval and sign-in replace the working copy and rebuild the rows. All other
     * events are ignored.
     */
    fun render(event: AppEvent, state: AppState) {
        val context = requireContext()
        when (event) {
            is AppEvent.FailedToConnectTwitterToken -> {
                showError(context, context.getStringByName("user_edit_save_failed"), event.throwable)
            }
            is AppEvent.FailedToSignIn -> {
                showError(context, "", event.error)
            }
            is AppEvent.FailedToInvalidateTwitterToken -> {
                showError(context, context.getStringByName("user_edit_save_failed"), event.throwable)
            }
            else -> {
                when (event) {
                    is AppEvent.UserProfileUpdated, is AppEvent.UserRetrieved, is AppEvent.SignedIn -> {
                        reloadUser()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun reloadUser() {
        user = getStore()?.state?.user?.copy()
        reloadData()
    }

    private fun save() {
        // Returns silently when the fragment is detached or the primary tenant offers no api, so
        // no progress dialog is shown.
        val context = context ?: return
        val api = getStore()?.state?.primaryTenant?.api(context) ?: return
        showProgress(context, context.getString(R.string.progress_title), "")
        val updater = UserProfileUpdater(context, api)
        disposable = updater.update(
            displayName = user?.displayName,
            statusText = user?.statusText,
            bitmap = bitmap,
            profiles = user?.profiles
        ).forApi().subscribe({
            // On success the sheet closes through updatedUserProfile; on failure the error is
            // shown with a null title.
            updatedUserProfile(it)
        }, {
            showError(context, null, it)
        })
    }

    /**
     * The dispatch uses the attributes returned by the server, not the local copy, so the store
     * reflects what was actually stored. The image string is wrapped in Image.
     */
    private fun updatedUserProfile(res: APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>) {
        progressDialog?.dismiss()
        getStore()?.dispatch(AppAction.UpdatedUserProfile(
            displayName = res.data.attributes.displayName,
            statusText = res.data.attributes.statusText,
            image = res.data.attributes.image?.let { Image(it) },
            identities = res.data.attributes.identities,
            profiles = res.data.attributes.profiles
        ))
        dismiss()
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id does nothing.
        when (v?.id) {
            R.id.user_edit_left_button -> dismiss()
            R.id.user_edit_right_button -> save()
        }
    }

    override fun onImageButtonClick() {
        launcher?.launch("image/*")
    }

    override fun onIdentityClick(item: UserEditItem.SocialItem) {
        // Only the Twitter row has a link action; other services' rows do nothing, as on sign-in.
        if (item.key != UserIdentityItem.Twitter.key) return
        val context = requireContext()
        // A linked account asks for confirmation before unlinking. If it is the only identity, or
        // identities is null and counts as zero, the stronger message is shown and force is set.
        // Declining, or an error, does nothing.
        if (user?.twitterIdentity != null) {
            var message = context.getStringByName("user_edit_unlink_confirm_message")
            var force = false
            if ((user?.identities?.size ?: 0) <= 1) {
                message = context.getStringByName("user_edit_unlink_confirm_message_force")
                force = true
            }
            disposable = showConfirm(context, context.getStringByName("user_edit_title"), message)
                .subscribe({
                    if (it) {
                        TwitterSessionManager.invalidateToken(force)
                    }
                }, {
                })
        } else {
            // Without a Twitter identity, the token request starts a connect flow with this
            // fragment as its host.
            TwitterSessionManager.requestToken(this, TwitterLoginCallbackAction.CONNECT)
        }
    }

    /**
     * Consumes the return key only on the last configured profile field, clearing focus and hiding
     * the keyboard there. It returns false when there is no coordinator or no profile items.
     */
    override fun onTextReturn(textField: TextInputEditText, item: UserEditItem.ProfileItem): Boolean {
        val lastEditItemKey = application?.userCoordinator?.profileItems?.lastOrNull()?.key ?: return false
        if (item.key == lastEditItemKey) {
            textField.clearFocus()
            textField.hideKeyboard()
            return true
        }
        return false
    }

    override fun onTextChange(editable: Editable, item: UserEditItem.ProfileItem) {
        // Only three keys map to user fields. Any other key is not stored but still enables Save.
        // Typing in the instagram row replaces the whole instagram UserProfile with the new text.
        when (item.key) {
            "display_name" -> {
                user?.displayName = editable.toString()
            }
            "status_text" -> {
                user?.statusText = editable.toString()
            }
            "instagram" -> {
                user?.instagramProfile = UserProfile("instagram", editable.toString())
            }
        }
        val context = requireContext()
        rightButton.isEnabled = true
        rightButton.setTextColor(
            context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary)
        )
    }

    /**
     * When identities require sign-in, registration opens as an internal link through the store; a
     * missing link returns silently. Otherwise the registration dialog is shown directly.
     */
    override fun onSignUpButtonClick() {
        val coordinator = application?.userCoordinator ?: return
        if (coordinator.signInRequiredForIdentity) {
            val context = requireContext()
            val link = URLLink.internalLink("registration", context) ?: return
            getStore()?.dispatch(AppAction.OpenUrl(link))
        } else {
            RegistrationDialogFragment().prepare().show(parentFragmentManager, null)
        }
    }

    /**
     * Mirrors onSignUpButtonClick with the signin link and SignInDialogFragment, which is prepared
     * with false.
     */
    override fun onSignInButtonClick() {
        val coordinator = application?.userCoordinator ?: return
        if (coordinator.signInRequiredForIdentity) {
            val context = requireContext()
            val link = URLLink.internalLink("signin", context) ?: return
            getStore()?.dispatch(AppAction.OpenUrl(link))
        } else {
            SignInDialogFragment().prepare(false).show(parentFragmentManager, null)
        }
    }
}
