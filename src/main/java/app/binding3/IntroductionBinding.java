/*
 * Colours an introduction screen from a Colors model: the primary button's text and fill, a title
 * and subtitle, the scroll view's background and the items container's background. The constructor
 * maps slots 5, 3 and 2 onto the base views and slots 1 and 4 onto scrollView and itemsContainer,
 * stores itself on the root and marks 0x4 dirty. setColors and j() raise bits under the object
 * lock. d() takes and clears them and repaints only when 0x1 or 0x4 is present. setStrings is
 * empty, and bit 0x2 alone changes nothing on screen.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.ViewBindingAdapters;
import app.binding.BackgroundBindingAdapter;
import com.galritro.app.R;

public final class IntroductionBinding extends ButtonTextsBinding2 {
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.FrameLayout itemsContainer;
    /**
     * One id goes to slot 6, above the slots 0 to 5 the constructor reads, and h gets a size of 7.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.introduction_items, 6);
    }

    public IntroductionBinding(@NonNull View root) {
        this(root, r4.i_2.h(root, 7, viewIdMap));
    }
    private IntroductionBinding(@NonNull View root, @NonNull Object[] bindings) {
        // The base parameters take slots 5, 3 and 2 in that order. A slot holding a different view
        // type throws ClassCastException.
        super(root, (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.itemsContainer = (android.widget.FrameLayout) bindings[4];
        this.itemsContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial value, which is set only once the superclass constructor
        // returns, with 0x4 so that the first d() paints.
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        return onChangeColors(fieldId);
    }

    public final boolean onChangeColors(int fieldId) {
        // fieldId 0 raises 0x1 and returns true. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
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
    public final void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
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
        // colors.textColorPrimary
        int ColorsTextColorPrimary = 0;
        // colors.colorPrimary
        int ColorsColorPrimary = 0;
        // colors.tabBarBackground
        int ColorsTabBarBackground = 0;
        // colors.textColorSecondary
        int ColorsTextColorSecondary = 0;
        // colors.windowBackground
        int ColorsWindowBackground = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if (Colors != null) {
                // read colors.colorPrimary
                ColorsColorPrimary = Colors.getColor(e.getContext(), "colorPrimary");
                // read colors.textColorPrimary
                ColorsTextColorPrimary = Colors.getColor(e.getContext(), "textColorPrimary");
                // read colors.tabBarBackground
                ColorsTabBarBackground = Colors.getColor(e.getContext(), "tabBarBackground");
                // read colors.windowBackground
                ColorsWindowBackground = Colors.getColor(e.getContext(), "windowBackground");
                // read colors.textColorSecondary
                ColorsTextColorSecondary = Colors.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.primaryButton.setTextColor(ColorsTextColorPrimary);
            // The button gets two colours: textColorPrimary for its text and colorPrimary through
            // setButtonColor.
            ViewBindingAdapters.setButtonColor(this.primaryButton, ColorsColorPrimary);
            this.titleView.setTextColor(ColorsTextColorSecondary);
            this.subtitleView.setTextColor(ColorsTextColorSecondary);
            // The scroll view gets a new ColorDrawable on each pass. itemsContainer instead goes
            // through BackgroundBindingAdapter, which takes the colour first and the view second.
            this.scrollView.setBackground(new android.graphics.drawable.ColorDrawable(ColorsWindowBackground));
            BackgroundBindingAdapter.setBackgroundColor(ColorsTabBarBackground, this.itemsContainer);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
