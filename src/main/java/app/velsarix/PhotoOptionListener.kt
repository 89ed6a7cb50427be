package app.velsarix

import android.content.DialogInterface

import com.solbevia.fespli.model.Photo

class PhotoOptionListener(val photo: Photo) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only the first option is handled; every other index does nothing.
        if (which == 0) {
            // The first option only touches the repository object.
            ProductRepository
        }
    }
}
