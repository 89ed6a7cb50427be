/*
 * Adapts one stored target object to several callback interfaces, each override casting target to
 * the type it needs. An override whose cast does not match target throws ClassCastException.
 */
package app.ui3

import app.api2.Action
import app.sync.ResourceStore
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.stripe3ds2.transaction.ChallengeResult

// Shared callback; [kind] selects the behaviour and [target] holds the wrapped function or owner.
internal class CallbackAdapter(private val kind: Int, private val target: Any) :
    cl.a_2,
    cl.e_2<Any?, ArrayList<*>?>,
    cl.d_2<Any?>,
    g.b_2<Any?> {
    override fun run() {
        // Treats target as a ResourceStore and, when its store is non-null, dispatches
        // RetrievedRemoteResource carrying that resourceType.
        val store = (target as ResourceStore).store
        store?.dispatch(Action.RetrievedRemoteResource((target as ResourceStore).resourceType))
    }

    override fun apply(o: Any?): ArrayList<*>? {
        return (target as Function1<Any?, ArrayList<*>?>).invoke(o)
    }

    override fun a(o: Any?) {
        Stripe3ds2TransactionActivity.Y(target as Function1<ChallengeResult, Unit>, o as ChallengeResult)
    }

    override fun c(o: Any?) {
        // Every kind value, 1 to 4 or any other, takes the same path and invokes target with o.
        when (kind) {
            1 -> (target as Function1<Any?, Unit>).invoke(o)
            2 -> (target as Function1<Any?, Unit>).invoke(o)
            3 -> (target as Function1<Any?, Unit>).invoke(o)
            4 -> (target as Function1<Any?, Unit>).invoke(o)
            else -> (target as Function1<Any?, Unit>).invoke(o)
        }
    }
}
