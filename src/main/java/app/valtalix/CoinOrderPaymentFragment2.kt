/*
 * Shows a CoinOrderPaymentFragment inside a navigation dialog under the tag coin_order_payment. It
 * copies this dialog's name and code arguments into the inner fragment's own arguments.
 */
package app.valtalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog

class CoinOrderPaymentFragment2 : NavigationDialog() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    onTagSelected(
        CoinOrderPaymentFragment().apply {
          // A missing name becomes an empty string, while a missing code is passed on as null.
          val name = this@CoinOrderPaymentFragment2.arguments?.getString("name") ?: ""
          val code = this@CoinOrderPaymentFragment2.arguments?.getString("code")
          arguments = Bundle().apply {
            putString("name", name)
            putString("code", code)
          }
        },
        "coin_order_payment")
    applyScreenHeight()
    return view
  }
}
