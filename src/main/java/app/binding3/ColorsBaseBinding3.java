/*
 * Abstract binding base carrying only a Colors field and a setColors contract; root, field count
 * and component go straight to the superclass.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBaseBinding3 extends r4.i_2 {

    public Colors mColors;

    public abstract void setColors( Colors Colors);

    public ColorsBaseBinding3(View _root, int _localFieldCount, Object _bindingComponent
                              ) {
        super(_root, _localFieldCount, _bindingComponent);
    }

}
