/*
 * Handles taps in the image-source list that UserSpotEditFragment shows. Index 0 takes a photo or
 * first asks for camera permission, and index 1 opens the image picker.
 */
package app.map

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import u3.ColorResolver

class ImageSourceClickListener(val fragment: UserSpotEditFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val f = fragment
        // Indexes follow the item order in UserSpotEditFragment.onClick; index 2 (Cancel) matches
        // no branch, so nothing happens.
        when (which) {
            0 -> { // Camera
                if (ColorResolver.checkSelfPermission(f.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The photo is written to the fragment's fixed cache file rather than returned
                    // as a thumbnail.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, f.createCaptureUri())
                    // Skipped silently when the launcher is null.
                    f.takePictureLauncher?.launch(intent)
                } else {
                    // Request code 10 must match the branch in
                    // UserSpotEditFragment.onRequestPermissionsResult, which retries the capture
                    // once permission is granted.
                    f.requestPermissions(arrayOf(Manifest.permission.CAMERA), 10)
                }
            }
            1 -> { // Library
                f.pickImageLauncher?.launch("image/*")
            }
        }
    }
}
