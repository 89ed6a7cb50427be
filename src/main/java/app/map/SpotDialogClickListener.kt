/*
 * Handles the option picked in a spot dialog for a user spot. Editing opens UserSpotEditFragment
 * as a child dialog, with the spot under the "user_spot" argument. Removing dispatches a
 * RemoveUserSpot map action through the host interface.
 */
package app.map

import android.content.DialogInterface
import android.os.Bundle
import app.api2.Action
import app.api2.MapAction
import app.ui3.getHostInterface

class SpotDialogClickListener(
    private val fragment: SpotFragment,
    private val target: MapTarget
) : DialogInterface.OnClickListener {

    // "which" is the index of the chosen list item: 0 edits the user spot, 1 removes it.
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                // The cast throws if the target is not a UserSpotTarget, so this listener must
                // only be used for user spots.
                val spot = (target as MapTarget.UserSpotTarget).userSpot
                val args = Bundle()
                args.putParcelable("user_spot", spot)
                UserSpotEditFragment().apply {
                    arguments = args
                }.show(fragment.childFragmentManager, "user_spot_edit")
            }
            1 -> {
                // Nothing is dispatched when the fragment has no host interface; the target must
                // again be a UserSpotTarget.
                fragment.getHostInterface()?.dispatch(Action.Map2(MapAction.RemoveUserSpot((target as MapTarget.UserSpotTarget).userSpot)))
                fragment.parentFragment is MapFragment
            }
        }
    }
}
