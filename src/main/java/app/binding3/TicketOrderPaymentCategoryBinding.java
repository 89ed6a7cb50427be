/*
 * Colors a ticket order payment category row: a logo tint, a container background and six text
 * colors. Colors are local field 1 with dirty bit 2, local field 0 sets bit 1 through
 * updateDrawablesFlag, and bit 4 requests a full refresh. executeBindings takes and clears the
 * bits under the lock and reapplies the colors when bit 2 or bit 4 is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class TicketOrderPaymentCategoryBinding extends ColorfulViewsBinding {

    public long mDirtyFlags = -1L;
    public final LinearLayout container;

    public TicketOrderPaymentCategoryBinding(View view) {
        // Builds the 8-slot array of views with no id table; the private constructor uses every
        // slot from 0 to 7.
        this(view, mapBindings(null, view, 8, null, null));
    }

    private TicketOrderPaymentCategoryBinding(View view, Object[] bindings) {
        super(view,
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (AppCompatTextView) bindings[3],

                (TextView) bindings[6],
                (TextView) bindings[7],

                (AppCompatTextView) bindings[2]);


        container = (LinearLayout) bindings[0];
        container.setTag(null);
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);

        this.footerText.setTag(null);
        this.detailText.setTag(null);
        this.countText.setTag(null);


        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 makes the first pass apply the colors, because 4 & 6 is nonzero.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int textColorTertiary = 0;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;

        // Mask 6 is colors (2) or full refresh (4). A drawables change sets only bit 1, and 1 & 6
        // = 0, so the colors are not read again for it.
        if ((dirtyFlags & 6) != 0) {
            // With null colors each value stays 0 and is still applied below.
            if (colors != null) {
                // read colors
                textColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                secondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }

        if ((dirtyFlags & 6) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(secondaryGroupedBackground));
            // The logo is tinted with the same secondary text color that most labels use.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.logoImage, textColorSecondary);

            this.titleText.setTextColor(textColorSecondary);

            this.subtitleText.setTextColor(textColorSecondary);
            // actionText is the only view given the tertiary color.
            this.actionText.setTextColor(textColorTertiary);

            this.footerText.setTextColor(textColorSecondary);
            this.detailText.setTextColor(textColorSecondary);
            this.countText.setTextColor(textColorSecondary);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0 holds the drawables, field 1 the colors
        switch (localFieldId) {
            // Local field 0 goes to updateDrawablesFlag and field 1 handles colors; both act only
            // on a whole-object change (fieldId 0).
            case 0: {
                return updateDrawablesFlag(fieldId);
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Colors are registered as local field 1, matching case 1 of onFieldChange and dirty bit
        // 2.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    /**
     * Sets bit 1 only when fieldId is 0 and reports whether it did.
     */
    public final boolean updateDrawablesFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4, which matches mask 6.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
