/*
 * Abstract androidx data binding for a row layout with one text view and a colors field; the
 * concrete subclass supplies setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

public abstract class LabelRowBinding extends ViewDataBinding {
    public final LinearLayout row;
    public final TextView text;
    public Colors colors;
    
    public LabelRowBinding(final View view, final LinearLayout row, final TextView text) {
        // ViewDataBinding is given no binding component and one local field.
        super(null, view, 1);
        this.row = row;
        this.text = text;
    }
    
    public abstract void setColors(final Colors p0);
}
