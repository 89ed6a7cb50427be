/*
 * Colors a screen holding a pull-to-refresh list and a button from a Colors theme object. The
 * constructor maps five views, keeps two containers as fields, registers itself on the root and
 * sets the initial-pass bit before requesting a rebind. setColors, setVariable and a field change
 * on the observed Colors all raise bit 0. executeBindings takes and clears the flags under the
 * instance lock, reads four named colors, and paints the two backgrounds and the button.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class FragmentReservationOrderBatchBinding extends ButtonColorBinding {
    
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The refresh layout fills slot 3 and the list slot 4. Slots 0 to 2 hold the content
        // layout, the FrameLayout container and the button.
        sViewsWithIds.put(R.id.reservation_order_batch_swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.reservation_order_batch_recycler_view, 4);
    }
    
    // bit 0: colors changed, bit 1: initial binding
    public long dirtyFlags = -1L;
    public final FrameLayout swipeRefreshContainer;
    public final LinearLayout contentLayout;

    public FragmentReservationOrderBatchBinding(View root) {
        // Five slots are requested, matching the highest index, 4, read by the constructor.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by binding position
    private FragmentReservationOrderBatchBinding(View root, Object[] bindings) {
        super(root, (MaterialButton) bindings[2]);
        RecyclerView recyclerView = (RecyclerView) bindings[4];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        swipeRefreshContainer = (FrameLayout) bindings[1];
        swipeRefreshContainer.setTag(null);
        button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A bit raised by another thread after
        // the copy therefore stays set for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsCInt0 = 0;
        int colorsCInt1 = 0;
        int colorsCInt2 = 0;
        int colorsCInt3 = 0;

        // Mask 0x3 matches both a colors change and the initial pass. For example, flags 0x2 after
        // construction give 0x2 & 0x3 = 2, so the views are painted once even with no Colors. With
        // colors null all four values stay 0, a fully transparent color int.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // read colors.getColor(getRoot().getContext(), "textColorPrimary")
                colorsCInt0 = colors.getColor(getRoot().getContext(), "textColorPrimary");
                // read colors.getColor(getRoot().getContext(), "colorPrimary")
                colorsCInt1 = colors.getColor(getRoot().getContext(), "colorPrimary");
                // read colors.getColor(getRoot().getContext(), "groupedBackground")
                colorsCInt2 = colors.getColor(getRoot().getContext(), "groupedBackground");
                // read colors.getColor(getRoot().getContext(), "tabBarBackground")
                colorsCInt3 = colors.getColor(getRoot().getContext(), "tabBarBackground");
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // convertColorToDrawable wraps the color int in a drawable for use as a background.
            // The content layout takes groupedBackground and the container takes tabBarBackground.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsCInt2));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.swipeRefreshContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsCInt3));
            this.button.setTextColor(colorsCInt0);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.button, colorsCInt1);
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
        // Only field id 0 on the Colors object marks it dirty. Any other id leaves the flags alone
        // and returns false.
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
            // This assigns rather than ORs, so a pending colors bit is dropped. 0x2 alone still
            // passes the 0x3 mask, so the next pass repaints everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the colors variable is accepted; any other id returns false without touching state.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
