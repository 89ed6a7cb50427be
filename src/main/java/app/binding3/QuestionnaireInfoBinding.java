/*
 * Colours a questionnaire screen's recycler list and its bottom frame from a Colors object.
 * setColors and j set bits in mDirtyFlags under the lock. d takes and clears them; when bit 0 or
 * the initial-bind bit 2 is present, it reads windowBackground and tabBarBackground and applies
 * them. f reports whether any bits are pending.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class QuestionnaireInfoBinding extends SecondaryRecyclerListBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives the next button's id index 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_personal_info_next_button, 3);
    }
    // views
    @NonNull
    public final FrameLayout mboundView2;
    // variables
    // bit 0: colors, bit 1: localizable strings, bit 2: initial bind
    public long mDirtyFlags = -1L;

    public QuestionnaireInfoBinding(@NonNull View root) {
        // Asks for four slots: 0 is the root LinearLayout, 1 the recycler view, 2 the frame and 3
        // the next button.
        this(root, h(root, 4, sViewsWithIds));
    }

    private QuestionnaireInfoBinding(View root, Object[] bindings) {
        super(root, (RecyclerView) bindings[1]);
        MaterialButton nextButton = (MaterialButton) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Sets bit 2 only. 0x4 & 0x5 is nonzero, so the first pass paints both views, using 0
            // for each colour while colors is still null.
            mDirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        // Reading and clearing under the setters' lock keeps a bit ORed in during this pass from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.solbevia.fespli.model.Colors colorsColors = colors;
        int colorsWindowBackground = 0;
        int colorsTabBarBackground = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if (colorsColors != null) {
                colorsWindowBackground = colorsColors.getColor(this.e.getContext(), "windowBackground");
                colorsTabBarBackground = colorsColors.getColor(this.e.getContext(), "tabBarBackground");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsTabBarBackground, this.mboundView2);
            // Each pass builds a new ColorDrawable from the colour int for the recycler view,
            // instead of using the adapter that colours the frame.
            this.recyclerView.setBackground(new ColorDrawable(colorsWindowBackground));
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
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            // Bit 0 falls inside mask 0x5, so the next d() recolours both views.
            mDirtyFlags |= 0x1L;
        }
        c(1);
        super.k();
    }

    @Override
    public final void setLocalizableStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings LocalizableStrings) {
    }

    /**
     * Only fieldId 0 marks bit 0 and returns true; other ids leave the flags as they are.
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
