/*
 * Offers third-party sign-in buttons, of which only the Twitter one stays visible and has a click
 * branch, starting TwitterLogin with the SIGNIN callback action. As in EmailSignInFragment, a host
 * store subscription lives from onViewCreated to onDestroyView and on AppEvent.Saved calls
 * onSignInCompleted and y4 on a parent BillingFragment. Values given to showDialog are kept in
 * dialog and returned by getCurrentDialog.
 */
package app.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding3.ThreeButtonsBinding
import app.sync.TwitterLogin
import app.ui3.DialogPresenter
import app.ui3.getHostInterface
import app.ui3.makeGone
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import app.api2.AppEvent
import com.galritro.app.R
import store.Store

class FederationSignInFragment : Fragment(), View.OnClickListener, DialogPresenter {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    lateinit var twitterButton: MaterialButton
    lateinit var facebookButton: MaterialButton
    lateinit var spotifyButton: MaterialButton
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    var subscription: Store.Subscription2? = null
    var dialog: b_2? = null

    override fun getCurrentDialog(): b_2? = dialog

    override fun createDialogSession(context: Context, title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, cancelable: Boolean): dialogs.ModalDialog {
        return DialogPresenter.DialogFactory.createDoubleButtonDialog(context, title, message, positiveButtonLabel, negativeButtonLabel, cancelable)
    }

    override fun showDialog(dialog: b_2?) {
        this.dialog = dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = DataBindingUtil.inflate<ThreeButtonsBinding>(
            inflater,
            R.layout.fragment_federation_signin,
            container,
            false
        )
        // With no host, colors and strings reach the binding as null.
        val colors = getHostInterface(this)?.state?.colors
        view.setColors(colors)
        val strings = getHostInterface(this)?.state?.strings
        view.setStrings(strings)
        twitterButton = view.root.findViewById(R.id.federation_signin_twitter_button)
        facebookButton = view.root.findViewById(R.id.federation_signin_facebook_button)
        spotifyButton = view.root.findViewById(R.id.federation_signin_spotify_button)
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Releasing any earlier subscription first keeps one handler per view.
        subscription?.unsubscribe()
        // Only AppEvent.Saved is handled; other events, including sign-in failures, are ignored
        // here.
        subscription = getHostInterface(this)?.subscribe { appEvent, _ ->
            if (appEvent is AppEvent.Saved) {
                (parentFragment as? BillingFragment)?.onSignInCompleted()
                (parentFragment as? BillingFragment)?.y4()
            }
        }
        twitterButton.setOnClickListener(this)
        facebookButton.setOnClickListener(this)
        spotifyButton.setOnClickListener(this)
        // Hide the Facebook and Spotify buttons
        makeGone(facebookButton)
        // makeGone is applied after listeners are set, so both hidden buttons still hold this
        // fragment as listener.
        makeGone(spotifyButton)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling after unsubscribing lets the next onViewCreated start without a stale
        // subscription.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onClick(view: View?) {
        // Only the Twitter id has a branch; other ids and a null view do nothing.
        when (view?.id) {
            R.id.federation_signin_twitter_button -> {
                // The fragment itself is passed along with SIGNIN, so the login flow starts from
                // this fragment.
                TwitterLogin.login(
                    this,
                    TwitterLoginCallbackAction.SIGNIN
                )
            }
        }
    }
}
