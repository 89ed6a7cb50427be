/*
 * Shows the federated sign-in buttons and closes its parent sign-in dialog once the store reports
 * a sign-in. The view is inflated through data binding with colors and strings from the store
 * state, and the three buttons are looked up afterwards. In onViewCreated the fragment subscribes
 * to the store and wires the buttons; onDestroyView drops the subscription, so store events reach
 * render only while the view exists. Only the Twitter button starts a flow; the other two are
 * hidden.
 */
package com.solbevia.fespli.signin

import android.view.View
import androidx.databinding.DataBindingUtil
import com.solbevia.fespli.R
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.TwitterSessionManager

class FederationSignInFragment: androidx.fragment.app.Fragment(), View.OnClickListener, AlertDialogFragment {

    override var progressDialog: androidx.appcompat.app.AlertDialog? = null
    private lateinit var twitterButton: com.google.android.material.button.MaterialButton
    private lateinit var facebookButton: com.google.android.material.button.MaterialButton
    private lateinit var spotifyButton: com.google.android.material.button.MaterialButton
    private var subscription: com.solbevia.fespli.flux.Subscription? = null

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        val binding = DataBindingUtil.inflate<com.solbevia.fespli.databinding.FragmentFederationSigninBinding>(inflater, R.layout.fragment_federation_signin, container, false)
        // If there is no store, both binding values are set to null.
        binding.colors = this.store?.state?.colors
        binding.strings = this.store?.state?.strings
        val rootView = binding.root

        this.twitterButton = rootView.findViewById(R.id.federation_signin_twitter_button)
        this.facebookButton = rootView.findViewById(R.id.federation_signin_facebook_button)
        this.spotifyButton = rootView.findViewById(R.id.federation_signin_spotify_button)

        return rootView
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so a recreated view does not leave a second
        // listener that would run render twice.
        this.subscription?.unsubscribe()
        this.subscription = this.store?.subscribe({ event, state ->
            this.render(event, state)
        })

        this.twitterButton.setOnClickListener(this)
        this.facebookButton.setOnClickListener(this)
        this.spotifyButton.setOnClickListener(this)

        // These buttons still get the click listener, but onClick does nothing for them.
        this.facebookButton.gone()
        this.spotifyButton.gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, store events after the view is gone would keep calling render and the
        // parent dialog.
        this.subscription?.unsubscribe()
        this.subscription = null
    }

    fun render(event: AppEvent, state: AppState) {
        // Only SignedIn events act here; onCompleteSignIn runs before dismiss so it still reads
        // the parent's arguments. If the parent is not a SignInDialogFragment, nothing happens.
        if (event is AppEvent.SignedIn) {
            (this.parentFragment as? SignInDialogFragment)?.onCompleteSignIn()
            (this.parentFragment as? SignInDialogFragment)?.dismiss()
        }
    }

    override fun onClick(v: android.view.View?) {
        if (v?.id == R.id.federation_signin_twitter_button) {
            TwitterSessionManager.requestToken(this, TwitterLoginCallbackAction.SIGNIN)
        }
    }
}
