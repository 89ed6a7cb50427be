/*
 * When g receives an emitter, configures a qb.b_2 builder with the title, message, cancelable flag
 * and both button texts, then calls d(). The builder gets a PositiveClickListener and a
 * NegativeClickListener that share that emitter.
 */
package app.ui3

import android.content.Context

class DoubleButtonDialogEvent(
    val context: Context,
    val title: String?,
    val message: String?,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val cancelable: Boolean
) : yk.h_2<Boolean> {
    override fun g(emitter: jl.c_2.a_2<Boolean>) {
        val dialogBuilder = qb.b_2(context).j(title)
        dialogBuilder.a.f = message
        dialogBuilder.a.k = cancelable
        dialogBuilder.i(positiveButtonText, PositiveClickListener(emitter))
        dialogBuilder.g(negativeButtonText, NegativeClickListener(emitter))
        dialogBuilder.d()
    }
}
