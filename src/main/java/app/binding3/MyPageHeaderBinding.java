/*
 * Keeps a header's button and text view colored from a Colors object, using the data binding
 * cycle. setVariable or setColors stores the value and sets a dirty bit, requestRebind schedules
 * the work, and executeBindings applies the colors to the two views. Bit 0x1 marks a colors
 * change, 0x2 a strings field change reported through onFieldChange, and 0x4 a full refresh, set
 * by the constructor and by invalidateAll.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class MyPageHeaderBinding extends MyPageHeaderBindingBase {

    /**
     * The constructor replaces this -1 with 0x4, and every access holds the lock on this binding.
     */
    public long mDirtyFlags = -1L;

    public MyPageHeaderBinding(View root) {
        this(root, mapBindings(null, root, 3, null, null));
    }

    // The layout's views are mapped first so they can be handed to the base binding.
    private MyPageHeaderBinding(View root, Object[] bindings) {
        // Indexes 2 and 1 go to the base binding. Index 0 is the layout itself and only has its
        // tag cleared, without being kept in a field.
        super(root, (MaterialButton) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Registering under local id 0 ties this object's property changes to the id that
        // onFieldChange later receives as localFieldId.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told the colors property changed before the rebind is scheduled, and the
        // field and dirty bit are already updated by then.
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings Strings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the whole-object change id; any other property id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 : {
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            }
            case 1 : {
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps any change flagged during the view
        // updates for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int androidColorTextColorSecondary = 0;
        int androidColorColorPrimary = 0;

        // Initialize Fields
        if ((dirtyFlags & 0x5L) != 0) {

                // Mask 0x5 matches the colors bit or the refresh bit. A strings-only change (0x2 &
                // 0x5 = 0) touches no view.
                if (colors != null) {
                    androidColorColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    androidColorTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }

        // Set View Fields
                if ((dirtyFlags & 0x5L) != 0) {
                    // With null colors both calls receive 0, which makes the button and text fully
                    // transparent.
                    this.button.setTextColor(androidColorColorPrimary);
                        this.textView.setTextColor(androidColorTextColorSecondary);
                }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending bits are replaced by the refresh
            // bit; that bit still lies in the 0x5 mask, so everything is reapplied.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two ids handled here, which tells the caller the variable was
        // accepted; any other id returns false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
            return true;
        }
        return false;
    }
}
