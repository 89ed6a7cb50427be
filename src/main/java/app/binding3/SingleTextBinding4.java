/*
 * Abstract base holding one final TextView and a public Colors field, with setColors left for
 * subclasses.
 */
package app.binding3;

public abstract class SingleTextBinding4 extends r4.i_2 {

    public com.solbevia.fespli.model.Colors colors;

    public final android.widget.TextView textView;

    public SingleTextBinding4(android.view.View root, android.widget.TextView textView) {
        super(root, 1, null);
        this.textView = textView;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors Colors);
}
