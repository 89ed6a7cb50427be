/*
 * Paints a total-price row: the root background uses secondaryGroupedBackground, and both labels
 * use textColorSecondary. setVariable sends BR.colors to setColors. setColors stores the Colors,
 * observes it in slot 0, sets bit 0x1, notifies BR.colors and requests a rebind. onFieldChange
 * then raises bits when the observed object changes. executeBindings takes and clears the bits
 * under the lock and applies colours when the colors bit or the initial-bind bit 0x4 is set.
 * invalidateAll resets the state to that initial-bind bit.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MerchOrderTotalPriceBinding extends ColoredLabelBinding {

    public final LinearLayout rootLayout;
    // 0x1: colors changed, 0x2: strings changed, 0x4: initial bind pending.
    public long dirtyFlags;

    public MerchOrderTotalPriceBinding(View root) {
        // No id map is given, so all three slots are filled only from the layout's binding tags: 0
        // is the root layout, and 1 and 2 are the labels.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private MerchOrderTotalPriceBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2],
            (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        // The root layout is kept as a field because executeBindings sets its background.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.valueLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a colors change during painting raises a new
            // bit for the next pass.
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        int _color_secondaryGroupedBackground = 0;
        int _color_textColorSecondary = 0;
        Colors colors = this.colors;

        // Mask 5 is 0x1 | 0x4. A strings change alone sets 0x2, and 0x2 & 5 = 0, so it clears
        // without repainting; a colors change gives 1 and repaints.
        if ((_dirtyFlags & 5) != 0) {
            // With no Colors, every value stays 0, so the background becomes a drawable of colour
            // 0 and the labels get text colour 0.
            if (colors != null) {
                _color_secondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                _color_textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((_dirtyFlags & 5) != 0) {
            // Converters.convertColorToDrawable wraps the int in a ColorDrawable before it is set
            // as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(_color_secondaryGroupedBackground));
            this.titleLabel.setTextColor(_color_textColorSecondary);
            this.valueLabel.setTextColor(_color_textColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int childId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors(childId);
            case 1 :
                return onChangeStrings(childId);
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Slot 0 matches case 0 in onFieldChange, so later changes inside this Colors object set
        // bit 0x1 again.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            // ORed in, so a pending initial-bind bit 0x4 is kept until the next executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    public final boolean onChangeColors(int childId) {
        // Only childId 0, a whole-object change, sets the bit; property-level ids return false.
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(int childId) {
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the initial-bind bit, which mask 5 also tests, so the
            // next pass repaints everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
