/*
 * Bottom-sheet dialog that hosts a stack of child fragments in one container under a toolbar whose
 * title and navigation icon follow the current child. The back key and the toolbar navigation
 * button both go through handleBack. handleBack first lets an OverlayFragment child pop its own
 * stack, then pops this fragment's child back stack or dismisses if cancelable. Back-stack changes
 * refresh the toolbar. A store subscription is taken when the view is created and released when it
 * is destroyed, and dismissal notifies MainActivity.
 */
package com.solbevia.fespli

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.databinding.FragmentNavigationDialogBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

open class NavigationDialogFragment : BottomSheetDialogFragment(),
    FragmentManager.OnBackStackChangedListener,
    Toolbar.OnMenuItemClickListener, View.OnClickListener, DialogInterface.OnKeyListener,
    NavigationableFragment {
    /**
     * Kept so that it can be dropped before resubscribing and when the view is destroyed.
     */
    private var subscription: Subscription? = null
    /**
     * Assigned in onCreateView only when an activity is attached.
     */
    lateinit var toolbar: Toolbar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Routes the dialog's key events, including back, to onKey.
            it.setOnKeyListener(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            DataBindingUtil.inflate<FragmentNavigationDialogBinding>(
                inflater,
                R.layout.fragment_navigation_dialog,
                container,
                false
            )
        // Colors come from the store state and are null when no store is reachable.
        binding.colors = getStore()?.state?.colors
        val layout = binding.root
        // Returning early skips the back-stack listener and all toolbar setup.
        if (activity == null) return layout
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        toolbar = layout.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        toolbar.setOnMenuItemClickListener(this)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar()
        // Drops any earlier subscription so that a re-created view never holds two.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe(this::render)
    }

    internal fun render(event: AppEvent, state: AppState) {}

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    /**
     * Only a MainActivity host is told about the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? MainActivity)?.onDismissDialogFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return true
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.navigation_dialog_child_container, fragment, tag)
    }

    fun childFrament(): Fragment? {
        return childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container);
    }

    open fun updateToolbar() {
        toolbar.title = title()
        // This counts every child fragment, not back-stack entries: more than one shows a back
        // arrow, otherwise the close icon if cancelable, otherwise no icon.
        if (childFragmentManager.fragments.size > 1) {
            toolbar.setNavigationIcon(
                androidx.appcompat.R.drawable.abc_ic_ab_back_material
            )
        } else if (isCancelable) {
            toolbar.setNavigationIcon(R.drawable.close)
        } else {
            toolbar.navigationIcon = null
        }
    }

    private fun title(): String {
        val fragment =
            childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container)
        // Yields an empty string when the child lacks HasActionBar or its title is null.
        return if (fragment is HasActionBar) fragment.actionBarTitle() ?: "" else ""
    }

    override fun onClick(v: View?) {
        handleBack()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN runs handleBack, so one press acts once and the matching UP event is
        // reported as unhandled.
        return if (event != null && event.action == KeyEvent.ACTION_DOWN
            && keyCode == KeyEvent.KEYCODE_BACK
        ) {
            handleBack()
        } else {
            false
        }
    }

    private fun handleBack(): Boolean {
        val fragment =
            childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container)
        if (fragment is OverlayFragment) {
            if (fragment.handleBack()) {
                return true
            }
        }
        // Zero or one entry dismisses if cancelable. Two or more pops one entry, so 3 entries
        // become 2.
        when (childFragmentManager.backStackEntryCount) {
            0 -> {
                dismissIfCan()
            }
            1 -> {
                dismissIfCan()
            }
            else -> {
                childFragmentManager.popBackStack()
            }
        }
        // Always true, so back is consumed even when the dialog is not cancelable and nothing
        // changes.
        return true
    }

    fun dismissIfCan() {
        if (isCancelable) {
            dismiss()
        }
    }

    /**
     * Fires after every push or pop on the child back stack.
     */
    override fun onBackStackChanged() {
        updateToolbar()
    }
}
