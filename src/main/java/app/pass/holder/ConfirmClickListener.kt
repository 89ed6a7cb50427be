/*
 * Adapts a no-argument callback into a dialog button click listener.
 */
package app.pass.holder

import android.content.DialogInterface

class ConfirmClickListener(private val callback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The dialog and the index of the clicked button are ignored, so every button that uses
        // this listener runs the same callback.
        callback()
    }
}
