/*
 * Hides the soft keyboard, using the list's window token, as soon as a drag starts on the
 * RecyclerView. Scroll offsets are ignored, so only the change into the dragging state acts.
 */
package ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

class KeyboardHidingScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                recyclerView.windowToken,
                0
            )
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int) {}
}
