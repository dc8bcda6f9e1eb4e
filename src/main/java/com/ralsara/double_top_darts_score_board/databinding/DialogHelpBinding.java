/*
 * Binds the help dialog layout: its web view, OK button and tab bar are exposed as typed fields,
 * and it holds one bindable dialog variable. Every static inflate and bind overload passes the
 * dialog_help layout to the data binding library. DialogHelpBindingImpl supplies the located views
 * and implements setDialog.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog;

public abstract class DialogHelpBinding extends ViewDataBinding {
  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TabLayout viewTabLayout;

  /**
   * Read back by getDialog. It is written only through the subclass's setDialog, because this
   * class declares that setter abstract.
   */
  @Bindable
  protected HelpDialog mDialog;

  /**
   * Receives views the subclass has already found in the inflated tree. The local field count
   * tells the base class how many observable slots to track.
   */
  public DialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView contentWebView, Button okButton, TabLayout viewTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentWebView = contentWebView;
    this.okButton = okButton;
    this.viewTabLayout = viewTabLayout;
  }

  public abstract void setDialog(@Nullable HelpDialog dialog);

  @Nullable
  public HelpDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. Root supplies layout parameters, and it becomes the
    // parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so the root view gets no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHelpBinding>inflateInternal(inflater, R.layout.dialog_help, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogHelpBinding>inflateInternal(inflater, R.layout.dialog_help, null, false, component);
  }

  /**
   * Wraps a view already inflated from the dialog_help layout instead of inflating a new one.
   */
  public static DialogHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHelpBinding)bind(component, view, R.layout.dialog_help);
  }
}
