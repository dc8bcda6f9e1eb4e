/*
 * Declares the data-binding type for the panel_option layout. It exposes the layout's container,
 * title text, switch and value text as final view fields, and it holds an OptionSelectorViewModel
 * that the concrete subclass turns into view updates. The static inflate methods build the views
 * from R.layout.panel_option through ViewDataBinding.inflateInternal, and bind wraps a view that
 * is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers set the model through the abstract setViewModel
 * and read it back with getViewModel.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel;

public abstract class PanelOptionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout optionSelectorContainer;

  @NonNull
  public final TextView panelOptionTitleTextView;

  @NonNull
  public final SwitchCompat valueSwitch;

  @NonNull
  public final TextView valueTextView;

  /**
   * Written only by the subclass's setViewModel. It stays null until a model is set, so
   * getViewModel can return null.
   */
  @Bindable
  protected OptionSelectorViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable fields to track. The concrete
   * binding passes 4, one slot for each LiveData it observes.
   */
  public PanelOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout optionSelectorContainer, TextView panelOptionTitleTextView,
      SwitchCompat valueSwitch, TextView valueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionSelectorContainer = optionSelectorContainer;
    this.panelOptionTitleTextView = panelOptionTitleTextView;
    this.valueSwitch = valueSwitch;
    this.valueTextView = valueTextView;
  }

  public abstract void setViewModel(@Nullable OptionSelectorViewModel viewModel);

  @Nullable
  public OptionSelectorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PanelOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PanelOptionBinding>inflateInternal(inflater, R.layout.panel_option, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, as the four-argument form does with a null
   * root and false.
   */
  @NonNull
  public static PanelOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PanelOptionBinding>inflateInternal(inflater, R.layout.panel_option, null, false, component);
  }

  /**
   * Use this for a view already inflated from panel_option. The deprecated overload casts the
   * result of the base bind call to PanelOptionBinding.
   */
  public static PanelOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PanelOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (PanelOptionBinding)bind(component, view, R.layout.panel_option);
  }
}
