/*
 * Stores the five row views passed in, typed as a LinearLayout, two TextViews and two
 * AppCompatTextViews, plus a colors value. Binding is left to the subclass's setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;
import com.solbevia.fespli.model.Colors;

/**
 * Abstract half of NoticeBoardCongestionBinding: the row views and colors.
 */
public abstract class DetailRowBinding extends ViewDataBinding {
    public final LinearLayout noticeBoardDetail;
    public final TextView noticeBoardLabel;
    public final AppCompatTextView noticeBoardValue;
    public final AppCompatTextView rowDetail;
    public final TextView rowFooter;
    public Colors mColors;

    public DetailRowBinding(View root, LinearLayout noticeBoardDetail, TextView noticeBoardLabel, AppCompatTextView noticeBoardValue, AppCompatTextView rowDetail, TextView rowFooter) {
        // Passes no binding component and reserves one observable local field slot before the
        // views are stored.
        super(null, root, 1);
        this.noticeBoardDetail = noticeBoardDetail;
        this.noticeBoardLabel = noticeBoardLabel;
        this.noticeBoardValue = noticeBoardValue;
        this.rowDetail = rowDetail;
        this.rowFooter = rowFooter;
    }

    public abstract void setColors(Colors colors);
}
