/*
 * Abstract holder for a card item's views: a card, a frame, an image and four text views, two of
 * them AppCompatTextView. It stores each view it is given and keeps a colors field. setColors is
 * left to subclasses, and the superclass receives 1 and no extra object.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import r4.i_2;

public abstract class CardItemBinding extends i_2 {
    public final CardView card;
    public final FrameLayout frame;
    public final ImageView image;
    public final TextView titleText;
    public final AppCompatTextView subtitleText;
    public final TextView detailText;
    public final AppCompatTextView extraText;
    public Colors mColors;
    
    /**
     * Each argument is stored as-is in the matching final field; none is checked for null here.
     */
    public CardItemBinding(final View view, final CardView card, final FrameLayout frame, final ImageView image, final TextView titleText, final AppCompatTextView subtitleText, final TextView detailText, final AppCompatTextView extraText) {
        super(view, 1, null);
        this.card = card;
        this.frame = frame;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.extraText = extraText;
    }
    
    /**
     * Implementations decide how mColors is set and which of the seven views it styles.
     */
    public abstract void setColors(final Colors p0);
}
