/*
 * Abstract holder for a row with an ImageView, a subtitle TextView and an AppCompatTextView title,
 * plus a public colors reference that the constructor never sets; setStrings and setColors are
 * left to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class AvatarRowBinding extends androidx.databinding.ViewDataBinding {
  public abstract void setStrings(LocalizableStrings strings);
  public abstract void setColors(Colors colors);


  public Colors colors;
  public final AppCompatTextView titleLabel;
  public final ImageView avatarView;
  public final TextView subtitleLabel;

  public AvatarRowBinding(View root_,
                          ImageView avatarView,
                          TextView subtitleLabel,
                          AppCompatTextView titleLabel) {
    // ViewDataBinding gets no binding component and a local field count of 2.
    super(null, root_, 2);
    this.titleLabel = titleLabel;
    this.avatarView = avatarView;
    this.subtitleLabel = subtitleLabel;
  }
}
