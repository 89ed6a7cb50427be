package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

/**
 * Binds a label and an input field to colors. 0x1 is colors and 0x2 is the first bind.
 */
public final class TextInputBinding extends TextFieldBinding {
    public long dirtyFlags = -1L;

    public TextInputBinding(View root) {
        // No id map is passed: slot 0 is the layout, slot 1 is the label and slot 2 is the edit
        // text.
        final Object[] bindingMapResult = r4.i_2.h(root, 3, null);
        super(root, (TextView) bindingMapResult[1], (TextInputEditText) bindingMapResult[2]);
        ((LinearLayout) bindingMapResult[0]).setTag(null);
        this.labelText.setTag(null);
        this.inputEditText.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        synchronized(this) {
            // The first bind runs the 0x3 branch even before colors is set.
            this.dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsProperty = colors;
        // requested color if the argument is not null
        int androidColorTextColorTertiary = 0;
        int androidColorTextColorSecondary = 0;
        // If colors is null, the text and hint colors become 0.
        if(((dirtyFlags & 0x3) != 0)) {
            if(colorsProperty != null) {
                // read colorsProperty.textColorTertiary
                androidColorTextColorTertiary = colorsProperty.getColor(e.getContext(), "textColorTertiary");
                // read colorsProperty.textColorSecondary
                androidColorTextColorSecondary = colorsProperty.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.labelText.setTextColor(androidColorTextColorSecondary);
            // The input and the label share the secondary color, and the hint uses the tertiary
            // color.
            this.inputEditText.setTextColor(androidColorTextColorSecondary);
            this.inputEditText.setHintTextColor(androidColorTextColorTertiary);
        }
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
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
        // Registers the new colors object and marks 0x1. Then it notifies id 1 and rebinds.
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
}
