/*
 * Exposes the rate dialog layout's title, five star images, divider, info text, and yes and no
 * buttons as final fields typed to each widget, so callers can set images and click handlers
 * without looking views up. The layout declares no binding variable, so all behaviour comes from
 * whoever wires these views. The inflate overloads create dialog_rate, the bind overloads wrap an
 * existing tree, and the overloads without a component use DataBindingUtil's default.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.ralsara.double_top_darts_score_board.R;

public abstract class DialogRateBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final Button noButton;

  /**
   * The five stars are separate fields, not an array, so code that treats them as a row has to
   * list all five.
   */
  @NonNull
  public final ImageView star1ImageView;

  @NonNull
  public final ImageView star2ImageView;

  @NonNull
  public final ImageView star3ImageView;

  @NonNull
  public final ImageView star4ImageView;

  @NonNull
  public final ImageView star5ImageView;

  @NonNull
  public final MaterialDivider titleDivider;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button yesButton;

  /**
   * The view arguments are in alphabetical order of the field names, not in layout order. A
   * subclass must therefore pass each view in its matching position, for example infoTextView
   * first and yesButton last.
   */
  public DialogRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoTextView, Button noButton, ImageView star1ImageView, ImageView star2ImageView,
      ImageView star3ImageView, ImageView star4ImageView, ImageView star5ImageView,
      MaterialDivider titleDivider, TextView titleTextView, Button yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoTextView = infoTextView;
    this.noButton = noButton;
    this.star1ImageView = star1ImageView;
    this.star2ImageView = star2ImageView;
    this.star3ImageView = star3ImageView;
    this.star4ImageView = star4ImageView;
    this.star5ImageView = star5ImageView;
    this.titleDivider = titleDivider;
    this.titleTextView = titleTextView;
    this.yesButton = yesButton;
  }

  /**
   * root and attachToRoot go to the inflater unchanged. Passing a null root together with false
   * returns a detached tree.
   */
  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id decides what is inflated. The cast type parameter must match the binding that
   * dialog_rate produces.
   */
  @NonNull
  @Deprecated
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRateBinding>inflateInternal(inflater, R.layout.dialog_rate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and without attaching.
    return ViewDataBinding.<DialogRateBinding>inflateInternal(inflater, R.layout.dialog_rate, null, false, component);
  }

  /**
   * view must be the root of a dialog_rate tree for the cast in the two-argument bind to succeed.
   */
  public static DialogRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRateBinding)bind(component, view, R.layout.dialog_rate);
  }
}
