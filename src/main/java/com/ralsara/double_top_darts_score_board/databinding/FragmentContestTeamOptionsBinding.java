/*
 * Abstract binding for fragment_contest_team_options. It exposes the layout's recyclers and
 * labels, two ConstraintLayout groups, the bottom navigation and the included option panel's
 * binding as final fields, and it holds a TeamOptionsViewModel. The constructor only stores views
 * that the subclass has already resolved. The inflate overloads pass this layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind.
 * setViewModel is left for the subclass to implement.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.contests.TeamOptionsViewModel;

public abstract class FragmentContestTeamOptionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView availableRivalsRecycler;

  @NonNull
  public final TextView availableRivalsTextView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final TextView fixtureTextView;

  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to every view it
   * references, and teamSelectionViews works the same way.
   */
  @NonNull
  public final Group fixtureViews;

  @NonNull
  public final RecyclerView fixturesRecycler;

  /**
   * This field holds the included panel's binding rather than a View, so the panel's variables and
   * rebinds are reached through this object.
   */
  @NonNull
  public final PanelOptionBinding reverseFixturesPanel;

  @NonNull
  public final RecyclerView team1Recycler;

  @NonNull
  public final TextView team1TextView;

  @NonNull
  public final RecyclerView team2Recycler;

  @NonNull
  public final TextView team2TextView;

  @NonNull
  public final Group teamSelectionViews;

  /**
   * The subclass's setViewModel is the only writer, and getViewModel returns null until it has
   * been called.
   */
  @Bindable
  protected TeamOptionsViewModel mViewModel;

  /**
   * The parameters come in the same order as the fields, and each view is expected to be non-null
   * to match the field annotations. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  public FragmentContestTeamOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView availableRivalsRecycler, TextView availableRivalsTextView,
      BottomNavigationView bottomNav, TextView fixtureTextView, Group fixtureViews,
      RecyclerView fixturesRecycler, PanelOptionBinding reverseFixturesPanel,
      RecyclerView team1Recycler, TextView team1TextView, RecyclerView team2Recycler,
      TextView team2TextView, Group teamSelectionViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableRivalsRecycler = availableRivalsRecycler;
    this.availableRivalsTextView = availableRivalsTextView;
    this.bottomNav = bottomNav;
    this.fixtureTextView = fixtureTextView;
    this.fixtureViews = fixtureViews;
    this.fixturesRecycler = fixturesRecycler;
    this.reverseFixturesPanel = reverseFixturesPanel;
    this.team1Recycler = team1Recycler;
    this.team1TextView = team1TextView;
    this.team2Recycler = team2Recycler;
    this.team2TextView = team2TextView;
    this.teamSelectionViews = teamSelectionViews;
  }

  public abstract void setViewModel(@Nullable TeamOptionsViewModel viewModel);

  @Nullable
  public TeamOptionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContestTeamOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload passes a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentContestTeamOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // It inflates with no parent, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentContestTeamOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContestTeamOptionsBinding>inflateInternal(inflater, R.layout.fragment_contest_team_options, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentContestTeamOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and attachToRoot decides whether the inflated root is
    // added to it.
    return ViewDataBinding.<FragmentContestTeamOptionsBinding>inflateInternal(inflater, R.layout.fragment_contest_team_options, root, attachToRoot, component);
  }

  public static FragmentContestTeamOptionsBinding bind(@NonNull View view) {
    // This binds a view that is already inflated, through the two-argument overload with a null
    // component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentContestTeamOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_contest_team_options.
    return (FragmentContestTeamOptionsBinding)bind(component, view, R.layout.fragment_contest_team_options);
  }
}
