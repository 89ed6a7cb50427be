/*
 * Colors the single text view of a parameter-choices layout from a Colors object through the data
 * binding cycle. setColors (also reached from setVariable) and onFieldChange set bit 0x1 of
 * mDirtyFlags, and the constructor and invalidateAll set bit 0x2. executeBindings clears both bits
 * under the lock and, when either was set, gives the text view the textColorTertiary value.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class PlaylistMakerParameterChoicesBinding extends PlaylistMakerParameterChoicesBindingBase {

    /**
     * The recycler view id pairs with index 2, which the constructor never reads, so that view is
     * not held in a field here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playlist_maker_parameter_choices_recycler_view, 2);
    }
    public long mDirtyFlags = -1L;

    public PlaylistMakerParameterChoicesBinding(View root) {
        // Asks for three slots: index 0 is the root layout, index 1 the text view, and index 2 the
        // recycler view from sViewsWithIds.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    // The layout's views are mapped first so they can be handed to the base binding.
    private PlaylistMakerParameterChoicesBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // This is the refresh bit. It sits in executeBindings' 0x3 mask, so the first pass
                // colors the text even before setColors is called.
                mDirtyFlags = 0x2L;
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
    public final void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only Colors at local id 0 with fieldId 0 marks the binding dirty; anything else returns
        // false.
        switch (localFieldId) {
            case 0 : {
                Colors colors = (Colors) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset together under the lock, so a change arriving
        // mid-update is not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int androidColorTextColorTertiary = 0;

        // Initialize Fields
        if ((dirtyFlags & 0x3L) != 0) {

                // With null colors the value stays 0, and the text becomes fully transparent.
                if (colors != null) {
                    androidColorTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                }
        }

        // Set View Fields
                if ((dirtyFlags & 0x3L) != 0) {
                    this.textView.setTextColor(androidColorTextColorTertiary);
                }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending bits are replaced by the refresh bit, so for example 0x1 becomes 0x2,
            // which still passes the 0x3 test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than colors returns false, which tells the caller the variable was not
        // used.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
