/*
 * Switches an action bar between a text title and a custom view, and toggles the up button,
 * tinting the toolbar title, navigation icon and menu items when showing it.
 */
package com.solbevia.fespli.extension

import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.iterator

fun ActionBar.showTitle(str: String?) {
    // Title and custom display are set as opposites so only one of them shows.
    this.setDisplayShowTitleEnabled(true)
    this.setDisplayShowCustomEnabled(false)
    this.title = str
}

fun ActionBar.showCustomView() {
    this.setDisplayShowTitleEnabled(false)
    this.setDisplayShowCustomEnabled(true)
}

fun ActionBar.showBackButton(toolbar: Toolbar) {
    this.setHomeAsUpIndicator(null)
    this.setDisplayHomeAsUpEnabled(true)
    val color = toolbar.context.getColorByName("navigationBarTitle")
    // A null lookup leaves the current title color unchanged.
    if (color != null) {
        toolbar.setTitleTextColor(color)
    }
    toolbar.navigationIcon?.setTintColorByName(toolbar.context, "navigationBarTint")
    for (item: MenuItem in toolbar.menu) {
        item.setTintColor(toolbar.context, "navigationBarTint")
    }
}

fun ActionBar.hideBackButton() {
    this.setDisplayHomeAsUpEnabled(false)
}
