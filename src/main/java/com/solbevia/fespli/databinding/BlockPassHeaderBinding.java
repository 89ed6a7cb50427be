/*
 * Declares the views and bindable state of the block pass header layout, and leaves how colors and
 * strings reach the views to a subclass that implements the two abstract setters. The constructor
 * receives seven already-located views and stores them in public final fields. getColors and
 * getStrings return whatever the subclass last stored in mColors and mStrings. Every static
 * inflate overload ends in inflateInternal with R.layout.block_pass_header, and both bind
 * overloads resolve through the base bind with the same layout, so callers get a typed binding
 * without casting it themselves.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class BlockPassHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView blockPassBlock;

  @NonNull
  public final ImageView blockPassHeaderArtistImage;

  @NonNull
  public final ConstraintLayout blockPassHeaderArtistImageLayout;

  @NonNull
  public final TextView blockPassHeaderNumber;

  @NonNull
  public final TextView blockPassHeaderRefNumber;

  @NonNull
  public final TextView blockPassHeaderSubtitle;

  @NonNull
  public final TextView blockPassHeaderTitle;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  protected BlockPassHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blockPassBlock, ImageView blockPassHeaderArtistImage,
      ConstraintLayout blockPassHeaderArtistImageLayout, TextView blockPassHeaderNumber,
      TextView blockPassHeaderRefNumber, TextView blockPassHeaderSubtitle,
      TextView blockPassHeaderTitle) {
    // _localFieldCount tells the base class how many observable slots to reserve; the implementing
    // subclass passes 2, one each for colors and strings.
    super(_bindingComponent, _root, _localFieldCount);
    this.blockPassBlock = blockPassBlock;
    this.blockPassHeaderArtistImage = blockPassHeaderArtistImage;
    this.blockPassHeaderArtistImageLayout = blockPassHeaderArtistImageLayout;
    this.blockPassHeaderNumber = blockPassHeaderNumber;
    this.blockPassHeaderRefNumber = blockPassHeaderRefNumber;
    this.blockPassHeaderSubtitle = blockPassHeaderSubtitle;
    this.blockPassHeaderTitle = blockPassHeaderTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static BlockPassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so the four-argument overload, which does the work, is reached
    // without a caller-supplied component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockPassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlockPassHeaderBinding>inflateInternal(inflater, R.layout.block_pass_header, root, attachToRoot, component);
  }

  @NonNull
  public static BlockPassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockPassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns the inflated layout detached; it is not added to any
    // view group.
    return ViewDataBinding.<BlockPassHeaderBinding>inflateInternal(inflater, R.layout.block_pass_header, null, false, component);
  }

  public static BlockPassHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockPassHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a block_pass_header layout.
    return (BlockPassHeaderBinding)bind(component, view, R.layout.block_pass_header);
  }
}
