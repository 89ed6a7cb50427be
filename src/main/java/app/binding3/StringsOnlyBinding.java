package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Abstract half of QuestionnaireAnswersResultBinding: colors and strings, of which only strings is observed.
 */
public abstract class StringsOnlyBinding extends ViewDataBinding {
    public LocalizableStrings mStrings;

    public StringsOnlyBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
