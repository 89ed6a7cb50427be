/*
 * Applies a Colors object to a reservation pass card. The card has a background view, a label and
 * an icon of its own, plus container, image, action, price, title and subtitle views held by
 * TicketSummaryBinding. setColors and j() set bit 0x1, the constructor sets 0x2, and f() reports
 * pending bits. d() clears the bits under the lock and, if either was set, reads five named colors
 * and applies them to eight views. The title view is the only one given a new background drawable
 * on each pass.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding3.text.ViewBindingAdapters;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ReservationPassCardBinding extends TicketSummaryBinding {

    /**
     * These two ids pair with indexes 9 and 10, beyond index 8, the highest one the constructor
     * reads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservations_pass_card, 9);
        sViewsWithIds.put(R.id.reservations_pass_background, 10);
    }
    public long mDirtyFlags = -1L;
    // views
    public final View background;
    public final TextView label;
    public final ImageView icon;

    public ReservationPassCardBinding(View root) {
        this(root, r4.i_2.h(root, 11, sViewsWithIds));
    }

    // The layout's views are mapped first so they can be handed to the base binding.
    private ReservationPassCardBinding(View root, Object[] bindings) {
        // The base binding takes indexes 0, 2, 5, 4, 8 and 3 in that order, and indexes 1, 6 and 7
        // are kept here as background, label and icon.
        super(root, (FrameLayout) bindings[0], (ImageView) bindings[2], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4], (TextView) bindings[8], (AppCompatTextView) bindings[3]);
        this.background = (View) bindings[1];
        this.background.setTag(null);
        this.label = (TextView) bindings[6];
        this.label.setTag(null);
        this.icon = (ImageView) bindings[7];
        this.icon.setTag(null);
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.actionView.setTag(null);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 passes d()'s 0x3 mask, so the first pass colors all eight views even
                // when no colors have been set, using 0 for every value.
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
        // Only Colors at local id 0 with fieldId 0 sets bit 0x1 and returns true; any other input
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
        // The flags are read and zeroed in one locked step, so a change flagged during the view
        // updates survives to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int androidColorColorPrimary = 0;
        int androidColorTextColorTertiary = 0;
        int androidColorTextColorSecondary = 0;
        int androidColorSecondaryGroupedBackground = 0;
        int androidColorTertiaryGroupedBackground = 0;

        // Initialize Fields
        if ((dirtyFlags & 0x3L) != 0) {

                // With null colors all five values remain 0, so every text, tint and background
                // below becomes fully transparent.
                if (colors != null) {
                    androidColorColorPrimary = colors.getColor(e.getContext(), "colorPrimary");
                    androidColorTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
                    androidColorTertiaryGroupedBackground = colors.getColor(e.getContext(), "tertiaryGroupedBackground");
                    androidColorSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
                    androidColorTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
                }
        }

        // Set View Fields
                if ((dirtyFlags & 0x3L) != 0) {
                // colorPrimary is used twice, for the label text and the icon tint.
                // textColorSecondary is used four times, for the image tint and the action, title
                // and subtitle text.
                ViewBindingUtils.setBackgroundColor(androidColorSecondaryGroupedBackground, this.background);

                    this.label.setTextColor(androidColorColorPrimary);

                    ViewBindingAdapters.setImageTint(this.icon, androidColorColorPrimary);

                    ViewBindingAdapters.setImageTint(this.imageView, androidColorTextColorSecondary);

                    this.actionView.setTextColor(androidColorTextColorSecondary);

                    this.priceView.setTextColor(androidColorTextColorTertiary);

                    this.titleView.setTextColor(androidColorTextColorSecondary);
                    // A new ColorDrawable is built on every pass that passes the 0x3 test; with
                    // null colors it is a transparent drawable.
                    this.titleView.setBackground(new ColorDrawable(androidColorTertiaryGroupedBackground));

                    this.subtitleView.setTextColor(androidColorTextColorSecondary);
                }
    }
}
