/*
 * Binds a user account row, made of a background frame, title, icon and subtitle, to a Colors
 * object. Colors changes reach the views through setColors, or through onColorsChanged for slot-0
 * events; both set bit 1. A slot-1 event sets bit 2, but executeBindings reads only colors, so a
 * pass with bit 2 alone repaints nothing. The constructor sets bit 4, so the first pass paints
 * with whatever colors are present, or with 0.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import databinding.BaseBinding;
import text.TextColorBinder;

public final class UserAccountBinding2 extends ImageTextBinding {

    /**
     * Gives the customer value and background views slots 4 and 5 in the six-slot array; only
     * slots 0 to 3 become fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 1: colors, bit 2: strings, bit 4: initial bind
    public long dirtyFlags = -1L;
    // views
    public final FrameLayout frameLayout;

    static {
        sViewsWithIds.put(R.id.user_account_customer_value, 4);
        sViewsWithIds.put(R.id.user_account_customer_bg, 5);
    }

    public UserAccountBinding2(View root) {
        this(root, BaseBinding.mapBindings(root, 6, sViewsWithIds));
    }

    private UserAccountBinding2(View root, Object[] bindings) {
        // Slot 2 is the title, slot 3 the icon and slot 1 the subtitle for the superclass; slot 0
        // is the frame kept here.
        super(root, (AppCompatTextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        // Mask 5 is colors plus initial bind. Example: a slot-1 change leaves dirtyFlags at 2, and
        // 2 & 5 = 0, so nothing is repainted.
        long colorsDirty = dirtyFlags & 5L;
        int textColorTertiary;
        int secondaryGroupedBackground;
        int textColorSecondary;
        // The tertiary color goes to the title, and the secondary color tints the icon and colors
        // the subtitle; each falls back to 0 when no Colors is set.
        if (colorsDirty != 0L && colors != null) {
            textColorTertiary = colors.getColor(root.getContext(), "textColorTertiary");
            secondaryGroupedBackground = colors.getColor(root.getContext(), "secondaryGroupedBackground");
            textColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
        } else {
            textColorTertiary = 0;
            secondaryGroupedBackground = 0;
            textColorSecondary = 0;
        }
        if (colorsDirty != 0L) {
            // The frame background goes through BackgroundBindingAdapter from app.binding rather
            // than the ViewBackgroundAdapter that the sibling bindings use.
            BackgroundBindingAdapter.setBackgroundColor(secondaryGroupedBackground, this.frameLayout);
            this.titleText.setTextColor(textColorTertiary);
            TextColorBinder.setImageTint(this.iconImage, textColorSecondary);
            this.subtitleText.setTextColor(textColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 1 sets bit 2, slot 0 goes to onColorsChanged, and any other slot returns false.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            // field id 0 stands for every property of the observable
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        return onColorsChanged(fieldId);
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {}

    /**
     * Sets bit 1 and returns true only for field id 0; any other id reports no change.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
