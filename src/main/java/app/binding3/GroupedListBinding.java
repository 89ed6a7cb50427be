/*
 * Colours two stacked rows and a text label from a Colors object. setColors and j mark bits in
 * mDirtyFlags under the object lock. d takes and clears those bits; when bit 0 or the initial-bind
 * bit 2 is set, it reads three colours and applies them. f reports whether any bits are pending.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import adapters.ViewBindingAdapters;
import tint.ViewBackgroundAdapter;

public final class GroupedListBinding extends TextBinding2 {
    // views
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    // variables
    // bit 0: colors, bit 1: localizable strings, bit 2: initial bind
    public long mDirtyFlags = -1L;

    public GroupedListBinding(@NonNull View root) {
        // Asks for three slots: 0 is the first row, 1 the second row, and 2 the text view handed
        // to the superclass.
        this(root, h(root, 3, null));
    }

    private GroupedListBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2]);
        this.firstRow = (LinearLayout) bindings[0];
        this.firstRow.setTag(null);
        this.secondRow = (LinearLayout) bindings[1];
        this.secondRow.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Sets bit 2 alone. 0x4 & 0x5 is nonzero, so the first d() colours all three views
            // even before any Colors is set, using 0 for each.
            mDirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        // The snapshot and clear happen under the lock the setters use, so a bit set meanwhile
        // survives until the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.solbevia.fespli.model.Colors colorsColors = this.colors;

        int colorsGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if (colorsColors != null) {
                colorsGroupedBackground = colorsColors.getColor(this.e.getContext(), "groupedBackground");
                colorsSecondaryGroupedBackground = colorsColors.getColor(this.e.getContext(), "secondaryGroupedBackground");
                colorsTextColorSecondary = colorsColors.getColor(this.e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The two rows go through different adapters. The first row uses ViewBackgroundAdapter
            // with groupedBackground, and the second uses ViewBindingAdapters with
            // secondaryGroupedBackground.
            ViewBackgroundAdapter.setBackgroundColor(colorsGroupedBackground, this.firstRow);
            ViewBindingAdapters.setBackgroundColor(colorsSecondaryGroupedBackground, this.secondRow);
            this.textView.setTextColor(colorsTextColorSecondary);
        }
    }
    @Override
    public final boolean f() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object variable) {
        switch (localFieldId) {
            case 0 :
            Colors changedColors = (Colors) variable;
            return onColorsChanged(fieldId);
            case 1 :
            LocalizableStrings changedStrings = (LocalizableStrings) variable;
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        return false;
        }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            // Bit 0 falls inside mask 0x5 in d(), so the next pass recolours all three views.
            mDirtyFlags |= 0x1L;
        }
        c(1);
        super.k();
    }
    @Override
    public final void setStrings(@Nullable LocalizableStrings LocalizableStrings) {
        
    }

    /**
     * Marks bit 0 and returns true only when fieldId is 0. For example, fieldId 3 returns false
     * and leaves the flags unchanged.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
