/*
 * Applies theme colors to a party detail row: a background color on the root frame, and one
 * secondary text color used both as the image tint and as the text color. Colors is the only bound
 * input; setColors and j raise bit 0x1, the constructor sets 0x2, and d clears the bits under the
 * lock and writes the colors when either bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;
import app.binding3.text.ViewBindingAdapters;

public final class PartyDetailItemBinding extends ImageTextBinding4 {

    /**
     * Ids map to indices 3 to 5; the views there are kept only as constructor locals and are never
     * bound.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.party_detail_item_background, 3);
        sViewsWithIds.put(R.id.party_detail_item_icon, 4);
        sViewsWithIds.put(R.id.party_detail_item_detail, 5);
    }
    // views
    public final FrameLayout backgroundLayout;

    public PartyDetailItemBinding(View root) {
        this(root, r4.i_2.h(root, 6, sViewsWithIds));
    }

    private PartyDetailItemBinding(View root, Object[] bindings) {
        super(root, (ImageView) bindings[2], (AppCompatTextView) bindings[1]);
        View backgroundView = (View) bindings[3];
        AppCompatTextView detailView = (AppCompatTextView) bindings[5];
        ImageView iconView = (ImageView) bindings[4];
        this.backgroundLayout = (FrameLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x2 alone passes the 0x3 mask, so the first d() applies colors even before setColors is
        // called.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        k();
    }

    // change bits not yet bound; the highest bit forces the first full bind
    public long dirtyFlags = -1L;

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only local field 0, colors, is observed; the handler dirties the binding just for fieldId 0
     * and returns false otherwise.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) obj;
                return onChangeColors(fieldId);
        }
        return false;
    }
    private boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors mColors) {
        m(0, mColors);
        this.colors = mColors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void d() {
        // Taking and clearing the flags in one lock means bits raised during this pass survive for
        // the next.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsGetColorColorsSecondaryGroupedBackgroundRootContextJavaLangInt = 0;
        int colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = 0;
        Colors colorsObj = this.colors;

        // With colors null both values stay 0, so the background color, image tint and text color
        // are all written as 0 on the first bind.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorsObj != null) {
                colorsGetColorColorsSecondaryGroupedBackgroundRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "secondaryGroupedBackground");
                colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorColorsSecondaryGroupedBackgroundRootContextJavaLangInt, this.backgroundLayout);
            ViewBindingAdapters.setImageTint(this.imageView, colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt);
            this.textView.setTextColor(colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt);
        }
    }
}
