/*
 * Single-method callback that receives a Banner when one is clicked.
 */
package app.home2;

import com.solbevia.fespli.model.Banner;

public interface BannerClickListener {
    void onBannerClicked(Banner banner);
}
