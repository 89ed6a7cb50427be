/*
 * Abstract base for a pair of TextViews, a title and a subtitle, assigned once in the constructor.
 * It holds public Colors and LocalizableStrings fields and leaves both setters abstract for
 * subclasses to implement.
 */
package app.binding3;

public abstract class TextPairBinding extends r4.i_2 {

    public com.solbevia.fespli.model.Colors colors;
    public com.solbevia.fespli.model.LocalizableStrings strings;

    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;

    public TextPairBinding(android.view.View root, android.widget.TextView titleView, android.widget.TextView subtitleView) {
        super(root, 2, null);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors Colors);

    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings Strings);
}
