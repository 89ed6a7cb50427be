/*
 * Dialog that builds its view through NavigationDialogFragment, then adds a
 * CheckoutPaymentFragment child tagged checkout_payment on each onCreateView call before returning
 * that view.
 */
package com.solbevia.fespli.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solbevia.fespli.NavigationDialogFragment

class CheckoutPaymentDialogFragment : NavigationDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Runs after super.onCreateView, so the parent has built its view before the child is
        // added.
        this.addChildFragment(CheckoutPaymentFragment(), "checkout_payment")

        return view
    }
}
