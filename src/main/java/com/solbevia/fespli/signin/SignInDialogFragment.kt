/*
 * Dialog that hosts the sign-in content and, after a sign-in, can open a follow-up URL. Options
 * are passed through prepare into the arguments bundle, and the later lifecycle callbacks read
 * them back from there. onCreate picks the full-screen style, and onCreateView adds the content
 * fragment supplied by the user coordinator. onCompleteSignIn is called from outside and
 * dispatches OpenUrl to the store.
 */
package com.solbevia.fespli.signin

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbevia.fespli.NavigationDialogFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.userCoordinator
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import android.content.DialogInterface

class SignInDialogFragment : NavigationDialogFragment(), androidx.fragment.app.FragmentManager.OnBackStackChangedListener,
        View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * Replaces the whole arguments bundle and returns this for chaining. It must be called before
     * the dialog is shown for the options to apply.
     */
    fun prepare(isFullScreen: Boolean, completionUrl: String? = null,
                completionOpener: URLLink.Opener? = null,
                isHiddenToolbar: Boolean = false): SignInDialogFragment {
        this.arguments = Bundle().apply {
            putBoolean(IS_FULL_SCREEN_KEY, isFullScreen)
            putString(COMPLETION_URL_KEY, completionUrl)
            putParcelable(COMPLETION_OPENER_KEY, completionOpener)
            putBoolean(IS_HIDDEN_TOOLBAR_KEY, isHiddenToolbar)
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean returns false for a missing key, so without prepare the dialog keeps its
        // default style.
        if (this.arguments?.getBoolean(IS_FULL_SCREEN_KEY) == true) {
            setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.FespliTheme_FullScreenSlideDialog)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // If no content is available, the base view is returned as it is, with no child added and
        // the toolbar left visible.
        val content = (this.application as? Application)?.userCoordinator?.signInFragment() ?: return view
        this.addChildFragment(content, "MAIN")

        if (this.arguments?.getBoolean(IS_HIDDEN_TOOLBAR_KEY) == true) {
            this.toolbar.gone()
        }
        return view
    }

    fun onCompleteSignIn() {
        // Without a completion URL nothing is dispatched. For example, prepare(true, "x") with no
        // opener opens "x" with Opener.SYSTEM.
        val completionUrl = this.arguments?.getString(COMPLETION_URL_KEY) ?: return
        val completionOpener = this.arguments?.getParcelable<URLLink.Opener?>(COMPLETION_OPENER_KEY) ?: URLLink.Opener.SYSTEM
        this.store?.dispatch(AppAction.OpenUrl(URLLink(completionUrl, completionOpener)))
    }

    companion object {
        const val IS_FULL_SCREEN_KEY = "is_full_screen"
        const val IS_HIDDEN_TOOLBAR_KEY = "is_hidden_toolbar"
        const val COMPLETION_URL_KEY = "completion_url"
        const val COMPLETION_OPENER_KEY = "completion_opener"
    }
}
