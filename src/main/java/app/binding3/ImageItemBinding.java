/*
 * Abstract holder for an item with a title, a subtitle and two image views, keeping a colors field
 * and a strings field. The superclass gets 2 and no extra object, and both setters are left to
 * subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import r4.i_2;

public abstract class ImageItemBinding extends i_2 {
    public final AppCompatTextView titleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final AppCompatTextView subtitleText;
    public Colors mColors;
    public LocalizableStrings mStrings;
    
    /**
     * The four views are stored exactly as passed, in title, left icon, right icon and subtitle
     * order, with no null checks.
     */
    public ImageItemBinding(final View view, final AppCompatTextView titleText, final ImageView leftIcon, final ImageView rightIcon, final AppCompatTextView subtitleText) {
        super(view, 2, null);
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
    }
    
    public abstract void setColors(final Colors p0);
    
    public abstract void setStrings(final LocalizableStrings p0);
}
