/*
 * Runnable that redraws one row of the owner fragment's list, and does nothing while that list has
 * no adapter.
 */
package questionnaire

import androidx.recyclerview.widget.RecyclerView

class NotifyItemChangedRunnable(
        private val owner: QuestionnaireMedicalFragment,
        private val position: Int
) : Runnable {
    override fun run() {
        val view: RecyclerView = owner.recyclerView
        view.adapter?.notifyItemChanged(position)
    }
}
