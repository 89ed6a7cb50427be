/*
 * Binds a layout of a container, a button and a label to two observable inputs, colors and
 * strings, tracked by three bits in dirtyFlags0. Setters and onFieldChange set bits and call
 * requestRebind; executeBindings later takes and clears the bits under the lock, reads four colors
 * and the ticket description text, and applies only the groups whose inputs are dirty. The
 * constructor and invalidateAll set the full-rebind bit so that a pass applies everything.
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


public final class MyPageDescriptionBinding extends ButtonTextBinding {
    // bit 0: colors, bit 1: strings, bit 2: initial full rebind
    public long dirtyFlags0 = -1L;
    public final LinearLayout ticketContainer;

    public MyPageDescriptionBinding(View view) {
        // mapBindings fills a 4-slot array from the view tree; the private constructor reads slot
        // 0 as the root layout, 1 as the ticket container, 2 as the label and 3 as the button.
        this(view, mapBindings(null, view, 4, null, null));
    }

    private MyPageDescriptionBinding(View view, Object[] bindings) {
        super(view, (MaterialButton) bindings[3], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.ticketContainer = (LinearLayout) bindings[1];
        this.ticketContainer.setTag(null);
        button.setTag(null);
        label.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 alone is enough: both masks in executeBindings (0x5 and 0x6) include it, so
            // the first pass sets every color and the text.
            dirtyFlags0 = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change flagged while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = dirtyFlags0;
            dirtyFlags0 = 0;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        String stringsC = null;
        int colorsColorPrimary = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        // Example: after setColors only, flags are 0x1; 0x1 & 0x5 is nonzero and 0x1 & 0x6 is
        // zero, so colors are read and applied while the label text is left as it is.
        if ((dirtyFlags & 0x5) != 0) {
            // With null colors all four values stay 0, so the views get color 0, fully
            // transparent, rather than keeping their old colors.
            if (colors != null) {
                colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x6) != 0) {
            if (strings != null) {
                stringsC = strings.getString("my_page_ticket_description", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            this.ticketContainer.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorsSecondaryGroupedBackground));
            this.button.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.button, colorsColorPrimary);
            this.label.setTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6) != 0) {
            // A null stringsC, from null strings, is passed on as the label's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, stringsC);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags0 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only fieldId 0, BR._all, a change of the whole object, marks colors dirty; other property
     * ids return false and cause no rebind.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags0 |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) object;
                return onColorsChanged(fieldId);
            case 1 :
                LocalizableStrings changedStrings = (LocalizableStrings) object;
                // As for colors, only a whole-object change (fieldId 0) marks strings dirty.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags0 |= 0x2;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 matches case 0 of onFieldChange, so changes inside the new Colors object reach
        // onColorsChanged.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags0 |= 0x1;
        }
        // Property id 1 is BR.colors.
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public final void setStrings(LocalizableStrings strings) {
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags0 |= 0x2;
        }
        // Property id 5 is BR.strings.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing drops pending bits, which loses nothing because bit 2
            // reapplies both colors and strings.
            dirtyFlags0 = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable is not part of this layout.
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
