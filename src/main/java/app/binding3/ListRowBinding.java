/*
 * Binds a LinearLayout row and its two TextViews to a Colors value: the container gets the
 * secondaryGroupedBackground color and both texts get textColorSecondary. setColors and j() record
 * changes as bits in mDirtyFlags under the object's lock, and f() reports whether any bit is set.
 * d() takes and clears the bits in one locked step, then reapplies the colors only when bit 0 or
 * bit 2 was set. The constructor sets bit 2 so the first d() call applies colors even before
 * setColors runs.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import tint.ViewBackgroundAdapter;

public final class ListRowBinding extends TwoTextSecondaryBinding2 {

    // bit 0: colors changed, bit 1: strings changed, bit 2: full rebind pending
    public long mDirtyFlags = -1L;
    public final LinearLayout container;

    public ListRowBinding(View root) {
        this(root, r4.i_2.h(root, 3, null));
    }

    private ListRowBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2], (TextView) bindings[1]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.first.setTag(null);
        this.second.setTag(null);


        // Stores this binding on the root view under R.id.dataBinding, so code holding only the
        // view can get back to it with getTag.
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            this.mDirtyFlags = 4;
        }

        k();
    }


    @Override
    public final void d() {
        long dirtyFlags = 0;

        // Reading and zeroing the flags under one lock keeps a bit set by another thread from
        // being lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int colorsTextColorSecondary;
        int colorsSecondaryGroupedBackground;
        Colors colors = this.colors;
        colorsTextColorSecondary = 0;
        colorsSecondaryGroupedBackground = 0;

        // Mask 5 keeps bits 0 and 2. A strings-only change (flags 2) gives 0 here, so the flags
        // are cleared without touching any view.
        long colorsDirtyFlags = dirtyFlags & 5;
        if (colorsDirtyFlags != 0 && colors != null) {
            colorsSecondaryGroupedBackground = colors.getColor(this.e.getContext(), "secondaryGroupedBackground");
            colorsTextColorSecondary = colors.getColor(this.e.getContext(), "textColorSecondary");
        }

        if (colorsDirtyFlags != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsSecondaryGroupedBackground, this.container);
            this.first.setTextColor(colorsTextColorSecondary);
            this.second.setTextColor(colorsTextColorSecondary);
        }
    }


    @Override
    public final boolean f() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {

        switch(localFieldId) {
            case 0: {
                return onChangeColors(fieldId);
            }
            case 1: {
                return onChangeStrings((LocalizableStrings) object, fieldId);
            }
        }
        return false;
    }


    public final boolean onChangeColors(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }


    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }

            result = true;
        }
        return result;
    }


    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        c(1);
        super.k();
    }

}
