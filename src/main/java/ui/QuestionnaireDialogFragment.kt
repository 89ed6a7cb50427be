/*
 * Shows a questionnaire as a dialog whose pages are child fragments stacked in one container.
 * onAttach builds the controller from the id argument and the host, onViewCreated adds the first
 * page only on a fresh start, and onStart turns off cancelling and draws the toolbar. Each back
 * stack change, and onStart, reruns updateViews. updateViews picks the close or back icon from the
 * stack depth and asks the top page, if it is a ResultPage, for its title and right-button style.
 * The left button and BACK share one rule: pop a page, or dismiss at depth one or less.
 */
package ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding3.TitleBarBinding
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.QuestionnaireType
import com.solbevia.fespli.model.TicketOwner
import com.galritro.app.R
import extensions.addChildFragment
import extensions.getDrawableById
import extensions.getHostInterface
import extensions.isTablet
import extensions.makeGone
import extensions.makeVisible
import host.QuestionnaireFragmentHost
import app.api2.AppState
import text.bind

/**
 * Dialog that hosts a stack of questionnaire pages in its child fragment manager; the left button
 * and hardware back both pop that stack, and only the last remaining page, or an empty stack,
 * closes the dialog.
 */
class QuestionnaireDialogFragment: DialogFragment(),
    FragmentManager.OnBackStackChangedListener, View.OnClickListener, DialogInterface.OnKeyListener {
    companion object {
        const val ARG_ID = "questionnaire_id"
    }

    /**
     * Null until onAttach builds it, and it stays null when there is no host; every use here goes
     * through a null check, so work that needs it is skipped.
     */
    var presenter: QuestionnaireController? = null

    private lateinit var toolbar: Toolbar
    private lateinit var leftButton: ImageButton
    private lateinit var titleTextView: TextView

    /**
     * Public lateinit set in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rightButton: MaterialButton

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The key listener goes on the Dialog itself so that BACK reaches onKey.
        val d = super.onCreateDialog(savedInstanceState)
        d.setOnKeyListener(this)
        return d
    }

    /**
     * Clears every page, the first included, by popping with a null name and
     * POP_BACK_STACK_INCLUSIVE, then adds the controller's new fragment tagged "result"; with no
     * presenter nothing happens.
     */
    fun showResultFragment() {
        presenter?.let {
            val f = it.createFragment(requireContext())
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            addChildFragment(this, R.id.questionnaire_container, f, "result")
        }
    }

    private fun updateViews() {
        val context = context ?: return
        val questionnaireType = presenter?.questionnaire?.type
        // Only hides the toolbar; showing it for other types is done in onViewCreated.
        if (questionnaireType == QuestionnaireType.SURVEY) {
            toolbar.makeGone()
        }
        // Depth 0 or 1 shows the close icon because the left button then dismisses; depth 2 or
        // more shows the back arrow to match a pop.
        val icon = if (childFragmentManager.backStackEntryCount <= 1) {
            R.drawable.close
        } else {
            R.drawable.abc_ic_ab_back_material
        }
        leftButton.setImageDrawable(getDrawableById(context, icon))

        // Update title text
        val resultPage = childFragmentManager.findFragmentById(R.id.questionnaire_container)
                as? ResultPage
        // When the top child is not a ResultPage, resultPage is null and the title is bound with
        // null.
        titleTextView.bind(resultPage?.getTitleText())

        // Update right button
        val style = resultPage?.getRightButtonStyle()
        // A page with no style, or a non-ResultPage, hides the button; QuestionnaireResultFragment
        // always returns null here, so the button is hidden while it is on top.
        if (style != null) {
            rightButton.makeVisible()
            rightButton.bind(style.label)
            rightButton.setTextColor(style.color)
        } else {
            rightButton.makeGone()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getInt gives 0 for a missing key, so id is null only when no arguments Bundle was
        // set.
        val id = arguments?.getInt(ARG_ID)
        // Without a host interface the presenter stays null.
        val host = getHostInterface(this) ?: return
        presenter = QuestionnaireController(context, host, id, TicketOwner.NoTicketOwner)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.quesitonnaire_left_button -> {
                // With one entry left, popping would leave the container empty, and with none it
                // would do nothing, so the dialog is dismissed instead.
                if (childFragmentManager.backStackEntryCount <= 1) {
                    dismissInternal(false, false)
                } else {
                    childFragmentManager.popBackStack()
                }
            }
            R.id.questionnaire_right_button -> {
                // Submit goes to whichever child is shown in the container, and only if it
                // implements ResultPage.
                val resultPage = childFragmentManager.findFragmentById(R.id.questionnaire_container)
                        as? ResultPage
                resultPage?.submit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones get the full-screen slide-in dialog style
        val context = requireContext()
        if (!context.isTablet) {
            C4(R.style.FespliTheme_FullScreenSlideDialog)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater,
            R.layout.fragment_questionnaire, container, false)

        (view as TitleBarBinding).root.apply {
            // Colors come from the host's AppState; with no host, null is bound.
            val colors = (getHostInterface(this@QuestionnaireDialogFragment)?.appState as AppState?)?.colors
            view.colors = colors
        }

        view.root.apply {
            val container = findViewById<View>(R.id.questionnaire_container)

            toolbar = findViewById<Toolbar>(R.id.questionnaire_toolbar)

            leftButton = findViewById<ImageButton>(R.id.quesitonnaire_left_button)
            titleTextView = findViewById<TextView>(R.id.questionnaire_title)
            rightButton = findViewById<MaterialButton>(R.id.questionnaire_right_button)

            // Added once per view; onDestroyView removes it, so a recreated view doesn't leave a
            // second listener registered.
            childFragmentManager.addOnBackStackChangedListener(this@QuestionnaireDialogFragment)
            leftButton.setOnClickListener(this@QuestionnaireDialogFragment)
            rightButton.setOnClickListener(this@QuestionnaireDialogFragment)
        }.let {
            return it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? QuestionnaireFragmentHost)?.let {
            it.currentDialog = null
            it.showNextDialog()
        }
    }

    /**
     * Only ACTION_DOWN of BACK is consumed, so the matching ACTION_UP does not pop a second page;
     * a single page or an empty stack dismisses instead of leaving an empty container.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return if (event?.action == KeyEvent.ACTION_DOWN
            && keyCode == KeyEvent.KEYCODE_BACK) {
            if (childFragmentManager.backStackEntryCount <= 1) {
                dismissInternal(false, false)
            } else {
                childFragmentManager.popBackStack()
            }
            true
        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        Y = false
        // Non-cancelable, so BACK and outside taps cannot cancel it directly; closing goes through
        // onKey and the left button.
        dialog?.setCancelable(false)
        // Draws the icon, title and right button for the page present at start; later changes
        // arrive through onBackStackChanged.
        updateViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = this.presenter ?: return
        if (presenter.questionnaire?.type != QuestionnaireType.SURVEY) {
            toolbar.makeVisible()
        } else {
            toolbar.makeGone()
        }
        // Only on a fresh start; after recreation the child fragment manager restores its own
        // pages, and adding here as well would add a second first page.
        if (savedInstanceState == null) {
            val resultFragment = presenter.createResultFragment(requireContext())
            // No first page is added when the controller returns null.
            resultFragment ?: return
            addChildFragment(this, R.id.questionnaire_container, resultFragment, "INIT")
        }
    }

    override fun onBackStackChanged() {
        updateViews()
    }

    /**
     * Uses the same helper as the first page; the tag is passed through unchanged, null included.
     */
    fun replaceFragment(fragment: Fragment, tag: String?) {
        addChildFragment(this, R.id.questionnaire_container, fragment, tag)
    }
}
