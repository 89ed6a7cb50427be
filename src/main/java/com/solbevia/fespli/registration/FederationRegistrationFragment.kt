/*
 * Shows the sign-up options with colors and strings taken from the store state, and starts a
 * Twitter token request when the Twitter button is tapped. onCreateView inflates the binding and
 * caches the three buttons. onViewCreated subscribes to the store, wires the buttons and hides
 * Facebook and Spotify, which leaves Twitter as the only visible option. render watches store
 * events and closes the parent dialog once a connected Twitter token is reported. onDestroyView
 * drops the subscription, so events reach render only while the view exists.
 */
package com.solbevia.fespli.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import com.solbevia.fespli.databinding.FragmentRegistrationBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.TwitterSessionManager

class FederationRegistrationFragment : Fragment(), View.OnClickListener, AlertDialogFragment {
    override var progressDialog: AlertDialog? = null

    /**
     * Assigned in onCreateView, so they must not be touched before it runs or after the view is
     * rebuilt without it.
     */
    private lateinit var facebookButton: MaterialButton
    private lateinit var twitterButton: MaterialButton
    private lateinit var spotifyButton: MaterialButton

    private var subscription: Subscription? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentRegistrationBinding>(inflater, R.layout.fragment_registration, container, false)
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings

        val view = binding.root

        twitterButton = view.findViewById(R.id.registration_twitter_button)
        facebookButton = view.findViewById(R.id.registration_facebook_button)
        spotifyButton = view.findViewById(R.id.registration_spotify_button)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a second onViewCreated on the same fragment
        // does not leave two subscriptions calling render.
        subscription?.unsubscribe()

        subscription = store?.subscribe { event, state ->
            render(event, state)
        }

        twitterButton.setOnClickListener(this)
        facebookButton.setOnClickListener(this)
        spotifyButton.setOnClickListener(this)

        facebookButton.gone()
        spotifyButton.gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the field lets the check in onViewCreated start fresh when the view is created
        // again.
        subscription?.unsubscribe()
        subscription = null
    }

    fun render(event: AppEvent, state: AppState) {
        // requireContext throws IllegalStateException when the fragment is not attached, so render
        // goes no further in that case.
        requireContext()
        // Only ConnectedTwitterToken is acted on; it dismisses the parent only when that parent is
        // a DialogFragment, and does nothing otherwise.
        when (event) {
            is AppEvent.ConnectedTwitterToken -> {
                (parentFragment as? DialogFragment)?.dismiss()
            }
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        // Only the Twitter id is matched; taps on the other buttons, or a null view, fall through
        // with no effect.
        when (v?.id) {
            R.id.registration_twitter_button -> {
                TwitterSessionManager.requestToken(this, TwitterLoginCallbackAction.CONNECT)
            }
        }
    }
}
