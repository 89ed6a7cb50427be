/*
 * Abstract base holding a layout's title text, icon and subtitle text as final fields, plus the
 * current Colors. It passes 1 and null up to r4.i_2. The constructor's detailText parameter is
 * stored as subtitleText, and setColors is left to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

public abstract class TextImageBinding extends r4.i_2 {

    public final AppCompatTextView titleText;
    public final ImageView icon;
    public final TextView subtitleText;

    public Colors colors;

    public TextImageBinding(final View root, final ImageView icon, final TextView detailText,
            final AppCompatTextView titleText) {
        super(root, 1, null);
        this.titleText = titleText;
        this.icon = icon;
        subtitleText = detailText;
    }

    public abstract void setColors(final Colors colors);
}
