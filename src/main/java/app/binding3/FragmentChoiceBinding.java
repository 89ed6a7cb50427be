/*
 * Binds the choice screen's colors to the root frame's window background. setColors and observed
 * changes to the Colors object set bit 0x1, and the constructor and invalidateAll set 0x2; each
 * then requests a rebind. executeBindings clears the mask under the lock and repaints when either
 * bit is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import androidx.databinding.ViewDataBinding;

/**
 * Colors only the root frame; the recycler view in slot 1 is found by id and never bound.
 */
public final class FragmentChoiceBinding extends FragmentChoiceBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the cast below and fit the array size of 2.
        sViewsWithIds.put(R.id.choice_recycler_view, 1);
    }

    /**
     * The root frame from slot 0, the only view this binding writes to.
     */
    public final FrameLayout rootLayout;
    /**
     * Replaced by 0x2 in the constructor, so the first pass sees only the initial bit.
     */
    public long mDirtyFlags = -1L;

    public FragmentChoiceBinding(View dataBindingComponent) {
        this(dataBindingComponent, mapBindings(null, dataBindingComponent, 2, null, sViewsWithIds));
    }

    private FragmentChoiceBinding(View dataBindingComponent, Object[] dataBindings) {
        super(dataBindingComponent, 1, null);
        // Cast only to check the view's type; the reference is then dropped.
        RecyclerView choiceRecyclerView = (RecyclerView) dataBindings[1];

        this.rootLayout = (FrameLayout) dataBindings[0];
        rootLayout.setTag(null);

        // Lets the binding be found later from its root view.
        dataBindingComponent.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the initial-bind bit, covered by mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask under one lock means a change during the pass sets a fresh
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int colorsWindowBackground = 0;
        final Colors colors = this.colors;

        // Null colors give 0, a transparent background.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0, the Colors registration, is handled.
        if (localFieldId != 0) {
            return false;
        }
        Colors changedColors = (Colors) object;
        // Field id 0 means the whole object changed. Other ids return false and leave the mask
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Registers the observer before storing, so later changes in the new colors set bit 0x1.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending 0x1 is dropped, but 0x2 alone still passes mask
        // 0x3.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false without touching the mask.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
