/*
 * Holds typed references to the league screen's views: a tab layout, recyclers for fixtures and
 * the table, a separator, a winner row, and the binding of the included table header. It also
 * holds the LeagueViewModel variable. The inflate overloads build fragment_contest_league, the
 * bind overloads wrap an existing tree, and the overloads without a component use
 * DataBindingUtil's default. Subclasses implement setViewModel, while getViewModel only returns
 * the last value set.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.contests.LeagueViewModel;

public abstract class FragmentContestLeagueBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fixturesRecycler;

  @NonNull
  public final TabLayout leagueTabLayout;

  @NonNull
  public final View separator;

  /**
   * This is a binding, not a View. The included item_contest_table layout has its own binding
   * object, so its views are reached through it, and its root through getRoot().
   */
  @NonNull
  public final ItemContestTableBinding tableHeaderTitlePanel;

  @NonNull
  public final RecyclerView tableRecycler;

  @NonNull
  public final LinearLayout winnerContainer;

  @NonNull
  public final TextView winnerTextView;

  /**
   * Written by the subclass's setViewModel and read during executeBindings.
   */
  @Bindable
  protected LeagueViewModel mViewModel;

  /**
   * _localFieldCount sets how many observed slots the base class reserves.
   * FragmentContestLeagueBindingImpl passes 3.
   */
  public FragmentContestLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fixturesRecycler, TabLayout leagueTabLayout, View separator,
      ItemContestTableBinding tableHeaderTitlePanel, RecyclerView tableRecycler,
      LinearLayout winnerContainer, TextView winnerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixturesRecycler = fixturesRecycler;
    this.leagueTabLayout = leagueTabLayout;
    this.separator = separator;
    this.tableHeaderTitlePanel = tableHeaderTitlePanel;
    this.tableRecycler = tableRecycler;
    this.winnerContainer = winnerContainer;
    this.winnerTextView = winnerTextView;
  }

  /**
   * FragmentContestLeagueBindingImpl stores the model, sets its dirty bit, notifies property 4 and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable LeagueViewModel viewModel);

  @Nullable
  public LeagueViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root and attachToRoot reach the inflater unchanged. A null root with false gives a detached
   * tree.
   */
  @NonNull
  public static FragmentContestLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContestLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id fixes what is inflated. The cast type parameter must match the binding that
   * fragment_contest_league produces.
   */
  @NonNull
  @Deprecated
  public static FragmentContestLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContestLeagueBinding>inflateInternal(inflater, R.layout.fragment_contest_league, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentContestLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContestLeagueBinding>inflateInternal(inflater, R.layout.fragment_contest_league, null, false, component);
  }

  /**
   * view must be the root of a fragment_contest_league tree for the cast in the two-argument bind
   * to succeed.
   */
  public static FragmentContestLeagueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContestLeagueBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContestLeagueBinding)bind(component, view, R.layout.fragment_contest_league);
  }
}
