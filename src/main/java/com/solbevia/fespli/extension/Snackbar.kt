/*
 * Lets a Snackbar message wrap onto up to 16 lines and returns the same Snackbar for chaining; if
 * the text view is missing, nothing changes.
 */
package com.solbevia.fespli.extension

import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

fun Snackbar.allowInfiniteLines(): Snackbar {
    (view.findViewById<View>(R.id.snackbar_text) as? TextView)?.let {
        it.isSingleLine = false  // allow many lines
        it.maxLines = 16         // prevent from taking entire screen
    }
    return this
}
