package com.solbevia.fespli.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentWalkthroughBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Walkthrough

/**
 * Full-screen host of the walkthrough pages: each WalkthroughContentFragment pushes the next page
 * (or the sign-in / tenant list at the end) into this dialog and dismisses it when done.
 */
class WalkthroughFragment : AppCompatDialogFragment() {

    fun prepare(walkthrough: Walkthrough): WalkthroughFragment = this.apply {
        arguments = Bundle().also { it.putParcelable(WALKTHROUGH, walkthrough) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the full-screen theme takes effect before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FespliTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWalkthroughBinding.inflate(inflater, container, false)
        binding.colors = store?.state?.colors
        // Only the first creation adds the first page; a restored dialog keeps its child pages.
        if (savedInstanceState == null) {
            arguments?.getParcelable<Walkthrough>(WALKTHROUGH)?.let {
                addChildFragment(WalkthroughContentFragment().prepare(it, 0), "fragment_0")
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by now; this makes it fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun addChildFragment(fragment: Fragment, tag: String) =
        addChildFragment(R.id.walkthrough_child_container, fragment, tag)

    companion object {
        private const val WALKTHROUGH = "WALKTHROUGH"
    }
}
