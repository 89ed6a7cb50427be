/*
 * Abstract data-binding base that holds a value text view and a Colors variable. It passes a null
 * binding component and one observed local field to ViewDataBinding, and subclasses implement
 * setColors.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;
import com.solbevia.fespli.model.Colors;

/**
 * Abstract half of SettingsSwitchItemBinding: the value text and colors.
 */
public abstract class ValueLabelBinding extends ViewDataBinding {
    public final AppCompatTextView valueView;
    public Colors mColors;

    public ValueLabelBinding(View root, AppCompatTextView valueView) {
        super(null, root, 1);
        this.valueView = valueView;
    }

    public abstract void setColors(Colors colors);
}
