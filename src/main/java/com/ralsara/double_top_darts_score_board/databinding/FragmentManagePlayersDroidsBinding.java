/*
 * Declares the view fields and factory methods of the binding for the
 * fragment_manage_players_droids layout. A subclass constructor hands in the two floating action
 * buttons, the options tab layout and the players recycler once. mViewModel holds the bound
 * ManagePlayersDroidsViewModel. The static inflate and bind methods all lead into ViewDataBinding,
 * which picks the concrete binding class for this layout and returns it as this type.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayersDroidsViewModel;

public abstract class FragmentManagePlayersDroidsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addDroidFab;

  @NonNull
  public final FloatingActionButton addPlayerFab;

  @NonNull
  public final TabLayout optionsTabLayout;

  @NonNull
  public final RecyclerView playersRecycler;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel.
   */
  @Bindable
  protected ManagePlayersDroidsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
   * already found in the inflated tree.
   */
  public FragmentManagePlayersDroidsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addDroidFab, FloatingActionButton addPlayerFab,
      TabLayout optionsTabLayout, RecyclerView playersRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDroidFab = addDroidFab;
    this.addPlayerFab = addPlayerFab;
    this.optionsTabLayout = optionsTabLayout;
    this.playersRecycler = playersRecycler;
  }

  public abstract void setViewModel(@Nullable ManagePlayersDroidsViewModel viewModel);

  @Nullable
  public ManagePlayersDroidsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentManagePlayersDroidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentManagePlayersDroidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentManagePlayersDroidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManagePlayersDroidsBinding>inflateInternal(inflater, R.layout.fragment_manage_players_droids, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentManagePlayersDroidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManagePlayersDroidsBinding>inflateInternal(inflater, R.layout.fragment_manage_players_droids, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout, passing a null component.
   */
  public static FragmentManagePlayersDroidsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentManagePlayersDroidsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentManagePlayersDroidsBinding)bind(component, view, R.layout.fragment_manage_players_droids);
  }
}
