/*
 * Applies two theme colors to a notice board news item, a frame layout background and a text
 * color, through the standard androidx data binding flow. setColors, setVariable with BR.colors
 * and change notifications from the observed Colors object mark bit 0x1, while the constructor and
 * invalidateAll mark 0x2. requestRebind leads to executeBindings, which takes and clears the bits
 * and applies the colors when either bit is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class NoticeBoardNewsBinding extends NoticeBoardNewsBindingBase {
    public long dirtyFlags = -1L;
    public final FrameLayout frameLayout;

    public NoticeBoardNewsBinding(View root) {
        // With no includes and no id map, the two tagged views fill slot 0 with the frame layout
        // and slot 1 with the text view.
        this(root, mapBindings(null, root, 2, null, null));
    }

    private NoticeBoardNewsBinding(View root, Object[] bindingMapResult) {
        super(root, (TextView) bindingMapResult[1]);
        this.frameLayout = (FrameLayout) bindingMapResult[0];
        this.frameLayout.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock lets a setColors call that arrives during the bind set 0x1
            // again for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsProperty = colors;
        // requested color if the argument is not null
        int androidColorWindowBackground = 0;
        int androidColorTextColorSecondary = 0;
        if(((dirtyFlags & 0x3) != 0)) {
            // Without a Colors object both ints remain 0, which gives a transparent background
            // drawable and transparent text.
            if(colorsProperty != null) {
                // read colorsProperty.windowBackground
                androidColorWindowBackground = colorsProperty.getColor(getRoot().getContext(), "windowBackground");
                // read colorsProperty.textColorSecondary
                androidColorTextColorSecondary = colorsProperty.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            // The color int is wrapped as a drawable because the background setter takes a
            // Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frameLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorWindowBackground));
            this.textView.setTextColor(androidColorTextColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable reports a change; slot 0 is the Colors object, and
        // only fieldId 0 marks it dirty.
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
        // Registering before assigning moves the change listener from the old Colors object to the
        // new one, so later changes inside the object reach onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so it replaces any pending 0x1; 0x2 alone still passes the
            // 0x3 test, so every value is reapplied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so callers know the variable does not belong to this
        // layout.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
