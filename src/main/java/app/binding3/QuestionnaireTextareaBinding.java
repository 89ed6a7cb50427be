/*
 * Binds a Colors theme to a questionnaire text-area block through androidx ViewDataBinding: the
 * label, the hint text and the input field take the secondary text color, and the input's hint
 * takes the tertiary one. setColors registers the object for change callbacks, sets bit 0x1,
 * notifies listeners of BR.colors and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the mask under the instance lock and recolors all four targets
 * when either bit is set.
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

public final class QuestionnaireTextareaBinding extends QuestionnaireTextareaBindingBase {

    /**
     * Only the input layout at slot 4 is located by view id, while slots 0 to 3 hold the root and
     * the three views passed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_textarea_value_layout, 4);
    }
    public long mDirtyFlags = -1L;

    public QuestionnaireTextareaBinding(View root ) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private QuestionnaireTextareaBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2], (TextView) bindings[1], (TextInputEditText) bindings[3]);
        // Type-checks a mapped view that is not bound here.
        TextInputLayout inputLayout = (TextInputLayout) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.inputField.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Starts at 0x2, the full-refresh bit, so the first executeBindings pass runs the
            // color block even before setColors is called.
            mDirtyFlags = 0x2l;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleColorsChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean handleColorsChange(Colors colors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsTextColorTertiary = 0;
        int androidColorsTextColorSecondary = 0;
        Colors colors = mColors;
        // Example: mask 0x1 from setColors and mask 0x2 from invalidateAll both give a non-zero
        // result with 0x3, while a mask of 0 skips all reads and view updates.
        if ((dirtyFlags & 0x3l) != 0) {
            // Null colors leave both ints at 0, so the text and hint colors are set to
            // transparent.
            if(colors != null) {
                // read colors.getColor(getRoot().getContext(), "textColorTertiary")
                androidColorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                androidColorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            this.labelText.setTextColor(androidColorsTextColorSecondary);
            this.hintText.setTextColor(androidColorsTextColorSecondary);
            this.inputField.setTextColor(androidColorsTextColorSecondary);
            this.inputField.setHintTextColor(androidColorsTextColorTertiary);
        }
    }

    @Override
    public final void setColors(Colors colors) {
        this.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        this.notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
