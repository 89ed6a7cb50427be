/*
 * Applies a Colors object to the id_ticket_header views. A new or changed Colors sets dirty bit
 * 0x1 and a forced refresh sets 0x2. executeBindings takes and clears both, and when either was
 * set it looks up three named colors for the title, id label, category and root background. The
 * constructor maps the views, clears their tags and queues a first pass.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class IdTicketHeaderBindingImpl extends IdTicketHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the icon is found by id, in slot 4; slots 0 to 3 come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_ticket_header_icon, 4);
    }
    /**
     * The root layout; executeBindings sets its background and the base class holds no field for
     * it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IdTicketHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IdTicketHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot, 0, for colors. Array slots: 0 root, 1 id label, 2 title, 3 category,
        // 4 icon.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.idTicketHeaderCategory.setTag(null);
        this.idTicketHeaderIdLabel.setTag(null);
        this.idTicketHeaderTitle.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Links the root to this binding; invalidateAll then replaces the all-ones start flags
        // with 0x2.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 falls in the 0x3 mask, so a forced refresh reapplies colors with no new Colors object.
     */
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

    /**
     * The listener slot moves to the new object before the field is replaced; null just drops it.
     * Then 0x1 is marked, observers are notified and a rebind is scheduled.
     */
    @Override
    public void setColors(@Nullable Colors Colors) {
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
    /**
     * Whole-object notices mark colors dirty; single-property notices return false and trigger
     * nothing.
     */
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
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
        // Bits are read and reset together under the lock, so a change arriving mid-pass is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Zero defaults: a null Colors paints every target with color 0, which is transparent.
        int colorsTextColorSecondaryGetRootContext = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTertiaryGroupedBackgroundGetRootContext = 0;
        int colorsGroupedBackgroundGetRootContext = 0;
        // localize variables for thread safety

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: setColors leaves 0x1, 0x1 & 0x3 is nonzero, and a non-null Colors gives
                // three values resolved with the root view's context.
                if (colors != null) {
                    // read colors.textColorSecondary
                    colorsTextColorSecondaryGetRootContext = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    // read colors.tertiaryGroupedBackground
                    colorsTertiaryGroupedBackgroundGetRootContext = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    // read colors.groupedBackground
                    colorsGroupedBackgroundGetRootContext = colors.getColor(getRoot().getContext(), "groupedBackground");
                }
        }
        // The root takes groupedBackground while the category sits on tertiaryGroupedBackground;
        // every text uses the secondary color.
        if ((dirtyFlags & 0x3L) != 0) {

            this.idTicketHeaderCategory.setTextColor(colorsTextColorSecondaryGetRootContext);
            ViewBindingAdapter.setBackground(this.idTicketHeaderCategory, Converters.convertColorToDrawable(colorsTertiaryGroupedBackgroundGetRootContext));
            this.idTicketHeaderIdLabel.setTextColor(colorsTextColorSecondaryGetRootContext);
            this.idTicketHeaderTitle.setTextColor(colorsTextColorSecondaryGetRootContext);
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsGroupedBackgroundGetRootContext));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
