/*
 * Declares the binding type for the tournament screen layout. It holds final references to the
 * fixtures list, separator, tab layout, winner container and winner text, plus a bindable
 * TournamentViewModel whose setter subclasses supply. The static inflate and bind methods create
 * an instance, or attach one to an existing view, through ViewDataBinding for the
 * fragment_contest_tournament layout.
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
import com.ralsara.double_top_darts_score_board.viewModels.contests.TournamentViewModel;

public abstract class FragmentContestTournamentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fixturesRecycler;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout tournamentTabLayout;

  @NonNull
  public final LinearLayout winnerContainer;

  @NonNull
  public final TextView winnerTextView;

  @Bindable
  protected TournamentViewModel mViewModel;

  /**
   * _localFieldCount is how many observed fields the subclass tracks. The views arrive already
   * found in the inflated layout.
   */
  public FragmentContestTournamentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fixturesRecycler, View separator, TabLayout tournamentTabLayout,
      LinearLayout winnerContainer, TextView winnerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixturesRecycler = fixturesRecycler;
    this.separator = separator;
    this.tournamentTabLayout = tournamentTabLayout;
    this.winnerContainer = winnerContainer;
    this.winnerTextView = winnerTextView;
  }

  public abstract void setViewModel(@Nullable TournamentViewModel viewModel);

  @Nullable
  public TournamentViewModel getViewModel() {
    // Returns whatever was last set, or null before any setViewModel call.
    return mViewModel;
  }

  /**
   * The non-deprecated overloads pass the default binding component.
   */
  @NonNull
  public static FragmentContestTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContestTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContestTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentContestTournamentBinding>inflateInternal(inflater, R.layout.fragment_contest_tournament, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentContestTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentContestTournamentBinding>inflateInternal(inflater, R.layout.fragment_contest_tournament, null, false, component);
  }

  public static FragmentContestTournamentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContestTournamentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view inflated from fragment_contest_tournament and casts the result to this type.
    return (FragmentContestTournamentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_contest_tournament);
  }
}
