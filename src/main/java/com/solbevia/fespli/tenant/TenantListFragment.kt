/*
 * Shows the tenants held in the app store as a tappable list and switches the active tenant on a
 * tap. The list is built once in onCreateView from the store's current state. A tap dispatches an
 * Activate action. A store subscription, held from onViewCreated to onDestroyView, waits for
 * ActivatedCompletely, then closes the hosting dialog and the settings screen behind it.
 */
package com.solbevia.fespli.tenant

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
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.setWindowBackground
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.home.SettingsFragment
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

class TenantListFragment : Fragment(), TenantListItemClickListener, AlertDialogFragment {
    private lateinit var container: FrameLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    override var progressDialog: AlertDialog? = null
    private var subscription: Subscription? = null

    /**
     * Returns an empty list, with no header or spacer, if the store, its tenant list or the
     * current tenant is missing. Otherwise the header leads, the spacer ends the list, and a
     * tenant is marked current when its name matches. For example, tenants A and B with B current
     * give Header, Item(A, false), Item(B, true), Space.
     */
    private fun items(): List<TenantListRecyclerViewItem> {
        val store = this.store ?: return arrayListOf()
        val tenants = store.state?.tenants ?: return arrayListOf()
        val tenant = store.state?.tenant ?: return arrayListOf()
        val items = arrayListOf<TenantListRecyclerViewItem>(TenantListRecyclerViewItem.Header)
        with(tenants.map { TenantListRecyclerViewItem.Item(it, tenant.name == it.name) }) {
            items.addAll(this)
        }
        items.add(TenantListRecyclerViewItem.Space)
        return items
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a recreated view never leaves two render
        // callbacks registered.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the subscription stops render from running after the view is gone.
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * Handles only ActivatedCompletely and ignores other events. It dismisses the parent dialog,
     * then pops the back stack of the settings screen holding it. Both lookups use as?, so any
     * other host skips that step.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.ActivatedCompletely -> {
                (parentFragment as? DialogFragment)?.dismiss()
                (parentFragment?.parentFragment as? SettingsFragment)?.parentFragmentManager?.popBackStack()
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tenant_list, container, false).apply {
            this@TenantListFragment.container = findViewById(R.id.tenant_list_container)
            this@TenantListFragment.container.setWindowBackground()
            recyclerView = findViewById(R.id.tenant_list_recycler_view)
            viewManager = LinearLayoutManager(context)
            // The adapter gets a snapshot of the items, so later store changes do not refresh this
            // list.
            viewAdapter = TenantListAdapter(items(), this@TenantListFragment)
            recyclerView.apply {
                // use this setting to improve performance if you know that changes
                // in content do not change the layout size of the RecyclerView
                setHasFixedSize(true)

                // use a linear layout manager
                layoutManager = viewManager

                // specify an viewAdapter
                adapter = viewAdapter
            }
        }
    }

    override fun onTenantListItemClick(tenant: Tenant) {
        // url is null here. Completion comes back through render as ActivatedCompletely.
        store?.dispatch(
            AppAction.Activate(
                tenant = tenant,
                url = null
            )
        )
    }
}
