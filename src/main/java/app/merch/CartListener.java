/*
 * Callback pair: the cart was emptied, or it changed from a given MerchOrderableDialog.
 */
package app.merch;

import com.solbevia.fespli.model.Cart;

public interface CartListener {
    void onCartCleared();

    void onCartUpdated(MerchOrderableDialog merchOrderableDialog, Cart cart);
}
