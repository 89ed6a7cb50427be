/*
 * Base FrameLayout for home headers, which subclasses implement by binding menus, home data, the
 * unread notification count and a listener.
 */
package com.solbevia.fespli.view.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.fespli.home.HomeRecyclerViewListener
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem

abstract class HomeHeaderView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun bind(menus: HomeItem.Menus, home: Home, unreadNotificationCount: Int, listener: HomeRecyclerViewListener?)

    companion object {
        // Shared mutable margins in dp, read by subclasses when placing the menu container.
        // Changing them affects every header bound afterwards.
        var menuContainerTopMargin: Float = -45f
        var menuContainerBottomMargin: Float = 0f
    }
}
