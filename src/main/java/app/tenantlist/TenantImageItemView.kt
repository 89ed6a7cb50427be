/*
 * Shows one tenant as a card with a background picture and a logo, found by names built from the
 * tenant name. bind stores the tenant in the card's tag and the listener in a field. A click reads
 * the tag back and passes this view and the tenant to that listener.
 */
package app.tenantlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.ImageSources
import app.binding2.loadImage
import app.ui3.getNamedImage
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Tenant
import com.galritro.app.R

class TenantImageItemView(context: Context) : TicketView(context, null, 0), View.OnClickListener {

    var listener: TenantItemListener? = null
    var container: CardView
    var bgView: ImageView
    var logoView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.tenant_list_image_item, this, true)
        container = findViewById(R.id.tenant_list_image_item_container)
        bgView = findViewById(R.id.tenant_list_image_item_bg)
        logoView = findViewById(R.id.tenant_list_image_item_logo)
        container.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(tenant: Tenant, clickListener: TenantItemListener?) {
        // For example, tenant "north-hall" looks up "tenant_bg_north_hall" and
        // "tenant_logo_north_hall".
        val name = tenant.name.replace("-", "_")
        container.setOnClickListener(this)
        container.tag = tenant
        var bgImage: Image = getNamedImage(context, "tenant_bg_" + name)
        val logoImage: Image = getNamedImage(context, "tenant_logo_" + name)
        if(!ImageSources.isAvailable(bgImage.source())) {
            bgImage = getNamedImage(context, "no_image")
        }
        loadImage(bgView, bgImage)
        loadImage(logoView, logoImage)
        // Checked again after the fallback: if "no_image" is unavailable too, the view keeps its
        // previous dimension ratio.
        if(ImageSources.isAvailable(bgImage.source())) {
            val aspect = ImageSources.aspectRatio(bgImage.source())
            // The cast needs bgView to sit in a ConstraintLayout, or it throws ClassCastException.
            val bgViewLayoutParams = bgView.layoutParams as ConstraintLayout.LayoutParams
            bgViewLayoutParams.dimensionRatio = aspect.toString()
        }
        this.listener = clickListener
    }

    override fun onClick(view: View?) {
        val tag = view?.tag
        if(tag is Tenant) {
            listener?.onTenantClicked(this, tag)
        }
    }
}
