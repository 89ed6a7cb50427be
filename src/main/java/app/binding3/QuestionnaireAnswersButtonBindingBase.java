/*
 * Abstract base holding an image view and a text view, plus the Colors a subclass applies through
 * setColors; it gives ViewDataBinding an observable field count of 1 and no binding component.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

public abstract class QuestionnaireAnswersButtonBindingBase extends androidx.databinding.ViewDataBinding {

    public final ImageView imageView;
    public final AppCompatTextView text;

    public Colors colors;


    public QuestionnaireAnswersButtonBindingBase(View view, ImageView imageView, AppCompatTextView text) {
        super(null, view, 1);
        this.imageView = imageView;
        this.text = text;
    }

    public abstract void setColors(Colors colors);
}
