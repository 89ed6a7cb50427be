/*
 * Binds two floating action buttons and an instruction text to Drawables and LocalizableStrings.
 * Changes are tracked in mDirtyFlags: 0x1 for drawables, 0x2 for colors, 0x4 for strings, and 0x8
 * set by the constructor. j() sets the first three bits for observed field changes, by slot: 0 for
 * drawables, 1 for colors and 2 for strings. d() clears the mask, refreshes the text under mask
 * 0xc and refreshes both button images under mask 0x9. The timetable view, instruction layout and
 * progress indicator are read from the view array only into locals.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.view.timetable.TimetableView;
import com.galritro.app.R;

import app.binding2.ImageViewBindingAdapters;
import app.binding3.strings.TextViewBindingAdapters;

public final class MyTimetableBinding extends MyTimetableBindingBase  {

    /**
     * Gives slots 4, 5 and 6 to the timetable view, the instruction layout and the progress
     * indicator. Slots 0 to 3 hold the root FrameLayout, the two buttons and the instruction text.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_timetable_timetable_view, 4);
        sViewsWithIds.put(R.id.my_timetable_instruction_message_view, 5);
        sViewsWithIds.put(R.id.my_timetable_progress_indicator, 6);
    }

    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;

    /**
     * This is slot 3 of the view array, and d() writes the instruction message into it.
     */
    public final TextView instructionMessageTextView;

    /**
     * The 7 passed here is one more than the highest index the private constructor reads, which is
     * 6.
     */
    public MyTimetableBinding(View root) {
        this(root, r4.i_2.h(root, 7, sViewsWithIds));
    }

    private MyTimetableBinding(View root, Object[] bindings) {
        super(root, (FloatingActionButton) bindings[1], (FloatingActionButton) bindings[2]);
        LinearLayout instructionMessageLayout = (LinearLayout) bindings[5];
        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) bindings[6];
        TimetableView timetableView = (TimetableView) bindings[4];
        ((FrameLayout) bindings[0]).setTag(null);
        this.instructionMessageTextView = (TextView) bindings[3];
        this.instructionMessageTextView.setTag(null);
        this.playlistButton.setTag(null);
        this.shareButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x8 overlaps both of d()'s masks (0x8 & 0x9 = 0x8 and 0x8 & 0xc = 0x8), so the first
        // pass sets the text and both images.
        synchronized(this) {
            mDirtyFlags = 0x8L;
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

    /**
     * Has no effect. Colors is neither stored nor flagged, d() reads no colors, and neither mask
     * d() tests includes bit 0x2.
     */
    @Override
    public final void setColors(Colors colors) {}

    /**
     * Uses slot 0 and bit 0x1. d() picks the bit up through mask 0x9 and replaces both the
     * playlist and share images.
     */
    @Override
    public final void setDrawables(Drawables Drawables) {
        m(0, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(3);
        k();
    }

    /**
     * Uses slot 2 and bit 0x4. d() picks the bit up through mask 0xc and rewrites only the
     * instruction text.
     */
    @Override
    public final void setStrings(LocalizableStrings Strings) {
        m(2, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        c(5);
        k();
    }

    /**
     * Routes a field change by slot number: 0 goes to onChangeDrawables, 1 to onChangeColors and 2
     * is handled inline. Each path acts only on fieldId 0 and returns whether it set a bit.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Drawables drawables = (Drawables) object;
                return onChangeDrawables(fieldId);
            case 1 :
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 2 :
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDrawables(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The pass works on a snapshot of the mask, taken and zeroed under the lock. Bits set while
     * the views are being updated wait for the next pass.
     */
    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
           dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Drawables Drawables = mDrawables;
        com.solbevia.fespli.model.LocalizableStrings Strings = mStrings;
        java.lang.String stringsGetStringItemName = null;
        Image actionDrawablesGetImageItemName = null;
        Image actionDrawablesGetImageItemName1 = null;

        // Both images are looked up together. With a null Drawables both stay null and are still
        // passed to the buttons below.
        if (((dirtyFlags & 0x9L) != 0) && (Drawables != null)) {
            actionDrawablesGetImageItemName = Drawables.getImage(e.getContext(),"playlist");
            actionDrawablesGetImageItemName1 = Drawables.getImage(e.getContext(),"share");
        }
        // For example, after setStrings alone the mask is 0x4. Since 0x4 & 0xc is non-zero and 0x4
        // & 0x9 is zero, only the text is rewritten.
        if (((dirtyFlags & 0xcL) != 0) && (Strings != null)) {
            stringsGetStringItemName = Strings.getString(e.getContext(),"my_timetable_instruction_message");
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapters.setText(this.instructionMessageTextView, stringsGetStringItemName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapters.setImage(this.playlistButton, actionDrawablesGetImageItemName);
            ImageViewBindingAdapters.setImage(this.shareButton, actionDrawablesGetImageItemName1);
        }
    }
}
