/*
 * Abstract binding base holding one label text view and a Colors value whose setter subclasses
 * implement; the constructor tells the base class to track one local field.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

import databinding.ViewDataBinding;

public abstract class LabelBinding2 extends ViewDataBinding {

    public abstract void setColors(Colors colors);

    public final AppCompatTextView labelView;

    public LabelBinding2(View root, AppCompatTextView labelView) {
        super(root, 1, null);
        this.labelView = labelView;
    }

    public Colors colors;
}
