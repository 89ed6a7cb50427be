/*
 * Binds a Colors theme to a user-edit screen through androidx ViewDataBinding: the root gets the
 * window background, the toolbar the navigation-bar background, and the title the secondary text
 * color. setColors, also reached through setVariable, registers the object, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the mask
 * and applies all three colors when either bit is set, and every access to dirtyFlags holds the
 * instance lock.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import androidx.databinding.ViewDataBinding;

public final class FragmentUserEditBinding extends ToolbarBindingBase {

    /**
     * Maps layout view ids to slots of the array that mapBindings returns; slots 0 to 2 hold the
     * root, toolbar and title, and slots 3 to 5 hold these id-only views.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.user_edit_left_button, 3);
        VIEW_IDS.put(R.id.user_edit_right_button, 4);
        VIEW_IDS.put(R.id.user_edit_recycler_view, 5);
    }

    public final LinearLayout root;

    public long dirtyFlags = -1L;

    public FragmentUserEditBinding(View root) {
        this(root, mapBindings(null, root, 6, null, VIEW_IDS));
    }

    private FragmentUserEditBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2],
                (Toolbar) bindings[1]);
        // A layout with another view type at slot 3, 4 or 5 throws ClassCastException here at
        // construction.
        final ImageButton leftButton = (ImageButton) bindings[3];
        final RecyclerView recyclerView = (RecyclerView) bindings[5];
        final MaterialButton rightButton = (MaterialButton) bindings[4];
        this.root = (LinearLayout) bindings[0];
        // Clears the tags on the bound views, then tags the root with this binding so the binding
        // can be looked up from its view.
        this.root.setTag(null);
        this.title.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsNavigationbarBackgroundToAndroidColor = 0;
        int colorsTextSecondaryToAndroidColor = 0;
        int colorsWindowbackgroundToAndroidColor = 0;

        // Example: setColors leaves mask 0x1 and invalidateAll leaves 0x2, and either one ANDed
        // with 0x3 is non-zero; a mask of 0 skips both the reads and the view updates.
        if ((dirtyFlags & 0x3L) != 0) {
        	if (colors != null) {
        		colorsNavigationbarBackgroundToAndroidColor = colors.getColor(getRoot().getContext(), "navigationBarBackground");
        		colorsWindowbackgroundToAndroidColor = colors.getColor(getRoot().getContext(), "windowBackground");
        		colorsTextSecondaryToAndroidColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
        	}
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null colors leave all three ints at 0, so the converted drawables and the title text
            // become fully transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowbackgroundToAndroidColor));
            this.title.setTextColor(colorsTextSecondaryToAndroidColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsNavigationbarBackgroundToAndroidColor));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
