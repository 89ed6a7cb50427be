/*
 * Binds a Colors object to a notice-board item and colors its title, subtitle and detail text
 * views. The title and detail take "textColorSecondary" and the subtitle takes
 * "textColorTertiary". setColors and onChangeColors set bit 0x1 of mDirtyFlags, and the
 * constructor sets bit 0x2. d() reads and clears the flags under the lock before applying the
 * colors, so f() stays true until that pass runs.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class NoticeItemBinding extends LinearLayoutColorsBinding {

    /**
     * Only the indicator is looked up by id, at slot 4. Slots 0 to 3 hold the container and the
     * three text views passed to the base constructor, five slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notice_board_notice_item_indicator, 4);
    }

    public long mDirtyFlags = -1L;

    public NoticeItemBinding(View root) {
        this(root, r4.i_2.h(root, 5, sViewsWithIds));
    }
    private NoticeItemBinding(View root, Object[] bindings) {
        super(root
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the full-bind bit is set, so the first pass of d() colors all three texts.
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
    public final void setColors(Colors colors) {
        m(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only field id 0 counts as a colors change. Any other id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing while holding the lock means a change that comes in during this pass sets
            // its bit again for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsGetColorRootContextTextColorTertiary = 0;
        int colorsGetColorRootContextTextColorSecondary = 0;
        Colors colors = mColors;

        // If colors is null, both values stay 0 and the texts are drawn in a fully transparent
        // color.
        if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                // read colors.getColor(root.getContext(), "textColorTertiary")
                colorsGetColorRootContextTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
                // read colors.getColor(root.getContext(), "textColorSecondary")
                colorsGetColorRootContextTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Two of the three views share the secondary color, so it is read once and reused.
            this.titleText.setTextColor(colorsGetColorRootContextTextColorSecondary);
            this.subtitleText.setTextColor(colorsGetColorRootContextTextColorTertiary);
            this.detailText.setTextColor(colorsGetColorRootContextTextColorSecondary);
        }
    }
}
