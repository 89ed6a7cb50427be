/*
 * Abstract binding base that keeps final references to seven views (one image and six text views)
 * and a public colors field. Concrete subclasses must implement setColors.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

import androidx.databinding.ViewDataBinding;

public abstract class ColorfulViewsBinding extends ViewDataBinding {
    public final android.widget.ImageView logoImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    public final android.widget.TextView footerText;
    public final android.widget.TextView detailText;
    public final androidx.appcompat.widget.AppCompatTextView countText;

    /**
     * The constructor leaves this null, and nothing in this class assigns it.
     */
    public Colors colors;

    public ColorfulViewsBinding(View view, android.widget.ImageView logoImage, android.widget.TextView titleText, android.widget.TextView subtitleText, androidx.appcompat.widget.AppCompatTextView actionText, android.widget.TextView footerText, android.widget.TextView detailText, androidx.appcompat.widget.AppCompatTextView countText) {
        // Calls the androidx ViewDataBinding constructor with a null binding component, this root
        // view and a count of two observed local fields.
        super(null, view, 2);
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.footerText = footerText;
        this.detailText = detailText;
        this.countText = countText;
    }

    public abstract void setColors(Colors colors);
}
