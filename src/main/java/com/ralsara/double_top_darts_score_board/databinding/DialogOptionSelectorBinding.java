/*
 * Gives typed access to the views of the dialog_option_selector layout and holds the
 * OptionSelectorDialog variable that the layout binds to. The static inflate overloads build a new
 * view tree from that layout, and the bind overloads wrap a view tree that already exists.
 * Overloads without a component argument pass DataBindingUtil's default component to the ones that
 * take it, and those call ViewDataBinding. The view fields are set once by the constructor, while
 * mDialog is written only by a subclass through setDialog.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.dialogs.OptionSelectorDialog;

public abstract class DialogOptionSelectorBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RecyclerView optionRecycler;

  @NonNull
  public final Button selectAllButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button unselectAllButton;

  /**
   * Read by getDialog and written only by a subclass's setDialog, so getDialog returns null until
   * setDialog has run.
   */
  @Bindable
  protected OptionSelectorDialog mDialog;

  /**
   * Each view argument is stored in the matching final field. _localFieldCount tells the base
   * class how many observed slots it must track.
   */
  public DialogOptionSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button okButton, RecyclerView optionRecycler, Button selectAllButton,
      TextView titleTextView, Button unselectAllButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.optionRecycler = optionRecycler;
    this.selectAllButton = selectAllButton;
    this.titleTextView = titleTextView;
    this.unselectAllButton = unselectAllButton;
  }

  /**
   * Subclasses decide whether setting the dialog marks anything dirty or requests a rebind.
   */
  public abstract void setDialog(@Nullable OptionSelectorDialog dialog);

  @Nullable
  public OptionSelectorDialog getDialog() {
    return mDialog;
  }

  /**
   * root and attachToRoot reach the inflater unchanged. With attachToRoot true, the new tree is
   * added to root.
   */
  @NonNull
  public static DialogOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null root and attachToRoot false, so the returned tree is not attached to
   * any parent.
   */
  @NonNull
  public static DialogOptionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. The cast type parameter must match the binding
    // that this layout produces.
    return ViewDataBinding.<DialogOptionSelectorBinding>inflateInternal(inflater, R.layout.dialog_option_selector, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOptionSelectorBinding>inflateInternal(inflater, R.layout.dialog_option_selector, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated dialog_option_selector layout. The result of
   * the base bind is cast to this type.
   */
  public static DialogOptionSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOptionSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogOptionSelectorBinding)bind(component, view, R.layout.dialog_option_selector);
  }
}
