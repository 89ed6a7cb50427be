/*
 * Abstract binding base that holds one title text view and a colors field, and reserves one
 * observed local field. Subclasses implement bindColors.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

import databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public Colors colors;

    public TextOnlyBinding(View view, androidx.appcompat.widget.AppCompatTextView titleText) {
        super(view, 1, null);
        this.titleText = titleText;
    }

    public abstract void bindColors(Colors colors);
}
