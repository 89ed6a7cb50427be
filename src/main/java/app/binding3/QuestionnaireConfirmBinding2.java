/*
 * Paints the questionnaire confirmation container with the windowBackground theme color. The
 * constructor keeps the FrameLayout at slot 0, stores this binding on the root view and marks the
 * rebind-all bit 0x2. setColors and j set 0x1 under the instance lock. d copies and clears the
 * flags, and when either bit is set it reads windowBackground and applies it to the container.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class QuestionnaireConfirmBinding2 extends ColorDataBindingBase{
    
    public static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();
    /**
     * 0x1 means colors changed and 0x2 means rebind all. The constructor replaces -1L with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout contentContainer;

    static {
        VIEWS_WITH_IDS.put(R.id.questionnaire_confirm_recycler_view, 1);
    }
    
    public QuestionnaireConfirmBinding2(View view) {
        // 2 is the highest slot, 1, plus one. Slot 1, the recycler view, gets no field in this
        // class.
        this(view, r4.i_2.h(view, 2, VIEWS_WITH_IDS));
    }
    private QuestionnaireConfirmBinding2(View view, Object[] bindings) {
        super(view, 1, null);
        this.contentContainer = (android.widget.FrameLayout) bindings[0];
        this.contentContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so the first d pass sets the background, with 0 if
                // no Colors has been set.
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
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Only slot 0 with fieldId 0 marks colors dirty; every other combination returns false.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        // Flags are zeroed under the lock before any reads, so a setColors that lands during the
        // pass leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsCWindowBackgroundBackgroundFromColorsC = 0;

        // 0x3 accepts both the colors bit and the rebind-all bit. Example: dirty 0x2 after
        // construction with colors null gives a background color of 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    // read colors.c(e.getContext(),"windowBackground")
                    colorsCWindowBackgroundBackgroundFromColorsC = colors.c(e.getContext(), "windowBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorsCWindowBackgroundBackgroundFromColorsC, this.contentContainer);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
