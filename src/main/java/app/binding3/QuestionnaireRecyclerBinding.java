/*
 * Paints a questionnaire list's CoordinatorLayout with the windowBackground color from a Colors
 * theme. setColors, or a change reported for local field 0, sets bit 0x1, and the constructor sets
 * 0x2. d() takes and clears the flags and, when either bit is set, wraps the color in a new
 * ColorDrawable for the background.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireRecyclerBinding extends ListItemBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The recycler view's id takes slot 1 of the two-slot array; only slot 0 is kept as a
        // field.
        viewIndexes.put(R.id.questionnaire_recycler_view, 1);
    }

    /**
     * 0x1 means colors changed and 0x2 means bind everything; both are read and written under
     * this.
     */
    public long dirtyFlags;
    // views
    public final CoordinatorLayout coordinatorLayout;


    public QuestionnaireRecyclerBinding(View root) {
        this(root, h(root, 2, viewIndexes));
    }

    private QuestionnaireRecyclerBinding(View root, Object[] bindings) {
        super(root, 1, null);
        dirtyFlags = -1L;
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 alone passes the 0x3 mask, so the background is set on the first pass.
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsObj = this.colors;
        int colorsWindowBackgroundColors = 0;
        // For example, flags 0x1 after setColors give 0x1 & 0x3 = 1, so the color is read; with no
        // Colors it stays 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if(colorsObj != null) {
                colorsWindowBackgroundColors = colorsObj.getColor(e.getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each pass that reaches this line creates a new ColorDrawable.
            this.coordinatorLayout.setBackground(new ColorDrawable(colorsWindowBackgroundColors));
        }
    }
    @Override
    public final boolean f() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the colors, is handled; other fields return false.
        switch (localFieldId) {
            case 0 :
                return onFieldChange3((Colors) object, fieldId);
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    private boolean onFieldChange3(Colors colors, int fieldId) {
        // Only field id 0 marks 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
