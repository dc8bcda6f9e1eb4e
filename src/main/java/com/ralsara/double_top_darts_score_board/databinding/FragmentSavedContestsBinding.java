/*
 * Exposes the filter text view, the saved contests RecyclerView and the bottom navigation of the
 * saved contests fragment, together with its bindable SavedContestsViewModel. The subclass
 * supplies the views through the constructor and implements setViewModel. getViewModel reads the
 * protected field that setViewModel writes. The inflate overloads without a component argument
 * pass the default component to deprecated overloads, which inflate
 * R.layout.fragment_saved_contests through inflateInternal. bind wraps a view inflated from that
 * layout.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsViewModel;

/**
 * Binding for fragment_saved_contests: the filter text, the saved contests list and the bottom
 * navigation, plus the bindable view model. setViewModel is left to the subclass.
 */
public abstract class FragmentSavedContestsBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final TextView filterTextView;

  @NonNull
  public final RecyclerView savedContestsRecycler;

  /**
   * Null until setViewModel is called, and read back unchanged by getViewModel. It is protected so
   * the subclass can assign it.
   */
  @Bindable
  protected SavedContestsViewModel mViewModel;

  /**
   * The parameters come in name order, not slot order, so the subclass casts bindings[3], [1] and
   * [2] to fill them.
   */
  public FragmentSavedContestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, TextView filterTextView, RecyclerView savedContestsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.filterTextView = filterTextView;
    this.savedContestsRecycler = savedContestsRecycler;
  }

  /**
   * The subclass decides what assigning a view model does. This class only declares the contract.
   */
  public abstract void setViewModel(@Nullable SavedContestsViewModel viewModel);

  @Nullable
  public SavedContestsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSavedContestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSavedContestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, through the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedContestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSavedContestsBinding>inflateInternal(inflater, R.layout.fragment_saved_contests, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSavedContestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSavedContestsBinding>inflateInternal(inflater, R.layout.fragment_saved_contests, null, false, component);
  }

  public static FragmentSavedContestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSavedContestsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_saved_contests for the cast to succeed.
    return (FragmentSavedContestsBinding)bind(component, view, R.layout.fragment_saved_contests);
  }
}
