/*
 * Stores a primary text view, a secondary AppCompat text view and a colors value; the subclass's
 * setColors decides how colors reach the two views.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;
import com.solbevia.fespli.model.Colors;

/**
 * Abstract half of ShopCartAccountBinding: primary and secondary texts and colors.
 */
public abstract class AppTextAndTextBinding extends ViewDataBinding {
    public final TextView primaryText;
    public final AppCompatTextView secondaryText;
    public Colors mColors;

    public AppTextAndTextBinding(View root, TextView primaryText, AppCompatTextView secondaryText) {
        // Passes no binding component and reserves one observable local field slot.
        super(null, root, 1);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setColors(Colors colors);
}
