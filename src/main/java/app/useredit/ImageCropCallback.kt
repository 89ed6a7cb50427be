/*
 * Takes the image Uri returned by a picker, decodes it and writes it as a full-quality JPEG into a
 * "my_profile" cache folder. It then asks an external crop activity to crop that same file to a
 * 256 by 256 square. If the bitmap cannot be loaded, nothing happens, and nothing is launched when
 * the fragment's twitterLauncher is null.
 */
package app.useredit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.ui3.getFileUri
import app.ui3.loadBitmap
import java.io.File
import java.io.FileOutputStream

internal class ImageCropCallback(
    private val context: Context,
    private val fragment: UserEditFragment
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val bitmap = loadBitmap(context, result) ?: return
        val d = File(fragment.requireContext().cacheDir, "my_profile").also { it.mkdirs() }
        val f = File(d, "my_profile.jpg")
        // FileOutputStream truncates an existing file, so each call replaces the previous copy.
        val outputStream = FileOutputStream(f.absolutePath)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.close()

        val cropUri = fragment.requireContext().getFileUri(f)
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(cropUri, "image/*")
        intent.putExtra("outputX", 256) // output dimensions
        intent.putExtra("outputY", 256)
        intent.putExtra("aspectX", 1) // keep aspect ratio
        intent.putExtra("aspectY", 1)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", true)
        // Input and output share one Uri, so the crop result overwrites the copied source.
        intent.putExtra("output", cropUri) // save output to file
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        // These flags let the crop activity read and write cropUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // read perm
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION) // write perm
        fragment.twitterLauncher?.launch(intent)
    }

}
