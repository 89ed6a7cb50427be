/*
 * Bridges a target object to two callback interfaces. As a Consumer it invokes target as a
 * one-argument function for any kind. As a ValueCallback it hands the result to the 3DS2
 * transaction activity.
 */
package app.cart

import com.stripe.android.payments.PaymentFlowResult
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import reactive.Consumer
import result.ValueCallback

class ResultConsumer(val kind: Int, val target: Any?) : Consumer<Any?>, ValueCallback<Any?> {
    override fun accept(x: Any?) {
        when(kind) {
            0 -> (target as Function1<Any?, Any?>).invoke(x)
            1 -> (target as Function1<Any?, Any?>).invoke(x)
            2 -> (target as Function1<Any?, Any?>).invoke(x)
            3 -> (target as Function1<Any?, Any?>).invoke(x)
            4 -> (target as Function1<Any?, Any?>).invoke(x)
            5 -> (target as Function1<Any?, Any?>).invoke(x)
            else -> (target as Function1<Any?, Any?>).invoke(x)
        }
    }

    override fun onResult(t: Any?) {
        // Both casts must hold: target must be the activity and the result must be an unvalidated
        // PaymentFlowResult, else this throws ClassCastException.
        Stripe3ds2TransactionActivity.X(target as Stripe3ds2TransactionActivity, t as PaymentFlowResult.Unvalidated)
    }
}
