/*
 * Shows the settings list in a RecyclerView built from the store's setting state and turns taps on
 * its rows into URL openings, child screens, dialogs, toggle actions or sign-out. When the view is
 * created it subscribes to store events and dispatches RetrieveSetting. render then re-fetches
 * after account changes and swaps in a fresh adapter when RetrievedSetting arrives. The
 * subscription is dropped in onDestroyView. Clicks arrive through the SettingsItemClickListener
 * callbacks, which map an item's integer id to SettingItemId. Actions that need a parent
 * HomeFragment or a MainActivity host do nothing when that host is absent.
 */
package com.solbevia.fespli.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentSettingsBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.getStoreUrl
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getUserCoordinator
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.startIntentWithURI
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.InternalAppSegue
import com.solbevia.fespli.model.SettingItem
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserIdentityType
import com.solbevia.fespli.questionnaire.QuestionnaireSurveyFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.tenant.TenantListDialogFragment
import com.solbevia.fespli.view.HidableDividerItemDecoration

import io.reactivex.disposables.Disposable

class SettingsFragment : androidx.fragment.app.Fragment(), HasActionBar, SettingsItemClickListener, AlertDialogFragment {
    /**
     * Required by AlertDialogFragment; signOut shows it through showProgress and dismisses it on
     * both success and failure.
     */
    override var progressDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Assigned only in onCreateView, so reloadData must not run before the view exists or the
     * lateinit access throws.
     */
    lateinit private var recyclerView: androidx.recyclerview.widget.RecyclerView
    /**
     * Non-null only between onViewCreated and onDestroyView, which is the window in which render
     * can be called.
     */
    private var subscription: Subscription? = null
    /**
     * Holds the sign-out request's subscription; each signOut call overwrites it.
     */
    private var disposable: Disposable? = null

    override fun actionBarTitle(): String? {
        return getStringByName("settings_title")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentSettingsBinding>(inflater, R.layout.fragment_settings, container, false)
        // Each value is null when there is no store, leaving the layout's bound theme fields
        // unset.
        binding.colors = getStore()?.state?.colors
        binding.drawables = getStore()?.state?.drawables
        binding.strings = getStore()?.state?.strings
        val view = binding.root

        recyclerView = view.findViewById(R.id.settings_recycler_view)
        recyclerView.setHasFixedSize(true)
        // The divider decoration is added only when the context supplies a drawable; otherwise
        // rows have no divider.
        recyclerView.context.getDivider()?.let { divider ->
            HidableDividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).also {
                it.setDrawable(divider)
                recyclerView.addItemDecoration(it)
            }
        }

        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager

        // With no store or no setting list the adapter starts empty, and the rows appear later
        // through reloadData.
        val items = getStore()?.state?.setting ?: listOf()
        val adapter = SettingsAdapter(items, this)
        recyclerView.adapter = adapter

