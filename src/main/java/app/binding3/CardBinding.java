/*
 * Abstract binding base exposing one CardView and an abstract setColors; it keeps no Colors field
 * of its own.
 */
package app.binding3;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;

public abstract class CardBinding extends r4.i_2 {
    public final CardView card;

    public abstract void setColors(Colors colors);

    public CardBinding(View view, CardView card) {
        super(view, 1, null);
        this.card = card;
    }
}
