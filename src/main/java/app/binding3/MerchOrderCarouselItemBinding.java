/*
 * Binds a Colors object to a carousel item: a plain background view, a thumbnail image, and the
 * icon, primary text and secondary text views of the TextRowBinding base. setColors and the
 * field-change callback j() set bit 0x1 of mDirtyFlags, and the constructor sets 0x2 for the first
 * bind. f() reports any set bit, and d() clears the bits under the lock and, when either bit was
 * set, looks up four named colors and applies them to five views. Only the Colors slot is observed
 * here.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding3.text.ViewBindingAdapters;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MerchOrderCarouselItemBinding extends TextRowBinding {

    /**
     * Pairs three layout ids with indexes 6, 7 and 8. The constructor reads only indexes 0 to 5,
     * so these three views are not kept in fields.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merch_order_carousel_item_card, 6);
        sViewsWithIds.put(R.id.merch_order_carousel_item_background, 7);
        sViewsWithIds.put(R.id.merch_order_carousel_item_thumbnail, 8);
    }
    public long mDirtyFlags = -1L;
    // views
    public final View background;
    public final ImageView thumbnail;

    public MerchOrderCarouselItemBinding(View root) {
        this(root, r4.i_2.h(root, 9, sViewsWithIds));
    }

    // The layout's views are mapped first so they can be handed to the base binding.
    private MerchOrderCarouselItemBinding(View root, Object[] bindings) {
        // Indexes 0, 4, 3 and 2 go to the base binding in that order, and indexes 1 and 5 are kept
        // here as background and thumbnail.
        super(root, (FrameLayout) bindings[0], (TextView) bindings[4], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2]);
        this.background = (View) bindings[1];
        this.background.setTag(null);
        this.thumbnail = (ImageView) bindings[5];
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 differs from the bit that setColors uses, but it still passes d()'s 0x3
                // mask, so the first pass applies colors even if none were set; in that case every
                // value is 0.
                mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        m(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Only slot 0 (Colors) with fieldId 0 marks the binding dirty; any other combination
        // returns false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 : {
                Colors colors = (Colors) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means a change flagged during the
        // view updates survives to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int androidColorColorPrimary = 0;
        int androidColorTextColorTertiary = 0;
        int androidColorTextColorSecondary = 0;
        int androidColorSecondaryGroupedBackground = 0;

        // Initialize Fields
        if ((dirtyFlags & 0x3L) != 0) {

                // With null colors the lookups are skipped and all four values stay 0, which
                // Android treats as fully transparent.
                if (colors != null) {
                    androidColorColorPrimary = colors.getColor(e.getContext(), "colorPrimary");
                    androidColorTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
                    androidColorSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
                    androidColorTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
                }
        }

        // Set View Fields
                if ((dirtyFlags & 0x3L) != 0) {
                // colorPrimary is shared by the thumbnail tint and the icon text. A pass with only
                // bit 0x1 set still passes the test (0x1 & 0x3 = 0x1) and recolors all five views
                // together.
                ViewBindingUtils.setBackgroundColor(androidColorSecondaryGroupedBackground, this.background);

                    ViewBindingAdapters.setImageTint(this.thumbnail, androidColorColorPrimary);

                    this.icon.setTextColor(androidColorColorPrimary);
                        this.primaryText.setTextColor(androidColorTextColorTertiary);
                        this.secondaryText.setTextColor(androidColorTextColorSecondary);
                }
    }
}
