/*
 * Implements the header binding by locating the layout's views once, then recomputing two text
 * colors from the bound Colors object whenever it is set or reports a whole-object change.
 * mDirtyFlags, guarded by this object's monitor, holds the state: 0x1 marks a colors change and
 * 0x2 marks a full invalidation. setColors, onFieldChange and invalidateAll set bits and request a
 * rebind. executeBindings later reads and clears the bits under the lock and pushes the colors
 * into the text views.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class QuestionnaireHeaderBindingImpl extends QuestionnaireHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_header_logo, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QuestionnaireHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a four-slot array: the root LinearLayout at 0, the
        // description at 1, the message at 2, and the logo, found by id, at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuestionnaireHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.questionnaireHeaderDescription.setTag(null);
        this.questionnaireHeaderMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Assigns 0x2 rather than OR-ing, replacing any pending bits. The first rebind therefore
        // applies colors before setColors is ever called, and with mColors still null both text
        // colors become 0.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers a listener on the new Colors object as local field 0 and drops the one on the
        // previous object, so later changes arrive in onFieldChange.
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
        // Only a whole-object change (BR._all) marks colors dirty. A notification for a single
        // property returns false and triggers no rebind.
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
            dirtyFlags = mDirtyFlags;
            // Copying and then clearing inside one lock means a setColors call racing with this
            // pass sets a fresh bit and gets its own later rebind.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int android_attr_textColor = 0;
        int android_attr_textColor1 = 0;

        // Example: after setColors the flags are 0x1, and 0x1 & 0x3 is non-zero, so colorPrimary
        // and textColorSecondary are both fetched by name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    android_attr_textColor = colors.getColor(getRoot().getContext(), "colorPrimary");
                    android_attr_textColor1 = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.questionnaireHeaderDescription.setTextColor(android_attr_textColor);
            this.questionnaireHeaderMessage.setTextColor(android_attr_textColor1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
