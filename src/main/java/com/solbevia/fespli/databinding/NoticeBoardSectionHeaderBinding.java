/*
 * Declares the typed handle for the notice_board_section_header layout: one title TextView, plus
 * bindable Colors and LocalizableStrings fields that a subclass fills through the abstract
 * setters. Every static inflate and bind overload goes through ViewDataBinding with
 * R.layout.notice_board_section_header. The library's mapping for that layout decides which
 * concrete subclass comes back. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class NoticeBoardSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView noticeBoardSectionHeaderTitle;

  /**
   * Written only by subclass setters. The getters return these fields as they stand, so they give
   * null until a setter has run.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and ViewDataBinding
   * sizes its listener table from it.
   */
  protected NoticeBoardSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noticeBoardSectionHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeBoardSectionHeaderTitle = noticeBoardSectionHeaderTitle;
  }

  /**
   * Implementations must register the object for change tracking, store it in mColors and schedule
   * a rebind. Storing the field alone does not refresh the views.
   */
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
  public static NoticeBoardSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoticeBoardSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NoticeBoardSectionHeaderBinding>inflateInternal(inflater, R.layout.notice_board_section_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NoticeBoardSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoticeBoardSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the view is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<NoticeBoardSectionHeaderBinding>inflateInternal(inflater, R.layout.notice_board_section_header, null, false, bindingComponent);
  }

  @NonNull
  public static NoticeBoardSectionHeaderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from notice_board_section_header instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoticeBoardSectionHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (NoticeBoardSectionHeaderBinding)bind(bindingComponent, view, R.layout.notice_board_section_header);
  }
}
