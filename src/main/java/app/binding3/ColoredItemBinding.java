/*
 * Abstract base for a layout with a title, an icon and a subtitle. It keeps the three views as
 * final fields assigned once in the constructor, plus a public Colors field, and leaves setColors
 * and setStrings to subclasses.
 */
package app.binding3;

public abstract class ColoredItemBinding extends r4.i_2 {

    public com.solbevia.fespli.model.Colors colors;

    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView subtitleView;

    public ColoredItemBinding(android.view.View root, android.widget.ImageView iconView, android.widget.TextView subtitleView, androidx.appcompat.widget.AppCompatTextView titleView) {
        super(root, 2, null);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors Colors);

    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings Strings);
}
