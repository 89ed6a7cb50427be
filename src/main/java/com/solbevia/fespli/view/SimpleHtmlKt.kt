/*
 * Lets any Fragment handle a tapped link by dispatching an OpenUrl action that uses the system
 * opener, but only when getStore returns a store.
 */
@file:JvmName("SimpleHtmlKt")

package com.solbevia.fespli.view

import android.net.Uri

import androidx.fragment.app.Fragment

import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction

fun <T> T.handleSimpleHtmlUrlClick(uri: Uri) where T: Fragment {
    getStore()?.dispatch(AppAction.OpenUrl(
        URLLink(
            uri.toString(),
            URLLink.Opener.SYSTEM
        )
    ))
}
