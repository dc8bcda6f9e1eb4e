/*
 * Exposes the droid management layout's views as public final fields: a bottom navigation bar, a
 * name edit field, a scroll view, and a slider, value label and title label for each of single,
 * double, treble, bull25 and bull50. It also holds two bindable variables, a view model and the
 * fragment, whose setters a subclass must implement. Static inflate and bind overloads create the
 * binding for R.layout.fragment_manage_droid, and the shorter ones fill in the default binding
 * component.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.slider.Slider;
import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.fragments.manage.ManageDroidFragment;
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManageDroidViewModel;

public abstract class FragmentManageDroidBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final Slider bull25SkillLevelSlider;

  @NonNull
  public final TextView bull25SkillLevelValueTextView;

  @NonNull
  public final TextView bull25TextView;

  @NonNull
  public final Slider bull50SkillLevelSlider;

  @NonNull
  public final TextView bull50SkillLevelValueTextView;

  @NonNull
  public final TextView bull50TextView;

  @NonNull
  public final Slider doubleSkillLevelSlider;

  @NonNull
  public final TextView doubleSkillLevelValueTextView;

  @NonNull
  public final TextView doubleTextView;

  @NonNull
  public final TextView measureTextView;

  @NonNull
  public final AppCompatEditText rivalNameTextView;

  @NonNull
  public final Slider singleSkillLevelSlider;

  @NonNull
  public final TextView singleSkillLevelValueTextView;

  @NonNull
  public final TextView singleTextView;

  @NonNull
  public final TextView skillLevelTextView;

  @NonNull
  public final ScrollView statsScrollView;

  @NonNull
  public final Slider trebleSkillLevelSlider;

  @NonNull
  public final TextView trebleSkillLevelValueTextView;

  @NonNull
  public final TextView trebleTextView;

  /**
   * Protected so that the subclass setter can store it. getViewModel returns whatever was last
   * stored, or null before any set.
   */
  @Bindable
  protected ManageDroidViewModel mViewModel;

  /**
   * Holds the fragment for use by layout expressions. It is read back by getFragment and is null
   * until setFragment stores a value.
   */
  @Bindable
  protected ManageDroidFragment mFragment;

  /**
   * Parameter names differ from the fields they fill: the bull* parameters go to the bull25 fields
   * and the doubleBull* parameters go to the bull50 fields. The subclass passes views by position,
   * so the argument order must match this list.
   */
  public FragmentManageDroidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, Slider bullSkillLevelSlider, TextView bullSkillLevelValueTextView,
      TextView bullTextView, Slider doubleBullSkillLevelSlider, TextView doubleBullSkillLevelValueTextView,
      TextView doubleBullTextView, Slider doubleSkillLevelSlider, TextView doubleSkillLevelValueTextView,
      TextView doubleTextView, TextView measureTextView, AppCompatEditText rivalNameTextView,
      Slider singleSkillLevelSlider, TextView singleSkillLevelValueTextView, TextView singleTextView,
      TextView skillLevelTextView, ScrollView statsScrollView, Slider trebleSkillLevelSlider,
      TextView trebleSkillLevelValueTextView, TextView trebleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.bull25SkillLevelSlider = bullSkillLevelSlider;
    this.bull25SkillLevelValueTextView = bullSkillLevelValueTextView;
    this.bull25TextView = bullTextView;
    this.bull50SkillLevelSlider = doubleBullSkillLevelSlider;
    this.bull50SkillLevelValueTextView = doubleBullSkillLevelValueTextView;
    this.bull50TextView = doubleBullTextView;
    this.doubleSkillLevelSlider = doubleSkillLevelSlider;
    this.doubleSkillLevelValueTextView = doubleSkillLevelValueTextView;
    this.doubleTextView = doubleTextView;
    this.measureTextView = measureTextView;
    this.rivalNameTextView = rivalNameTextView;
    this.singleSkillLevelSlider = singleSkillLevelSlider;
    this.singleSkillLevelValueTextView = singleSkillLevelValueTextView;
    this.singleTextView = singleTextView;
    this.skillLevelTextView = skillLevelTextView;
    this.statsScrollView = statsScrollView;
    this.trebleSkillLevelSlider = trebleSkillLevelSlider;
    this.trebleSkillLevelValueTextView = trebleSkillLevelValueTextView;
    this.trebleTextView = trebleTextView;
  }

  /**
   * Abstract because storing the value and scheduling a rebind belong to the concrete binding.
   */
  public abstract void setViewModel(@Nullable ManageDroidViewModel viewModel);

  @Nullable
  public ManageDroidViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable ManageDroidFragment fragment);

  @Nullable
  public ManageDroidFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentManageDroidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, which delegates to the deprecated overload that performs
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageDroidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageDroidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the layout to inflate and the binding type returned.
    return ViewDataBinding.<FragmentManageDroidBinding>inflateInternal(inflater, R.layout.fragment_manage_droid, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentManageDroidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is null and attachToRoot is false, so the result is never attached to a parent.
    return ViewDataBinding.<FragmentManageDroidBinding>inflateInternal(inflater, R.layout.fragment_manage_droid, null, false, component);
  }

  public static FragmentManageDroidBinding bind(@NonNull View view) {
    // Passes the default component to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageDroidBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the result is cast to, so the view must come from
    // fragment_manage_droid.
    return (FragmentManageDroidBinding)bind(component, view, R.layout.fragment_manage_droid);
  }
}
