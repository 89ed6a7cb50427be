/*
 * Shows a tenant as a text row that reports taps to a listener. The layout is inflated with colors
 * and strings from the context's store state. bind stores the tenant in the container's tag and
 * saves the listener; onClick reads the tenant back from the tapped view's tag and passes it on.
 */
package com.solbevia.fespli.view.tenant

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.SimpleTenantListItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Tenant

class SimpleTenantListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : TenantListItemView(context, attrs, defStyleAttr), View.OnClickListener {
    lateinit var container: View
    lateinit var nameTextView: TextView
    var listener: TenantListItemViewListener? = null

    init {
        bindingInflate<SimpleTenantListItemBinding>(R.layout.simple_tenant_list_item, true)
            .apply {
                this.colors = context.store?.state?.colors
                this.strings = context.store?.state?.strings
            }
            .executePendingBindings()

        container = findViewById(R.id.simple_tenant_list_item_container)
        nameTextView = findViewById(R.id.simple_tenant_list_item_name)
        container.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(tenant: Tenant, isCurrent: Boolean, listener: TenantListItemViewListener?) {
        // The tag is what onClick later reads, so each bind makes taps report this tenant.
        container.tag = tenant

        if (isCurrent) {
            // The current tenant gets a glyph before its name; others show the name alone.
            nameTextView.text = "\u2714${tenant.name}"
        } else {
            nameTextView.text = tenant.name
        }

        // Saved on every bind so a reused row reports to the latest listener; a null listener
        // makes taps do nothing.
        this.listener = listener
    }

    /**
     * Before bind the tag is null, and a tag that is not a Tenant is ignored, so neither case
     * calls the listener.
     */
    override fun onClick(v: View?) {
        v?.tag?.let { tag ->
            if (tag !is Tenant) return@let
            listener?.onTenantListItemClick(this, tag)
        }
    }
}
