/*
 * Binds the tenant list rows to RecyclerView views and forwards tenant taps to a selection
 * listener. getItemViewType exposes each row's RowType code, and onCreateViewHolder turns that
 * code back into a RowType to build a matching holder: a tenant view for items, an inflated header
 * binding, or a fixed-height blank view. Only item holders are rebound per position; header and
 * space holders are filled once when created.
 */
package app.tenants.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.inflateBinding
import app.databinding.TenantListHeaderBinding
import app.tenantlist.TenantItemListener
import app.tenantlist.TicketView
import app.ui2.AppConstants
import app.ui3.dpToPx
import app.ui3.findStore
import com.solbevia.fespli.model.Tenant
import com.galritro.app.R

/**
 * The list is held by reference and never changed here, so changes made by its owner show up once
 * the owner calls a notify method.
 */
class TenantListAdapter(private val items: ArrayList<ListRow>, private val listener: TenantSelectionListener) :
    RecyclerView.Adapter<TenantListAdapter.ViewHolder>(), TenantItemListener {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Tenant views report clicks to this adapter, which passes the tenant, possibly null, on to
     * the listener.
     */
    override fun onTenantClicked(v: TicketView, tenant: Tenant?) {
        listener.onTenantSelected(tenant)
    }

    /**
     * The returned code reaches onCreateViewHolder as viewType, where fromCode turns it back into
     * a RowType.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.code
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Both checks are needed because holder and row types are only linked through the view
        // type code; any other pair is left unbound.
        if (holder is ViewHolder.TenantViewHolder && item is ListRow.Item) {
            holder.tenantView.bind(item.tenant, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The store may be absent, in which case the header binding receives null colors and
        // strings.
        val store = parent.context.findStore()
        val rowType = ListRow.RowType.fromCode(viewType)
        return when (rowType) {
            ListRow.RowType.ITEM -> {
                val tenantView = AppConstants.viewFactory.createTenantView(parent.context).apply {
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .let {
                            layoutParams = it
                        }
                }
                ViewHolder.TenantViewHolder(tenantView)
            }
            ListRow.RowType.HEADER -> {
                val listHeaderViewBinding: TenantListHeaderBinding =
                    parent.inflateBinding(R.layout.tenant_list_header, false)
                with(listHeaderViewBinding) {
                    colors = store?.state?.colors
                    strings = store?.state?.strings
                }
                ViewHolder.HeaderViewHolder(listHeaderViewBinding.root)
            }
            ListRow.RowType.SPACE -> {
                View(parent.context).apply {
                    // The spacer is a 64 dp gap converted to whole pixels for the current display
                    // density; the fragment adds it as the final row.
                    val height = 64f.dpToPx(parent.context).toInt()
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).let {
                        layoutParams = it
                    }
                }.let {
                    ViewHolder.SpaceViewHolder(it)
                }
            }
        }
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class HeaderViewHolder(view: View) : ViewHolder(view) {
            private val description: TextView = view.findViewById(R.id.tenant_list_header_description)
        }

        class TenantViewHolder(val tenantView: TicketView) : ViewHolder(tenantView)

        class SpaceViewHolder(view: View) : ViewHolder(view)
    }
}
