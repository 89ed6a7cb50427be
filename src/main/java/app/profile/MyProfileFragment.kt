/*
 * Shows the signed-in user's profile through UserDetailFragment in MY_PROFILE mode, building the
 * user from the host's app state rather than from a passed user. Screens opened from tags are
 * stacked as child fragments in R.id.user_detail_frame. initToolbar titles the toolbar after
 * whichever child fills that frame.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import actionbar.MenuCallback
import app.binding.UrlLink
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.ToolbarHost
import app.ui3.addChildFragment
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.userdetail.ProfileMode
import app.userdetail.UserDetailFragment
import com.solbevia.fespli.model.PublicUser
import com.galritro.app.R
import toolbar.ToolbarHelper

// Shows the signed-in user's own profile.
class MyProfileFragment : UserDetailFragment(), ToolbarHost, FragmentManager.o_2 {
    override fun isBackHandled(): Boolean = ToolbarHost.BackStackHelper.popChildBackStack(this)

    override fun reset() {
    }

    override fun getMenuResId(): Int {
        return 0
    }

    override fun initToolbar(toolbar: Toolbar, menuCallback: MenuCallback, inflater: LayoutInflater) {
        // Set title
        var title: String? = inflater.context.getStringResource("my_profile_title")
        // childFragmentManager throws while the fragment is not attached, so this check keeps the
        // my_profile_title string in that case.
        if (isAdded) {
            val current = childFragmentManager.findFragmentById(R.id.user_detail_frame)
            if (current != null) {
                // A child that is not Labeled sets title to null, so the fallback string is
                // dropped whenever the frame holds such a child.
                title = (current as? Labeled)?.title
            }
        }
        ToolbarHelper.setTitle(menuCallback, title)

        menuCallback.setHomeAsUpEnabled(false)

        activity?.invalidateOptionsMenu()
    }

    override fun openSignIn() {
        context.let {
            if (it is MainActivity) {
                it.updateToolbarForFragment(null)
            }
        }
    }

    override fun onTagSelected(fragment: Fragment?, tag: String) {
        // Each child goes into the same frame that initToolbar reads its title from.
        addChildFragment(this, R.id.user_detail_frame, fragment, tag)
    }

    override fun setStateListener(urlLink: UrlLink) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.b(this)
        profileMode = ProfileMode.MY_PROFILE
    }

    override fun readUserArgument() {
        val state = getHostInterface(this)?.state
        // The sixth PublicUser argument is always null; with no signed-in user in state, user
        // becomes null.
        user = state?.user?.let { PublicUser(it.id, it.name, it.iconUrl, it.headerUrl, it.bio, null) }
    }
}
