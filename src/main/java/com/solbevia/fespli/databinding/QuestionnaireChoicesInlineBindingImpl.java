/*
 * Fills in the choices-inline binding: it maps the inflated views into fields, keeps a bit set of
 * pending changes, and recolors the title from the current Colors when the binding runs. setColors
 * and observer callbacks set bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears those bits before reading mColors and applying the color. Every read and write of
 * mDirtyFlags sits inside synchronized(this), so a bit set while a bind is running is kept for the
 * next pass.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class QuestionnaireChoicesInlineBindingImpl extends QuestionnaireChoicesInlineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the RecyclerView is listed: it has an id but no expression, so mapBindings places
        // it at slot 2, while the root and title get their slots from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_choices_inline_recycler_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QuestionnaireChoicesInlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the view array: slot 0 is the root LinearLayout, slot 1 the title, slot
        // 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuestionnaireChoicesInlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable slot, used by updateRegistration(0, ...) for colors.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding markers left on these views by inflation, so their tags are free for
        // other use.
        this.mboundView0.setTag(null);
        this.questionnaireChoicesInlineTitle.setTag(null);
        // Stores this binding on the root so a later bind on that view returns this instance.
        setRootTag(root);
        // Schedules the first bind so the title gets a color even if setColors is never called;
        // with null colors that color is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone falls inside the 0x3 mask in executeBindings,
                // so every binding runs again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.colors so generic callers can tell the layout has
        // no such variable.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the listener in slot 0 from the previous Colors to this one so its notifications
        // reach onFieldChange; passing null only drops the old listener.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Posts a rebind rather than binding now; executeBindings runs on the next frame or on
        // executePendingBindings.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors ColorsObj, int fieldId) {
        // Only a whole-object notification (BR._all) marks the view dirty; any other field id
        // returns false and no rebind follows.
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
        synchronized(this) {
            // Copy then clear under the lock, so a setColors arriving mid-bind sets a fresh bit
            // that triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 combines the colors bit and the invalidateAll bit; for example, setColors sets
        // 0x1 and 0x1 & 0x3 = 1, so the color is read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no Colors the value stays 0, which Android treats as fully transparent
                // text.
                if (Colors != null) {
                    // read colors.getColor(context, "textColorSecondary")
                    colorsTextColorSecondary = Colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.questionnaireChoicesInlineTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
