/*
 * Shows the settings list from the host state and reacts to its rows. onCreateView builds the
 * list, onViewCreated subscribes render to host events, and onDestroyView cancels that
 * subscription. Row clicks are matched to a TrackerHelper entry by id and open URLs, account or
 * tenant sheets, parent tabs, or sign-out and leave confirmations whose listeners do the network
 * work. Switch rows dispatch host actions for notifications and silent mode.
 */
package app.home3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.UserAccountFragment
import app.binding.ProviderSelection
import app.binding.QuestionnaireTrigger
import app.binding.SettingItem
import app.binding.UrlLink
import app.binding3.DrawableStringBinding
import app.questionnaire.QuestionnaireScreen
import app.store.Store
import app.tenants.TenantListFragment
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui3.DialogPresenter
import app.ui3.getAppSession
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.startViewIntent
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R

class SettingsFragment : Fragment(), Labeled, FestivalListener, DialogPresenter {

    /**
     * Assigned in onCreateView and given a new adapter by render on Connected events; reading it
     * before onCreateView throws.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Set through showDialog and exposed as currentDialog; the sign-out and leave handlers dismiss
     * it when their request ends.
     */
    var dialog: AlertDialog? = null
    /**
     * Kept so it can be cancelled before resubscribing and on view teardown, which stops a
     * recreated view from leaving two render callbacks active.
     */
    private var subscription: Store.Subscription2? = null

    override val sortOrder: Int? = null

    override val currentDialog: AlertDialog?
        get() = dialog

    override val title: String
        get() = getStringByName("settings_title")

    companion object {
        private const val defaultCode = 0
    }

    override fun showDialog(alertDialog: AlertDialog?) {
        dialog = alertDialog
    }

    override fun createDialogSession(context: Context, title: String, message: String, positiveText: String, negativeText: String, cancelable: Boolean) =
            DialogPresenter.DialogFactory.createDoubleButtonDialog(context, title, message, positiveText, negativeText, cancelable)

    override fun onStageClicked(item: SettingItem.InfoItem) {
    }

    override fun onArtistClicked(item: SettingItem.CustomItem) {
        throw NullPointerException()
    }

    /**
     * Looks the questionnaire up by id in the current host state rather than using the item's own
     * object. If it is gone, or the activity is not MainActivity, nothing opens.
     */
    override fun onTicketClicked(item: SettingItem.QuestionnaireItem2) {

        val questionnaireId = item.questionnaire.id
        val questionnaire = getHostInterface()?.value?.questionnaires?.find { it.id == questionnaireId }
                ?: return
        val activity = activity as? MainActivity ?: return
        activity.openQuestionnaire(questionnaire.id, QuestionnaireTrigger.PUSH, QuestionnaireScreen.Source.FROM_SETTINGS)
    }

    override fun onEventClicked(item: SettingItem.Item) {

        // homeFragment is null when this fragment is not nested in HomeFragment, and the licenses
        // and credit rows then do nothing.
        val parent = parentFragment
        val homeFragment = parent as? HomeFragment

        when (TrackerHelper.values().first { it.id == item.id }) {
            TrackerHelper.tos -> openUrl(getStringByName("terms_of_service_url"))
            TrackerHelper.privacy -> openUrl(getStringByName("privacy_policy_url"))
            TrackerHelper.comment -> openUrl(getStringByName("comment_url"))
            TrackerHelper.settings_user_account -> {
                // Only ProviderThird identities get the account sheet. Any other or missing
                // identity type, including a null session, gets the sign-in dialog.
                val identityType = context?.getAppSession()?.identityType
                if (identityType == ProviderSelection.ProviderThird) {
                    val activity = activity as? MainActivity ?: return
                    UserAccountFragment().show(activity.supportFragmentManager, "user_account")
                } else {
                    val activity = activity as? MainActivity ?: return
                    MainActivity.showSignInDialog(activity, false)
                }
            }
            TrackerHelper.settings_account_info -> {
                val activity = activity as? MainActivity ?: return
                UserAccountFragment().show(activity.supportFragmentManager, "user_account")
            }
            // Uses childFragmentManager, so the tenant list belongs to this fragment, unlike the
            // account sheets, which use the activity's manager.
            TrackerHelper.settings_tenants -> TenantListFragment().show(childFragmentManager, "tenant_list")
            TrackerHelper.settings_licenses -> if (homeFragment != null) homeFragment.onTagSelected(LicensesFragment(), "license")
            TrackerHelper.settings_credit -> if (homeFragment != null) homeFragment.onTagSelected(HomeHost(), "credit")
            TrackerHelper.settings_go_to_google_play -> {
                // Appends this app's package name to the store details address, so the link opens
                // the app's own listing.
                startViewIntent(Uri.parse(context?.let { "https://play.google.com/store/apps/details?id=" + it.packageName }))
                return
            }
            // Single-step confirmation: the ok_button label is paired with SignOutConfirmListener,
            // and the cancel label gets a null listener.
            TrackerHelper.settings_signout -> {
                val context = context ?: return
                val builder = qb.b_2(context)
                        .j(getStringByName("signout_button"))
                builder.a.f = getStringByName("signout_confirm_message")
                builder.i(getStringByName("ok_button"), SignOutConfirmListener(this))
                builder.g(getStringByName("cancel_button"), null)
                builder.d()
            }
            // First of two leave confirmations: the leave_button here is paired with
            // LeaveConfirmListener, which shows the second message before anything is sent.
            TrackerHelper.settings_leave -> {
                val context = context ?: return
                val builder = qb.b_2(context)
                        .j(getStringByName("leave_title"))
                builder.a.f = getStringByName("leave_confirm_message")
                builder.i(getStringByName("leave_button"), LeaveConfirmListener(this))
                builder.g(getStringByName("cancel_button"), null)
                builder.d()
            }
            else -> {
            }
        }
    }

