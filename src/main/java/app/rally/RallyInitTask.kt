/*
 * When run, passes both texts to the fragment's completeQuest, then replaces its arguments with a
 * Bundle holding only rallyId under "rally_id".
 */
package app.rally

import android.os.Bundle

class RallyInitTask(
    private val fragment: RallyFragment,
    private val firstText: String,
    private val secondText: String
) : Runnable {

    override fun run() {
        this.fragment.completeQuest(this.firstText, this.secondText)
        val bundle = Bundle().apply {
            putInt("rally_id", fragment.rallyId)
        }
        fragment.arguments = bundle
    }
}
