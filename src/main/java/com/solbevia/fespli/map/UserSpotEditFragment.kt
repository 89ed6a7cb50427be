/*
 * Shows a bottom sheet for editing a user spot's title, description and image. The spot arrives
 * through the arguments set by prepare and is read back in onAttach, which also loads any stored
 * bitmap and registers the gallery and camera result launchers. Once the views exist, reloadData
 * keeps the save button's enabled state and colour in step with the name field and shows either
 * the current bitmap or a placeholder. A picked or captured image is resized, rotated, saved
 * locally under the spot's name, then displayed. Saving copies the spot with the edited text,
 * dispatches SaveUserSpot to the store and closes the sheet.
 */
package com.solbevia.fespli.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.FragmentUserSpotEditBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.bitmapFromUri
import com.solbevia.fespli.extension.getBitmapFromUri
import com.solbevia.fespli.extension.resizeBitmap
import com.solbevia.fespli.extension.rotateImageIfRequired
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getUriForFile
import com.solbevia.fespli.extension.userSpotImageFile
import com.solbevia.fespli.extension.startApplicationSettings
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.MapAction

class UserSpotEditFragment : BottomSheetDialogFragment(), View.OnClickListener, TextWatcher,
    AlertDialogFragment {
    /**
     * Rebuilt on every access from the same user spot image file, so the URI handed to the camera
     * in launchCamera and the one read back in the camera callback point at the same file.
     */
    private val imageUri: Uri
        get() {
            val context = requireContext()
            return context.getUriForFile(context.userSpotImageFile())
        }

    private lateinit var titleTextView: TextView
    private lateinit var leftButton: AppCompatImageButton
    private lateinit var rightButton: MaterialButton
    private lateinit var imageView: ImageView
    private lateinit var imageButton: FloatingActionButton
    private lateinit var nameTextInput: TextInputEditText
    private lateinit var descriptionTextInput: TextInputEditText
    /**
     * Stays null when prepare was never called; save then does nothing.
     */
    private var userSpot: UserSpot? = null
    private var launcher: ActivityResultLauncher<String>? = null
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null
    private var bitmap: Bitmap? = null
    override var progressDialog: AlertDialog? = null

    /**
     * Must run before the fragment is attached, because onAttach reads these arguments. Returning
     * this lets a caller chain the call on the new instance.
     */
    fun prepare(userSpot: UserSpot): UserSpotEditFragment {
        arguments = Bundle().apply {
            putParcelable(USER_SPOT_KEY, userSpot)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val userSpot: UserSpot? = arguments?.getParcelable(USER_SPOT_KEY)
        this.userSpot = userSpot
        // A spot with a null or empty name gets no stored bitmap, so reloadData shows the
        // placeholder instead.
        userSpot?.name?.let { name ->
            if (name.isNotEmpty())
                bitmap = getStore()?.state?.stores?.userSpot?.fetchLocalBitmap(context, name)
        }
        // Both launchers are registered in onAttach, before the fragment is created, as the
        // Activity Result API requires; registering after the fragment has started throws.
        launcher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri: Uri? ->
            val bitmap = bitmapFromUri(context, uri)
                ?.let { resizeBitmap(it, Size(IMAGE_MAX_SIZE, IMAGE_MAX_SIZE)) }
                ?.let { rotateImageIfRequired(it, uri!!, context) }
            // Each step of the decode, resize and rotate chain above can yield null, and a null
            // result leaves the shown image unchanged. Resizing is bounded by a 1536 by 1536 Size.
            if (bitmap != null) {
                getStore()?.state?.stores?.userSpot?.saveLocalBitmap(
                    context,
                    bitmap, userSpot?.name ?: ""
                )
                // The field is set before reloadData so that the redraw picks up the new image.
                this.bitmap = bitmap
                reloadData()
            }
        }
        cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A cancelled or failed capture returns a result other than RESULT_OK and leaves the
            // current image as it was.
            if (it.resultCode == Activity.RESULT_OK) {
                // The camera writes the captured photo to imageUri
                val bitmap = getBitmapFromUri(imageUri, context)
                    ?.let { resizeBitmap(it, Size(IMAGE_MAX_SIZE, IMAGE_MAX_SIZE)) }
                    ?.let { rotateImageIfRequired(it, imageUri, context) }
                if (bitmap != null) {
                    getStore()?.state?.stores?.userSpot?.saveLocalBitmap(
                        context,
                        bitmap, userSpot?.name ?: ""
                    )
                    this.bitmap = bitmap
                    reloadData()
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing this reference turns the gallery entry in presentImagePicker into a no-op
        // through the safe call.
        launcher = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentUserSpotEditBinding>(
            inflater, R.layout.fragment_user_spot_edit, container, false
        )
            .apply {
                // The binding gets colours and strings from the store's state; both are null when
                // getStore returns null.
                colors = getStore()?.state?.colors
                strings = getStore()?.state?.strings
            }
        // The lateinit view fields are assigned only here, so reloadData and the listeners must
        // not run before onCreateView has finished.
        val view = binding.root.also {
            titleTextView = it.findViewById(R.id.user_spot_edit_title)
            leftButton = it.findViewById(R.id.user_spot_edit_left_button)
            rightButton = it.findViewById(R.id.user_spot_edit_right_button)
            imageView = it.findViewById(R.id.user_spot_edit_image)
            imageButton = it.findViewById(R.id.user_spot_edit_image_button)
            nameTextInput = it.findViewById(R.id.user_spot_edit_name_text_input)
            descriptionTextInput = it.findViewById(R.id.user_spot_edit_description_text_input)
        }
        // When there is no spot, the name field starts empty, which leaves the save button
        // disabled on the first reloadData.
        nameTextInput.setText(userSpot?.title ?: "")
        descriptionTextInput.setText(userSpot?.description)
        return view
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageButton.setOnClickListener(this)
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)
        // Every edit to the name runs reloadData through afterTextChanged. The description field
        // has no watcher and does not affect the save button.
        nameTextInput.addTextChangedListener(this)
        reloadData()
    }

    /**
     * The save button is enabled only while the name field holds at least one character. Its text
     * colour is looked up by name first, with the bundled colour resource as the fallback.
     */
    private fun reloadData() {
        val context = this.requireContext()
        if (nameTextInput.text?.isNotEmpty() == true) {
            rightButton.isEnabled = true
            rightButton.setTextColor(
                context.getColorByName("textColorSecondary")
                    ?: context.getColorWithCompat(R.color.textColorSecondary)
            )
        } else {
            rightButton.isEnabled = false
            rightButton.setTextColor(
                context.getColorByName("textColorTertiary")
                    ?: context.getColorWithCompat(R.color.textColorTertiary)
            )
        }
        // If bitmap is null, the image view gets the "no_image" image looked up by name.
        bitmap?.let {
            imageView.setImageBitmap(it)
        } ?: ImageBindingAdapter.setImage(imageView, getContext()?.getImageByName("no_image"))
    }

    /**
     * When CAMERA is already granted the camera opens at once. Otherwise the request is sent with
     * REQUEST_CODE_CAMERA, and the answer arrives in onRequestPermissionsResult.
     */
    fun requestPermission() {
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is handled the same as a denial.
            REQUEST_CODE_CAMERA -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera()
            } else {
                showPermssionDenied()
            }
        }
    }

    private fun showPermssionDenied() {
        val context = requireContext()
        // The message joins the denial text and the camera request text with no separator.
        val message =
            context.getStringByName("error_message_permission_denied").plus(
                (context.getStringByName("permission_request_message_camera"))
            )
        // The confirm dialog has an empty title. Confirming opens the app's system settings page,
        // while cancelling pops the parent fragment manager's back stack.
        showConfirm(
            context, "",
            message,
            context.getStringByName("goto_settings_button") ?: "Settings",
            context.getStringByName("cancel_button") ?: "Cancel"
        )
            .subscribe({ confirmed ->
                if (confirmed) {
                    requireContext().startApplicationSettings()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }, {})
    }

    private fun presentImagePicker() {
        val context = requireContext()
        // The item order fixes the indices below: 0 is the camera, 1 is the photo library and 2 is
        // cancel. Cancel has no branch, so tapping it only closes the list.
        MaterialAlertDialogBuilder(context)
            .setCancelable(true)
            .setItems(
                arrayOf(
                    context.getStringByName("image_picker_camera") ?: "Camera",
                    context.getStringByName("image_picker_photo_library") ?: "PhotoLibrary",
                    context.getStringByName("cancel_button") ?: "Cancel"
                )
            ) { _: DialogInterface, index: Int ->
                when (index) {
                    0 -> {
                        requestPermission()
                    }

                    // Restricts the system picker to image MIME types; the chosen URI comes back
                    // in the launcher callback registered in onAttach.
                    1 -> launcher?.launch("image/*")
                }
            }
            .show()
    }

    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // EXTRA_OUTPUT tells the camera app to write the full-size photo to imageUri, and the
        // camera callback then decodes it from there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        cameraLauncher?.launch(intent)
    }

    /**
     * The dispatched object is a copy with the current field text, so the held userSpot is not
     * edited in place. A null name text becomes an empty title, while the description keeps null.
     * With no spot, nothing is dispatched and the sheet stays open.
     */
    private fun save() {
        userSpot?.copy()?.also {
            it.title = nameTextInput.text?.toString() ?: ""
            it.description = descriptionTextInput.text?.toString()
        }?.let {
            getStore()?.dispatch(AppAction.Map(MapAction.SaveUserSpot(it)))
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        // Clicks are routed by view id because the fragment itself is the single listener for all
        // three buttons.
        when (v?.id) {
            R.id.user_spot_edit_left_button -> dismiss()
            R.id.user_spot_edit_right_button -> this.save()
            R.id.user_spot_edit_image_button -> presentImagePicker()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        this.reloadData()
    }

    companion object {
        const val TAG = "user_spot_edit"
        const val USER_SPOT_KEY = "user_spot"
        /**
         * Must match the request code that onRequestPermissionsResult checks, or the permission
         * answer is ignored.
         */
        const val REQUEST_CODE_CAMERA = 10
        /**
         * Serves as both the width and the height bound for images from either the gallery or the
         * camera.
         */
        const val IMAGE_MAX_SIZE = 1536
    }
}
