/*
 * Paints a follow screen's container, floating action button, bar frame, button and label from one
 * Colors object. setColors and j set bit 0 of mDirtyFlags, and the constructor sets only bit 1 so
 * that the first pass runs. d takes and clears the flags under the lock. When either bit is set,
 * it reads six colours and applies all of them in one block, so no view is repainted on its own.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import adapters.ViewBindingAdapters;
import app.binding.BackgroundBindingAdapter;
import tint.ViewBackgroundAdapter;

public final class FollowButtonBinding extends ButtonTextBinding2 {
    // views
    @NonNull
    public final FrameLayout mboundView2;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final FloatingActionButton follow;
    // variables
    // bit 0: colors, bit 1: initial bind
    public long mDirtyFlags = -1L;

    public FollowButtonBinding(@NonNull View root) {
        // Asks for five slots and passes no id map: 0 is the container, 1 the FAB, 2 the label, 3
        // the frame and 4 the button.
        this(root, h(root, 5, null));
    }

    private FollowButtonBinding(View root, Object[] bindings) {
        super(root, (MaterialButton) bindings[4], (TextView) bindings[2]);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.follow = (FloatingActionButton) bindings[1];
        this.follow.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[3];
        this.mboundView2.setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the -1 initializer with bit 1 alone. 0x2 & 0x3 is nonzero, so the first d()
            // applies every colour.
            mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock keeps a bit set by a concurrent setColors
        // from being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.solbevia.fespli.model.Colors colorsColors = this.colors;

        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTabBarBackground = 0;
        int colorsWindowBackground = 0;
        int colorsColorSuccess = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 covers colors and initial bind. If colors is null, all six ints stay 0 and each
        // view gets that transparent value.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorsColors != null) {
                colorsColorPrimary = colorsColors.getColor(this.e.getContext(), "colorPrimary");
                colorsTextColorPrimary = colorsColors.getColor(this.e.getContext(), "textColorPrimary");
                colorsTabBarBackground = colorsColors.getColor(this.e.getContext(), "tabBarBackground");
                colorsWindowBackground = colorsColors.getColor(this.e.getContext(), "windowBackground");
                colorsColorSuccess = colorsColors.getColor(this.e.getContext(), "colorSuccess");
                colorsTextColorSecondary = colorsColors.getColor(this.e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackground, this.linearLayout);
            ViewBindingAdapters.setFabColor(this.follow, colorsColorSuccess);
            BackgroundBindingAdapter.setBackgroundColor(colorsTabBarBackground, this.mboundView2);
            this.button.setTextColor(colorsTextColorPrimary);
                ViewBindingAdapters.setButtonColor(this.button, colorsColorPrimary);
            this.label.setTextColor(colorsTextColorSecondary);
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
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        return false;
        }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            // Bit 0 alone is enough for d() to redo all six colours, because they share one mask.
            mDirtyFlags |= 0x1L;
        }
        c(1);
        super.k();
    }
}
