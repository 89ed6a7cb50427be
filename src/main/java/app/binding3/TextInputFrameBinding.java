/*
 * Colors a text input made of a root frame, an input field and a label from one colors object.
 * setColors stores the colors in the superclass's field and raises bit 0x1. j raises the same bit
 * for a change on local field 0, and the constructor raises 0x2. d clears the bits and, if either
 * was set, resolves two colors and applies them to all three views; f only reports whether bits
 * are pending.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.BackgroundBindingAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import r4.i_2;

public final class TextInputFrameBinding extends TextInputBinding3 {
    public final FrameLayout root;
    
    // 0x1: colors, 0x2: initial binding
    public long dirtyFlags;
    
    public TextInputFrameBinding(final View view) {
        // The private constructor expects the root frame at index 0, the label at 1 and the input
        // field at 2.
        this(view, i_2.h(view, 3, null));
    }
    
    private TextInputFrameBinding(final View view, final Object[] mapBindings) {
        super(view, (TextView) mapBindings[1], (TextInputEditText) mapBindings[2]);
        this.dirtyFlags = -1L;
        this.root = (FrameLayout)mapBindings[0];
        this.root.setTag((Object)null);
        this.inputField.setTag((Object)null);
        this.labelView.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.k();
    }
    
    @Override
    public final boolean f() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void d() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a bit raised during this pass for the next one.
            this.dirtyFlags = 0L;
        }
        final Colors colors = this.colors;
        // Mask 0x3 accepts both the colors bit and the initial bit; for example the first pass has
        // flags 0x2, and 0x2 & 0x3 = 2, so the views are colored even if no colors were ever set,
        // using 0.
        final long colorsDirty = 0x3L & dirtyFlags;
        int secondaryGroupedBackground;
        int textColorSecondary;
        if (colorsDirty != 0x0L && colors != null) {
            secondaryGroupedBackground = colors.resolveColor(this.e.getContext(), "secondaryGroupedBackground");
            textColorSecondary = colors.resolveColor(this.e.getContext(), "textColorSecondary");
        } else {
            secondaryGroupedBackground = 0;
            textColorSecondary = 0;
        }
        if (colorsDirty != 0x0L) {
            // secondaryGroupedBackground is used twice, on the root through the adapter and on the
            // input field as a new ColorDrawable, so both surfaces match.
            BackgroundBindingAdapter.bindBackgroundColor(secondaryGroupedBackground, this.root);
            // textColorSecondary colors both the typed text and the label.
            this.inputField.setTextColor(textColorSecondary);
            this.inputField.setBackground(new ColorDrawable(secondaryGroupedBackground));
            this.labelView.setTextColor(textColorSecondary);
        }
    }
    
    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        boolean changed = false;
        // Only local field 0, the slot setColors passes, is handled; within it only fieldId 0
        // raises the colors bit.
        if (localFieldId != 0) {
            return false;
        }
        final Colors changedColors = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final void setColors(final Colors colors) {
        this.m(0, colors);
        // Written through super because the field belongs to the superclass; d reads the same
        // field.
        super.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.c(1);
        this.k();
    }
}
