/*
 * Binds a view tree of three text views and a container to a Colors object, repainting text
 * colors, a background tint and the container background when the colors change. The constructor
 * maps the views, clears their tags, sets the initial-bind bit and asks for a rebind. setColors
 * and onFieldChange only set dirty bits, and executeBindings consumes them later. Every read and
 * write of the flag word goes through synchronized(this), so a setter on one thread and the bind
 * pass on another see a consistent value.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import databinding.BaseBinding;
import text.TextColorBinder;
import tint.ViewBackgroundAdapter;

public final class AdmissionCompletionBinding2 extends ColoredTextBinding {

    /**
     * Gives the two image views slots 5 and 6 in the seven-slot array that mapBindings returns;
     * this class never reads those slots back.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 1: colors, bit 2: initial bind
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout container;

    static {
        sViewsWithIds.put(R.id.admission_completion_image_image_container, 5);
        sViewsWithIds.put(R.id.admission_completion_image_image_view, 6);
    }

    public AdmissionCompletionBinding2(View root) {
        this(root, BaseBinding.mapBindings(root, 7, sViewsWithIds));
    }

    private AdmissionCompletionBinding2(View root, Object[] bindings) {
        // Slots 4, 3 and 2 go to the superclass as its three text views, in that order; slot 0 is
        // the root layout and slot 1 the container kept here.
        super(root, (TextView) bindings[4], (TextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The field initializer's -1 is replaced by 2, the initial-bind bit alone, so the first
        // executeBindings paints every view even if setColors is never called.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are swapped to 0 under the lock, so a change that arrives during this pass
        // sets fresh bits instead of being wiped afterwards.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        // Mask 3 covers the colors bit and the initial-bind bit. Example: right after construction
        // dirtyFlags is 2, and 2 & 3 = 2, so the views are painted.
        long colorsDirty = dirtyFlags & 3L;
        int colorInfo;
        int textColorPrimary;
        int secondaryGroupedBackground;
        int textColorSecondary;
        // With no Colors set, every color stays 0, and that 0 is still applied below whenever the
        // mask is nonzero.
        if (colorsDirty != 0L && colors != null) {
            colorInfo = colors.getColor(root.getContext(), "colorInfo");
            textColorPrimary = colors.getColor(root.getContext(), "textColorPrimary");
            secondaryGroupedBackground = colors.getColor(root.getContext(), "secondaryGroupedBackground");
            textColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
        } else {
            colorInfo = 0;
            textColorPrimary = 0;
            secondaryGroupedBackground = 0;
            textColorSecondary = 0;
        }
        if (colorsDirty != 0L) {
            TextColorBinder.setBackgroundTint(colorInfo, this.firstText);
            this.firstText.setTextColor(textColorPrimary);
            this.secondText.setTextColor(textColorSecondary);
            this.thirdText.setTextColor(textColorSecondary);
            ViewBackgroundAdapter.setBackgroundColor(secondaryGroupedBackground, this.container);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Slot 0 is where setColors registers colors, so a change from any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        // field id 0 stands for every property of the observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registration slot 0 is the only one that onFieldChange accepts.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
