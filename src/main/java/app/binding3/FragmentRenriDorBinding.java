/*
 * Colours a tabbed pager screen and a placeholder view from a Colors model. The constructor maps
 * slots 0, 1 and 3 onto the base container, tabs and pager, and keeps slot 2 as tbaView. It checks
 * that the included layout in slot 4 holds its message view, stores itself on the root and marks
 * 0x2 dirty. setColors raises bit 0x1, as onFieldChange does for field 0, and invalidateAll resets
 * the state to 0x2. executeBindings takes and clears the bits and repaints when either bit is
 * present.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galritro.app.R;

public final class FragmentRenriDorBinding extends TabPagerBinding {
    /**
     * Only one id is mapped, to slot 4, and mapBindings is asked for 5 slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.artist_merch_tba, 4);
    }
    // views
    @NonNull
    public final View tbaView;

    public FragmentRenriDorBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 5, null, viewIdMap));
    }
    private FragmentRenriDorBinding(@NonNull View root, @NonNull Object[] bindings) {
        super(root, (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // the included placeholder layout must contain its message view
        Object tbaLayout = bindings[4];
        if (tbaLayout != null) {
            View tbaRoot = (View) tbaLayout;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(tbaRoot, R.id.artist_merch_tba_message) == null) {
                String resourceName = tbaRoot.getResources().getResourceName(R.id.artist_merch_tba_message);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.container.setTag(null);
        this.tabs.setTag(null);
        this.pager.setTag(null);
        // Slot 2 is typed as a plain View, and executeBindings only ever sets its background.
        this.tbaView = (android.view.View) bindings[2];
        this.tbaView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial value with 0x2, which passes the mask 0x3 in
        // executeBindings, so the first pass paints.
        synchronized(this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors Colors = mColors;
        // colors.colorUnselected
        int ColorsColorUnselected = 0;
        // colors.colorPrimary
        int ColorsColorPrimary = 0;
        // colors.windowBackground
        int ColorsWindowBackground = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Colors != null) {
                // read colors.colorUnselected
                ColorsColorUnselected = Colors.getColor(getRoot().getContext(), "colorUnselected");
                // read colors.colorPrimary
                ColorsColorPrimary = Colors.getColor(getRoot().getContext(), "colorPrimary");
                // read colors.windowBackground
                ColorsWindowBackground = Colors.getColor(getRoot().getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each pass builds new ColorDrawable objects for the tabs and the pager, so their
            // backgrounds are replaced rather than recoloured.
            this.tabs.setBackground(new android.graphics.drawable.ColorDrawable(ColorsWindowBackground));
            this.tabs.setSelectedTabIndicatorColor(ColorsColorPrimary);
            this.pager.setBackground(new android.graphics.drawable.ColorDrawable(ColorsWindowBackground));
            // The placeholder takes colorUnselected through the data binding converters. The tabs
            // use colorPrimary only for the selected indicator.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tbaView, androidx.databinding.adapters.Converters.convertColorToDrawable(ColorsColorUnselected));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Overwrites the bits rather than ORing them, so a pending 0x1 is dropped. 0x2 passes the
        // same mask, so the next pass still repaints every view.
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
