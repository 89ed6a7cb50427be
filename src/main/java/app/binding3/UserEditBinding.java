package app.binding3;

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

import r4.i_2;
import toolbars.ToolbarBindingAdapters;
import views.ViewBackgroundAdapter;

/**
 * Binds the user edit screen. Bit 0x1 marks colors and 0x2 marks the initial bind, so mask 0x3
 * covers both.
 */
public final class UserEditBinding extends ToolbarBindingBase {

    /**
     * The slot numbers 3, 4 and 5 must match the casts in the constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.user_edit_left_button, 3);
        VIEW_IDS.put(R.id.user_edit_right_button, 4);
        VIEW_IDS.put(R.id.user_edit_recycler_view, 5);
    }

    public final LinearLayout root;

    public long dirtyFlags = -1L;

    public UserEditBinding(View root) {
        // 6 is the size of the bindings array, so the slots run from 0 to 5.
        this(root, i_2.h(root, 6, VIEW_IDS));
    }

    private UserEditBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2],
                (Toolbar) bindings[1]);
        // These views are cast but kept only as locals, so nothing below binds them.
        final ImageButton leftButton = (ImageButton) bindings[3];
        final RecyclerView recyclerView = (RecyclerView) bindings[5];
        final MaterialButton rightButton = (MaterialButton) bindings[4];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.title.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the initial bit is set here, and it is enough to pass the 0x3 mask in d().
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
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
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void d() {
        // The flags are taken and cleared under the lock, so a change made during the bind sets
        // its bit again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsNavigationbarBackgroundToAndroidColor = 0;
        int colorsTextSecondaryToAndroidColor = 0;
        int colorsWindowbackgroundToAndroidColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
        	// With null colors, 0 is applied to the background, the title and the toolbar.
        	if (colors != null) {
        		colorsNavigationbarBackgroundToAndroidColor = colors.getColor(e.getContext(), "navigationBarBackground");
        		colorsWindowbackgroundToAndroidColor = colors.getColor(e.getContext(), "windowBackground");
        		colorsTextSecondaryToAndroidColor = colors.getColor(e.getContext(), "textColorSecondary");
        	}
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBackgroundAdapter.setColor(colorsWindowbackgroundToAndroidColor, this.root);
            this.title.setTextColor(colorsTextSecondaryToAndroidColor);
            ToolbarBindingAdapters.setToolbarBackgroundColor(colorsNavigationbarBackgroundToAndroidColor, this.toolbar);
        }
    }
}
