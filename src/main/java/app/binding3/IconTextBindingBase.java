/*
 * Abstract base holding an icon ImageView, a subtitle TextView and an AppCompatTextView title for
 * a subclass to style, plus a Colors field. setStrings is declared abstract even though no strings
 * field exists here, and the constructor passes the root to r4.i_2 with 2.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class IconTextBindingBase extends r4.i_2 {
    public final ImageView icon;
    public final TextView subtitleText;
    public final AppCompatTextView titleText;
    public Colors colors;



    public IconTextBindingBase(View _root, ImageView icon, TextView subtitleText, AppCompatTextView titleText) {
        super(_root, 2, null);
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
