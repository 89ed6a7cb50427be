/*
 * Abstract binding base exposing one RecyclerView and a Colors field; the subclass implements
 * setColors, and the superclass receives 2 where ColorsBaseBinding3 passes _localFieldCount.
 */
package app.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

public abstract class RecyclerBinding2 extends r4.i_2 {

    public final RecyclerView recyclerView;

    public Colors mColors;

    public RecyclerBinding2(View _root, RecyclerView recyclerView
                              ) {
        super(_root, 2, null);
        this.recyclerView = recyclerView;
    }

    public abstract void setColors( Colors Colors);

}
