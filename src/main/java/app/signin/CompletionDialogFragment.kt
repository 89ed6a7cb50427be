/*
 * Shows a navigation dialog whose behaviour comes from the arguments Bundle built by
 * initArguments. onCreate reads the full-screen flag to pick a theme. onCreateView adds the
 * session's sign-in fragment under the MAIN tag. openCompletionUrl dispatches the stored URL to
 * the host. The keys written in the companion must match the ones read back in these methods.
 */
package app.signin

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api2.Action
import app.binding.UrlLink
import app.binding.UrlLink.LinkType
import app.ui2.NavigationDialog
import app.ui3.getAppOrNull
import app.ui3.getAppSession
import app.ui3.getHostInterface
import app.ui3.makeGone
import com.galritro.app.R

/**
 * Dialog that shows the app session's main fragment and can open a completion URL.
 */
class CompletionDialogFragment : NavigationDialog(), View.OnClickListener, DialogInterface.OnKeyListener {

    companion object {
        /**
         * Must run before the fragment is created, so that onCreate and onCreateView find these
         * values. The toolbar flag is always stored as false here, and a null URL or opener is
         * stored as absent.
         */
        fun initArguments(
            toFragment: CompletionDialogFragment,
            isFullScreen: Boolean,
            completionUrl: String? = null,
            completionOpener: LinkType? = null,
        ) {
            val args = Bundle()
            args.putBoolean("is_full_screen", isFullScreen)
            args.putString("completion_url", completionUrl)
            args.putParcelable("completion_opener", completionOpener)
            args.putBoolean("is_hidden_toolbar", false)
            toFragment.arguments = args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a false flag keep the default dialog theme.
        if (this.arguments?.getBoolean("is_full_screen") == true) {
            setDialogTheme(R.style.FespliTheme_FullScreenSlideDialog)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Nothing is added when no app is found, it is not an Application, or the session or its
        // sign-in fragment is null. The view from super is returned in every case.
        getAppOrNull(this)?.takeIf { it is Application }?.run {
            getAppSession()?.run {
                val fragment = createSignInFragment()
                fragment?.let {
                    onTagSelected(it, "MAIN")
                    if (this@CompletionDialogFragment.arguments?.getBoolean("is_hidden_toolbar") == true) {
                        this@CompletionDialogFragment.toolbar.makeGone()
                    }
                }
            }
        }

        return view
    }

    fun openCompletionUrl() {
        // Does nothing when no URL was stored or no host interface is found. A missing opener
        // falls back to LinkType.SYSTEM.
        this.arguments?.getString("completion_url")?.let { url ->
            val opener = this.arguments?.getParcelable<LinkType>("completion_opener")
            getHostInterface(this)?.dispatch(
                Action.OpenUrl(
                UrlLink(
                    url = url,
                    opener = opener ?: LinkType.SYSTEM
                )))
        }
    }

}
