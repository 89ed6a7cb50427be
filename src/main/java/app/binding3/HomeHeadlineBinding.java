/*
 * Paints the root LinearLayout of a headline layout with the "windowBackground" color from a
 * Colors value. setColors and a change notification set bit 0x1 of dirtyFlags, and the constructor
 * sets 0x2 to force a first full pass. executeBindings takes and clears the flags under the lock
 * and applies the color when either bit is set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import com.galritro.app.R;

import databinding.ViewDataBinding;
import tint.ViewBackgroundAdapter;

public final class HomeHeadlineBinding extends ColorBinding {

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.solbevia.fespli.model.Colors colors = this.colors;

        int colorsColorPrimaryGroupSecondaryBackground = 0;

        // Mask 0x3 covers both bits; with colors null the color stays 0 and is still applied.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsColorPrimaryGroupSecondaryBackground = colors.getColor(rootView.getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsColorPrimaryGroupSecondaryBackground, this.rootLayout);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the registered colors, is watched; fieldId 0 marks it dirty, and any
        // other id or slot is ignored.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public static final android.util.SparseIntArray idIndexMap = new android.util.SparseIntArray();

    static {

        // The recycler view gets index 1 in the mapped array; index 0 is the root layout kept
        // below.
        idIndexMap.put(R.id.home_headline_recycler_view, 1);

    }

    public HomeHeadlineBinding(View root) {
        super(root, 1, null);
        // Collects the layout's views into a 2-slot array in one call.
        Object[] bindings = ViewDataBinding.mapBindings(root, 2, idIndexMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Overwrites the initial -1 so that only the full-pass bit remains before the first
            // rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
