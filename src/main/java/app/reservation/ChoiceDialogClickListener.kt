/*
 * Dialog click listener that hands the callback the second value of the choice pair at the tapped
 * position.
 */
package app.reservation

import android.content.DialogInterface

internal class ChoiceDialogClickListener(
    val callback: Function1<Any?, Unit>,
    private val choices: ArrayList<Pair<*, *>>
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        callback.invoke(choices[which].second)
    }
}
