/*
 * Lets one object serve as both a payment result callback and a value consumer, casting f at each
 * call to the type that method needs.
 */
package app.cart

import cl.d_2
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import g.b_2
import gm.l_2

class PaymentResultAdapter(
    @JvmField val kind: Int,
    @JvmField val f: Any,
) : d_2, b_2 {
    /**
     * Requires f to be a PaymentResultCallback and result a PaymentResult; otherwise the cast
     * throws.
     */
    override fun a(result: Any?) {
        (f as PaymentLauncher.PaymentResultCallback).onPaymentResult(result as PaymentResult)
    }

    /**
     * Requires f to be an l_2 instead; every kind makes the same call.
     */
    override fun c(data: Any?) {
        when (kind) {
            0 -> (f as l_2<Any?, Any?>).invoke(data)
            1 -> (f as l_2<Any?, Any?>).invoke(data)
            2 -> (f as l_2<Any?, Any?>).invoke(data)
            else -> (f as l_2<Any?, Any?>).invoke(data)
        }
    }
}
