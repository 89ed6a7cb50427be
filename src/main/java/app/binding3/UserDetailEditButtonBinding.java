/*
 * Binds an edit button so that its text and stroke both take the primary colour from mColors.
 * Observable slot 0 is Drawables (bit 0x1) and slot 1 is Colors (bit 0x2); bit 0x4 marks a full
 * rebind from the constructor or invalidateAll. executeBindings snapshots and clears the flags
 * under the lock and recolours the button when bit 0x2 or 0x4 is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.galritro.app.R;

public final class UserDetailEditButtonBinding extends ButtonBaseBinding  {
    public long dirtyFlags = -1;
    public UserDetailEditButtonBinding(final View rootView) {
        // Two slots and no ID map: slot 0 is the root FrameLayout and slot 1 is the button.
        this(rootView, mapBindings(null, rootView, 2, null, null));
    }
    private UserDetailEditButtonBinding(final View rootView, final Object[] bindings)
    {
        super(rootView, (MaterialButton) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Colors colorsValue = mColors;
        int colorsValueLocalColor = 0;
        // Mask 6 is 0x2 | 0x4, which leaves out the drawables bit. Example: a Drawables change
        // gives flags 0x1, and 1 & 6 = 0, so the flags clear and the button keeps its colours.
        if ((dirtyFlags & 6) != 0 && colorsValue != null) {
            colorsValueLocalColor = colorsValue.getColor(getRoot().getContext(), "colorPrimary");
        }


        if ((dirtyFlags & 6) != 0) {

            this.button.setTextColor(colorsValueLocalColor);
            // ColorStateList.valueOf gives the stroke one colour for every state; with mColors
            // null, both text and stroke get 0.
            this.button.setStrokeColor(ColorStateList.valueOf(colorsValueLocalColor));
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Drawables drawables = (Drawables) object;
                return onChangeDrawables(fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDrawables(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Slot 1 pairs with case 1 in onFieldChange; using slot 0 would send colour events to
        // onChangeDrawables.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 drops any pending bits, and mask 6 still covers the rebind.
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
