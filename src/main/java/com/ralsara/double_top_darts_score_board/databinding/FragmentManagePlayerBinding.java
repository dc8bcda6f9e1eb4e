/*
 * Declares the views of the manage-player layout (a set of ComposeViews for calculators and stats,
 * a game-type tab layout, a rival-name edit text, a scroll view, a records container and bottom
 * navigation), together with a bindable ManagePlayerViewModel. A concrete subclass passes the
 * views in through the constructor and implements setViewModel. Every inflate overload ends in
 * ViewDataBinding.inflateInternal for R.layout.fragment_manage_player, and every bind overload
 * ends in the base bind; the default binding component is filled in when the caller gives none.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerViewModel;

public abstract class FragmentManagePlayerBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView bobs27CalculatorComposeView;

  @NonNull
  public final ComposeView bobs27StatsComposeView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final TabLayout gameTypeTabLayout;

  @NonNull
  public final ComposeView jdcRoutinesCalculatorComposeView;

  @NonNull
  public final ComposeView jdcRoutinesStatsComposeView;

  @NonNull
  public final ComposeView matchOutcomesCalculatorComposeView;

  @NonNull
  public final ComposeView matchOutcomesComposeView;

  @NonNull
  public final ConstraintLayout playerRecordsContainer;

  @NonNull
  public final AppCompatEditText rivalNameEditText;

  @NonNull
  public final ComposeView roundTheBoardCalculatorComposeView;

  @NonNull
  public final ComposeView roundTheBoardStatsComposeView;

  @NonNull
  public final ScrollView statsScrollView;

  @NonNull
  public final ComposeView x01CalculatorComposeView;

  @NonNull
  public final ComposeView x01StatsComposeView;

  /**
   * getViewModel returns this field as it is, so it is null until a view model has been set.
   */
  @Bindable
  protected ManagePlayerViewModel mViewModel;

  public FragmentManagePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView bobs27CalculatorComposeView, ComposeView bobs27StatsComposeView,
      BottomNavigationView bottomNav, TabLayout gameTypeTabLayout,
      ComposeView jdcRoutinesCalculatorComposeView, ComposeView jdcRoutinesStatsComposeView,
      ComposeView matchOutcomesCalculatorComposeView, ComposeView matchOutcomesComposeView,
      ConstraintLayout playerRecordsContainer, AppCompatEditText rivalNameEditText,
      ComposeView roundTheBoardCalculatorComposeView, ComposeView roundTheBoardStatsComposeView,
      ScrollView statsScrollView, ComposeView x01CalculatorComposeView,
      ComposeView x01StatsComposeView) {
    // The local field count tells the base class how many observable fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bobs27CalculatorComposeView = bobs27CalculatorComposeView;
    this.bobs27StatsComposeView = bobs27StatsComposeView;
    this.bottomNav = bottomNav;
    this.gameTypeTabLayout = gameTypeTabLayout;
    this.jdcRoutinesCalculatorComposeView = jdcRoutinesCalculatorComposeView;
    this.jdcRoutinesStatsComposeView = jdcRoutinesStatsComposeView;
    this.matchOutcomesCalculatorComposeView = matchOutcomesCalculatorComposeView;
    this.matchOutcomesComposeView = matchOutcomesComposeView;
    this.playerRecordsContainer = playerRecordsContainer;
    this.rivalNameEditText = rivalNameEditText;
    this.roundTheBoardCalculatorComposeView = roundTheBoardCalculatorComposeView;
    this.roundTheBoardStatsComposeView = roundTheBoardStatsComposeView;
    this.statsScrollView = statsScrollView;
    this.x01CalculatorComposeView = x01CalculatorComposeView;
    this.x01StatsComposeView = x01StatsComposeView;
  }

  public abstract void setViewModel(@Nullable ManagePlayerViewModel viewModel);

  @Nullable
  public ManagePlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentManagePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload with the default component, which inflates without
    // attaching to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManagePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root when one is given, attaching only when attachToRoot is true, and uses the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManagePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed through
    // the explicit type argument.
    return ViewDataBinding.<FragmentManagePlayerBinding>inflateInternal(inflater, R.layout.fragment_manage_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentManagePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view tree whose binding the caller must
    // attach.
    return ViewDataBinding.<FragmentManagePlayerBinding>inflateInternal(inflater, R.layout.fragment_manage_player, null, false, component);
  }

  public static FragmentManagePlayerBinding bind(@NonNull View view) {
    // Binds a view already inflated from R.layout.fragment_manage_player, using the default
    // binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManagePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that must come from
    // R.layout.fragment_manage_player, then casts it to this type.
    return (FragmentManagePlayerBinding)bind(component, view, R.layout.fragment_manage_player);
  }
}
