/*
 * Binds one label's text color to the colors object. setColors marks bit 0x1 and the constructor
 * marks 0x2. d() recolors the label whenever either bit was pending, using 0 when colors is null.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ColorTextBinding extends TextColorTitleBinding {

    public long dirtyFlags = -1L;

    public ColorTextBinding(View view) {
        this(view, r4.i_2.h(view, 2, null));
    }

    private ColorTextBinding(View view, Object[] bindings) {
        super(view, (TextView) bindings[1]);
        label.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the initial bit and lies inside mask 3, so the first d() sets the label color
            // even before setColors is called.
            dirtyFlags = 0x2l;
        }
        k();
    }

    @Override
    public final void d() {
        long dv;
        synchronized (this) {
            dv = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors c = colors;
        android.content.Context f = e.getContext();

        // With colors null, or with no bit in mask 3 pending, v stays 0, which as an ARGB color is
        // fully transparent.
        int v = ((dv & 3) != 0)
                ? ((c != null) ? c.c(f, "textColorTertiary") : 0)
                : 0;

        if ((dv & 3) != 0) {
            label.setTextColor(v);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int indexChild, int field, Object listener) {
        // Only child index 0 is handled. Every other index reports no change.
        return (indexChild == 0)
                ? onChangeColors((Colors) listener, field)
                : false;
    }

    //
    // 以下、変化した BindingField ごとの処理
    //

    private boolean onChangeColors(Colors object, int field) {
        // Field 0 alone sets 0x1; other fields return false and leave the flags unchanged.
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    //
    // リスナー登録
    //

    @Override
    public final void setColors(Colors object) {
        m(0, object);
        this.colors = object;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        c(1);
        k();
    }

}
