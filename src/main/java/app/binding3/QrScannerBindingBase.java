/*
 * Abstract data-binding base holding a single FrameLayout container, built through ViewDataBinding
 * with no binding component and one observable field slot; subclasses supply setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;

public abstract class QrScannerBindingBase extends androidx.databinding.ViewDataBinding {

    public final FrameLayout container;

    public QrScannerBindingBase(View _root, FrameLayout container
                              ) {
        super(null, _root, 1);
        this.container = container;
    }

    public abstract void setColors( Colors Colors);

}
