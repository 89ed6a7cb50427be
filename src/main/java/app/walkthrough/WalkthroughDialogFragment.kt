/*
 * Hosts a full-screen walkthrough dialog whose content is a stack of child fragments in one
 * container. On first creation it reads a Walkthrough from its arguments and shows page 0. The
 * page fragments then add later pages, sign-in or tenant screens through showChildFragment. When
 * dismissed it hands control back to MainActivity so that the next queued dialog can appear.
 */
package app.walkthrough

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.api2.AppState
import app.binding3.FrameLayoutColorsBinding
import app.ui2.MainActivity
import app.ui3.addChildFragment
import app.ui3.getHostInterface
import com.solbevia.fespli.model.Walkthrough
import com.galritro.app.R

class WalkthroughDialogFragment : AppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FespliTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FrameLayoutColorsBinding>(
                inflater,
                R.layout.fragment_walkthrough,
                container,
                false
            ).apply {
                // Colors come from the host's AppState and stay null when no host or state is
                // present.
                this.colors = (getHostInterface()?.state as AppState?)?.colors
            }
        val view = binding.root

        if (activity == null) return view
        // On recreation the fragment manager restores the child fragments itself, so adding page 0
        // again would stack a second copy.
        if (savedInstanceState != null) return view

        (arguments?.getParcelable<Walkthrough>(WALKTHROUGH))?.let {
            val first = WalkthroughPageFragment()
            first.arguments = Bundle().also { arguments ->
                arguments.putInt(INDEX, 0)
                arguments.putParcelable(WALKTHROUGH, it)
            }
            showChildFragment(first, "fragment_0")
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? MainActivity)?.let {
            it.currentDialog = null
            it.showNextDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Setting the layout in onStart, once the dialog window exists, makes the dialog fill the
        // screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun showChildFragment(fragment: Fragment?, tag: String) = addChildFragment(
        R.id.walkthrough_child_container, fragment, tag
    )

    companion object {
        private const val INDEX = "INDEX"
        private const val WALKTHROUGH = "WALKTHROUGH"
    }

}
