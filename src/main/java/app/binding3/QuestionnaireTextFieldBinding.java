/*
 * Colors a questionnaire text field row, made of a label and a text input, through the standard
 * androidx data binding calls. Changes to the Colors object set bit 0x1 via setColors, setVariable
 * or onFieldChange, and the constructor and invalidateAll set 0x2. executeBindings takes and
 * clears the bits. If either bit was set, it applies textColorSecondary to the label and the input
 * text and textColorTertiary to the input hint.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireTextFieldBinding extends TextFieldBinding {
    public long dirtyFlags = -1L;

    public QuestionnaireTextFieldBinding(View root) {
        // Three tagged views and no id map: slot 0 holds the row layout, slot 1 the label and slot
        // 2 the input.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private QuestionnaireTextFieldBinding(View root, Object[] bindingMapResult) {
        super(root, (TextView) bindingMapResult[1], (TextInputEditText) bindingMapResult[2]);
        ((LinearLayout) bindingMapResult[0]).setTag(null);
        this.labelText.setTag(null);
        this.inputEditText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 makes the first executeBindings apply colors even without a Colors object, in
            // which case both colors are 0.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and zeroed together under the lock, so a change arriving mid-pass sets
        // a bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsProperty = colors;
        // requested color if the argument is not null
        int androidColorTextColorTertiary = 0;
        int androidColorTextColorSecondary = 0;
        if(((dirtyFlags & 0x3) != 0)) {
            if(colorsProperty != null) {
                // read colorsProperty.textColorTertiary
                androidColorTextColorTertiary = colorsProperty.getColor(getRoot().getContext(), "textColorTertiary");
                // read colorsProperty.textColorSecondary
                androidColorTextColorSecondary = colorsProperty.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.labelText.setTextColor(androidColorTextColorSecondary);
            this.inputEditText.setTextColor(androidColorTextColorSecondary);
            this.inputEditText.setHintTextColor(androidColorTextColorTertiary);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the Colors object at slot 0 is watched; fieldId 0 sets 0x1 and returns true, and
        // other ids return false.
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Moves the change listener to the new object before the object is stored, then notifies
        // BR.colors observers and asks for a rebind.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which alone passes the 0x3 test.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.colors is accepted; other ids return false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
