/*
 * Callback for a click on a home menu entry, with its view and item.
 */
package com.solbevia.fespli.view

import android.view.View
import com.solbevia.fespli.model.HomeMenuItem

interface HomeMenuViewListener {
    fun onHomeMenuClick(view: View, menu: HomeMenuItem)
}
