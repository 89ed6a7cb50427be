package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import r4.i_2;

/**
 * Colors only the root frame; the recycler view in slot 1 is found by id and never bound.
 */
public final class ChoiceRecyclerBinding extends ColorsOnlyBinding5 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the cast below and fit the array size of 2.
        sViewsWithIds.put(R.ViewIds.choice_recycler_view, 1);
    }

    public final FrameLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ChoiceRecyclerBinding(View dataBindingComponent) {
        Object[] dataBindings = i_2.h(dataBindingComponent, 2, sViewsWithIds);
        RecyclerView choiceRecyclerView = (RecyclerView) dataBindings[1];

        super(dataBindingComponent, 1, null);

        this.rootLayout = (FrameLayout) dataBindings[0];
        rootLayout.setTag(null);

        dataBindingComponent.setTag(R.ViewIds.dataBinding, this);
        synchronized (this) {
            // 0x2 is the initial-bind bit, covered by mask 0x3.
            mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int colorsWindowBackground = 0;
        final Colors colors = this.colors;

        // Null colors give 0, a transparent background.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            colorsWindowBackground = colors.c(e.getContext(), "windowBackground");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.rootLayout);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        Colors changedColors = (Colors) object;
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
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
}
