/*
 * Feeds a RecyclerView a fixed, prebuilt list of rows: a header, tenant rows and a blank spacer.
 * Each row's view-type number picks one of the ViewHolder subtypes. The header is styled from the
 * store's colors and strings when it is created. Tenant rows come from FESPLIKit's view factory
 * and are bound per position. Taps on a tenant row report to the adapter, which is the row view's
 * listener, and the adapter forwards only the tenant to the outer click listener.
 */
package com.solbevia.fespli.tenant

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.TenantListHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.view.tenant.TenantListItemView
import com.solbevia.fespli.view.tenant.TenantListItemViewListener

class TenantListAdapter(
    private val items: List<TenantListRecyclerViewItem>,
    private val listener: TenantListItemClickListener
) :
    RecyclerView.Adapter<TenantListAdapter.ViewHolder>(),
    TenantListItemViewListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val store = parent.context.store
        // getItemViewType hands out rawValue and fromInt maps it back. This when has no else
        // branch, so a new ViewType needs its own branch here.
        return when (TenantListRecyclerViewItem.ViewType.fromInt(viewType)) {
            TenantListRecyclerViewItem.ViewType.HEADER -> {
                val binding: TenantListHeaderBinding = parent.bindingInflate(R.layout.tenant_list_header, false)
                // With no store, colors and strings stay null in the binding.
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                ViewHolder.HeaderViewHolder(binding.root)
            }
            TenantListRecyclerViewItem.ViewType.ITEM -> {
                val tenantListItemView = FESPLIKit.viewFactory.tenantListItemView(parent.context)
                tenantListItemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // This branch returns directly instead of yielding the when's value, with the same
                // result.
                return ViewHolder.ItemViewHolder(tenantListItemView)
            }
            TenantListRecyclerViewItem.ViewType.SPACE -> {
                val view = View(parent.context)
                // A fixed 64 dp gap converted to pixels for the screen density, for example 128 px
                // at density 2.0.
                val height = parent.context.run { dpToPx(64f).toInt() }
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
                ViewHolder.SpaceViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Only tenant rows carry per-row data. Header and spacer holders are left as created.
        if (holder is ViewHolder.ItemViewHolder && item is TenantListRecyclerViewItem.Item) {
            // Passing the adapter rather than the outer listener lets it drop the view argument
            // before forwarding the click.
            holder.bind(
                item = item,
                listener = this
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.rawValue
    }

    override fun getItemCount() = items.size

    /**
     * Sealed, so these three holder kinds are the only ones.
     */
    sealed class ViewHolder(open val view: View): RecyclerView.ViewHolder(view) {
        class HeaderViewHolder(override val view: View) : ViewHolder(view) {
            val descriptionTextView: TextView = view.findViewById(R.id.tenant_list_header_description)
            fun bind() {}
        }

        class ItemViewHolder(private val tenantItemView: TenantListItemView) : ViewHolder(tenantItemView) {
            fun bind(
                item: TenantListRecyclerViewItem.Item,
                listener: TenantListItemViewListener
            ) {
                tenantItemView.bind(item.tenant, item.isCurrent, listener)
            }
        }

        class SpaceViewHolder(view: View) : ViewHolder(view)
    }

    override fun onTenantListItemClick(v: TenantListItemView, tenant: Tenant) {
        listener.onTenantListItemClick(tenant)
    }
}
