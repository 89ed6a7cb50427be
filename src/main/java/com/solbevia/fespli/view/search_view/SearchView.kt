/*
 * Tints a SearchView's close and search buttons with the "navigationBarTint" color looked up by
 * name.
 */
package com.solbevia.fespli.view.search_view

import android.widget.ImageView
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.extension.getColorByName

fun SearchView.updateColors() {
    val closeButton: ImageView = this.findViewById(R.id.search_close_btn)
    val submitButton: ImageView = this.findViewById(R.id.search_button)

    // When no such color is found, both buttons keep their current tint.
    this.context.getColorByName("navigationBarTint")?.toInt()?.let {
        ColorBindingAdapter.setTint(closeButton, it)
        ColorBindingAdapter.setTint(submitButton, it)
    }
}
