/*
 * Extensions that let a fragment open outside content, forward screen and string lookups to its
 * context, run child fragment transactions and reach the hosting MainActivity's store and
 * application. Helpers needing a context or activity do nothing, or return 0 or null, when the
 * fragment has none. Child transactions commit with state loss allowed, so they don't throw after
 * the state is saved, though the change may not survive a restore.
 */
package com.solbevia.fespli.extension

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.model.SpotifyPlaylist

/**
 * Any Throwable, such as no app handling the URI, is swallowed, so a failed launch just does
 * nothing.
 */
fun Fragment.startIntentWithURI(uri: Uri?) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: Throwable) {
        // Launch failures are ignored
    }
}

fun Fragment.startChromeTabsIntent(uri: Uri?) {
    activity?.startChromeTabsIntent(uri)
}

fun Fragment.openAppleMusic() {
    val packageManager = context?.packageManager ?: return
    // Opens the app when installed, otherwise its store page; unlike startIntentWithURI this
    // launch isn't guarded, so a failure throws.
    val intent = packageManager.getLaunchIntentForPackage("com.apple.android.music")
        ?: Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=com.apple.android.music")
        }
    startActivity(intent)
}

fun Fragment.openSpotifyPlaylist(playlist: SpotifyPlaylist) {
    val context = context ?: return
    // The referrer tells Spotify which app sent the request. Without the app the web link is used,
    // and a missing "spotify" entry passes a null URI to startIntentWithURI, which swallows any
    // launch failure.
    if (context.isSpotifyInstalled()) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = playlist.uri.asUri()
        intent.data = uri
        intent.putExtra(
            Intent.EXTRA_REFERRER,
            Uri.parse("android-app://" + context.packageName)
        )
        startActivity(intent)
    } else {
        startIntentWithURI(playlist.externalUrls["spotify"]?.asUri())
    }
}

fun Fragment.screenWidthInDP(): Int {
    return context?.screenWidthInDP() ?: 0
}

fun Fragment.getStringByName(name: String): String? {
    return context?.getStringByName(name)
}

/**
 * The tag names both the fragment and its back stack entry, so either can later be found by that
 * tag.
 */
fun Fragment.addChildFragment(containerViewId: Int, fragment: Fragment,  tag: String) {
    val fragmentManager = childFragmentManager
    val ft = fragmentManager.beginTransaction()
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    ft.add(containerViewId, fragment, tag)
    ft.addToBackStack(tag)
    ft.show(fragment).commitAllowingStateLoss()
}

fun Fragment.replaceChildFragment(containerViewId: Int, fragment: Fragment, useBackStack: Boolean = true) {
    val fragmentManager = childFragmentManager
    val ft = fragmentManager.beginTransaction()
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    ft.replace(containerViewId, fragment)
    // Without a back stack entry, popping can't bring back the replaced fragment.
    if (useBackStack) ft.addToBackStack(null)
    ft.show(fragment).commitAllowingStateLoss()
}

fun Fragment.cleanChildFragments() {
    val ft = childFragmentManager.beginTransaction()
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    // Each entry is popped inclusively by its id; these pops are queued, so the count doesn't
    // shrink while this loop runs.
    for (i in 0 until childFragmentManager.backStackEntryCount) {
        val id = childFragmentManager.getBackStackEntryAt(i).id
        childFragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    ft.commitAllowingStateLoss()
}

/**
 * Both are null unless the context is MainActivity.
 */
val Fragment.store: AppStore?
    get() = (context as? MainActivity)?.store

val Fragment.application: FespliApplication?
    get() = (context as? MainActivity)?.application as? FespliApplication
