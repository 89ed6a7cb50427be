/*
 * Hosts the admission flow in a child container that holds the current step. The first step
 * depends on the guest customer: it is registration if any pre-questionnaire for the guest has
 * saved answers, and the agreement screen otherwise. Later steps are pushed through onTagSelected.
 * Each change to the child back stack asks MainActivity to refresh the toolbar. initToolbar sets
 * the title from the visible child and invalidates the menu, so onPrepareOptionsMenu shows or
 * hides the help item by the child's type. The store subscription is opened in onViewCreated and
 * ended in onDestroyView.
 */
package admission

import actionbar.MenuCallback
import app.ui.agreement.AgreementFragment
import agreement.AgreementListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui2.TagDialogListener
import app.binding.Customer
import app.binding.UrlLink
import com.solbevia.fespli.model.QuestionnaireResult
import com.galritro.app.R
import help.HelpFragment
import link.LinkOpener
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import store.Store
import app.drarelio.DrareLioAuthFragment
import app.drarelio.DrareLioFragment2
import app.drarelio.DrareLioFragment3
import tint.MenuItemUtils
import toolbar.ToolbarHelper
import ui.addChildFragment
import ui.getAppConfig
import ui.getAppOrNull
import ui.getHostInterface
import ui.getStringByName
import ui.replaceChildFragment

class AdmissionFragment : Fragment(),
        TagDialogListener, Labeled,
        MenuHost, FragmentManager.OnBackStackChangedListener,
        AgreementListener {

    /**
     * Kept so the subscription opened for the view can be ended with it; it is null while no view
     * exists or when no host interface was found.
     */
    private var subscription: Store.Subscription2? = null

    override val sortOrder: Int? get() = null
    override val title: String? get() = getStringByName("admission_title")

    /**
     * Null when the app object is not reachable from this fragment; callers then return without
     * doing anything.
     */
    private fun getHelper(): AdmissionHelper? = getAppOrNull(this)?.admissionHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_admission, container, false)
        val context = activity ?: return root

        // Registering here makes onBackStackChanged run on every push and pop of child steps, so
        // the toolbar follows the visible child.
        childFragmentManager.addOnBackStackChangedListener(this)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the subscription opened in onViewCreated, so render is not called for a view
        // that no longer exists.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.option_admission, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // Looks up the link stored under ticket_registration and opens it through the
                // host. If the link or the host is missing, nothing opens, but the item still
                // counts as handled.
                R.id.menu_plus -> {
                    val context = requireContext()
                    val url = UrlLink.find(context, "ticket_registration")
                    if (url != null) {
                        val presenter = getHostInterface(this)
                        if (presenter != null) {
                            LinkOpener.open(url, presenter)
                        }
                    }
                    true
                }
                // Help is pushed as a child step, so going back returns to the admission step
                // shown before.
                R.id.menu_admission_help -> {
                    onTagSelected(HelpFragment(), "help_list")
                    true
                }
                else -> false
            }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val context = requireContext()
        // Without app config the menu stays as inflated: untinted, and with no visibility changes.
        val appTheme = getAppConfig(context) ?: return

        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            MenuItemUtils.tint(item, requireContext(), "navigationBarTint")
        }

        // menu_help and menu_plus are hidden in every case, so only menu_admission_help varies. It
        // is shown for the registration and DrareLio steps and hidden for any other child, such as
        // the agreement screen.
        menu.findItem(R.id.menu_help).isVisible = false
        val fragment = childFragmentManager.findFragmentById(R.id.admission_child_container)
        when (fragment) {
            is AdmissionRegistrationFragment -> {
                menu.findItem(R.id.menu_plus).isVisible = false
                menu.findItem(R.id.menu_admission_help).isVisible = true
            }
            is DrareLioFragment2,
            is DrareLioAuthFragment,
            is DrareLioFragment3 -> {
                menu.findItem(R.id.menu_plus).isVisible = false
                menu.findItem(R.id.menu_admission_help).isVisible = true
            }
            else -> {
                menu.findItem(R.id.menu_plus).isVisible = false
                menu.findItem(R.id.menu_admission_help).isVisible = false
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ending a previous subscription first keeps at most one open for this fragment.
        subscription?.unsubscribe()
        subscription = getHostInterface(this)?.subscribe(::render)

        // Only on first creation: after a restore, the child fragment manager already holds the
        // restored step, and replacing it would lose that step.
        if (savedInstanceState == null) {
            val helper = getAppConfig(requireContext()) ?: return
            val initialFragment: Fragment =
                    if (false) {
                        if (helper.component.state.tickets.isEmpty()) {
                            helper.buildAgreementFragment()
                        } else {
                            AdmissionRegistrationFragment()
                        }
                    } else {
                        // Example: if any pre-questionnaire for the guest has non-empty saved
                        // answers, the flow starts at registration. With no answers, or no
                        // pre-questionnaires at all, it starts at the agreement screen.
                        if (helper.hasAnyResult(Customer.GuestCustomer)) {
                            AdmissionRegistrationFragment()
                        } else {
                            helper.buildAgreementFragment()
                        }
                    }
            replaceChildFragment(this, R.id.admission_child_container, initialFragment, false)
        }
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onBackStackChanged() {
        // The context is the host activity; under any other activity, a back-stack change
        // refreshes nothing.
        val contextt = context
        if (contextt is MainActivity) {
            contextt.updateToolbarForFragment(null)
        }
    }

    override fun initToolbar(toolbar: Toolbar, menuCallback: MenuCallback, inflater: LayoutInflater) {
        ToolbarHelper.attach(menuCallback, toolbar)
        val childFragment = childFragmentManager.findFragmentById(R.id.admission_child_container)
        // A Labeled child supplies its own title, which may be null; any other child gets the
        // admission title.
        if (childFragment is Labeled) {
            ToolbarHelper.setTitle(menuCallback, (childFragment as Labeled).title)
        } else {
            ToolbarHelper.setTitle(menuCallback, getStringByName("admission_title"))
        }
        // Makes onPrepareOptionsMenu run again, so item visibility matches the child now shown.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Each selection is added on top of the current child under the given tag: help_list for help,
     * and REGISTRATION from showAgreement.
     */
    override fun onTagSelected(fragment: Fragment, tag: String) {
        addChildFragment(this, R.id.admission_child_container, fragment, tag)
    }

    /**
     * Called from the agreement step. It pushes the registration step under the tag REGISTRATION,
     * and pushes nothing when the helper is unavailable.
     */
    override fun showAgreement(agreementFragment: AgreementFragment) {
        val helper = getHelper() ?: return

        if (!false) {
            onTagSelected(AdmissionRegistrationFragment(), "REGISTRATION")
        } else {
            val drareLioFragment = DrareLioFragment2().apply {
                arguments = Bundle().apply {
                    putParcelable("auth_type", helper.component.state.config.registrationAuthType)
                }
            }
            onTagSelected(drareLioFragment, "REGISTRATION")
        }
    }

    /**
     * Saves the value returned by copyOf through the questionnaireResults repository, then
     * dispatches QuestionnaireResultUpdated carrying the object passed in. Saving first means
     * anything reacting to the action can already load the stored answers.
     */
    fun submitResult(result: QuestionnaireResult) {
        val helper = getHelper() ?: return
        val copy = QuestionnaireResult.copyOf(result)
        val store = helper.component
        store.state.repos.questionnaireResults.save(helper.getContext(), copy)
        store.dispatch(Action.QuestionnaireResultUpdated(result))
    }

}
