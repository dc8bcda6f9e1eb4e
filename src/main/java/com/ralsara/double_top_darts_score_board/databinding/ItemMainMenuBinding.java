/*
 * Links the item_main_menu layout to one MainMenuItemViewModel, exposing the layout's button as
 * gameButton and keeping the current view model in mViewModel. The static inflate methods build
 * the layout, and the bind methods wrap a view that already exists. Each overload without a
 * component forwards to the one that takes a component, passing DataBindingUtil's default. A
 * concrete subclass implements setViewModel and moves the view model's data onto the button.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.menus.MainMenuItemViewModel;

public abstract class ItemMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final Button gameButton;

  /**
   * Holds the last view model passed to setViewModel in the subclass below, and is null until one
   * is set; getViewModel hands back this reference.
   */
  @Bindable
  protected MainMenuItemViewModel mViewModel;

  public ItemMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button gameButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameButton = gameButton;
  }

  public abstract void setViewModel(@Nullable MainMenuItemViewModel viewModel);

  @Nullable
  public MainMenuItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root; if it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemMainMenuBinding>inflateInternal(inflater, R.layout.item_main_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<ItemMainMenuBinding>inflateInternal(inflater, R.layout.item_main_menu, null, false, component);
  }

  public static ItemMainMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for view using the item_main_menu layout id, then narrows it to this type.
    return (ItemMainMenuBinding)bind(component, view, R.layout.item_main_menu);
  }
}
