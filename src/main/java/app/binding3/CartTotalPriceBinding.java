/*
 * Themes a cart total row: both text views get the secondary text color, and the container gets a
 * solid background drawable built from a named color. State moves through dirtyFlags. Setters and
 * observer callbacks set bits under the lock, invalidateAll resets the mask to the full-rebind bit
 * and requests a rebind, and executeBindings consumes the mask. setVariable is the generic entry
 * point and sends variable ids to the typed setters.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;


public final class CartTotalPriceBinding extends TwoTextStringsBindingBase {
    // bit 0: colors changed, bit 1: strings changed, bit 2: full rebind pending
    public long dirtyFlags = -1;
    public final LinearLayout container;

    public CartTotalPriceBinding(View view) {
        this(view, mapBindings(null, view, 3, null, null));
    }

    private CartTotalPriceBinding(View view, Object[] bindings) {
        super(view, (TextView) bindings[2], (TextView) bindings[1]);

        titleText.setTag(null);
        subtitleText.setTag(null);
        // Index 0 of the collected views is the root LinearLayout; indexes 1 and 2 were already
        // passed to the base constructor.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // The full-rebind bit 4 falls inside mask 5, so the first pass applies the colors even
        // though setColors has not run yet.
        synchronized (this) {
            dirtyFlags = 4;
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty = 0;
        // Reading and zeroing the flags in one synchronized block makes each set bit trigger a
        // single executeBindings pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        Colors currentColors = null;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;

        currentColors = colors;

        long dirty0 = dirty & ((long) 5);
        if (dirty0 != 0) {
            // When colors is null both values stay 0, so the texts and the background become
            // transparent.
            if (currentColors != null) {
                secondaryGroupedBackground = currentColors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                textColorSecondary = currentColors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }

        // Mask 5 covers bit 0 and bit 2; a strings-only change (2) does nothing here, because this
        // row takes no values from the strings.
        if ((dirty & ((long) 5)) != 0) {
            this.titleText.setTextColor(textColorSecondary);
            this.subtitleText.setTextColor(textColorSecondary);
            // convertColorToDrawable wraps the int in a ColorDrawable, so the container's
            // background is replaced outright.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(secondaryGroupedBackground));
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
            case 0:
                Colors changedColors = (Colors) object;
                return onColorsChange(fieldId);
            case 1:
                // Slot 1 is the strings observer; its callback sets bit 2 of the flags, which
                // executeBindings never tests.
                return onFieldChange((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    public final boolean onColorsChange(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onFieldChange(LocalizableStrings object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        // invalidateAll assigns 4 rather than OR-ing, so the 1 set above is replaced, but 4 still
        // matches mask 5 and the colors are reapplied.
        invalidateAll();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment collapses any pending bits into the single full-rebind bit, which
            // both the constructor and setColors rely on.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than colors or strings, telling the caller this binding
        // has no such variable.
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
