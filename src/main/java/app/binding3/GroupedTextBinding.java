/*
 * Applies a Colors palette to a LinearLayout holding two text views: the container gets
 * groupedBackground, the first text textColorTertiary and the second textColorSecondary. setColors
 * and palette change notices set bit 1 of dirtyFlags, the constructor sets bit 2 for the first
 * full bind, and d takes and clears the flags under the lock and reapplies all three colors when
 * either bit is set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class GroupedTextBinding extends TextPairBindingBase {
    public final LinearLayout container;

    public long dirtyFlags = -1;

    public GroupedTextBinding(View root) {
        this(root, r4.i_2.h(root, 3, null));
    }

    private GroupedTextBinding(View root, Object[] bindings) {
        // Slot order is crossed: the first text view comes from slot 2 and the second from slot 1,
        // while slot 0 is the container.
        super(root, (TextView) bindings[2], (TextView) bindings[1]);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // flags the first full bind
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 matches case 0 in j, so palette changes are routed to onChangeColors.
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        c(1);
        k();
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * Only fieldId 0, a change to the palette object as a whole, marks colors dirty; other field
     * ids return false.
     */
    private boolean onChangeColors(Colors Value, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;

        android.content.Context contextView = e.getContext();
        int colorsGroupedBackground = 0;
        int colorsTertiaryTextColor = 0;
        int colorsTextColorSecondary = 0;

        // A null palette leaves all three values at 0, which are still applied because the second
        // check ignores the null.
        if (((dirtyFlags & 0x3) != 0) && colors != null) {
            // read groupedBackground
            colorsGroupedBackground = colors.getColor(contextView, "groupedBackground");

            // read textColorTertiary
            colorsTertiaryTextColor = colors.getColor(contextView, "textColorTertiary");

            // read textColorSecondary
            colorsTextColorSecondary = colors.getColor(contextView, "textColorSecondary");
        }
        if ((dirtyFlags & 0x3) != 0) {
            j7.v_2.c(colorsGroupedBackground, this.container);
            this.firstTextView.setTextColor(colorsTertiaryTextColor);
            this.secondTextView.setTextColor(colorsTextColorSecondary);
        }
    }
}
