/*
 * Keeps a dialog toolbar's background and title color in step with a Colors theme. setColors and
 * onFieldChange set bit 0x1, while the constructor and invalidateAll set 0x2. executeBindings
 * clears the flags and, when either bit was set, applies navigationBarBackground and
 * textColorSecondary to the toolbar. setVariable accepts only BR.colors and returns false for any
 * other id.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galritro.app.R;


public final class FragmentPartyDetailDialogBinding extends ToolbarOnlyBindingBase{
    
    public static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();
    /**
     * 0x1 means colors changed and 0x2 means rebind all. The constructor replaces the -1L start
     * value with 0x2, and all access is under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.party_detail_dialog_content, 2);
    }
    
    public FragmentPartyDetailDialogBinding(View view) {
        // 3 is one more than the highest slot, 2, in VIEWS_WITH_IDS. Slot 2, the dialog content,
        // gets no field here.
        this(view, mapBindings(null, view, 3, null, VIEWS_WITH_IDS));
    }
    private FragmentPartyDetailDialogBinding(View view, Object[] bindings) {
        super(view
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass styles the toolbar even before
                // any Colors is set, using zero values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    /**
     * Only slot 0, the one registered in setColors, with fieldId 0 sets 0x1 and returns true. Note
     * that the argument order here is (localFieldId, object, fieldId).
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsCTextColorSecondaryColor = 0;
        int colorsCNavigationBarBackgroundColor = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // 0x3 covers both bits, so a theme change and invalidateAll do the same work. With colors
        // null, both ints stay 0 and the toolbar gets a drawable made from color 0 and a title
        // color of 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(),"textColorSecondary")
                    colorsCTextColorSecondaryColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    // read colors.getColor(getRoot().getContext(),"navigationBarBackground")
                    colorsCNavigationBarBackgroundColor = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsCNavigationBarBackgroundColor));
            this.toolbar.setTitleTextColor(colorsCTextColorSecondaryColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. A pending 0x1 is dropped, but 0x2 alone still passes the
            // 0x3 mask, so nothing is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
