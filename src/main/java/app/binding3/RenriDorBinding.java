package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.ViewBindingAdapters;
import com.galritro.app.R;

/**
 * Binding for the artist merch tab pager, which has a "to be announced" placeholder in slot 4.
 */
public final class RenriDorBinding extends TabPagerBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.artist_merch_tba, 4);
    }
    // views
    @NonNull
    public final View tbaView;

    public RenriDorBinding(@NonNull View root) {
        // Five slots are collected: slots 0 to 3 are bound views and slot 4 is the included
        // placeholder.
        this(root, r4.i_2.h(root, 5, viewIdMap));
    }
    private RenriDorBinding(@NonNull View root, @NonNull Object[] bindings) {
        super(root, (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // the included placeholder layout must contain its message view
        Object tbaLayout = bindings[4];
        // When the placeholder is present, its message view must exist. Inflation fails right away
        // instead of later in use.
        if (tbaLayout != null) {
            View tbaRoot = (View) tbaLayout;
            if ((TextView) i4.k1.f(R.id.artist_merch_tba_message, tbaRoot) == null) {
                String resourceName = tbaRoot.getResources().getResourceName(R.id.artist_merch_tba_message);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.container.setTag(null);
        this.tabs.setTag(null);
        this.pager.setTag(null);
        this.tbaView = (android.view.View) bindings[2];
        this.tbaView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the bit with no variable behind it. Mask 0x3 in d() then forces the first
                // color pass.
                mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only field 0 (colors) is observed. Every other field returns false.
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
        m(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void d() {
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

        // 0x3 is colors (0x1) plus the initial bit (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (Colors != null) {
                // read colors.colorUnselected
                ColorsColorUnselected = Colors.getColor(e.getContext(), "colorUnselected");
                // read colors.colorPrimary
                ColorsColorPrimary = Colors.getColor(e.getContext(), "colorPrimary");
                // read colors.windowBackground
                ColorsWindowBackground = Colors.getColor(e.getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view gets its own new ColorDrawable, so the tabs and the pager do not share one
            // drawable instance.
            this.tabs.setBackground(new android.graphics.drawable.ColorDrawable(ColorsWindowBackground));
            ViewBindingAdapters.setTabIndicatorColor(this.tabs, ColorsColorPrimary);
            this.pager.setBackground(new android.graphics.drawable.ColorDrawable(ColorsWindowBackground));
            ViewBindingUtils.setBackgroundColor(ColorsColorUnselected, this.tbaView);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
