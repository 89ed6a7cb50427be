/*
 * Binds a Colors theme to an alert row: a LinearLayout container plus two text views handed to the
 * base class. Setters and observer callbacks OR bits into dirtyFlags under the object's lock.
 * executeBindings later takes and clears those bits in one locked step, then looks up named colors
 * and applies them. The colors object is observed in slot 0 and strings in slot 1, and
 * onFieldChange routes callbacks by that slot number.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import strings.TextViewBindingAdapters;
import tint.ViewBackgroundAdapter;

public final class AlertTextBinding extends TwoTextColorBindingBase {
    // bit 0: colors changed, bit 1: strings changed, bit 2: full rebind pending
    public long dirtyFlags = -1;
    public final LinearLayout container;

    public AlertTextBinding(View view) {
        this(view, mapBindings(view, 3, null));
    }

    private AlertTextBinding(View view, Object[] bindings) {
        super(view, (TextView) bindings[1], (TextView) bindings[2]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        // Storing the binding as a tag on the root lets code holding only the view find this
        // binding again.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Starting at 4 (full rebind) satisfies both the color mask 5 and the text mask 6, so
            // the first executeBindings pass applies everything.
            dirtyFlags = 4;
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty = 0;
        // Snapshotting and zeroing in one locked block means a bit set by another thread after
        // this point survives for the next pass instead of being wiped.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        Colors currentColors = null;
        int groupedBackground = 0;
        int colorAlert = 0;
        int textColorSecondary = 0;

        currentColors = colors;

        long dirty0 = dirty & ((long) 5);
        if (dirty0 != 0) {
            // With a null colors object every value stays 0, a fully transparent ARGB color, and
            // the views below are still painted with it.
            if (currentColors != null) {
                groupedBackground = currentColors.getColor(root.getContext(), "groupedBackground");
                colorAlert = currentColors.getColor(root.getContext(), "colorAlert");
                textColorSecondary = currentColors.getColor(root.getContext(), "textColorSecondary");
            }
        }

        // 5 is binary 101, so this runs on a color change (1) or a full rebind (4); a dirty value
        // of 2 alone skips it.
        if ((dirty & ((long) 5)) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(groupedBackground, this.container);
            this.firstText.setTextColor(colorAlert);
            this.secondText.setTextColor(textColorSecondary);
        }
        // 6 is binary 110, so the second text is cleared when strings change (2) or on a full
        // rebind (4), but not on a color change alone.
        if ((dirty & ((long) 6)) != 0) {
            TextViewBindingAdapters.setText(this.secondText, null);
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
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
            // Only field id 0 marks colors dirty; any other id returns false and leaves the flags
            // untouched.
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
        // Registering under slot 0 routes later change callbacks from this object to case 0 of
        // onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        invalidateAll();
    }
}
