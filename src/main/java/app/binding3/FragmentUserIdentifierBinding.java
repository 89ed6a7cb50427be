/*
 * Sets the background of a single RecyclerView from the groupedBackground color of a Colors
 * object. Bit 0x1 of mDirtyFlags marks a colors change, 0x4 marks invalidate-all, and 0x2 is set
 * when local field 1, a LocalizableStrings, reports a change. executeBindings tests only mask 0x5,
 * so a strings change alone leaves the view untouched.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class FragmentUserIdentifierBinding extends ColoredRecyclerBinding {

    public long mDirtyFlags = -1;

    public FragmentUserIdentifierBinding(final View $refs) {
        // One-slot mapping with no id map; slot 0 supplies the RecyclerView that goes to the
        // superclass.
        super($refs, (RecyclerView) mapBindings(null, $refs, 1, null, null)[0]);
        this.recyclerView.setTag(null);
        $refs.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void setColors(final Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object _obj0, int fieldId) {
        switch (localFieldId) {
            case 1 :
                final LocalizableStrings _obj1 = (LocalizableStrings) _obj0;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 0 :
                final Colors _obj = (Colors) _obj0;
                // Colors changes go through markColorsChanged, which applies the same field-id-0
                // rule as case 1 but sets bit 0x1.
                return markColorsChanged(fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 and returns true only for field id 0; for example, fieldId 3 returns false and
     * leaves mDirtyFlags unchanged.
     */
    public final boolean markColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        int colorsGroupedBackground = 0;

        // Mask 0x5 is the colors bit 0x1 plus the invalidate-all bit 0x4; for example, flags of
        // 0x2 alone give 0x5 & 0x2 = 0, so nothing is rebound.
        if ((0x5L & dirtyFlags) != 0 && colors != null) {
            final int colorsGroupedBackgroundColorsColor = colors.getColor(getRoot().getContext(), "groupedBackground");
            colorsGroupedBackground = colorsGroupedBackgroundColorsColor;
        }
        if ((0x5L & dirtyFlags) != 0) {
            // A new ColorDrawable is built on every pass; when colors is null its color is 0,
            // which is fully transparent.
            this.recyclerView.setBackground(new ColorDrawable(colorsGroupedBackground));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 remains, and it passes the 0x5 test by itself.
            mDirtyFlags = 0x4L;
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
