/*
 * Shows the playlist maker as a bottom sheet and hosts ParametersFragment in its child container.
 * The sheet's toolbar carries a title and the dialog menu. Menu clicks go to ToolbarMenuListener,
 * which calls back into this sheet. The child fragment is added only when the sheet starts without
 * saved state.
 */
package playlistmaker

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galritro.app.R
import extensions.getStringResource
import extensions.replaceChildFragment

class PlaylistMakerSheet : BottomSheetDialogFragment() {

    private lateinit var toolbar: Toolbar

    /**
     * setupDialog is restricted API, which is why lint is suppressed here; the override only
     * delegates to super.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_playlist_maker, container, false).apply {
            toolbar = findViewById<Toolbar>(R.id.playlist_maker_toolbar)
                .apply {
                    // The title is null when the sheet has no context or the string resource is
                    // missing.
                    title = this@PlaylistMakerSheet.context?.getStringResource("playlist_maker_title")
                    inflateMenu(R.menu.dialog)
                    setOnMenuItemClickListener(ToolbarMenuListener(this@PlaylistMakerSheet))
                }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the sheet records the screen again.
        Analytics.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the child fragment itself. Adding it
        // again here would create a second ParametersFragment.
        if (savedInstanceState == null) {
            replaceChildFragment(this, R.id.playlist_maker_child_container, ParametersFragment(), true)
        }
    }

    companion object
}
