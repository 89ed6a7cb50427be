/*
 * Adds and removes a numbered Material badge on a toolbar's navigation icon. Both functions set
 * the icon and then find its ImageView among the toolbar's children by matching the exact Drawable
 * instance.
 */
package com.solbevia.fespli.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

fun Toolbar.attachBadge(number: Int, icon: Drawable?): BadgeDrawable {
    setNavigationIcon(icon)
    // Matches on the drawable instance, so setNavigationIcon must run first. first throws if no
    // ImageView child holds this icon.
    return this.children.first { it is ImageView && it.drawable == icon }
        .let { imageView ->
            BadgeDrawable
                .create(context)
                .also { badge ->
                    badge.number = number
                    badge.horizontalOffset = context.dpToPx(20F).toInt()
                    badge.verticalOffset = context.dpToPx(18F).toInt()
                    BadgeUtils.attachBadgeDrawable(
                        badge,
                        imageView
                    )
                }
        }
}

/**
 * Needs the badge returned by attachBadge and the same icon instance, because the ImageView is
 * looked up again the same way.
 */
fun Toolbar.detachBadge(badgeDrawable: BadgeDrawable, icon: Drawable?) {
    setNavigationIcon(icon)
    this.children.first { it is ImageView && it.drawable == icon }
        .let { imageView ->
            BadgeUtils.detachBadgeDrawable(
                badgeDrawable,
                imageView
            )
        }
}
