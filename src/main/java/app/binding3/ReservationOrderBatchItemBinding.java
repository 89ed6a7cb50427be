/*
 * Applies a Colors object to a reservation batch item: a background view, plus an icon image and
 * two text views held by the IconTextBinding base. setColors and the field-change callback j() set
 * bit 0x1, and the constructor sets 0x2 for the first bind. f() reports whether either bit is
 * pending, and d() clears the flags under the lock, then looks up three named colors and applies
 * them to four views.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.binding3.text.ViewBindingAdapters;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ReservationOrderBatchItemBinding extends IconTextBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservation_order_batch_item_background, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    public final View background;

    public ReservationOrderBatchItemBinding(View root) {
        this(root, r4.i_2.h(root, 6, sViewsWithIds));
    }

    // The layout's views are mapped first so they can be handed to the base binding.
    private ReservationOrderBatchItemBinding(View root, Object[] bindings) {
        // Indexes 4, 3 and 2 go to the base binding in that order. Index 1 is kept here as
        // background, and index 0, the card, only has its tag cleared.
        super(root, (ImageView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        ((CardView) bindings[0]).setTag(null);
        this.background = (View) bindings[1];
        this.background.setTag(null);
        this.iconView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 falls inside d()'s 0x3 mask, so the first pass colors every view even
                // without a prior setColors; with no colors every value is 0.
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
        // Only slot 0 (Colors) with fieldId 0 marks a change and returns true; every other case
        // returns false.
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
        // Snapshotting and clearing the flags under the lock keeps any change that is flagged
        // during the updates below for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int androidColorTextColorTertiary = 0;
        int androidColorTextColorSecondary = 0;
        int androidColorSecondaryGroupedBackground = 0;

        // Initialize Fields
        if ((dirtyFlags & 0x3L) != 0) {

                // With null colors all three lookups are skipped, so every view gets 0, a fully
                // transparent color.
                if (colors != null) {
                    androidColorTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
                    androidColorSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
                    androidColorTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
                }
        }

        // Set View Fields
                if ((dirtyFlags & 0x3L) != 0) {
                // textColorSecondary serves both the icon tint and the secondary text, while the
                // primary text gets the tertiary color; for example, flags of 0x1 give 0x1 & 0x3 =
                // 0x1 and recolor all four views together.
                ViewBindingUtils.setBackgroundColor(androidColorSecondaryGroupedBackground, this.background);

                    ViewBindingAdapters.setImageTint(this.iconView, androidColorTextColorSecondary);

                    this.primaryText.setTextColor(androidColorTextColorTertiary);
                        this.secondaryText.setTextColor(androidColorTextColorSecondary);
                }
    }
}
