/*
 * Links the item_rival_option layout to a RivalViewModel. It exposes three of the layout's views:
 * an ImageButton (gripHandleButton), a ConstraintLayout (optionSelectorContainer) and a TextView
 * (rivalNameTextView). The static inflate methods create the layout, and the bind methods wrap a
 * view that already exists. Every overload without a component forwards to the one that takes a
 * component, passing DataBindingUtil's default. setViewModel is abstract, so a concrete subclass
 * decides which of these views show the view model's data.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.rivals.RivalViewModel;

public abstract class ItemRivalOptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton gripHandleButton;

  @NonNull
  public final ConstraintLayout optionSelectorContainer;

  @NonNull
  public final TextView rivalNameTextView;

  /**
   * Getting the view model goes through getViewModel, which returns this reference as stored and
   * returns null when none has been stored.
   */
  @Bindable
  protected RivalViewModel mViewModel;

  /**
   * The three views are stored in the order they are passed, so a caller must pass the image
   * button, then the container, then the text view.
   */
  public ItemRivalOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton gripHandleButton, ConstraintLayout optionSelectorContainer,
      TextView rivalNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gripHandleButton = gripHandleButton;
    this.optionSelectorContainer = optionSelectorContainer;
    this.rivalNameTextView = rivalNameTextView;
  }

  public abstract void setViewModel(@Nullable RivalViewModel viewModel);

  @Nullable
  public RivalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRivalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRivalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemRivalOptionBinding>inflateInternal(inflater, R.layout.item_rival_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRivalOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRivalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is unattached and has no parent layout parameters.
    return ViewDataBinding.<ItemRivalOptionBinding>inflateInternal(inflater, R.layout.item_rival_option, null, false, component);
  }

  public static ItemRivalOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRivalOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for view by the item_rival_option layout id, then narrows it to this type.
    return (ItemRivalOptionBinding)bind(component, view, R.layout.item_rival_option);
  }
}
