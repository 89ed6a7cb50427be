/*
 * Extensions on the appcompat SearchView that reach its inner views through the material R ids.
 */
package com.solbevia.fespli.extension

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import com.google.android.material.R

val SearchView.isFocusedTextView: Boolean
    get() {
        val searchEdit = findViewById<View>(R.id.search_src_text)
        // True only when the inner text view exists, is a SearchAutoComplete and holds focus.
        return searchEdit is SearchView.SearchAutoComplete && searchEdit.isFocused
    }

fun SearchView.adjustMargin() {
    // Removes the default width cap so the view can fill its parent.
    maxWidth = Integer.MAX_VALUE
    (findViewById<View>(R.id.search_edit_frame) as LinearLayout?)?.let {
        val layoutParams = it.layoutParams
        // Only LinearLayout params get their start and left margins zeroed; other types are left
        // alone.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.setMarginStart(0)
            layoutParams.leftMargin = 0
        }
    }
}
