/*
 * Callbacks a home screen uses to report to its host. They cover refresh requests and loading
 * state (started, finished, empty), and clicks on each kind of content model such as banners,
 * headlines, news, media, photos, shops, sponsors, notices and merch. They also cover the fixed
 * feedback, review, terms and privacy entries, social media accounts, and toolbar menu items.
 */
package app.home3;

import android.view.MenuItem;
import android.view.View;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Headline;
import com.solbevia.fespli.model.HomeMenuItem;
import com.solbevia.fespli.model.Media;
import com.solbevia.fespli.model.MerchItem;
import com.solbevia.fespli.model.News;
import com.solbevia.fespli.model.Notice;
import com.solbevia.fespli.model.Photo;
import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.SocialMediaAccount;
import com.solbevia.fespli.model.SpecialNews;
import com.solbevia.fespli.model.Sponsor;

public interface HomeActionListener {
    void onRefresh();

    void onEmpty();

    void onLoadingStarted();

    void onLoadingFinished();

    void onBannerClicked(Banner banner);

    /**
     * Receives the clicked card view as well as its menu item.
     */
    void onHomeMenuClicked(View cardView, HomeMenuItem item);

    void onHeadlineClicked(Headline headline);

    void onSpecialNewsClicked(SpecialNews specialNews);

    void onNewsClicked(News news);

    void onMediaClicked(Media media);

    void onPhotoClicked(Photo photo);

    void onShopClicked(Shop shop);

    void onSponsorClicked(Sponsor sponsor);

    void onNoticeClicked(Notice notice);

    void onMerchClicked(MerchItem merchItem);

    /**
     * The boolean result follows the Android menu click convention of reporting whether the click
     * was handled.
     */
    boolean onMenuItemClick(MenuItem item);

    void onFeedbackClicked();

    void onReviewClicked();

    void onTermsClicked();

    void onPrivacyClicked();

    void onSocialMediaClicked(SocialMediaAccount media);
}
