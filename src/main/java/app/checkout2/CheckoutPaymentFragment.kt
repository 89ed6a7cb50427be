/*
 * A navigation dialog that, while its view is being created, pushes CheckoutPaymentFragment2 under
 * the "checkout_payment" tag through the inherited onTagSelected, after the base view is built.
 */
package app.checkout2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog

class CheckoutPaymentFragment : NavigationDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        onTagSelected(CheckoutPaymentFragment2(), "checkout_payment")
        return v
    }
}
