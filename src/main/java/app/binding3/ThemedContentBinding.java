/*
 * Applies themed colors to a detail screen made of a scroll view, a frame, a button and five text
 * views. setColors sets bit 0x1 and calls k(). d() takes and clears the flags under the lock. When
 * mask 5 matches, it reads seven color entries and applies them to backgrounds, text colors and
 * the button tint. The constructor sets the initial bit 0x4, which is also inside mask 5, so the
 * first pass colors every view.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;
import text.TextTintAdapters;

public final class ThemedContentBinding extends DetailInfoBinding {

    public long dirtyFlags = -1L;
    public final NestedScrollView scrollView;
    public final FrameLayout contentFrame;

    public ThemedContentBinding(View view) {
        // Nine slots: the root layout at 0, the scroll view at 1, text views at 2 to 6, the frame
        // at 7 and the button at 8.
        this(view, r4.i_2.h(view, 9, null));
    }

    private ThemedContentBinding(View view, Object[] bindings) {
        super(view,
                (MaterialButton) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        scrollView = (NestedScrollView) bindings[1];
        scrollView.setTag(null);
        contentFrame = (FrameLayout) bindings[7];
        contentFrame.setTag(null);
        button.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        priceView.setTag(null);
        detailView.setTag(null);
        footerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 lies inside mask 5, so the first d() colors every view even while colors is
            // null, using 0 throughout.
            dirtyFlags = 0x4l;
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

        // v is the frame color and v8 the scroll background. v6 is the button tint and v7 its
        // text. v2 is the price background, v1 the main text color and v3 the footer text color.
        int v = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "tabBarBackground") : 0)
                : 0;

        int v1 = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "textColorSecondary") : 0)
                : 0;

        int v2 = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "windowBackgroundTint") : 0)
                : 0;

        int v3 = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "textColorTertiary") : 0)
                : 0;

        int v6 = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "colorPrimary") : 0)
                : 0;

        int v7 = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "textColorPrimary") : 0)
                : 0;

        int v8 = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "windowBackground") : 0)
                : 0;

        if ((dv & 5) != 0) {
            // Example: after setColors, dv is 0x1 and 0x1 & 5 = 1, so all seven values are fetched
            // and applied in one pass.
            scrollView.setBackground(new ColorDrawable(v8));
            BackgroundBindingAdapter.setBackgroundColor(v, contentFrame);
            button.setTextColor(v7);
            TextTintAdapters.setTint(button, v6);
            titleView.setTextColor(v1);
            subtitleView.setTextColor(v1);
            priceView.setBackground(new ColorDrawable(v2));
            priceView.setTextColor(v1);
            detailView.setTextColor(v1);
            footerView.setTextColor(v3);
        }
    }

    @Override
    public final boolean f() {
        // True while any bit, including the initial 0x4, is pending.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int indexChild, int field, Object listener) {
        // Any index other than 0 and 1 reports no change.
        switch (indexChild) {
            case 0:
                Colors colors = (Colors) listener;
                return onChangeColors(field);
            case 1:
                return onChangetExtOfToolbar((LocalizableStrings) listener, field);
        }
        return false;
    }

    //
    // 以下、変化した BindingField ごとの処理
    //

    public final boolean onChangeColors(int field) {
        // Only field 0 marks colors dirty. Other fields return false and leave the flags
        // untouched.
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangetExtOfToolbar(LocalizableStrings object, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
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

    @Override
    public final void setStrings(LocalizableStrings strings) {}

}
