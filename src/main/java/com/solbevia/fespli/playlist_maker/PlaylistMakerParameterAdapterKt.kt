/*
 * Builds an empty full-width FrameLayout whose height is the given dp value converted to pixels;
 * the adapter passes 0 for rows it cannot render.
 */
@file:JvmName("PlaylistMakerParameterAdapterKt")

package com.solbevia.fespli.playlist_maker

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import com.solbevia.fespli.extension.dpToPx

internal fun Context.createView(height: Float) =
    FrameLayout(this).apply {
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(height).toInt())
    }
