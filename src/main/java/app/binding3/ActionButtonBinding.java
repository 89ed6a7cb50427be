/*
 * Abstract binding base that keeps three views from one layout as final fields. It also declares
 * setters for colors, strings and drawables, which subclasses must implement.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ActionButtonBinding extends r4.i_2 {

    public final AppCompatButton actionButton;
    public final FrameLayout containerLayout;
    public final TextView titleText;
    /**
     * These are public and mutable, unlike the view fields. Nothing in this class assigns colors,
     * strings or drawables, so each stays null until set elsewhere.
     */
    public Colors colors;
    public LocalizableStrings strings;
    public Drawables drawables;

    public ActionButtonBinding(View view,
            AppCompatButton actionButton,
            FrameLayout containerLayout,
            TextView titleText) {
        super(view, 3, null);
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }

    public abstract void setColors(Colors object);

    public abstract void setStrings(LocalizableStrings object);

    public abstract void setDrawables(Drawables object);

}
