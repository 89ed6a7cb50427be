/*
 * Binds a layout of a title, a subtitle and a text input to one observable input, colors, and
 * applies it only to the two text views. dirtyFlags holds bit 0 for colors and bit 1 for the full
 * first rebind; setColors and onFieldChange set bit 0 and request a rebind. executeBindings takes
 * and clears the bits under the lock, then sets the secondary text color on both text views.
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

import androidx.databinding.ViewDataBinding;

public final class QuestionnaireConfirmTextareaBinding extends TwoTextBindingBase {

    /**
     * mapBindings places views found with these ids at slots 3 and 4 of its 5-slot array; slots 0
     * to 2 hold the root layout and the two text views.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.questionnaire_confirm_textarea_detail_value_layout, 3);
        VIEW_IDS.put(R.id.questionnaire_confirm_textarea_detail_value, 4);
    }

    public long dirtyFlags = -1L;

    public QuestionnaireConfirmTextareaBinding(View root) {
        this(root, mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private QuestionnaireConfirmTextareaBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1],
                (TextView) bindings[2]);
        final TextInputEditText value = (TextInputEditText) bindings[4];
        final TextInputLayout valueLayout = (TextInputLayout) bindings[3];
        final LinearLayout layout = (LinearLayout) bindings[0];
        layout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 falls inside the 0x3 mask of executeBindings, so the first pass applies the
            // color even before setColors is called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x2, counts as pending.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                // Only fieldId 0, BR._all, marks colors dirty; other property ids return false.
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
        // Slot 0 matches case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a change flagged during the pass for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsTextSecondaryToAndroidColor = 0;

        // Example: after setColors, flags are 0x1; 0x1 & 0x3 is nonzero, so the color is read once
        // and set on both views.
        if ((dirtyFlags & 0x3L) != 0) {
        	// Null colors leave the value 0, so both texts become transparent rather than keeping
        	// their old color.
        	if (colors != null) {
        		colorsTextSecondaryToAndroidColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
        	}
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.subtitleText.setTextColor(colorsTextSecondaryToAndroidColor);
            this.titleText.setTextColor(colorsTextSecondaryToAndroidColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x2, which alone triggers the full color pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
