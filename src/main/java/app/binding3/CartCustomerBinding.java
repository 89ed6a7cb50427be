/*
 * Colours a cart-customer row from a Colors model: a title colour, an icon tint, a subtitle colour
 * and the container's background tint. The constructor maps slots 2 to 4 onto the base views and
 * slot 1 onto container, stores itself on the root and marks 0x4 dirty. setColors and j() raise
 * bits under the object lock. d() takes and clears the bits and repaints only when 0x1 or 0x4 is
 * present. setStrings is empty, so strings never reach these views.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.ViewBindingAdapters;
import tint.ViewBackgroundAdapter;
import com.galritro.app.R;

public final class CartCustomerBinding extends TitleIconBinding {
    /**
     * Two ids go to slots 5 and 6, above the slots 0 to 4 the constructor reads. h is called with
     * a size of 7.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.cart_customer_value, 5);
        viewIdMap.put(R.id.cart_customer_bg, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;

    public CartCustomerBinding(@NonNull View root) {
        this(root, r4.i_2.h(root, 7, viewIdMap));
    }
    private CartCustomerBinding(@NonNull View root, @NonNull Object[] bindings) {
        super(root, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones value, which the field initializer sets once the superclass
        // constructor returns, with 0x4 so that the first d() paints.
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final boolean j(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        return onChangeColors(fieldId);
    }

    /**
     * Raises 0x1 and returns true only for fieldId 0.
     */
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        m(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors Colors = mColors;
        // colors.textColorSecondary
        int ColorsTextColorSecondary = 0;
        // colors.textColorTertiary
        int ColorsTextColorTertiary = 0;
        // colors.secondaryGroupedBackground
        int ColorsSecondaryGroupedBackground = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if (Colors != null) {
                // read colors.textColorTertiary
                ColorsTextColorTertiary = Colors.getColor(e.getContext(), "textColorTertiary");
                // read colors.secondaryGroupedBackground
                ColorsSecondaryGroupedBackground = Colors.getColor(e.getContext(), "secondaryGroupedBackground");
                // read colors.textColorSecondary
                ColorsTextColorSecondary = Colors.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleView.setTextColor(ColorsTextColorTertiary);
            // The icon shares textColorSecondary with the subtitle, and only the title uses
            // textColorTertiary.
            ViewBindingAdapters.setIconTint(this.iconView, ColorsTextColorSecondary);
            this.subtitleView.setTextColor(ColorsTextColorSecondary);
            // This adapter takes the colour first and the view second, the reverse of setIconTint
            // above.
            ViewBackgroundAdapter.setBackgroundTint(ColorsSecondaryGroupedBackground, this.container);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
