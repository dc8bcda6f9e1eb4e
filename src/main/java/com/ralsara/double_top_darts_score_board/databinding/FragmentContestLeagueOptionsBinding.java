/*
 * Abstract binding for the fragment_contest_league_options layout. It exposes the bottom
 * navigation view and the included option panel's binding as final fields, and it holds the
 * LeagueOptionsViewModel variable. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Both bind overloads end in
 * ViewDataBinding.bind. A subclass must supply setViewModel and resolve the views it passes to the
 * constructor.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.contests.LeagueOptionsViewModel;

public abstract class FragmentContestLeagueOptionsBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * This field holds the included panel's binding rather than a plain View, so the panel's own
   * variables and rebinds are reached through it.
   */
  @NonNull
  public final PanelOptionBinding reverseFixturesPanel;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel returns null until it has
   * been set.
   */
  @Bindable
  protected LeagueOptionsViewModel mViewModel;

  /**
   * The subclass passes in views it has already resolved. _localFieldCount is the number of
   * observable sources the subclass tracks, and it goes to ViewDataBinding unchanged.
   */
  public FragmentContestLeagueOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView bottomNav, PanelOptionBinding reverseFixturesPanel
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.reverseFixturesPanel = reverseFixturesPanel;
  }

  public abstract void setViewModel(@Nullable LeagueOptionsViewModel viewModel);

  @Nullable
  public LeagueOptionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContestLeagueOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload passes a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentContestLeagueOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // It inflates with no parent, so the new root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentContestLeagueOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContestLeagueOptionsBinding>inflateInternal(inflater, R.layout.fragment_contest_league_options, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentContestLeagueOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and attachToRoot decides whether the inflated root is
    // added to it.
    return ViewDataBinding.<FragmentContestLeagueOptionsBinding>inflateInternal(inflater, R.layout.fragment_contest_league_options, root, attachToRoot, component);
  }

  /**
   * This binds a view that is already inflated, going through the two-argument overload with a
   * null component.
   */
  public static FragmentContestLeagueOptionsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentContestLeagueOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_contest_league_options.
    return (FragmentContestLeagueOptionsBinding)bind(component, view, R.layout.fragment_contest_league_options);
  }
}
