/*
 * Connects the item_manage_player_droid layout to a ManagePlayerDroidItemViewModel, exposing its
 * name text view as rivalNameTextView and storing the view model in mViewModel. Inflate builds a
 * fresh copy of the layout, with or without a parent, and bind wraps a view that has already been
 * inflated. Each overload without a component forwards to the one with a component, supplying
 * DataBindingUtil's default. The subclass supplies setViewModel and the sync between view model
 * and text view.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerDroidItemViewModel;

public abstract class ItemManagePlayerDroidBinding extends ViewDataBinding {
  @NonNull
  public final TextView rivalNameTextView;

  /**
   * Null until setViewModel runs in the subclass below, which stores its argument here before
   * requesting a rebind.
   */
  @Bindable
  protected ManagePlayerDroidItemViewModel mViewModel;

  public ItemManagePlayerDroidBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView rivalNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivalNameTextView = rivalNameTextView;
  }

  public abstract void setViewModel(@Nullable ManagePlayerDroidItemViewModel viewModel);

  @Nullable
  public ManagePlayerDroidItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemManagePlayerDroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemManagePlayerDroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ItemManagePlayerDroidBinding>inflateInternal(inflater, R.layout.item_manage_player_droid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemManagePlayerDroidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemManagePlayerDroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so it has no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<ItemManagePlayerDroidBinding>inflateInternal(inflater, R.layout.item_manage_player_droid, null, false, component);
  }

  public static ItemManagePlayerDroidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemManagePlayerDroidBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the item_manage_player_droid layout id to find the binding for view, then casts it to
    // this type.
    return (ItemManagePlayerDroidBinding)bind(component, view, R.layout.item_manage_player_droid);
  }
}
