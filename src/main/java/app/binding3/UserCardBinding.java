/*
 * Colors a user card: the root LinearLayout gets the "groupedBackground" color and the text view
 * the "textColorTertiary" color from a Colors value. setColors and change notifications set bit
 * 0x1 of dirtyFlags, and the constructor sets 0x2 for a full first pass. executeBindings takes and
 * clears both bits under the lock before applying the colors.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import databinding.ViewDataBinding;
import tint.ViewBackgroundAdapter;

public final class UserCardBinding extends ColorsTextBindingBase {

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Colors colors = this.colors;

        int colorsColorPrimaryGroupTertiaryBackground = 0;
        int colorsTextColorTertiary = 0;

        // Mask 0x3 covers both bits; with colors null both values stay 0 and are still written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsColorPrimaryGroupTertiaryBackground = colors.getColor(rootView.getContext(), "groupedBackground");
                colorsTextColorTertiary = colors.getColor(rootView.getContext(), "textColorTertiary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsColorPrimaryGroupTertiaryBackground, this.rootLayout);
            this.textView.setTextColor(colorsTextColorTertiary);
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
        // Only slot 0, where setColors registers colors, is watched; fieldId 0 marks it dirty.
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
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    // views
    public final LinearLayout rootLayout;

    // data
    public long dirtyFlags = -1L;


    public UserCardBinding(View root) {
        // No id map is passed; slot 1 is the text view handed to the superclass, and slot 0 is the
        // root layout.
        super(root, ((TextView) ViewDataBinding.mapBindings(root, 2, null)[1]));
        Object[] bindings = ViewDataBinding.mapBindings(root, 2, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the initial -1 with only the full-pass bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
