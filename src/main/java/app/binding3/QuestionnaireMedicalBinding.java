/*
 * Colours a questionnaire screen from a Colors model: the recycler view's background and the
 * button container's background. The constructor hands slot 1 to the base as recyclerView, keeps
 * slot 2 as buttonContainer, stores itself on the root and marks 0x4 dirty. setColors and j()
 * raise bits under the object lock. d() takes and clears them and repaints when 0x1 or 0x4 is
 * present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BackgroundBindingAdapter;
import com.galritro.app.R;

public final class QuestionnaireMedicalBinding extends RecyclerBinding2 {
    /**
     * One id goes to slot 3. h is called with 4, and the constructor reads slots 0 to 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.questionnaire_medical_action_button, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout buttonContainer;

    public QuestionnaireMedicalBinding(@NonNull View root) {
        this(root, r4.i_2.h(root, 4, viewIdMap));
    }
    private QuestionnaireMedicalBinding(@NonNull View root, @NonNull Object[] bindings) {
        super(root, (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.buttonContainer = (android.widget.FrameLayout) bindings[2];
        this.buttonContainer.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 passes the mask 0x5 in d(), so the first pass paints.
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

    /**
     * Raises 0x1 and returns true only for fieldId 0.
     */
    public final boolean onChangeColors(int fieldId) {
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
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors Colors = mColors;
        // colors.tabBarBackground
        int ColorsTabBarBackground = 0;
        // colors.windowBackground
        int ColorsWindowBackground = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if (Colors != null) {
                // read colors.windowBackground
                ColorsWindowBackground = Colors.getColor(e.getContext(), "windowBackground");
                // read colors.tabBarBackground
                ColorsTabBarBackground = Colors.getColor(e.getContext(), "tabBarBackground");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The button container goes through BackgroundBindingAdapter with the colour first.
            // The recycler view gets a fresh ColorDrawable.
            BackgroundBindingAdapter.setBackgroundColor(ColorsTabBarBackground, this.buttonContainer);
            this.recyclerView.setBackground(new android.graphics.drawable.ColorDrawable(ColorsWindowBackground));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
    flag mapping end*/
}
