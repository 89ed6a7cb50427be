/*
 * Paints the outer FrameLayout of a shop list screen with the windowBackground entry of a Colors
 * theme object. setColors or setVariable put the object in the colors field and raise bit 0 of
 * dirtyFlags. executeBindings then snapshots and clears those flags and applies the color. The
 * constructor and invalidateAll set bit 1, so a pass runs even without a Colors. The flags are
 * read and written under the instance lock.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class FragmentShopListBinding extends FragmentShopListBindingBase {
    
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 holds the refresh layout and slot 2 the list. Slot 0 is the FrameLayout container
        // kept as a field.
        sViewsWithIds.put(R.id.shop_list_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.shop_list_recycler_view, 2);
    }
    
    // bit 0: colors changed, bit 1: initial binding
    public long dirtyFlags = -1L;
    public final FrameLayout swipeRefreshContainer;

    public FragmentShopListBinding(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by binding position
    private FragmentShopListBinding(View root, Object[] bindings) {
        super(root, 1, null);
        // These casts throw ClassCastException if a slot holds a view of another type, so the slot
        // numbers must match the layout.
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        swipeRefreshContainer = (FrameLayout) bindings[0];
        swipeRefreshContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsCInt0 = 0;

        // Flags 0x1 or 0x2 pass the mask, and flags 0 make the pass a no-op. A null colors leaves
        // 0, giving a transparent background.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // read colors.getColor(getRoot().getContext(), "windowBackground")
                colorsCInt0 = colors.getColor(getRoot().getContext(), "windowBackground");
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.swipeRefreshContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsCInt0));
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        // colors is assigned before bit 0 is raised and the rebind is requested, so the pass that
        // follows sees the new object.
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the initial-pass bit, which on its own satisfies the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than BR.colors is refused with false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
