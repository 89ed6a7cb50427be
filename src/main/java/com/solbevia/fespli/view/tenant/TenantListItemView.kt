package com.solbevia.fespli.view.tenant

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.fespli.model.Tenant

/**
 * Base for tenant list rows; subclasses show the tenant and report taps to the listener.
 */
abstract class TenantListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun bind(tenant: Tenant, isCurrent: Boolean, listener: TenantListItemViewListener?)
}
