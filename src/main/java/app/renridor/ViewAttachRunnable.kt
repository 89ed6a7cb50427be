/*
 * Runs setupPager on the given view, then updateTbaView, on the held fragment.
 */
package app.renridor

import android.view.View

class ViewAttachRunnable(
    val owner: RenriDorFragment,
    val view: View) : Runnable {
    override fun run() {
        val fragment = owner
        val view = view
        fragment.setupPager(view)
        fragment.updateTbaView()
    }
}
