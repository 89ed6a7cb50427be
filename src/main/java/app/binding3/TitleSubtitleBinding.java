/*
 * Abstract binding base with a title text view, an AppCompat subtitle and a colors field, passing
 * 1 and no extra object to its superclass; subclasses implement setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import r4.i_2;

public abstract class TitleSubtitleBinding extends i_2 {
    public final TextView titleText;
    public final AppCompatTextView subtitleText;
    public Colors mColors;
    
    /**
     * Both views are stored as passed, without null checks.
     */
    public TitleSubtitleBinding(final View view, final TextView titleText, final AppCompatTextView subtitleText) {
        super(view, 1, null);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    public abstract void setColors(final Colors p0);
}
