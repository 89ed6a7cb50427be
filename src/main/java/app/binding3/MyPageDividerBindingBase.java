/*
 * Abstract ViewDataBinding base that holds an mColors field. The constructor passes tag as the
 * binding component, then root and count, in the superclass's argument order.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;

abstract public class MyPageDividerBindingBase extends androidx.databinding.ViewDataBinding {

    public Colors mColors;

    public MyPageDividerBindingBase(@Nullable View root, int count, Object tag) {
        super( tag, root, count );
    }

    abstract public void setColors(@Nullable Colors colors);
}
