/*
 * Declares the four views and the colors variable of the notice_board_notice_item layout, along
 * with static factories that inflate the layout or attach to an already inflated view. The
 * factories without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads do the work through ViewDataBinding. The constructor only
 * stores views that the subclass has already looked up, so every field is set once and never
 * reassigned.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

/**
 * Base binding for the notice_board_notice_item layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class NoticeBoardNoticeItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noticeBoardNoticeItemBg;

  @NonNull
  public final TextView noticeBoardNoticeItemMessage;

  @NonNull
  public final TextView noticeBoardNoticeItemSubtitle;

  @NonNull
  public final TextView noticeBoardNoticeItemTitle;

  @Bindable
  protected Colors mColors;

  protected NoticeBoardNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noticeBoardNoticeItemBg,
      TextView noticeBoardNoticeItemMessage,
      TextView noticeBoardNoticeItemSubtitle,
      TextView noticeBoardNoticeItemTitle) {
    // _localFieldCount tells the base class how many observed-object slots to keep for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeBoardNoticeItemBg = noticeBoardNoticeItemBg;
    this.noticeBoardNoticeItemMessage = noticeBoardNoticeItemMessage;
    this.noticeBoardNoticeItemSubtitle = noticeBoardNoticeItemSubtitle;
    this.noticeBoardNoticeItemTitle = noticeBoardNoticeItemTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    // This is null until a colors value has been set, and null again after null is set.
    return mColors;
  }

  @NonNull
  public static NoticeBoardNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root, when given, supplies layout params. attachToRoot decides whether the new view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoticeBoardNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<NoticeBoardNoticeItemBinding>inflateInternal(inflater, R.layout.notice_board_notice_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoticeBoardNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoticeBoardNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view comes back detached and without parent layout params.
    return ViewDataBinding.<NoticeBoardNoticeItemBinding>inflateInternal(inflater, R.layout.notice_board_notice_item, null, false, component);
  }

  public static NoticeBoardNoticeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeBoardNoticeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id. The cast holds only when view
    // is the root of a notice_board_notice_item layout.
    return (NoticeBoardNoticeItemBinding)bind(component, view, R.layout.notice_board_notice_item);
  }
}
