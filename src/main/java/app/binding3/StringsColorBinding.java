package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Abstract binding base holding only a colors field and declaring setters for colors and strings.
 * Its constructor hands all three arguments unchanged to r4.i_2.
 */
public abstract class StringsColorBinding extends r4.i_2 {

    public Colors colors;

    public abstract void setColors(Colors object);

    public abstract void setStrings(LocalizableStrings object);

    public StringsColorBinding(View view, int indexChild, Object listener) {
        super(view, indexChild, listener);
    }

}
