/*
 * Exposes the three dart value text views of the droid at the oche dialog layout and gives static
 * factories for it. The three-argument and one-argument inflate forms add DataBindingUtil's
 * default component and delegate to deprecated overloads. Those overloads inflate
 * R.layout.dialog_droid_at_the_oche through inflateInternal, passing no parent in the shorter
 * form. bind wraps an existing view the same way, and the views are handed over through the
 * constructor.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;

/**
 * Holds the three dart value views of the droid at the oche dialog layout. No bindable variables.
 */
public abstract class DialogDroidAtTheOcheBinding extends ViewDataBinding {
  /**
   * Index-named fields follow the dart order: 1 is the first dart of the visit shown in the
   * dialog.
   */
  @NonNull
  public final TextView dart1ValueTextView;

  @NonNull
  public final TextView dart2ValueTextView;

  @NonNull
  public final TextView dart3ValueTextView;

  /**
   * Stores the three text views in parameter order. The subclass passes slots 1, 2 and 3 here.
   */
  public DialogDroidAtTheOcheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dart1ValueTextView, TextView dart2ValueTextView, TextView dart3ValueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dart1ValueTextView = dart1ValueTextView;
    this.dart2ValueTextView = dart2ValueTextView;
    this.dart3ValueTextView = dart3ValueTextView;
  }

  @NonNull
  public static DialogDroidAtTheOcheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDroidAtTheOcheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDroidAtTheOcheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<DialogDroidAtTheOcheBinding>inflateInternal(inflater, R.layout.dialog_droid_at_the_oche, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDroidAtTheOcheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDroidAtTheOcheBinding>inflateInternal(inflater, R.layout.dialog_droid_at_the_oche, null, false, component);
  }

  public static DialogDroidAtTheOcheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDroidAtTheOcheBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view does not belong to a binding of this type.
    return (DialogDroidAtTheOcheBinding)bind(component, view, R.layout.dialog_droid_at_the_oche);
  }
}
