/*
 * Colors a label and a TextInputEditText with the textColorSecondary color of an observed Colors
 * value. setColors, reached directly or through setVariable, registers the value, sets bit 0 and
 * asks for a rebind; onFieldChange sets the same bit when the registered value reports field 0.
 * executeBindings takes and clears the flags under the lock and recolors both views when bit 0 or
 * bit 1 is set. invalidateAll and the constructor set bit 1 to force that pass.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireConfirmTextfieldBinding extends QuestionnaireConfirmTextfieldBindingBase {

    // bit 0: colors changed, bit 1: full rebind pending
    public long mDirtyFlags = -1L;

    public QuestionnaireConfirmTextfieldBinding(View root) {
        this(root, mapBindings(null, root, 3, null, null));
    }

    private QuestionnaireConfirmTextfieldBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (TextInputEditText) bindings[2]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        this.input.setTag(null);


        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int textColorSecondary;
        Colors colors = this.colors;
        textColorSecondary = 0;

        // Mask 3 covers both bits, so the first pass after construction applies colors even when
        // colors is null, which gives both views text color 0.
        long colorsDirtyFlags = dirtyFlags & 3;
        if (colorsDirtyFlags != 0 && colors != null) {
            textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }

        if (colorsDirtyFlags != 0) {
            this.label.setTextColor(textColorSecondary);
            this.input.setTextColor(textColorSecondary);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        if (localFieldId == 0) {
            return onChangeColors((Colors) object, fieldId);
        }

        return false;
    }


    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            result = true;
        }
        return result;
    }


    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 1 alone already satisfies mask 3 in executeBindings, so
            // a pending bit 0 need not be kept.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the colors variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
