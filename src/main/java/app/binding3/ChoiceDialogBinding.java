/*
 * Binds Colors and LocalizableStrings onto a choice dialog made of a toolbar, a container and two
 * MaterialButtons. setColors sets bit 0x1 and setStrings sets bit 0x2. d() takes and clears the
 * flags, reads two background colors under mask 0x5 and the "apply" and "clear" strings under mask
 * 0x6, and applies each group only when its mask matches. The constructor sets 0x4, which both
 * masks include, so the first pass binds colors and strings together.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding.ScreenRefreshAction;
import tint.ViewBackgroundAdapter;

public final class ChoiceDialogBinding extends ToolbarBinding5 {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Gives the child container's id slot 5 of the six-slot bindings array; slots 0 to 4 are
        // cast by position.
        viewIndexes.put(R.id.choice_dialog_child_container, 5);
    }

    /**
     * Bits read and written under this: 0x1 for colors, 0x2 for strings, 0x4 to bind everything.
     */
    public long dirtyFlags;


    public ChoiceDialogBinding(View root) {
        this(root, h(root, 6, viewIndexes));
    }

    private ChoiceDialogBinding(View root, Object[] bindings) {
        // Slot 2 holds the container, 4 the left button, 3 the right button and 1 the toolbar;
        // slot 0 is a LinearLayout.
        super(root, (LinearLayout) bindings[2], (MaterialButton) bindings[4], (MaterialButton) bindings[3], (Toolbar) bindings[1]);
        dirtyFlags = -1L;
        container.setTag(null);
        leftButton.setTag(null);
        rightButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // With only 0x4 set, both 0x4 & 0x5 and 0x4 & 0x6 are nonzero, so the first d() pass
            // fills every view.
            dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step so a change made during binding waits
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsObj = this.colors;
        LocalizableStrings stringsObj = this.strings;
        int colorsTabBarBackgroundColors = 0;
        int colorsNavigationBarBackgroundColors = 0;
        String stringsApplyStrings = null;
        String stringsClearStrings = null;
        // A colors-only change gives flags 0x1: 0x1 & 0x5 = 1, so the colors are read, while 0x1 &
        // 0x6 = 0, so the strings are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            if(colorsObj != null) {
                // read colors.tabBarBackground
                colorsTabBarBackgroundColors = colorsObj.getColor(e.getContext(), "tabBarBackground");
                // read colors.navigationBarBackground
                colorsNavigationBarBackgroundColors = colorsObj.getColor(e.getContext(), "navigationBarBackground");
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Without strings both texts stay null and are still passed to the buttons below.
            if(stringsObj != null) {
                // read strings.apply
                stringsApplyStrings = stringsObj.getString(e.getContext(), "apply");
                // read strings.clear
                stringsClearStrings = stringsObj.getString(e.getContext(), "clear");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // tabBarBackground fills the container and navigationBarBackground goes to the
            // toolbar.
            ViewBackgroundAdapter.setBackgroundColor(colorsTabBarBackgroundColors, this.container);
            ScreenRefreshAction.setToolbarColor(colorsNavigationBarBackgroundColors, this.toolbar);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The left button gets the "apply" string and the right button gets "clear".
            s4.a_2.a(this.leftButton, stringsApplyStrings);
            s4.a_2.a(this.rightButton, stringsClearStrings);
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
        // Local field 0 (colors) sets 0x1 and local field 1 (strings) sets 0x2; other fields
        // return false.
        switch (localFieldId) {
            case 0 :
                return onFieldChange3(fieldId);
            case 1 :
                return onFieldChange4((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {
        // Slot 0 here is the number that j routes to onFieldChange3.
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    @Override
    public void setStrings(LocalizableStrings strings) {
        // Uses slot 1, the number that j routes to onFieldChange4, and sets only 0x2, so only the
        // strings group is rebound.
        m(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        c(5);
        k();
    }

    public final boolean onFieldChange3(int fieldId) {
        // Only field id 0 marks colors dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange4(LocalizableStrings strings, int fieldId) {
        // Only field id 0 marks strings dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
