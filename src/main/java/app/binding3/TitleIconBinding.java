/*
 * Abstract binding base holding a title text view, an icon image and a subtitle text view, plus a
 * Colors field. Subclasses implement setColors and setStrings, and the superclass receives 2 where
 * ColorsBaseBinding3 passes _localFieldCount.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TitleIconBinding extends r4.i_2 {

    public final AppCompatTextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;

    public Colors mColors;

    public TitleIconBinding(View _root, AppCompatTextView titleView, ImageView iconView, TextView subtitleView
                              ) {
        super(_root, 2, null);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    public abstract void setColors( Colors Colors);

    public abstract void setStrings( LocalizableStrings Strings);

}
