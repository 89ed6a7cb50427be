/*
 * Abstract binding base for a thumbnail with an image plus title and subtitle text as public final
 * fields, and abstract setters for a Colors and a LocalizableStrings value.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailBinding extends ViewDataBinding {

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);

    public final AppCompatTextView titleView;
    public final ImageView imageView;
    public final TextView subtitleView;

    /**
     * Passes a null binding component and 2 as the local field count to the androidx
     * ViewDataBinding constructor.
     */
    public ThumbnailBinding(View root, ImageView imageView, TextView subtitleView, AppCompatTextView titleView) {
        super(null, root, 2);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    public Colors colors;
}
