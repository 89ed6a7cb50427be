/*
 * Single-method callback receiving whichever MerchOrderable was selected.
 */
package app.merch;

import com.solbevia.fespli.model.MerchOrderable;

public interface MerchOrderableListener {
    void onMerchOrderableSelected(MerchOrderable merchOrderable);
}
