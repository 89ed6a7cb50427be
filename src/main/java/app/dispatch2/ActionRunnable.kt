/*
 * Runs one of four unrelated actions selected by kind, casting the payload to the type that branch
 * needs, so a payload of the wrong type throws ClassCastException only when the runnable runs.
 */
package app.dispatch2

import android.util.Log
import app.partydetail.PartyDetailFragment
import com.google.android.material.textfield.TextInputLayout

class ActionRunnable(private val kind: Int, private val payload: Any) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val args = this.payload as p0.a0_2
                i0.a_2.f().execute(p0.w_2(args))
            }
            1 -> TextInputLayout.a(this.payload as TextInputLayout)
            2 -> {
                val args = this.payload as ge.s0_2.a_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + args.a.action + " finishing.")
                // The warning names the intent's action, then d is called with null on args.b.
                args.b.d(null)
            }
            else -> {
                // Every kind other than 0, 1 and 2, negative values included, lands here.
                val it: PartyDetailFragment = this.payload as PartyDetailFragment
                it.onPosted()
            }
        }
    }
}
