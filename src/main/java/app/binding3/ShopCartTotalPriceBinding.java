/*
 * Themes a shop cart total row by giving its container a solid background from
 * "secondaryGroupedBackground" and both texts the secondary text color. Changes arrive through
 * setColors, setVariable or observer callbacks, which set bits in dirtyFlags under the object's
 * lock. executeBindings then swaps the flags to zero and reapplies the colors when the color or
 * full-rebind bit is present. invalidateAll resets the flags to the full-rebind value and asks for
 * a rebind.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;


public final class ShopCartTotalPriceBinding extends TextStringsBindingBase {
    // bit 0: colors changed, bit 1: strings changed, bit 2: full rebind pending
    public long dirtyFlags = -1;
    public final LinearLayout container;

    public ShopCartTotalPriceBinding(View view) {
        this(view, mapBindings(null, view, 3, null, null));
    }

    private ShopCartTotalPriceBinding(View view, Object[] bindings) {
        super(view, (TextView) bindings[2], (TextView) bindings[1]);

        // Slot 0 is the root LinearLayout; slots 2 and 1 went to the base constructor in that
        // order.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // The full-rebind bit 4 falls inside mask 5, so the first pass applies the theme even
            // without a prior setColors call.
            dirtyFlags = 4;
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            // Taking and zeroing the flags together prevents two overlapping passes from both
            // acting on the same change.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        Colors currentColors = null;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;

        currentColors = colors;

        long dirty0 = dirty & ((long) 5);
        if (dirty0 != 0) {
            // If colors is null both ints stay 0, so the background drawable and both texts turn
            // transparent.
            if (currentColors != null) {
                secondaryGroupedBackground = currentColors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                textColorSecondary = currentColors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }

        // Mask 5 ignores bit 2: a strings change by itself triggers a pass that sets nothing.
        if ((dirty & ((long) 5)) != 0) {
            // The color int is wrapped in a ColorDrawable, so any earlier background on the
            // container is replaced.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(secondaryGroupedBackground));
            this.titleText.setTextColor(textColorSecondary);
            this.subtitleText.setTextColor(textColorSecondary);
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
                return onFieldChange((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    public final boolean onColorsChange(int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only one that marks colors dirty; any other id returns false
            // without touching the flags.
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
        // invalidateAll then sets the flags to exactly 4, replacing the 1 set above, and 4 still
        // passes mask 5.
        notifyPropertyChanged(1);
        invalidateAll();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting rather than OR-ing keeps the flags at a single full-rebind bit, which
            // every check in executeBindings accepts.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids fall through to false, so the caller can tell this binding does not declare
        // that variable.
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
