/*
 * Runs the admission flow inside one container view by swapping child fragments that an
 * AdmissionCoordinator, taken from the application, supplies. On a fresh view it places the
 * coordinator's initial fragment. Later steps (registration, completion, questionnaire, help) are
 * pushed onto the child back stack, while goRegistration clears the children and replaces them.
 * Every change to the child back stack asks MainActivity to refresh its action bar, and
 * updateActionBar invalidates the options menu so onPrepareOptionsMenu can read the current top
 * child again. A store subscription lives from onViewCreated until onDestroyView.
 */
package com.solbevia.fespli.admisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.agreement.AgreementFragment
import com.solbevia.fespli.agreement.AgreementListener
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.admissionCoordinator
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.cleanChildFragments
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.replaceChildFragment
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.help.HelpListFragment
import com.solbevia.fespli.model.AdmissionCustomer
import com.solbevia.fespli.model.AdmissionTarget
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.ticket_registration.DrareLioAuthFragment
import com.solbevia.fespli.ticket_registration.DrareLioFragment
import com.solbevia.fespli.ticket_registration.DrareLioTicketsFragment
import io.reactivex.disposables.CompositeDisposable

class AdmissionFragment : Fragment(),
    NavigationableFragment,
    HasActionBar,
    OverlayFragment,
    FragmentManager.OnBackStackChangedListener,
    AgreementListener {
    private var disposable: CompositeDisposable? = null
    /**
     * Store subscription created in onViewCreated and released in onDestroyView.
     */
    private var subscription: Subscription? = null

    override fun actionBarTitle(): String? {
        return getStringByName("admission_title")
    }

    /**
     * Null when the application or its coordinator is unavailable, and every caller here then
     * returns without doing anything.
     */
    val admissionCoordinator: AdmissionCoordinator?
        get() = application?.admissionCoordinator

    /**
     * The title comes from the child in the container when it implements HasActionBar, and
     * otherwise falls back to this fragment's own admission_title.
     */
    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.showBackButton(toolbar)
        val fragment = childFragmentManager.findFragmentById(R.id.admission_child_container)
        if (fragment is HasActionBar) {
            actionBar.showTitle(fragment.actionBarTitle())
        } else {
            actionBar.showTitle(actionBarTitle())
        }
        // Forces onPrepareOptionsMenu to run again, so item visibility follows the child that is
        // now shown.
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.option_admission, menu)
    }

    /**
     * Without a coordinator this returns before tinting, so items stay as inflated. The admission
     * help item shows on the registration screen and the three ticket screens. An empty container
     * gives a null fragment, which takes the else branch and hides both items.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val coordinator = requireContext().admissionCoordinator ?: return
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.setTintColor(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_help).isVisible = false
        val fragment = childFragmentManager.findFragmentById(R.id.admission_child_container)
        when (fragment) {
            is AdmissionRegistrationFragment -> {
                // 同行者追加ボタンの表示・非表示をコントロール
                menu.findItem(R.id.menu_plus).isVisible = coordinator.canAddCustomer
                menu.findItem(R.id.menu_admission_help).isVisible = true
            }
            is DrareLioFragment -> {
                menu.findItem(R.id.menu_plus).isVisible = false
                menu.findItem(R.id.menu_admission_help).isVisible = true
            }
            is DrareLioAuthFragment -> {
                menu.findItem(R.id.menu_plus).isVisible = false
                menu.findItem(R.id.menu_admission_help).isVisible = true
            }
            is DrareLioTicketsFragment -> {
                menu.findItem(R.id.menu_plus).isVisible = false
                menu.findItem(R.id.menu_admission_help).isVisible = true
            }
            else -> {
                menu.findItem(R.id.menu_plus).isVisible = false
                menu.findItem(R.id.menu_admission_help).isVisible = false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_plus -> {
                // If no internal link can be built, the click still reports as handled and nothing
                // opens.
                val url = URLLink.internalLink("ticket_registration", requireContext()) ?: return true
                store?.dispatch(AppAction.OpenUrl(url))
                return true
            }
            R.id.menu_admission_help -> {
                // Help is pushed onto the child back stack, so going back returns to the step that
                // was showing.
                addChildFragment(HelpListFragment(), "help_list")
                return true
            }
            else -> {
                // Returning false lets other handlers process menu items this fragment does not
                // own.
                return false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_admission, container, false)
        // With no attached activity, the view is returned without registering the back-stack
        // listener or the options menu.
        if (activity == null) return view

        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscription?.unsubscribe()
        // Unsubscribing first keeps a recreated view from leaving two active render subscriptions.
        subscription = store?.subscribe(this::render)
        // After recreation the child fragment manager restores its own children, so placing the
        // initial fragment again would stack a duplicate.
        if (savedInstanceState != null) return

        val coordinator = requireContext().admissionCoordinator ?: return
        val fragment = coordinator.initialFragment() ?: return
        this.replaceChildFragment(R.id.admission_child_container, fragment, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
        this.addChildFragment(R.id.admission_child_container, fragment, tag)
    }

    fun goRegistration() {
        // A missing coordinator leaves the current screen untouched. Otherwise the children are
        // cleaned before the replace, so the registration screen starts with no earlier steps
        // above it.
        val fragment = admissionCoordinator?.registrationFragment() ?: return
        this.cleanChildFragments()
        this.replaceChildFragment(R.id.admission_child_container, fragment, false)
    }

    fun goCompletion(customer: AdmissionCustomer, date: FestivalDate?) {
        // The completion screen is pushed with a tag, so back navigation returns to the screen
        // under it.
        addChildFragment(AdmissionCompletionFragment().prepare(customer, date), "COMPLETION")
    }

    fun goQuestionnaire(questionnaire: Questionnaire, result: QuestionnaireResult) {
        // Does nothing when either the coordinator or the fragment it builds is null.
        val fragment = admissionCoordinator?.questionnaireFragment(questionnaire, result) ?: return
        addChildFragment(fragment, "QUESTIONNAIRE")
    }

    fun render(event: AppEvent, appState: AppState) {
    }

    override fun onBackStackChanged() {
        // An attached fragment's context is its host activity, and hosts other than MainActivity
        // get no refresh.
        val activity = context
        if (activity is MainActivity) {
            activity.updateActionBar()
        }
    }

    override fun onAgreementButtonClick(agreementFragment: AgreementFragment) {
        val coordinator = admissionCoordinator ?: return
        // A TICKET target routes to the ticket-registration fragment and every other target to the
        // plain registration fragment, both pushed above the agreement screen under the same tag.
        when (coordinator.target) {
            AdmissionTarget.TICKET -> addChildFragment(coordinator.drareLioFragment(), "REGISTRATION")
            else -> addChildFragment(coordinator.registrationFragment(), "REGISTRATION")
        }
    }

    fun onQuestionnaireEdit(result: QuestionnaireResult) {
        // Hands the edited answers to the coordinator, or drops them when it is unavailable.
        admissionCoordinator?.saveResult(result)
    }
}
