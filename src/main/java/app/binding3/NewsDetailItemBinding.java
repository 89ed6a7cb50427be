/*
 * Colours a news detail page from a Colors model: a scroll view background and three text views.
 * The constructor keeps slot 0 as scrollView, hands slots 3, 1 and 2 to the base, stores itself on
 * the root and marks 0x2 dirty. setColors and j() raise 0x1 under the object lock. d() takes and
 * clears the bits and repaints when 0x1 or 0x2 is present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galritro.app.R;

public final class NewsDetailItemBinding extends ThreeTextBinding {

    /**
     * Maps one id to slot 4. h is asked for 5 slots, and the constructor reads only slots 0 to 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.news_detail_item_thumbnail, 4);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;

    public NewsDetailItemBinding(@NonNull View root) {
        this(root, r4.i_2.h(root, 5, viewIdMap));
    }
    private NewsDetailItemBinding(@NonNull View root, @NonNull Object[] bindings) {
        super(root, (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Here 0x2 is the initial bit, not a strings bit. The mask 0x3 in d() accepts it, so the
        // first pass paints.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        m(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors Colors = mColors;
        // colors.textColorSecondary
        int ColorsTextColorSecondary = 0;
        // colors.textColorTertiary
        int ColorsTextColorTertiary = 0;
        // colors.windowBackground
        int ColorsWindowBackground = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Colors != null) {
                // read colors.windowBackground
                ColorsWindowBackground = Colors.getColor(e.getContext(), "windowBackground");
                // read colors.textColorTertiary
                ColorsTextColorTertiary = Colors.getColor(e.getContext(), "textColorTertiary");
                // read colors.textColorSecondary
                ColorsTextColorSecondary = Colors.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A new ColorDrawable replaces the scroll view's background on each pass.
            this.scrollView.setBackground(new android.graphics.drawable.ColorDrawable(ColorsWindowBackground));
            this.firstTextView.setTextColor(ColorsTextColorSecondary);
            this.secondTextView.setTextColor(ColorsTextColorTertiary);
            this.thirdTextView.setTextColor(ColorsTextColorSecondary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
