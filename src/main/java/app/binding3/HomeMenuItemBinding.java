/*
 * Binds a Colors theme to a home menu row, where only the label text takes the secondary text
 * color. State changes set bits in dirtyFlags under the instance lock: 0x1 for a new or changed
 * colors object and 0x2 for the initial full refresh. d() clears that mask and recolors the label
 * when either bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import r4.i_2;

public final class HomeMenuItemBinding extends TitleBindingBase {

    /**
     * Slots 2 and 3 of the bindings array are found by these view ids, while slots 0 and 1 hold
     * the root layout and the label.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.home_menu_icon_bg, 2);
        VIEW_IDS.put(R.id.home_menu_icon, 3);
    }

    public long dirtyFlags = -1L;

    public HomeMenuItemBinding(View root) {
        this(root, i_2.h(root, 4, VIEW_IDS));
    }

    private HomeMenuItemBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);
        // The icon and icon background get no bound values, but a layout with another view type at
        // these slots fails here at construction.
        final ImageView homeMenuIcon = (ImageView) bindings[3];
        final ImageView homeMenuIconBg = (ImageView) bindings[2];
        this.label.setTag(null);
        final LinearLayout view = (LinearLayout) bindings[0];
        view.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsTextSecondaryToAndroidColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
        	// Null colors leave the value at 0, so the label is given a fully transparent text
        	// color.
        	if (colors != null) {
        		colorsTextSecondaryToAndroidColor = colors.getColor(e.getContext(), "textColorSecondary");
        	}
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.label.setTextColor(colorsTextSecondaryToAndroidColor);
        }
    }
}
