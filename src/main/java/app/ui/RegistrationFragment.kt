/*
 * Shows a social registration screen: host colors and strings are bound into a data-binding
 * layout, and three buttons share one click listener, of which only the Twitter button starts a
 * login while the other two are hidden. It also acts as a DialogPresenter that keeps whatever
 * dialog it is handed, and while its view exists it subscribes to the host store, reacting only to
 * Retry events.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.m_2
import app.databinding.FragmentRegistrationBindingImpl
import app.store.Store
import app.sync.TwitterLogin
import app.ui3.DialogPresenter
import app.ui3.hostInterface
import app.ui3.makeGone
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R

class RegistrationFragment : Fragment(), View.OnClickListener, DialogPresenter {

  companion object {
    const val DEFAULT_ARG = 0
  }

  private lateinit var twitterButton: MaterialButton
  private lateinit var facebookButton: MaterialButton
  private lateinit var spotifyButton: MaterialButton

  /**
   * Set by showDialog and returned by getCurrentDialog; nothing else in this class changes it.
   */
  private var hostActivity: b_2? = null
  /**
   * Held only between onViewCreated and onDestroyView, so render is not called for a destroyed
   * view.
   */
  private var subscription: Store.Subscription? = null

  override fun getCurrentDialog(): b_2? {
    return hostActivity
  }

  override fun createDialogSession(
    context: Context,
    title: String,
    message: String,
    positiveButton: String?,
    negativeButton: String?,
    cancelable: Boolean
  ) = super.createDialogSession(context, title, message, positiveButton, negativeButton, cancelable)

  override fun showDialog(dialog: b_2?) {
    hostActivity = dialog
  }

  /**
   * @see [View.OnClickListener.onClick]
   */
  override fun onClick(view: View?) {
    // The Facebook and Spotify buttons use this listener too but have no branch, so their clicks
    // do nothing.
    when (view?.id) {
      R.id.registration_twitter_button ->
        TwitterLogin.login(this, TwitterLoginCallbackAction.CONNECT)
    }
  }

  /**
   * @see [Fragment.onCreateView]
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = DataBindingUtil.inflate<FragmentRegistrationBindingImpl>(inflater, R.layout.fragment_registration, container, false)
    // With no host interface both bindings are set to null.
    view.colors = hostInterface?.state?.colors
    view.strings = hostInterface?.state?.strings
    return view.root.apply {
      // The lateinit buttons are assigned here, so onViewCreated must run after this to attach
      // their listeners.
      twitterButton = findViewById(R.id.registration_twitter_button)
      facebookButton = findViewById(R.id.registration_facebook_button)
      spotifyButton = findViewById(R.id.registration_spotify_button)
    }
  }

  /**
   * @see [Fragment.onDestroyView]
   */
  override fun onDestroyView() {
    super.onDestroyView()
    subscription?.unsubscribe()
    subscription = null
  }

  /**
   * @see [Fragment.onViewCreated]
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Dropping any earlier subscription first keeps a single render callback registered.
    subscription?.unsubscribe()
    subscription = hostInterface?.subscribe(::render)

    twitterButton.setOnClickListener(this)
    facebookButton.setOnClickListener(this)
    spotifyButton.setOnClickListener(this)

    facebookButton.makeGone()
    spotifyButton.makeGone()
  }

  private fun render(event: AppEvent, state: AppState) {
    val context = requireContext()
    // A null parent, or one that is not m_2, makes a Retry do nothing.
    if (event is AppEvent.Retry) {
      (parentFragment as? m_2)?.y4()
    }
  }

}
