/*
 * Gives typed access to the five text views of the table row layout, plus the TableItemViewModel
 * bound to it. Static inflate and bind entry points resolve R.layout.item_contest_table and return
 * this type. The non-deprecated overloads fill in DataBindingUtil's default component and delegate
 * to the deprecated ones.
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
import com.ralsara.double_top_darts_score_board.viewModels.contests.TableItemViewModel;

public abstract class ItemContestTableBinding extends ViewDataBinding {

  @NonNull
  public final TextView playerDrawnTextView;

  @NonNull
  public final TextView playerLostTextView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView playerPlayedTextView;

  @NonNull
  public final TextView playerWonTextView;

  /**
   * Set by the concrete subclass in setViewModel. It is the value getViewModel returns.
   */
  @Bindable
  protected TableItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData observation slots the subclass uses.
   */
  public ItemContestTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playerDrawnTextView, TextView playerLostTextView, TextView playerNameTextView,
      TextView playerPlayedTextView, TextView playerWonTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerDrawnTextView = playerDrawnTextView;
    this.playerLostTextView = playerLostTextView;
    this.playerNameTextView = playerNameTextView;
    this.playerPlayedTextView = playerPlayedTextView;
    this.playerWonTextView = playerWonTextView;
  }

  public abstract void setViewModel(@Nullable TableItemViewModel viewModel);

  @Nullable
  public TableItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passing a parent with attachToRoot false uses the parent's layout params without adding the
   * row to it.
   */
  @NonNull
  public static ItemContestTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContestTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemContestTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContestTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContestTableBinding>inflateInternal(inflater, R.layout.item_contest_table, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemContestTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContestTableBinding>inflateInternal(inflater, R.layout.item_contest_table, null, false, component);
  }

  @Deprecated
  public static ItemContestTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_contest_table.
    return (ItemContestTableBinding)bind(component, view, R.layout.item_contest_table);
  }
}
