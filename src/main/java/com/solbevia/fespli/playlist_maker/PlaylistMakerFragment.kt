/*
 * Shows the playlist maker as a bottom sheet dialog whose content is one child fragment at a time,
 * held in playlist_maker_child_container. On first creation it shows the parameters step.
 * showResultFragment later swaps in the result step, prepared with the chosen parameters and the
 * result. Each swap replaces whatever child is already there, and the toolbar menu closes the
 * whole sheet.
 */
package com.solbevia.fespli.playlist_maker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.replaceChildFragment
import com.solbevia.fespli.model.PlaylistMakerParameters
import com.solbevia.fespli.model.PlaylistMakerResult

class PlaylistMakerFragment : BottomSheetDialogFragment() {
    private lateinit var toolbar: Toolbar

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_playlist_maker, container, false)
        toolbar = view.findViewById(R.id.playlist_maker_toolbar)
        toolbar.title = context?.getString(R.string.playlist_maker_title)
        toolbar.inflateMenu(R.menu.dialog)
        // Any item of the dialog menu dismisses the sheet, because the listener never checks which
        // item was clicked; returning true marks the click as handled.
        toolbar.setOnMenuItemClickListener {
            dismiss()
            true
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When state is restored, the fragment manager brings back the child that was showing, so
        // replacing it here would reset a visible result step to the parameters step.
        if (savedInstanceState == null) {
            showParametersFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    fun showParametersFragment() {
        replaceChildFragment(
            R.id.playlist_maker_child_container,
            PlaylistMakerParametersFragment(),
        )
    }

    fun showResultFragment(params: PlaylistMakerParameters, result: PlaylistMakerResult) {
        replaceChildFragment(
            R.id.playlist_maker_child_container,
            PlaylistMakerResultFragment().prepare(params, result),
        )
    }

    companion object {
        private const val CHILD_FRAGMENT_TAG = "child"
    }
}
