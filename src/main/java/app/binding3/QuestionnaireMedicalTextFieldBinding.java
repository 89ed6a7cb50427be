/*
 * Binds theme colors onto a medical questionnaire text field: the edit text gets the secondary
 * text color and the quarternary hint color, and a companion text view gets the secondary color.
 * It follows the ViewDataBinding contract: setVariable routes BR.colors to setColors, which
 * registers the observable with updateRegistration, raises bit 0x1 and requests a rebind.
 * onFieldChange raises the same bit, invalidateAll resets to 0x2, and executeBindings takes the
 * bits and applies the colors.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireMedicalTextFieldBinding extends InputTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The text input layout's id maps to index 3; the edit text and text view sit at 1 and 2,
        // and 4 is the total slot count.
        sViewsWithIds.put(R.id.questionnaire_medical_textfield_input_layout, 3);
    }

    public QuestionnaireMedicalTextFieldBinding(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private QuestionnaireMedicalTextFieldBinding(View root, Object[] bindings) {
        super(root, (TextInputEditText) bindings[1], (TextView) bindings[2]);
        final TextInputLayout mMedicalTextInputLayout = (TextInputLayout) bindings[3];
        final LinearLayout containerView = (LinearLayout) bindings[0];
        containerView.setTag(null);
        this.editText.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x2 passes the 0x3 mask, so the first executeBindings applies colors even before
        // setColors.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // change bits not yet bound; the highest bit forces the first full bind
    public long dirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0 matches updateRegistration(0, ...) in setColors; only fieldId 0 dirties the
     * binding, and other property ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) obj;
                return onChangeColors(fieldId);
        }
        return false;
    }
    private boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors mColors) {
        updateRegistration(0, mColors);
        this.colors = mColors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that the colors variable was replaced,
        // separate from the view rebind requested next.
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and zeroed in one lock so a change during this pass is bound on the
        // next.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsGetColorColorsTextColorQuarternaryRootContextJavaLangInt = 0;
        int colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = 0;
        Colors colorsObj = this.colors;

        // getRoot().getContext() supplies the context for the lookups; with colors null both
        // values stay 0 and are still written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorsObj != null) {
                colorsGetColorColorsTextColorQuarternaryRootContextJavaLangInt = colorsObj.getColor(getRoot().getContext(), "textColorQuarternary");
                colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = colorsObj.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.editText.setTextColor(colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt);
            this.editText.setHintTextColor(colorsGetColorColorsTextColorQuarternaryRootContextJavaLangInt);
            this.textView.setTextColor(colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt);
        }
    }

    /**
     * Assigns rather than ORs: 0x2 alone passes the 0x3 mask, so any pending 0x1 is covered by the
     * full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any id other than BR.colors returns false so the caller knows this binding does not accept
     * that variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
