/*
 * Exposes the close and email buttons of the contact dialog layout and builds the binding through
 * inflate or bind. Each inflate overload without a component argument passes DataBindingUtil's
 * default component to the matching deprecated overload. That overload calls inflateInternal with
 * R.layout.dialog_contact. Both bind overloads resolve an already inflated view against the same
 * layout id and cast the result to this type.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;

/**
 * Holds the close and email buttons of the contact dialog layout. No bindable variables.
 */
public abstract class DialogContactBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button emailButton;

  /**
   * _localFieldCount is passed to the superclass as is. The two buttons arrive already found by
   * the subclass.
   */
  public DialogContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, Button emailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.emailButton = emailButton;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogContactBinding>inflateInternal(inflater, R.layout.dialog_contact, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogContactBinding>inflateInternal(inflater, R.layout.dialog_contact, null, false, component);
  }

  public static DialogContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_contact. A view from another layout
    // yields a binding of a different class.
    return (DialogContactBinding)bind(component, view, R.layout.dialog_contact);
  }
}
