/*
 * Abstract data-binding base that holds three text views and a Colors value; subclasses supply
 * setColors, which stores colors and applies them.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.solbevia.fespli.model.Colors;

/**
 * Abstract half of NewsListItemBinding: the three news texts and colors.
 */
public abstract class NewsTextsBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public Colors colors;

    public NewsTextsBinding(View root, TextView firstText, TextView secondText, TextView thirdText) {
        // No binding component; the count of 1 reserves one observed field slot, for colors.
        super(null, root, 1);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setColors(Colors colors);
}
