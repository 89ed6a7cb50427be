/*
 * Bottom sheet dialog that holds a stack of child fragments in one container under a toolbar.
 * Toolbar navigation clicks and the back key both go through handleBack. handleBack first lets the
 * current child consume the press, then pops the child back stack or dismisses. Each back stack
 * change refreshes the toolbar title and icon. On dismissal, a host activity that is a
 * QuestionnaireFragmentHost clears its current dialog and is asked to show the next one.
 */
package app.ui2

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galritro.app.R
import app.analytics.Analytics
import app.api2.Store
import app.binding3.ToolbarColorsBinding
import app.api2.AppEvent
import app.api2.AppState
import app.ui3.addChildFragment
import app.ui3.appOrNull

open class NavigationDialog : BottomSheetDialogFragment(), FragmentManager.OnBackStackChangedListener,
    Toolbar.OnMenuItemClickListener, View.OnClickListener,
    DialogInterface.OnKeyListener, TagDialogListener {

    var renderSubscription: Store.Subscription? = null
    lateinit var toolbar: Toolbar
    lateinit var childContainer: FrameLayout

    /**
     * Registering this fragment as key listener sends the back key to onKey.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(this)
        return dialog
    }

    fun dismissIfCancelable() {
        if (isCancelable) {
            dismiss()
        }
    }

    fun handleBack() {
        val child = childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container)
        if (child is BackPressHandler && child.handleBackPressed()) {
            return
        }
        // Zero or one entry is treated as the root, so the dialog dismisses if cancelable; with
        // two or more entries the top one is popped.
        when (childFragmentManager.backStackEntryCount) {
            0, 1 ->
                dismissIfCancelable()
            else ->
                childFragmentManager.popBackStack()
        }
    }

    open fun updateToolbar() {
        // The title comes from the current child only if it implements DeepLink, otherwise it is
        // empty.
        toolbar.title =
                (childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container) as? DeepLink)?.getTitle()
                        ?: ""
        // More than one child fragment gives a back arrow; otherwise a close icon when cancelable,
        // or no icon at all.
        if (childFragmentManager.fragments.size > 1) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        } else if (isCancelable) {
            toolbar.setNavigationIcon(R.drawable.close)
        } else {
            toolbar.setNavigationIcon(null)
        }
    }

    final override fun onClick(view: View?) {
        handleBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ToolbarColorsBinding>(
            inflater,
            R.layout.fragment_navigation_dialog,
            container,
            false
        )
        binding.colors = appOrNull?.state?.colors
        val view = binding.root
        // Without an attached activity the view is returned as is, skipping listener and toolbar
        // setup.
        if (activity == null) {
            return view
        }
        // Listening to the child back stack keeps the toolbar in step through onBackStackChanged.
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        toolbar.setOnMenuItemClickListener(this)
        childContainer = view.findViewById(R.id.navigation_dialog_child_container)
        return view
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops render callbacks once the view is gone; onViewCreated subscribes
        // again.
        renderSubscription?.dispose()
        renderSubscription = null
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? QuestionnaireFragmentHost)?.let { questionnaireFragmentHost ->
            questionnaireFragmentHost.currentDialog = null
            questionnaireFragmentHost.showNextDialog()
        }
    }

    final override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            // Returning true consumes the key, so the dialog's own back handling does not run as
            // well; only the key-down event triggers handleBack.
            return true
        }
        return false
    }

    /**
     * Every menu item click is reported as handled without doing anything.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar()
        // Any earlier subscription is disposed first so only one stays active; with no app
        // available the field ends up null.
        renderSubscription?.dispose()
        renderSubscription = appOrNull?.subscribe(this::render)
    }

    // The dialog itself has nothing to redraw on state changes.
    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onBackStackChanged() {
        updateToolbar()
    }

    final override fun onTagSelected(fragment: Fragment?, tag: String) {
        // A selected tag adds the given fragment to the child container under that tag.
        addChildFragment(R.id.navigation_dialog_child_container, fragment, tag)
    }

    companion object {
        // Stretches the child container to 95% of the screen height.
        @JvmStatic
        fun expandChildContainer(dialog: NavigationDialog) {
            // For example, a display 2000 pixels tall gives a minimum height of 1900 pixels.
            dialog.childContainer.minimumHeight =
                (Resources.getSystem().displayMetrics.heightPixels * 0.95).toInt()
        }
    }
}
