/*
 * Pushes the drawables and strings inputs into the my-timetable views: the playlist and share
 * buttons get images looked up by name, and the text view in slot 3 gets the instruction message.
 * Each setter or observed whole-object change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, and recomputes only the views
 * whose bits are set. Bit 0x1 is drawables, 0x2 colors, 0x4 strings and 0x8 invalidate-all, so the
 * masks 0x9 and 0xc each pair one input with the full refresh.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentMyTimetableBindingImpl extends FragmentMyTimetableBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no bound expression to their slots in the bindings array: the
     * timetable view goes to slot 4 and the instruction container to slot 5. The other slots are
     * found through tags set in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_timetable_timetable_view, 4);
        sViewsWithIds.put(R.id.my_timetable_instruction_message_view, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentMyTimetableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, one slot for each index 0 to 5 read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMyTimetableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: drawables, colors and strings use ids 0, 1 and 2, matching
        // updateRegistration and the onFieldChange switch.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.solbevia.fespli.view.timetable.TimetableView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The layout tags only served to locate these views during mapBindings, so they are
        // cleared once the references are held.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.myTimetablePlaylistButton.setTag(null);
        this.myTimetableShareButton.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view can find it.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills every bound view even
        // before any setter runs; with null inputs the images and text are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes both the 0x9 and the 0xc test, so
                // every expression is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter, means the views still lag behind the
            // inputs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to the typed setter. An object of the wrong type for a
        // known id throws ClassCastException, and an unknown id returns false without touching
        // anything.
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        // Moves the observer in local field 0 from the previous drawables object to the new one,
        // so that later change notices from it reach onFieldChange case 0.
        updateRegistration(0, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            // Only the drawables bit is added, so the next pass refreshes the two button images
            // and leaves the instruction text alone unless its own bit is also set.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the drawables property changed; the rebind is
        // scheduled separately by the next line.
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }
    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        this.mColors = Colors;
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Local field 2 holds the strings object, matching case 2 in onFieldChange.
        updateRegistration(2, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            // 0x4 only passes the 0xc test, so the next pass recomputes just the instruction text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables object, int fieldId) {
        // Only a whole-object change (BR._all) marks drawables dirty. A single-property notice
        // returns false and causes no rebind, because no expression here reads a named property of
        // the object.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a setter that runs during this
            // pass leaves fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // drawables
        com.solbevia.fespli.model.Drawables drawables = mDrawables;
        // strings
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        // drawables != null ? drawables.findImage(root.getContext(), "playlist") : null
        com.solbevia.fespli.model.Image drawablesNPlaylistRootGetCont = null;
        // drawables != null ? drawables.findImage(root.getContext(), "share") : null
        com.solbevia.fespli.model.Image drawablesNShareRootGetContext = null;
        // strings != null ? strings.getString("my_timetable_instruction_message", root.getContext()) : null
        String stringsMyTimetableInstructionMessage = null;

        // Example: after only setStrings, dirtyFlags is 0x4, and 0x4 & 0x9 is 0, so findImage is
        // not called.
        if ((dirtyFlags & 0x9L) != 0) {



                // With drawables null, both image locals stay null and setImage receives null.
                if (drawables != null) {
                    // read drawables.findImage(root.getContext(), "playlist")
                    drawablesNPlaylistRootGetCont = drawables.findImage(getRoot().getContext(), "playlist");
                    // read drawables.findImage(root.getContext(), "share")
                    drawablesNShareRootGetContext = drawables.findImage(getRoot().getContext(), "share");
                }
        }
        // 0xc combines strings (0x4) with invalidate-all (0x8); e.g. after only setDrawables, 0x1
        // & 0xc is 0 and getString is skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                if (strings != null) {
                    // read strings.getString("my_timetable_instruction_message", root.getContext())
                    stringsMyTimetableInstructionMessage = strings.getString("my_timetable_instruction_message", getRoot().getContext());
                }
        }
        // Views are written only after every value has been read, in a separate block with the
        // same mask.
        if ((dirtyFlags & 0xcL) != 0) {

            // A null message clears the text view's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringsMyTimetableInstructionMessage);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Both buttons share the drawables bit, so they are always refreshed together.
            com.solbevia.fespli.binding.ImageBindingAdapter.setImage(this.myTimetablePlaylistButton, drawablesNPlaylistRootGetCont);
            com.solbevia.fespli.binding.ImageBindingAdapter.setImage(this.myTimetableShareButton, drawablesNShareRootGetContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): invalidate all
flag mapping end*/
}
