package app.ui3

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import app.ui2.ListPresenter
import app.ui2.MainActivity
import app.ui2.MainApplication

/**
 * Extension functions for Fragment
 */

// =====================================
// Navigation helpers
// =====================================

fun Fragment.clearChildFragments() {
    // Commits even after the host state is saved, so the pops cannot throw there but may be lost
    // if the state is restored.
    childFragmentManager.commit(allowStateLoss = true) {
        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Entry count and indices are read while the loop runs; the pops are queued, so the count
        // stays the same for the whole loop.
        for (i in 0 until childFragmentManager.backStackEntryCount) {
            val id = childFragmentManager.getBackStackEntryAt(i).id
            // The inclusive flag pops down to and including each entry's id, not only the entries above it.
            childFragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}

/**
 * Replace the child fragment in the given container, optionally adding
 * the transaction to the back stack.
 */
fun Fragment.replaceChildFragment(
    resId: Int,
    newFragment: Fragment,
    addToBackStack: Boolean
) {
    // Allows state loss, so calling this after onSaveInstanceState does not throw, but the change
    // may be dropped on restore.
    childFragmentManager.commit(allowStateLoss = true) {
        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        replace(resId, newFragment)
        if (addToBackStack) addToBackStack(null)
        // Making the new child primary lets it take system back presses before this fragment does.
        setPrimaryNavigationFragment(newFragment)
    }
}

// =====================================
// Context and state access helpers
// =====================================

fun Fragment.getStringByName(name: String): String? = context?.getStringResource(name)

/**
 * Get Host Interface.
 */
fun Fragment.getHostInterface(): ListPresenter? = (context as? MainActivity)?.api

/**
 * Null when the context is not a MainActivity or its application is not a MainApplication, for
 * example after detach.
 */
fun Fragment.getAppOrNull(): MainApplication? = (context as? MainActivity)?.application as? MainApplication

// =====================================
// URL and Intent handling
// =====================================

fun Fragment.openUri(uri: Uri) {
    // Does nothing when the fragment is not attached to an activity.
    activity?.let {
        openCustomTab(it, uri)
    }
}

fun Fragment.startViewIntent(uri: Uri) {
    // Failures such as having no app to handle the URI are swallowed, so the caller gets no
    // signal.
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}

/**
 * Add a fragment as a child of this fragment with back stack management.
 *
 * @param containerId The ID of the container view where the fragment will be added
 * @param fragment The fragment to add as a child
 * @param tag Tag for the fragment and its back stack entry
 */
fun Fragment.addChildFragment(containerId: Int, fragment: Fragment, tag: String) {
    // Both the fragment and its back stack entry use [tag], so popping by that tag removes this
    // child.
    childFragmentManager.beginTransaction().apply {
        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        add(containerId, fragment, tag)
        addToBackStack(tag)
        setPrimaryNavigationFragment(fragment)
    }.commitAllowingStateLoss()
}
