/*
 * Abstract base holding an image view and two text views, plus the Colors a subclass applies
 * through setColors. It passes 2 as the observable field count to ViewDataBinding, with no binding
 * component.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

public abstract class ImageDualTextBinding extends androidx.databinding.ViewDataBinding {

    public Colors colors;


    public final ImageView imageView;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    public ImageDualTextBinding(View view, ImageView imageView, AppCompatTextView firstText, AppCompatTextView secondText) {
        super(null, view, 2);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setColors(Colors colors);
}
