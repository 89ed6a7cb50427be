/*
 * Shows the store's tenants in a RecyclerView and activates the tenant the user taps. The fragment
 * owns the row list that the adapter reads, and refreshItems rebuilds it in place from store state
 * before notifying the adapter. While the view exists, a store subscription sends events to
 * render, which refreshes the rows on activation, queue or load events and closes the surrounding
 * screens once activation completes. A tap goes from the adapter to onTenantSelected, which
 * dispatches an Activate action.
 */
package app.tenants.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppAction
import app.api2.AppEvent
import app.api2.AppState
import app.home3.SettingsFragment
import app.ui3.DialogPresenter
import app.ui3.findStore
import app.ui3.setWindowBackground
import com.solbevia.fespli.model.Tenant
import com.galritro.app.R
import store.Store

class TenantListFragment : Fragment(), TenantSelectionListener, DialogPresenter {
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: TenantListAdapter
    private var tenantSubscription: Store.Subscription? = null
    private val items = ArrayList<ListRow>()
    /**
     * Holds whatever dialog showDialog was last given, so getCurrentDialog can return it.
     */
    private var host: AlertDialog? = null

    override fun getCurrentDialog(): AlertDialog? {
        return host
    }

    override fun showDialog(dialog: AlertDialog?) {
        this.host = dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_tenant_list, container, false)

        rootView.findViewById<FrameLayout>(R.id.tenant_list_container).setWindowBackground()

        recyclerView = rootView.findViewById(R.id.tenant_list_recycler_view)

        viewManager = LinearLayoutManager(rootView.context)
        // Passing the same list instance lets refreshItems change rows in place without replacing
        // the adapter.
        viewAdapter = TenantListAdapter(items, this)

        recyclerView.run {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops store events from reaching render once the view is gone.
        tenantSubscription?.unsubscribe()
        tenantSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so only one render callback stays registered.
        tenantSubscription?.unsubscribe()
        tenantSubscription = findStore()?.subscribe(this::render)

        refreshItems()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshItems() {
        // If the store, its tenant list or the current tenant is missing, the method returns and
        // the previous rows stay as they were.
        val tenantsList = findStore()?.state?.tenants ?: return
        // priority が 0 以下のテナントは除外する
        val tenants = tenantsList.filter {
            (it.priority?.let { p -> p > 0 }) != false
        }
        val currentTenant = findStore()?.state?.tenant ?: return
        items.run {
            clear()
            add(ListRow.HeaderRow)
            // A row is marked current when its tenant's name equals the current tenant's name.
            addAll(tenants.map { ListRow.Item(it, currentTenant.name == it.name) })
            add(ListRow.SpaceRow)
        }
        // The whole list is rebuilt each time, so a full data-set refresh is signalled.
        viewAdapter.notifyDataSetChanged()
    }

    override fun onTenantSelected(tenant: Tenant?) {
        // The result of the activation reaches this fragment later as events in render.
        findStore()?.dispatch(AppAction.Activate(tenant, null))
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Activated, is AppEvent.Queued, is AppEvent.TenantLoaded -> {
                refreshItems()
            }
            is AppEvent.ActivatedCompletely -> {
                // 親ダイアログを閉じ、設定画面からも戻る
                (parentFragment as? DialogFragment)?.dismiss()
                ((parentFragment?.parentFragment as? SettingsFragment)?.parentFragmentManager)?.popBackStack()
            }
            else -> {}
        }
    }
}
