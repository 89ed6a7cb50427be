/*
 * A dialog that shows the coin order payment screen by hosting a CoinOrderPaymentFragment as a
 * child. Callers first call one of the prepare overloads to fill the arguments, then show the
 * dialog. onCreateView reads "name" and "code" back from those arguments and passes them to the
 * child fragment.
 */
package com.solbevia.fespli.coin_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solbevia.fespli.NavigationDialogFragment

class CoinOrderPaymentDialogFragment : NavigationDialogFragment() {
  fun prepare(fragment: CoinOrderPaymentFragment) : CoinOrderPaymentDialogFragment {
    // Reuses the fragment's own argument bundle, so it must already hold the "name" and "code"
    // keys for the child to receive them.
    arguments = fragment.arguments
    return this
  }

  fun prepare(name: String, code: String?) : CoinOrderPaymentDialogFragment {
    arguments = Bundle().apply {
      putString("name", name)
      putString("code", code)
    }
    return this
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return super.onCreateView(inflater, container, savedInstanceState).also {
      // The child is added after the base class creates the view; a missing name becomes an empty
      // string, while code stays null.
      addChildFragment(CoinOrderPaymentFragment().prepare(
        arguments?.getString("name") ?: "",
        arguments?.getString("code")),
        "coin_order_payment")
    }
  }
}