    /**
     * Null URLs are ignored; all others are handed to the host as browser links instead of being
     * opened here.
     */
    fun openUrl(url: String?) {
        if (url == null) return
        getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(url, UrlLink.LinkType.BROWSER)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding: DrawableStringBinding = r4.e_2.b(inflater,
                R.layout.fragment_settings, container, false)
        // Colors, drawables and strings come from host state, so a missing host passes null to
        // each setter.
        binding.setColors(getHostInterface()?.value?.colors)
        binding.setDrawables(getHostInterface()?.value?.drawables)
        binding.setStrings(getHostInterface()?.value?.strings)
        val root = binding.root
        val recyclerView = root.findViewById<RecyclerView>(R.id.settings_recycler_view)
        this.recyclerView = recyclerView

        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(root.context))
        val settings = getHostInterface()?.value?.setting ?: emptyList()
        recyclerView.setAdapter(SettingsAdapter(settings, this))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.cancel()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancels any earlier subscription before subscribing again, then dispatches Cancel, the
        // same action refreshState sends.
        subscription?.cancel()
        subscription = getHostInterface()?.subscribe(::render)
        getHostInterface()?.dispatch(Action.Cancel)

    }

    fun refreshState() {
        getHostInterface()?.dispatch(Action.Cancel)

    }

    /**
     * The listed events only re-dispatch Cancel through refreshState. Connected rebuilds the
     * adapter from the latest settings. All other events, and the state argument, are ignored.
     */
    private fun render(event: AppEvent, state: AppState) {

        when (event) {
            is AppEvent.Pressed, is AppEvent.Saved, is AppEvent.Deleted, is AppEvent.Exported, is AppEvent.Started, is AppEvent.Queued, is AppEvent.Retry -> refreshState()
            is AppEvent.Connected -> {
                val settings = getHostInterface()?.value?.setting ?: emptyList()
                recyclerView.setAdapter(SettingsAdapter(settings, this))
            }
            else -> {
            }
        }
    }

    override fun onFavoriteChanged(item: SettingItem.SwitchItem, checked: Boolean) {

        // The item's checked field is updated first, even when the host is missing and no action
        // follows.
        item.checked = checked

        // first() throws for an unknown id, as in onEventClicked.
        when (TrackerHelper.values().first { it.id == item.id }) {
            // Notifications on maps to Reload and off maps to Stop. Silent mode below uses the
            // opposite sense: on maps to Dismiss and off maps to Start.
            TrackerHelper.settings_notification_enabled -> {
                val handle = getHostInterface() ?: return
                if (checked) {
                    handle.dispatch(Action.Reload)
                } else {
                    handle.dispatch(Action.Stop)
                }
            }
            TrackerHelper.settings_silent_mode -> {
                val handle = getHostInterface() ?: return
                if (checked) {
                    handle.dispatch(Action.Dismiss)
                } else {
                    handle.dispatch(Action.Start)
                }
            }
            else -> {
            }
        }
    }
}
