/*
 * Wraps the my_timetable_instruction_message layout, whose root is a LinearLayout, as a plain view
 * binding with no variables or rebinds; it only inflates the layout and hands back its root.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solbevia.fespli.R;

import java.util.Objects;

@SuppressWarnings("all")
public final class MyTimetableInstructionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MyTimetableInstructionMessageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTimetableInstructionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTimetableInstructionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout parameters, then adds the root
    // itself; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.my_timetable_instruction_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTimetableInstructionMessageBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is "rootView"; a root that
    // is not a LinearLayout fails at the cast below with a ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new MyTimetableInstructionMessageBinding((LinearLayout) rootView);
  }
}
