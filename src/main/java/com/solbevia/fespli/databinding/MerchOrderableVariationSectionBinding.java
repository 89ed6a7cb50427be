/*
 * Declares the binding type for a layout with an image and two text views, exposing them as final
 * fields alongside a Colors value, its getter and an abstract setColors. Static factories inflate
 * the layout or wrap an existing view; the short overloads add the default binding component and
 * forward to the ones that accept it.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class MerchOrderableVariationSectionBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView merchOrderableVariationSectionImage;

  @NonNull
  public final TextView merchOrderableVariationSectionSubtitle;

  @NonNull
  public final TextView merchOrderableVariationSectionTitle;

  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes views already pulled out of the inflated tree, so these references stay
   * fixed for the binding's life.
   */
  protected MerchOrderableVariationSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView merchOrderableVariationSectionImage,
      TextView merchOrderableVariationSectionSubtitle, TextView merchOrderableVariationSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.merchOrderableVariationSectionImage = merchOrderableVariationSectionImage;
    this.merchOrderableVariationSectionSubtitle = merchOrderableVariationSectionSubtitle;
    this.merchOrderableVariationSectionTitle = merchOrderableVariationSectionTitle;
  }

  public abstract void setColors(Colors colors);

  /**
   * Returns the last value stored by setColors, or null before any call.
   */
  public Colors getColors() {
    return mColors;
  }

  public static MerchOrderableVariationSectionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchOrderableVariationSectionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates this binding's layout; with attachToRoot false, root only lends layout parameters
    // and the caller attaches the view.
    return ViewDataBinding.<MerchOrderableVariationSectionBinding>inflateInternal(inflater, R.layout.merch_orderable_variation_section, root, attachToRoot, component);
  }

  public static MerchOrderableVariationSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchOrderableVariationSectionBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the returned view starts detached.
    return ViewDataBinding.<MerchOrderableVariationSectionBinding>inflateInternal(inflater, R.layout.merch_orderable_variation_section, null, false, component);
  }

  public static MerchOrderableVariationSectionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchOrderableVariationSectionBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from this binding's layout.
    return (MerchOrderableVariationSectionBinding)bind(component, view, R.layout.merch_orderable_variation_section);
  }
}
