/*
 * Shows the profile of the store's current user by reusing the user-detail screen in MY_PROFILE
 * mode. Child screens go into user_detail_frame. Each child back stack change asks MainActivity to
 * refresh the action bar, which leads back to updateActionBar, so the title follows whichever
 * child is on top.
 */
package com.solbevia.fespli.my_profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.hideBackButton
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.user_detail.Mode
import com.solbevia.fespli.user_detail.UserDetailFragment

class MyProfileFragment : UserDetailFragment(), BottomNavigationableFragment, FragmentManager.OnBackStackChangedListener {

    /**
     * Takes the profile from the store's user state. It stays null when the store or the user is
     * absent.
     */
    override fun loadUserProfile() {
        userProfile = store?.state?.user?.asPublicUser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here so that pushing or popping a child screen re-titles the action bar
        // through onBackStackChanged.
        childFragmentManager.addOnBackStackChangedListener(this)
        mode = Mode.MY_PROFILE
    }

    /**
     * Child fragments are only consulted once this fragment is added; before that the profile
     * title is returned. Once added, an empty frame gives the profile title, a HasActionBar child
     * gives its own title, and any other child gives null.
     */
    private fun Context.title(): String? {
        val title = getStringByName("my_profile_title")
        if (!isAdded) return title
        return when (val fragment = childFragmentManager.findFragmentById(R.id.user_detail_frame)) {
            null -> title
            is HasActionBar -> fragment.actionBarTitle()
            else -> null
        }
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.showTitle(inflater.context.title())
        actionBar.hideBackButton()
        // Has the activity rebuild its options menu along with the new title.
        activity?.invalidateOptionsMenu()
    }

    override fun addChildFragment(fragment: Fragment, tag: String) = addChildFragment(R.id.user_detail_frame, fragment, tag)

    override fun onBackStackChanged() {
        // Does nothing when the fragment is detached or hosted by any other activity.
        val mainActivity = context as? MainActivity ?: return
        mainActivity.updateActionBar()
    }

    /**
     * URL links are ignored on this screen.
     */
    override fun handleURLLink(urlLink: URLLink) = Unit
}
