/*
 * Gives one fixture row of item_contest_fixture typed access to the two player name and score text
 * views, the switch players image button and the title text view. It also holds the
 * FixtureViewModel attached to the row. The constructor receives the views ready-found.
 * setViewModel is abstract, and getViewModel returns the protected field it assigns. The inflate
 * overloads pass DataBindingUtil's default component through to inflateInternal with
 * R.layout.item_contest_fixture. bind wraps an existing row view in the same way.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.contests.FixtureViewModel;

/**
 * Holds the six views of one item_contest_fixture row and the FixtureViewModel bound to it.
 * setViewModel is left to the subclass, which also does the actual binding.
 */
public abstract class ItemContestFixtureBinding extends ViewDataBinding {
  /**
   * Player 1 fields pair with each other: the name and the score of the same side.
   */
  @NonNull
  public final TextView player1NameTextView;

  @NonNull
  public final TextView player1ScoreTextView;

  @NonNull
  public final TextView player2NameTextView;

  @NonNull
  public final TextView player2ScoreTextView;

  /**
   * An ImageButton, not a Button, so callers must cast or bind against this type.
   */
  @NonNull
  public final ImageButton switchPlayersButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Null until setViewModel assigns it. Access is protected so the subclass writes it directly.
   */
  @Bindable
  protected FixtureViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes.
   */
  public ItemContestFixtureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView player1NameTextView, TextView player1ScoreTextView, TextView player2NameTextView,
      TextView player2ScoreTextView, ImageButton switchPlayersButton, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player1NameTextView = player1NameTextView;
    this.player1ScoreTextView = player1ScoreTextView;
    this.player2NameTextView = player2NameTextView;
    this.player2ScoreTextView = player2ScoreTextView;
    this.switchPlayersButton = switchPlayersButton;
    this.titleTextView = titleTextView;
  }

  /**
   * The subclass must store the view model in mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable FixtureViewModel viewModel);

  @Nullable
  public FixtureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemContestFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. Pass attachToRoot false when a parent such as a
    // RecyclerView will add the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContestFixtureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContestFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContestFixtureBinding>inflateInternal(inflater, R.layout.item_contest_fixture, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemContestFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Row views made this way have no parent until a caller adds them.
    return ViewDataBinding.<ItemContestFixtureBinding>inflateInternal(inflater, R.layout.item_contest_fixture, null, false, component);
  }

  public static ItemContestFixtureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContestFixtureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view from item_contest_fixture. Other layouts yield another binding
    // class.
    return (ItemContestFixtureBinding)bind(component, view, R.layout.item_contest_fixture);
  }
}
