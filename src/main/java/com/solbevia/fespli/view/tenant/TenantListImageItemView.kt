/*
 * Shows a tenant as a card with a background image and a logo, reporting taps to a listener. The
 * layout is inflated directly, without the store's colors or strings. bind picks both images by
 * names built from the tenant's name and keeps the tenant in the card's tag for onClick to read.
 */
package com.solbevia.fespli.view.tenant

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.underscored
import com.solbevia.fespli.model.Tenant

class TenantListImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0): TenantListItemView(context, attrs, defStyleAttr), View.OnClickListener {
    lateinit var container: CardView
    lateinit var bgView: ImageView
    lateinit var logoView: ImageView
    var listener: TenantListItemViewListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.tenant_list_image_item, this, true)

        container = findViewById(R.id.tenant_list_image_item_container)
        bgView = findViewById(R.id.tenant_list_image_item_bg)
        logoView = findViewById(R.id.tenant_list_image_item_logo)
        container.setOnClickListener(this)
    }

    override fun bind(tenant: Tenant, isCurrent: Boolean, listener: TenantListItemViewListener?) {
        // The underscored form becomes part of both image names; a tenant whose underscored name
        // is "abc" loads "tenant_bg_abc" and "tenant_logo_abc".
        val name = tenant.name.underscored
        container.setOnClickListener(this)
        container.tag = tenant
        this.bgView.setImage(context.getImageByName("tenant_bg_$name"))
        this.logoView.setImage(context.getImageByName("tenant_logo_$name"))
        // Replaced on each bind; with null, taps do nothing.
        this.listener = listener
    }

    /**
     * Only a Tenant stored in the tapped view's tag is passed on, so taps before bind are ignored.
     */
    override fun onClick(v: View?) {
        v?.tag?.let { tag ->
            if (tag !is Tenant) return@let
            listener?.onTenantListItemClick(this, tag)
        }
    }
}
