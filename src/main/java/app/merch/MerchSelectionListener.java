/*
 * Callback with one method per selectable item: a banner, a merch item, or an order.
 */
package app.merch;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.MerchItem;
import com.solbevia.fespli.model.MerchOrder;

public interface MerchSelectionListener {
    void onBannerSelected(Banner banner);

    void onMerchItemSelected(MerchItem merchItem);

    void onMerchOrderSelected(MerchOrder merchOrder);
}
