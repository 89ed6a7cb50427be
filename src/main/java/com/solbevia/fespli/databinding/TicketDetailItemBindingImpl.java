/*
 * Binds a Colors model to the ticket_detail_item layout, and only the title's text color depends
 * on it. Slot 1 (the title) comes from a binding tag, while the background, icon and detail views
 * in slots 2 to 4 are found by id and carry no bindings. Dirty bit 0x1 marks a new or changed
 * Colors object and 0x2 marks a full invalidation. setColors, onChangeColors and invalidateAll set
 * these bits, and executeBindings clears them and writes the title color.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class TicketDetailItemBindingImpl extends TicketDetailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: background to 2, icon to 3 and detail to
        // 4, so mapBindings places these views by id instead of by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ticket_detail_item_background, 2);
        sViewsWithIds.put(R.id.ticket_detail_item_icon, 3);
        sViewsWithIds.put(R.id.ticket_detail_item_detail, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public TicketDetailItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 for the root FrameLayout, 1 for the title, and 2 to 4 as the id table
        // gives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TicketDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: background comes from index 2, detail from
        // 4, icon from 3 and title from 1.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Only the root and the title carry binding tags to clear, because the other three views
        // were found by id.
        this.rootLayout.setTag(null);
        this.ticketDetailItemTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass gives the title a color even before any Colors object is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.colors is rejected with a false result.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the change listener in slot 0 from the old Colors object to the new one before the
        // field is replaced.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object notice triggers a rebind; a notice for one property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change made during binding sets fresh bits
        // and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        // Stays 0 when colors is null, which leaves the title text fully transparent.
        int colorsTextColorSecondary = 0;

        // Mask 0x3 matches either the Colors bit or the invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the title is colored here; the background, icon and detail views keep whatever
            // the layout gives them.
            this.ticketDetailItemTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
