/*
 * When g receives an emitter, configures a qb.b_2 builder with title and message and sets a.k to
 * false. It adds one button whose TrueClickListener reports only true, then calls d().
 */
package app.ui3

import android.content.Context

class SingleButtonDialogEvent(
    val context: Context,
    val title: String?,
    val message: String?,
    val buttonText: String
) : yk.h_2<Boolean> {
    override fun g(emitter: jl.c_2.a_2<Boolean>) {
        val dialogBuilder = qb.b_2(context).j(title)
        dialogBuilder.a.f = message
        dialogBuilder.a.k = false
        dialogBuilder.i(buttonText, TrueClickListener(emitter))
        dialogBuilder.d()
    }
}
