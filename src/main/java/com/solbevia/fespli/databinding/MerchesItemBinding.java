/*
 * Declares the binding type for a layout with a card, an image, a tag row and title and subtitle
 * texts, exposing them as final fields with a Colors value, its getter and an abstract setColors.
 * Static factories inflate the layout or bind an existing view, with the short overloads supplying
 * the default binding component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class MerchesItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView merchesItemContainer;

  @NonNull
  public final ImageView merchesItemImage;

  @NonNull
  public final TextView merchesItemSubtitle;

  @NonNull
  public final LinearLayout merchesItemTags;

  @NonNull
  public final TextView merchesItemTitle;

  @Bindable
  protected Colors mColors;

  /**
   * The five views arrive from the subclass already located, so the fields are set once here and
   * never change.
   */
  protected MerchesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView merchesItemContainer, ImageView merchesItemImage, TextView merchesItemSubtitle,
      LinearLayout merchesItemTags, TextView merchesItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.merchesItemContainer = merchesItemContainer;
    this.merchesItemImage = merchesItemImage;
    this.merchesItemSubtitle = merchesItemSubtitle;
    this.merchesItemTags = merchesItemTags;
    this.merchesItemTitle = merchesItemTitle;
  }

  public abstract void setColors(Colors colors);

  public Colors getColors() {
    return mColors;
  }

  public static MerchesItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchesItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates this binding's layout under root; attachToRoot chooses between adding the view to
    // root and using root only for layout parameters.
    return ViewDataBinding.<MerchesItemBinding>inflateInternal(inflater, R.layout.merches_item, root, attachToRoot, component);
  }

  public static MerchesItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchesItemBinding inflate(LayoutInflater inflater, Object component) {
    // Passes no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<MerchesItemBinding>inflateInternal(inflater, R.layout.merches_item, null, false, component);
  }

  public static MerchesItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchesItemBinding bind(View view, Object component) {
    // The cast is valid only for a view inflated from this binding's layout.
    return (MerchesItemBinding)bind(component, view, R.layout.merches_item);
  }
}
