/*
 * Applies a Colors theme to a questionnaire screen's toolbar and title text. setColors, or a
 * change reported for local field 0, sets 0x1, and the constructor sets 0x2. d() takes and clears
 * the flags, reads navigationBarBackground and textColorSecondary, and applies them to the toolbar
 * and title whenever either bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.ScreenRefreshAction;

public final class QuestionnaireBinding2 extends TitleBarBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The two buttons and the container take slots 3, 4 and 5 of the six-slot array and get no
        // field here; slots 0 to 2 are cast by position.
        viewIndexes.put(R.id.quesitonnaire_left_button, 3);
        viewIndexes.put(R.id.questionnaire_right_button, 4);
        viewIndexes.put(R.id.questionnaire_container, 5);
    }

    /**
     * 0x1 means colors changed and 0x2 means bind everything; both are read and written under
     * this.
     */
    public long dirtyFlags;

    public QuestionnaireBinding2(View root) {
        this(root, h(root, 6, viewIndexes));
    }

    private QuestionnaireBinding2(View root, Object[] bindings) {
        // Slot 2 holds the title view and slot 1 the toolbar; slot 0 is a LinearLayout whose tag
        // is cleared.
        super(root, (TextView) bindings[2], (Toolbar) bindings[1]);
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        titleView.setTag(null);
        toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 passes the 0x3 mask, so the first pass binds both colors.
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
        int colorsNavigationBarBackgroundColors = 0;
        int colorsTextColorSecondaryColors = 0;
        // With no Colors both values stay 0 and are still applied, because the second check tests
        // only the flags.
        if ((dirtyFlags & 0x3L) != 0) {
            if(colorsObj != null) {
                // read colors.navigationBarBackground
                colorsNavigationBarBackgroundColors = colorsObj.getColor(e.getContext(), "navigationBarBackground");
                // read colors.textColorSecondary
                colorsTextColorSecondaryColors = colorsObj.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setTextColor(colorsTextColorSecondaryColors);
            // The navigation bar color reaches the toolbar through
            // ScreenRefreshAction.setToolbarColor.
            ScreenRefreshAction.setToolbarColor(colorsNavigationBarBackgroundColors, this.toolbar);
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
        // Only local field 0 is handled; other fields return false.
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
        // Only field id 0 marks colors dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
