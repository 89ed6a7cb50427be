/*
 * Runs a bottom-sheet form that edits a user spot's title, description and image. onAttach reads
 * the spot from the arguments, loads its stored image and registers the gallery and camera
 * launchers. onCreateView binds the views and fills the fields, and onViewCreated wires the
 * listeners. Each edit of the name re-runs updateViewState, which enables Save only for a
 * non-empty name. Save sends the edited copy to the host and closes the sheet. The image button
 * opens a source chooser, and camera permission results come back under request code 10.
 */
package app.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import a2.Analytics
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import be.MessageUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.model.UserSpot
import com.galritro.app.R
import e7.CameraResultCallback
import el.Functions
import g.ResultLauncher
import gl.CallbackObserver
import h.GetContentContract
import h.TakePictureContract
import app.binding2.loadImage
import qb.AlertDialogBuilder
import r4.DataBindingUtil
import app.binding3.ToolbarFormBinding
import u3.ColorResolver
import app.ui3.DialogPresenter
import app.ui3.getColorByName
import app.ui3.getFileUri
import app.ui3.getHostInterface
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.api2.Action
import app.api2.AppState
import app.api2.MapOperation
import java.io.File

open class UserSpotEditFragment : BottomSheetDialogFragment(), View.OnClickListener, TextWatcher,
    DialogPresenter {

    /**
     * Assigned in onCreateView; reading any of these before then, as updateViewState does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var leftButton: AppCompatImageButton
    lateinit var rightButton: MaterialButton
    lateinit var imageButton: FloatingActionButton
    lateinit var imageView: ImageView
    lateinit var nameTextInput: TextInputEditText
    lateinit var descriptionTextInput: TextInputEditText


    /**
     * When null, the Save button does nothing and the sheet stays open.
     */
    var userSpot: UserSpot? = null
    /**
     * Shown in the image view when set; otherwise updateViewState shows the no_image placeholder.
     */
    var selectedBitmap: Bitmap? = null


    /**
     * pickImageLauncher is cleared in onDetach, so later gallery requests through the safe call
     * are skipped; takePictureLauncher is not cleared there.
     */
    var pickImageLauncher: ResultLauncher<String>? = null
    var takePictureLauncher: ResultLauncher<Intent>? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing "user_spot" entry leave userSpot null.
        userSpot = arguments?.getParcelable<UserSpot>("user_spot")
        // The stored image is looked up only for a non-empty spot name. Any null step in the host
        // state chain leaves selectedBitmap null.
        userSpot?.name?.takeIf { it.isNotEmpty() }?.let {
            selectedBitmap = (getHostInterface(this)?.state as AppState?)?.stores?.userSpotImages?.loadUserSpotImage(context, it)
        }
        // Gallery results go to TimetableShareTask and camera results to CameraResultCallback, and
        // each is given this fragment.
        pickImageLauncher = registerForActivityResult(GetContentContract(), TimetableShareTask(context, this))
        takePictureLauncher = registerForActivityResult(TakePictureContract(), CameraResultCallback(this, context))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<ToolbarFormBinding>(
        inflater,
        R.layout.fragment_user_spot_edit,
        container,
        false
    ).also {
            // Both bindings come from the host's AppState and are null when no host interface is
            // found.
            it.colors = (getHostInterface(this)?.state as AppState?)?.colors
            it.strings = (getHostInterface(this)?.state as AppState?)?.strings
        }
        .root
        .also {
            val titleView = it.findViewById<TextView>(R.id.user_spot_edit_title)
            leftButton = it.findViewById(R.id.user_spot_edit_left_button)
            rightButton = it.findViewById(R.id.user_spot_edit_right_button)
            imageView = it.findViewById(R.id.user_spot_edit_image)
            imageButton = it.findViewById(R.id.user_spot_edit_image_button)
            nameTextInput = it.findViewById(R.id.user_spot_edit_name_text_input)
            descriptionTextInput = it.findViewById(R.id.user_spot_edit_description_text_input)

            // A null title becomes an empty field, which keeps Save disabled until a name is
            // typed.
            nameTextInput.setText(userSpot?.title ?: "")
            descriptionTextInput.setText(userSpot?.description)
        }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreen(this)
    }

    /**
     * Only records the dialog passed to showDialog; showDialog does not display it.
     */
    override var currentDialog: AlertDialog? = null

    override fun showDialog(dialog: AlertDialog) {
        this.currentDialog = dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        imageButton.setOnClickListener(this)
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)
        nameTextInput.addTextChangedListener(this)

        // Sets the initial Save state and image before any text change arrives.
        updateViewState()
    }

    override fun onDetach() {
        super.onDetach()
        pickImageLauncher = null
    }

    /**
     * Called on view creation and after every name edit. For example, an empty name gives a
     * disabled button in tertiary color, and "a" gives an enabled one in secondary color. Each
     * color falls back to the R.color resource when the named lookup returns null.
     */
    fun updateViewState() {
        val context = requireContext()
        rightButton.isEnabled = !nameTextInput.text.isNullOrEmpty()
        rightButton.setTextColor(
        if (nameTextInput.text.isNullOrEmpty()) {
            getColorByName(context, "textColorTertiary") ?: ColorResolver.getColor(context, R.color.textColorTertiary)
        } else {
            getColorByName(context, "textColorSecondary") ?: ColorResolver.getColor(context, R.color.textColorSecondary)
        })
        selectedBitmap?.let {
            imageView.setImageBitmap(it)
        } ?: run {
            // If the fragment has no context by then, loadImage receives null.
            loadImage(imageView, this.context?.let { getNamedImage(it, "no_image") })
        }
    }


    /**
     * Only request code 10 (camera) is handled. An empty grantResults, as when the request is
     * interrupted, is treated as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            10 -> { // CAMERA
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, createCaptureUri())
                    // Repeats the capture that ImageSourceClickListener would have started if
                    // permission had already been granted.
                    takePictureLauncher?.launch(intent)
                } else {
                    val context = requireContext()
                    // The message joins the permission-denied text and the camera explanation.
                    // English button labels are used when string resources are missing.
                    createDialogWithDefaults(
                        context,
                        "",
                        MessageUtils.join(
                            getStringResource(context, "error_message_permission_denied"),
                            getStringResource(context, "permission_request_message_camera"),
                        ),
                        getStringResource(context, "goto_settings_button") ?: "Settings",
                        getStringResource(context, "cancel_button") ?: "Cancel",
                    )
                        .subscribe(CallbackObserver(TaggedCallback(0, PermissionResultHandler(this)), DispatchCallback(0, DialogAction.DO_NOTHING), Functions.EMPTY_ACTION))
                }
            }
        }
    }

    /**
     * Always the same path, cache/user_spot/user_spot.jpg, so each capture overwrites the last.
     * mkdirs creates the folder on first use and does nothing if it already exists.
     */
    fun createCaptureUri(): Uri {
        return getFileUri(requireContext(), File(File(requireContext().cacheDir, "user_spot").also { it.mkdirs() }, "user_spot.jpg"))
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Closes without saving.
            R.id.user_spot_edit_left_button -> {
                dismiss()
            }
            R.id.user_spot_edit_right_button-> {
                // Edits are applied to copy() and not to userSpot itself. A null userSpot stops
                // the chain, so nothing is sent and the sheet stays open.
                userSpot?.copy()
                    ?.apply {
                        // A null description field is saved as null, while a null name becomes an
                        // empty title.
                        this.title = nameTextInput.text?.toString() ?: ""
                        this.description = descriptionTextInput.text?.toString()
                    }
                    ?.also {
                        // If no host interface is found, nothing is sent, but the next step still
                        // dismisses the sheet.
                        getHostInterface(this@UserSpotEditFragment)
                            ?.dispatch(Action.MapAction(MapOperation.SaveUserSpot(it)))
                    }
                    ?.also { dismiss() }
            }
            R.id.user_spot_edit_image_button -> {
                val context = requireContext()
                // The item order must match the indexes in ImageSourceClickListener: 0 Camera, 1
                // Library and 2 Cancel.
                AlertDialogBuilder(context)
                    .setCancelable(true)
                    .setItems(
                        arrayOf(
                            getStringResource(context, "image_picker_camera") ?: "Camera",
                            getStringResource(context, "image_picker_photo_library") ?: "PhotoLibrary",
                            getStringResource(context, "cancel_button") ?: "Cancel",
                        ),
                ImageSourceClickListener(this)
                    )
                    .show()
            }
        }
    }

    /* unused */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    /**
     * Only the name field registers this watcher, so description edits do not re-run
     * updateViewState.
     */
    override fun afterTextChanged(s: Editable?) {
        updateViewState()
    }

    companion object {
    }
}
