/*
 * Abstract binding base that keeps one AppCompatTextView and a colors field. It declares setters
 * for colors, strings and drawables for subclasses to implement, though only colors has a field
 * here.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class DrawableTextBinding extends r4.i_2 {

    public final AppCompatTextView textView;
    public Colors colors;

    public DrawableTextBinding(View view, AppCompatTextView textView) {
        super(view, 3, null);
        this.textView = textView;
    }

    public abstract void setColors(Colors object);

    public abstract void setStrings(LocalizableStrings object);

    public abstract void setDrawables(Drawables object);

}
