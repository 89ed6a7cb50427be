/*
 * Binds a Colors theme to a list row: the row background takes the grouped-background color and
 * the label takes the tertiary text color. Setters and j() only OR bits into dirtyFlags under the
 * instance lock. d() later takes and clears that mask, and pushes colors to the views only when
 * bit 0x1 (colors changed) or bit 0x2 (full refresh) is set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import r4.i_2;
import views.ViewBackgroundAdapter;

public final class ColorListItemBinding extends TextColorBindingBase {

    public final LinearLayout root;

    /**
     * Starts with every bit set, but the constructor replaces it with 0x2, the full-refresh bit,
     * so the first d() pass applies both colors.
     */
    public long dirtyFlags = -1L;

    public ColorListItemBinding(View root) {
        this(root, i_2.h(root, 2, null));
    }

    private ColorListItemBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.label.setTag(null);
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
        // Snapshot and clear happen in one locked step, so a bit that a setter adds after this
        // point stays in the field for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsGroupedbackgroundToAndroidColor = 0;
        int colorsTextSecondaryToAndroidColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
        	// With null colors both values stay 0, so the row background and the label text are
        	// set to fully transparent rather than left unchanged.
        	if (colors != null) {
        		colorsGroupedbackgroundToAndroidColor = colors.getColor(e.getContext(), "groupedBackground");
        		colorsTextSecondaryToAndroidColor = colors.getColor(e.getContext(), "textColorTertiary");
        	}
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBackgroundAdapter.setColor(colorsGroupedbackgroundToAndroidColor, this.root);
            this.label.setTextColor(colorsTextSecondaryToAndroidColor);
        }
    }
}
