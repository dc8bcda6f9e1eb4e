/*
 * Abstract binding for the fragment_contest_team layout. It exposes the fixtures list, the tab
 * layout, the separator and the winner views as final fields, and it holds a TeamViewModel. The
 * inflate overloads end in ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads end in ViewDataBinding.bind. The subclass provides setViewModel and resolves every
 * view handed to the constructor.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.contests.TeamViewModel;

public abstract class FragmentContestTeamBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fixturesRecycler;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout teamTabLayout;

  /**
   * The container, the winner text view and the separator are the views the subclass updates from
   * the view model. The recycler and the tabs are only exposed.
   */
  @NonNull
  public final LinearLayout winnerContainer;

  @NonNull
  public final TextView winnerTextView;

  /**
   * getViewModel reads this field and the subclass's setViewModel writes it, so it is null before
   * the first set.
   */
  @Bindable
  protected TeamViewModel mViewModel;

  /**
   * The views arrive already resolved by the subclass. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  public FragmentContestTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fixturesRecycler, View separator, TabLayout teamTabLayout,
      LinearLayout winnerContainer, TextView winnerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixturesRecycler = fixturesRecycler;
    this.separator = separator;
    this.teamTabLayout = teamTabLayout;
    this.winnerContainer = winnerContainer;
    this.winnerTextView = winnerTextView;
  }

  public abstract void setViewModel(@Nullable TeamViewModel viewModel);

  @Nullable
  public TeamViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContestTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload passes a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentContestTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // It inflates without a parent and does not attach the root.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentContestTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContestTeamBinding>inflateInternal(inflater, R.layout.fragment_contest_team, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentContestTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and attachToRoot decides whether the inflated root is
    // added to it.
    return ViewDataBinding.<FragmentContestTeamBinding>inflateInternal(inflater, R.layout.fragment_contest_team, root, attachToRoot, component);
  }

  public static FragmentContestTeamBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentContestTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_contest_team.
    return (FragmentContestTeamBinding)bind(component, view, R.layout.fragment_contest_team);
  }
}
