package com.solbevia.fespli.model

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.ObservableEmitter
import java.util.ArrayList
import java.util.HashMap

class ImagePicassoTarget(private val emitter: ObservableEmitter<Bitmap>, val key: String) : Target {

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        val allRefs = refs
        // Several targets can share one key, so each key maps to a list of targets.
        if (!allRefs.containsKey(key)) {
            allRefs.put(key, arrayListOf())
        }
        allRefs[key]?.add(this)
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // Removes this target from the list for its key. The list entry exists
        // only if onPrepareLoad ran first.
        refs[key]?.remove(this)
        if (bitmap == null) {
            // A null bitmap is reported as an error, so subscribers never receive null.
            emitter.onError(Exception("Bitmap is null"))
        } else {
            emitter.onNext(bitmap)
            emitter.onComplete()
        }
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        refs[key]?.remove(this)
        if (e == null) {
            emitter.onError(Exception("Exception is null"))
        } else {
            emitter.onError(e)
        }
    }

    companion object {
        // Holds the targets per key while their images are loading
        val refs: HashMap<String, ArrayList<ImagePicassoTarget>> = hashMapOf()
    }
}
