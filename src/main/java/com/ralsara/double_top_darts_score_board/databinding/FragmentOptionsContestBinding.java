/*
 * Declares the binding type for the fragment_options_contest layout, whose four panels are exposed
 * as nested PanelOptionBinding objects instead of plain views. A subclass constructor hands in the
 * four panel bindings once. mViewModel holds the ContestOptionsViewModel set through the abstract
 * setViewModel. The inflate and bind factories all pass this layout's id to ViewDataBinding, which
 * builds the concrete binding and returns it as this type.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.gameOptions.ContestOptionsViewModel;

public abstract class FragmentOptionsContestBinding extends ViewDataBinding {
  /**
   * Each panel is reached through its own binding's fields rather than as a single view.
   */
  @NonNull
  public final PanelOptionBinding leagueContestPanel;

  @NonNull
  public final PanelOptionBinding singleContestPanel;

  @NonNull
  public final PanelOptionBinding teamContestPanel;

  @NonNull
  public final PanelOptionBinding tournamentContestPanel;

  @Bindable
  protected ContestOptionsViewModel mViewModel;

  /**
   * The panel bindings arrive already created, so these final fields hold their panels from
   * construction on.
   */
  public FragmentOptionsContestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PanelOptionBinding leagueContestPanel,
      PanelOptionBinding singleContestPanel, PanelOptionBinding teamContestPanel,
      PanelOptionBinding tournamentContestPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leagueContestPanel = leagueContestPanel;
    this.singleContestPanel = singleContestPanel;
    this.teamContestPanel = teamContestPanel;
    this.tournamentContestPanel = tournamentContestPanel;
  }

  public abstract void setViewModel(@Nullable ContestOptionsViewModel viewModel);

  @Nullable
  public ContestOptionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOptionsContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentOptionsContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The component argument is passed straight to ViewDataBinding; the non-deprecated overloads
   * pass null.
   */
  @Deprecated
  @NonNull
  public static FragmentOptionsContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionsContestBinding>inflateInternal(inflater, R.layout.fragment_options_contest, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOptionsContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionsContestBinding>inflateInternal(inflater, R.layout.fragment_options_contest, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout, passing a null component.
   */
  public static FragmentOptionsContestBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentOptionsContestBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOptionsContestBinding)bind(component, view, R.layout.fragment_options_contest);
  }
}
