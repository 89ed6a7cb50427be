/*
 * Opens the cart screen when clicked. It builds a ShopCartFragment whose arguments carry the shop
 * cart under "shop_cart" and pushes it as an overlay on the host MainActivity.
 */
package app.shopdetail

import android.os.Bundle
import android.view.View
import app.checkout.ShopCartFragment
import app.ui2.MainActivity
import com.solbevia.fespli.model.ShopCart

class ShopCartClickListener(private val fragment: ShopDetailFragment, private val shopCart: ShopCart) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If the fragment is detached or hosted by another activity, the safe cast yields null and
        // the click does nothing.
        val activity = fragment.activity as? MainActivity
        if (activity != null) {
            val fragment = ShopCartFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("shop_cart", shopCart)
            }
            activity.pushOverlayFragment(fragment)
        }
    }
}
