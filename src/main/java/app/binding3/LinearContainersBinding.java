/*
 * Colors two linear containers and a caption text from one Colors object. The top container gets
 * the grouped background as a tint, the bottom one the secondary grouped background, and the text
 * the secondary text color. Bits in m_dirtyFlags record what changed: 1 for colors, 2 for a
 * strings change event, and 4 for the initial pass. executeBindings consumes these bits under the
 * lock and applies the colors when bit 1 or 4 is set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import databinding.ViewDataBinding;
import tint.ViewBackgroundAdapter;
import text.ViewBindingAdapters;

public final class LinearContainersBinding extends SecondaryCaptionBinding {
    public long m_dirtyFlags;

    public LinearContainersBinding(View root) {
        // No id map is passed; the three slots come back as top container, bottom container and
        // text view at indexes 0, 1 and 2.
        this(root, ViewDataBinding.mapBindings(root, 3, null));
    }

    private LinearContainersBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2]);
        this.m_dirtyFlags = -1L;
        this.topContainer = (LinearLayout) bindings[0];
        this.topContainer.setTag(null);
        this.bottomContainer = (LinearLayout) bindings[1];
        this.bottomContainer.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 makes the first pass apply all three colors even without a setColors call.
            this.m_dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.m_dirtyFlags;
            this.m_dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;
        int secondaryBackgroundColor = 0;
        int textColor = 0;
        // Mask 5 is bits 1 and 4; with null colors the three values stay 0, yet they are still
        // applied below.
        if ((dirtyFlags & 5L) != 0L && colors != null) {
            backgroundColor = colors.getColor(this.root.getContext(), "groupedBackground");
            secondaryBackgroundColor = colors.getColor(this.root.getContext(), "secondaryGroupedBackground");
            textColor = colors.getColor(this.root.getContext(), "textColorSecondary");
        }
        if ((dirtyFlags & 5L) != 0L) {
            ViewBackgroundAdapter.setBackgroundTint(backgroundColor, this.topContainer);
            ViewBindingAdapters.setBackgroundColor(secondaryBackgroundColor, this.bottomContainer);
            this.textView.setTextColor(textColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.m_dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                // Delegates to onChangeColors, which sets bit 1 only for fieldId 0.
                return onChangeColors(fieldId);
            case 1:
                LocalizableStrings strings = (LocalizableStrings) object;
                // A strings change with fieldId 0 sets bit 2 and reports true; other field ids are
                // ignored.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.m_dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 ties this colors object's change events to case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        return true;
    }

    public final LinearLayout topContainer;
    public final LinearLayout bottomContainer;
}
