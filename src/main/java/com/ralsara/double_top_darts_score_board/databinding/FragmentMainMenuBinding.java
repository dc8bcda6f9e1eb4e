/*
 * Gives typed access to the main menu layout's bottom navigation bar and item list, and provides
 * static entry points that inflate or bind that layout through the data binding library. The
 * non-deprecated overloads fill in the default binding component and forward to the deprecated
 * ones. Those pass R.layout.fragment_main_menu to ViewDataBinding. No variables are declared, so
 * the binding only exposes views.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralsara.double_top_darts_score_board.R;

public abstract class FragmentMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final RecyclerView menuItemRecycler;

  /**
   * _localFieldCount goes straight to the base class. The concrete subclass passes 0 because
   * nothing in this layout is observed.
   */
  public FragmentMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, RecyclerView menuItemRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.menuItemRecycler = menuItemRecycler;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate and which binding class to return.
    return ViewDataBinding.<FragmentMainMenuBinding>inflateInternal(inflater, R.layout.fragment_main_menu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This overload never attaches the inflated view: root is null and attachToRoot is false, so
    // the caller must add the view to a parent.
    return ViewDataBinding.<FragmentMainMenuBinding>inflateInternal(inflater, R.layout.fragment_main_menu, null, false, component);
  }

  public static FragmentMainMenuBinding bind(@NonNull View view) {
    // Passes the default component, like the inflate overloads above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_main_menu, since the layout id chooses the binding class
    // that the result is cast to.
    return (FragmentMainMenuBinding)bind(component, view, R.layout.fragment_main_menu);
  }
}