        return view
    }

    /**
     * Only requests the settings; the list changes later, when render receives RetrievedSetting
     * and calls reloadData.
     */
    fun refresh() {
        getStore()?.dispatch(AppAction.RetrieveSetting)
    }

    /**
     * Replaces the adapter instead of notifying the old one, so the whole list is rebuilt from the
     * current store state.
     */
    fun reloadData() {
        val items = getStore()?.state?.setting ?: listOf()
        val adapter = SettingsAdapter(items, this)
        recyclerView.adapter = adapter
    }

    fun openUrl(url: String?) {
        // A missing URL, such as an unset string resource, makes the tap do nothing.
        url ?: return
        getStore()?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.BROWSER),),)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first so that a recreated view never has two listeners
        // calling render.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe({ event, state -> render(event, state) })
        // Initial fetch; the reply reaches the list through render.
        getStore()?.dispatch(AppAction.RetrieveSetting)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    internal fun render(event: AppEvent, state: AppState) {
        // For example, signing in emits SignedIn, which dispatches RetrieveSetting; the resulting
        // RetrievedSetting then rebuilds the adapter. All other events are ignored.
        when (event) {
            is AppEvent.Registered -> {
                refresh()
            }
            is AppEvent.SignedIn -> {
                refresh()
            }
            is AppEvent.SignedOut -> {
                refresh()
            }
            is AppEvent.UserRetrieved -> {
                refresh()
            }
            is AppEvent.RetrievedSetting -> {
                reloadData()
            }
            else -> {
            }
        }
    }

    override fun onSettingsItemClick(item: SettingItem.Item) {
        // Ids that match none of the listed SettingItemId cases fall to the empty else branch and
        // do nothing.
        val id = SettingItemId.fromInt(item.id)
        when (id) {
            SettingItemId.FEEDBACK -> {
                openUrl(getStringByName("comment_url"))
            }
            SettingItemId.REVIEW -> {
                startIntentWithURI(Uri.parse(context?.getStoreUrl()))
            }
            // Tenants, credit, license, sign-in, sign-out and account are handled in onItemClick,
            // which needs a HomeFragment parent.
            SettingItemId.TENANTS -> {
                onItemClick(id)
            }
            SettingItemId.TERMS -> {
                openUrl(getStringByName("terms_of_service_url"))
            }
            SettingItemId.PRIVACY_POLICY -> {
                openUrl(getStringByName("privacy_policy_url"))
            }
            SettingItemId.CREDIT -> {
                onItemClick(id)
            }
            SettingItemId.LICENSE -> {
                onItemClick(id)
            }
            SettingItemId.SIGNIN -> {
                onItemClick(id)
            }
            SettingItemId.SIGNOUT -> {
                onItemClick(id)
            }
            SettingItemId.ACCOUNT -> {
                onItemClick(id)
            }
            else -> {
            }
        }
    }

    override fun onSettingsQuestionnaireItemClick(item: SettingItem.QuestionnaireItem) {
        // The tap is ignored unless a questionnaire with the item's id exists in the store state
        // and the host is a MainActivity.
        val questionnaire = getStore()?.state?.questionnaires?.firstOrNull { it.id == item.questionnaireId }
                ?: return
        val activity = activity as? MainActivity ?: return
        activity.presentQuestionnaire(questionnaire.id, InternalAppSegue.PUSH, QuestionnaireSurveyFragment.Mode.FROM_SETTINGS)
    }

    override fun onSettingsCustomItemClick(item: SettingItem.CustomItem) {
        openUrl(item.item.url)
    }

    override fun onSettingsSwitchItemChange(item: SettingItem.SwitchItem, isChecked: Boolean) {
        // Writes the new value onto the item before dispatching, so a later rebind from the same
        // object shows the switch as the user left it.
        item.isChecked = isChecked
        val id = SettingItemId.fromInt(item.id)
        when (id) {
            // Each toggle maps to an enable or disable action according to the new switch state.
            SettingItemId.NEWS_NOTIFICATION -> {
                if (isChecked) {
                    getStore()?.dispatch(AppAction.EnableNewsNotification)
                } else {
                    getStore()?.dispatch(AppAction.DisableNewsNotification)
                }
            }
            SettingItemId.MY_TIMETABLE_REMINDER -> {
                if (isChecked) {
                    getStore()?.dispatch(AppAction.EnableMyTimetableReminder)
                } else {
                    getStore()?.dispatch(AppAction.DisableMyTimetableReminder)
                }
            }
            else -> {
            }
        }
    }

    override fun onSettingsInfoItemClick(item: SettingItem.InfoItem) {
        // DO NOTHING
    }

    private fun onItemClick(settingItemId: SettingItemId) {
        // Every branch, including the ones that do not use this parent, is skipped when the parent
        // is not a HomeFragment.
        val fragment = parentFragment as? HomeFragment ?: return
        when (settingItemId) {
            SettingItemId.TENANTS -> {
                // Shown on the child fragment manager, so the dialog belongs to this fragment
                // rather than to the activity.
                TenantListDialogFragment().show(childFragmentManager, "tenant_list")
            }
            SettingItemId.CREDIT -> {
                fragment.addChildFragment(CreditFragment(), "credit")
            }
            SettingItemId.LICENSE -> {
                fragment.addChildFragment(LicenseFragment(), "license")
            }
            SettingItemId.SIGNOUT -> {
                confirmSignOut()
            }
            SettingItemId.SIGNIN -> {
                // A VerificationCode identity opens the user account screen; any other identity
                // type, or none, opens sign-in with false.
                val type = context?.getUserCoordinator()?.identityType
                if (type == UserIdentityType.VerificationCode) {
                    val activity = activity as? MainActivity ?: return
                    activity.presentUserAccount()
                } else if (type is UserIdentityType.Federeation) {
                    val activity = activity as? MainActivity ?: return
                    activity.presentSignIn(false)
                } else {
                    val activity = activity as? MainActivity ?: return
                    activity.presentSignIn(false)
                }
            }
            SettingItemId.ACCOUNT -> {
                val activity = activity as? MainActivity ?: return
                activity.presentUserAccount()
            }
            else -> {
            }
        }
    }

    fun confirmSignOut() {
        // Without an attached context no dialog is shown and no sign-out happens.
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
                .setTitle(getStringByName("signout_button"))
                .setMessage(getStringByName("signout_confirm_message"))
                .setPositiveButton(getStringByName("ok_button")) { dialog, wich ->
                    signOut()
                }.setNegativeButton(getStringByName("cancel_button"), null).show()
    }

    /**
     * Needs both a context and an api from the store state; if either is missing it returns before
     * showing progress.
     */
    fun signOut() {
        val context = context ?: return
        val api = getStore()?.state?.api ?: return
        showProgress(context, context.getStringByName("progress_title"), "")
        disposable = api.userApi.signOut().forApi().subscribe({ item ->
            progressDialog?.dismiss()
            // On success it dispatches SignedOut with a User built from the response, which leads
            // render to re-fetch the settings.
            getStore()?.dispatch(AppAction.SignedOut(User(item)))
        }, { e ->
            progressDialog?.dismiss()
            // Any failure is reported with the same localized sign-out message rather than the
            // underlying error.
            showError(context, null, Error(context.getStringByName("signout_failed")))
        })
    }
}
