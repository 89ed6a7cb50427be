/*
 * Click handler that calls openCart on the hosting MainActivity and ignores any other or missing
 * activity.
 */
package app.home3

import android.view.View
import app.ui2.MainActivity

class ShowHomeClickListener(private val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        (fragment.activity as? MainActivity)?.openCart()
    }
}
