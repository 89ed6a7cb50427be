/*
 * Abstract base that holds a Colors field and two AppCompat labels, created with one binding field
 * and a null component. Subclasses must implement setColors.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

abstract public class ThemedTextPairBinding extends ViewDataBinding {
    public Colors colors;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView firstLabel;

    public ThemedTextPairBinding(final View root, final AppCompatTextView firstLabel,
                                 final AppCompatTextView secondLabel) {
        super(root, 1, null);
        this.secondLabel = secondLabel;
        this.firstLabel = firstLabel;
    }

    abstract public void setColors(Colors colors);
}
