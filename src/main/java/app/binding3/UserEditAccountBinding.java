/*
 * Colours an account-editing panel, made of a container, a text view and two outlined buttons,
 * from one Colors object through the standard data-binding entry points. setColors, onFieldChange
 * and invalidateAll mark bits in mDirtyFlags under the lock, and setColors and invalidateAll then
 * call requestRebind. executeBindings takes and clears the flags; when bit 0 or the initial-bind
 * bit 1 is set, it reads four colours and applies them. setVariable routes the colors variable id
 * to setColors.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class UserEditAccountBinding extends TextAndButtonsBinding {
    // views
    @NonNull
    public final LinearLayout linearLayout;
    // variables
    // bit 0: colors, bit 1: initial bind
    public long mDirtyFlags = -1L;
    public UserEditAccountBinding(@NonNull View root) {
        // mapBindings, given no id map, fills four slots: 0 is the container and 1 the text view.
        // Slots 3 and 2 are passed to the superclass as buttons, in that order.
        this(root, mapBindings(null, root, 4, null, null));
    }

    private UserEditAccountBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (MaterialButton) bindings[3], (MaterialButton) bindings[2]);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.textView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Sets bit 1 only. 0x2 & 0x3 is nonzero, so the first executeBindings applies every
            // colour.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock keeps a bit set by a concurrent setter from
        // being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.solbevia.fespli.model.Colors colorsColors = this.colors;

        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 covers colors and initial bind. If colors is null, all four ints stay 0 and the
        // views get the transparent colour 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorsColors != null) {
                colorsColorPrimary = colorsColors.getColor(getRoot().getContext(), "colorPrimary");
                colorsTextColorPrimary = colorsColors.getColor(getRoot().getContext(), "textColorPrimary");
                colorsSecondaryGroupedBackground = colorsColors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                colorsTextColorSecondary = colorsColors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            this.textView.setTextColor(colorsTextColorSecondary);
            this.firstButton.setTextColor(colorsColorPrimary);
                // Both button strokes take colorPrimary; only the two buttons' text colours
                // differ.
                this.firstButton.setStrokeColor(ColorStateList.valueOf(colorsColorPrimary));
            this.secondButton.setTextColor(colorsTextColorPrimary);
                this.secondButton.setStrokeColor(ColorStateList.valueOf(colorsColorPrimary));
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
                case 0 :
            Colors changedColors = (Colors) variable;
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        return false;
        }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that colors changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the initial-bind bit alone. 0x2 & 0x3 is nonzero, so the next
            // pass repaints everything whatever bits were set before.
            mDirtyFlags = 0x2L;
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
