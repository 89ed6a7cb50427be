/*
 * Flips the row's switch, so tapping anywhere on the row acts like tapping the switch.
 */
package app.home3

import android.view.View

class SwitchToggleClickListener(
    private val holder: SettingsAdapter.SettingsViewHolder.SwitchViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.toggle.apply {
            toggle()
        }
    }
}
