/*
 * Wraps the item_option_selector layout for one OptionSelectorItemViewModel. It exposes the
 * layout's radio button as optionRadioButton and keeps the current view model in mViewModel. The
 * inflate overloads create the layout, with or without a parent, and the bind overloads attach to
 * a view that already exists. Overloads without a component forward to those with one, using
 * DataBindingUtil's default. The subclass implements setViewModel and moves the option text onto
 * the radio button.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorItemViewModel;

public abstract class ItemOptionSelectorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton optionRadioButton;

  /**
   * Stays null until setViewModel in the subclass below stores a view model here; getViewModel
   * returns that reference.
   */
  @Bindable
  protected OptionSelectorItemViewModel mViewModel;

  public ItemOptionSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton optionRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionRadioButton = optionRadioButton;
  }

  public abstract void setViewModel(@Nullable OptionSelectorItemViewModel viewModel);

  @Nullable
  public OptionSelectorItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new view is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<ItemOptionSelectorBinding>inflateInternal(inflater, R.layout.item_option_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the returned view is unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<ItemOptionSelectorBinding>inflateInternal(inflater, R.layout.item_option_selector, null, false, component);
  }

  public static ItemOptionSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves view's binding against the item_option_selector layout id, then casts it to this
    // type.
    return (ItemOptionSelectorBinding)bind(component, view, R.layout.item_option_selector);
  }
}
