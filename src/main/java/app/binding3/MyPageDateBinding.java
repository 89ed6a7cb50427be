/*
 * Binds a my-page date card: the date background view takes the secondary grouped background
 * colour, and the image tint and text colour both take the secondary text colour. Bit 0x1 marks a
 * colour change (observable slot 0) and bit 0x2 a full rebind. setColors and onFieldChange set the
 * first bit; the constructor and invalidateAll set the second. executeBindings snapshots and
 * clears the flags under the lock, then applies all three values when either bit is present.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class MyPageDateBinding extends AbstractColorsTextViewBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The background view ID is mapped to slot 4, which the constructor never reads; slots 0
        // to 3 hold the card, background view, text view and image.
        sViewsWithIds.put(R.id.my_page_date_background, 4);
    }
    public long dirtyFlags = -1;
    public final View dateBackground;
    public final ImageView dateImage;
    public MyPageDateBinding(final View rootView) {
        // Five slots are mapped with no binding component and no included layouts.
        this(rootView, mapBindings(null, rootView, 5, null, sViewsWithIds));
    }
    private MyPageDateBinding(final View rootView, final Object[] bindings)
    {
        super(rootView, (TextView) bindings[2]
        );
        ((CardView) bindings[0]).setTag(null);
        this.dateBackground = (View) bindings[1];
        this.dateBackground.setTag(null);
        this.dateImage = (ImageView) bindings[3];
        this.dateImage.setTag(null);
        this.textView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Colors colorsValue = mColors;
        int colorsValueLocalBgColor = 0;
        int colorsValueLocalTextColor = 0;
        if ((dirtyFlags & 3) != 0 && colorsValue != null) {
            colorsValueLocalBgColor = colorsValue.getColor(getRoot().getContext(), "secondaryGroupedBackground");
            colorsValueLocalTextColor = colorsValue.getColor(getRoot().getContext(), "textColorSecondary");
        }


        if ((dirtyFlags & 3) != 0) {
            // With mColors null all three values are 0, so the background drawable, tint and text
            // colour all get colour 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dateBackground, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsValueLocalBgColor));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.dateImage, colorsValueLocalTextColor);
            this.textView.setTextColor(colorsValueLocalTextColor);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Slot 0 must match case 0 in onFieldChange, which routes later change events back to
        // onChangeColors.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped; that loses nothing,
            // because mask 3 already covers 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable ID returns false, telling the caller that this binding does not hold
        // that variable.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
