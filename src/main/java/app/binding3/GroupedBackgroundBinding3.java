/*
 * Paints a FrameLayout container with the theme's "groupedBackground" color. The constructor sets
 * the full-rebind bit, while setColors and the colors observer set bit 0. executeBindings clears
 * the flags under the lock, looks up the color and passes it to BackgroundBindingAdapter when
 * either bit was set.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class GroupedBackgroundBinding3 extends ColorBindingBase {
    // bit 0: colors changed, bit 1: full rebind pending
    public long dirtyFlags = -1;
    public final FrameLayout container;

    public GroupedBackgroundBinding3(View view) {
        this(view, mapBindings(view, 1, null));
    }

    private GroupedBackgroundBinding3(View view, Object[] bindings) {
        super(view, 1, null);

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Only two bits are in use here, so 2 is the full-rebind marker, not the 4 used by the
            // text bindings.
            dirtyFlags = 2;
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        Colors currentColors = null;
        int groupedBackground = 0;

        currentColors = colors;

        // 3 is binary 11, so either a color change (1) or a full rebind (2) triggers the lookup;
        // no other bit exists.
        long dirty0 = dirty & ((long) 3);
        if (dirty0 != 0) {
            if (currentColors != null) {
                // If colors is null, the value stays 0 and that 0 is still passed to the adapter
                // below.
                groupedBackground = currentColors.getColor(root.getContext(), "groupedBackground");
            }
        }

        if ((dirty & ((long) 3)) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(groupedBackground, this.container);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only slot 0 is ever registered, so any other local field id returns false.
        switch (localFieldId) {
            case 0:
                return onFieldChange((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChange(Colors object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Slot 0 matches the single case in onFieldChange, so changes announced by this Colors
        // object mark bit 0.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        invalidateAll();
    }
}
