package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import text.TextColorBinder;

/**
 * Colours the date card: background swatch, icon tint and text.
 */
public final class MyPageDateBinding extends AbstractColorsTextViewBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is looked up by id; slots 1 to 3 are bound views.
        sViewsWithIds.put(R.ViewIds.my_page_date_background, 4);
    }
    public long dirtyFlags = -1;
    public final View dateBackground;
    public final ImageView dateImage;
    public MyPageDateBinding(final View rootView) {
        this(rootView, h(rootView, 5, sViewsWithIds));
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
        rootView.setTag(R.ViewIds.dataBinding, this);
        synchronized (this) {
            // 0x2 marks the first pass, inside mask 3 with the colours bit.
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Colors colorsValue = mColors;
        int colorsValueLocalBgColor = 0;
        int colorsValueLocalTextColor = 0;
        if ((dirtyFlags & 3) != 0 && colorsValue != null) {
            colorsValueLocalBgColor = colorsValue.getColor(e.getContext(), "secondaryGroupedBackground");
            colorsValueLocalTextColor = colorsValue.getColor(e.getContext(), "textColorSecondary");
        }


        if ((dirtyFlags & 3) != 0) {
            ViewBindingUtils.setBackgroundColor(colorsValueLocalBgColor, this.dateBackground);
            // Icon tint and text share the secondary text colour.
            TextColorBinder.setTint(this.dateImage, colorsValueLocalTextColor);
            this.textView.setTextColor(colorsValueLocalTextColor);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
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
        m(0, Colors);
        this.mColors = Colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }


}
