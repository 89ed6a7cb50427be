/*
 * Abstract binding base that keeps a title text view, an icon image, a subtitle text view and a
 * colors field. Subclasses implement bindColors and bindStrings.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView subtitleText;

    public Colors colors;

    public ImageTextBinding(View view, androidx.appcompat.widget.AppCompatTextView titleText, android.widget.ImageView iconImage, android.widget.TextView subtitleText) {
        // Reserves two observed local fields.
        super(view, 2, null);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    public abstract void bindColors(Colors colors);

    public abstract void bindStrings(LocalizableStrings strings);
}
