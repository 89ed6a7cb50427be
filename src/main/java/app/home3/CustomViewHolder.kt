/*
 * Home view holder that looks up the home_custom FrameLayout from its item view and keeps it
 * privately.
 */
package app.home3

import android.view.View
import android.widget.FrameLayout
import com.galritro.app.R

class CustomViewHolder(view: View) : HomeViewHolder(view) {
  private val mainLayout = view.findViewById<FrameLayout>(R.id.home_custom)
}
