package app.pass.holder

import android.content.DialogInterface

/**
 * Click listener that invokes [cancelCallback] when clicked.
 */
class CancelClickListener(val cancelCallback: () -> Unit) : DialogInterface.OnClickListener {
    /**
     * The dialog and button index are ignored, so any button wired to this listener runs the same
     * callback.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        cancelCallback()
    }
}
