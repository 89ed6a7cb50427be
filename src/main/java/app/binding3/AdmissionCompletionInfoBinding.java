/*
 * Binds a Colors object onto a text view inside a frame, coloring the text and painting the frame
 * background. Pending work is kept as a bit set: setColors and the change callback j set bit 0x1,
 * and the constructor seeds bit 0x2. d() snapshots and clears the bits under the instance lock,
 * reads the two named colors, and applies them. f() answers whether any bit is still pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class AdmissionCompletionInfoBinding extends SingleTextBinding3 {

    // binding

    public long dirtyFlags = -1L;

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // reset
            this.dirtyFlags = 0L;
        }

        Colors colors = this.colors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        // Mask 3 is 0x1|0x2. With colors null both ints stay 0, so a first pass with no colors set
        // applies color 0, which is fully transparent, to both the text and the background.
        if ((dirtyFlags & 3L) != 0) {
            if (colors != null) {
                colorsSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
                colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            this.textView.setTextColor(colorsTextColorSecondary);
            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackground, this.container);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    // data binding components

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        // The bit is set under the same lock d() uses for its snapshot, so a concurrent d() either
        // captures it or leaves it for the next pass.
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        c(1);
        super.k();
    }

    // views

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Pairs the detail view's id with slot 2 of the view array, which the private constructor
        // casts to TextView.
        viewIdMap.put(R.id.admission_completion_info_detail, 2);
    }

    public final FrameLayout container;

    public AdmissionCompletionInfoBinding(View root) {
        this(root, r4.i_2.h(root, 3, viewIdMap));
    }

    // takes the views mapped once by the public constructor
    private AdmissionCompletionInfoBinding(View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[1]);

        // hierarchy
        TextView admissionCompletionInfoDetail = (TextView) bindings[2];
        this.textView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // root
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Seeding only 0x2 makes mask 3 match on the first d(), so the colors are applied even
            // before setColors runs.
            dirtyFlags = 0x2L;
        }
        k();
    }
}
