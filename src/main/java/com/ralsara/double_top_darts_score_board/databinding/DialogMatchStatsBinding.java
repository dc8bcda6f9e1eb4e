/*
 * Binds the match statistics dialog layout: two Compose hosts, a scrolling stats area, previous
 * and next page buttons, an OK button and title views, plus one bindable dialog variable. The
 * inflate and bind overloads all reach the data binding library with the dialog_match_stats
 * layout. The subclass supplies the located views and implements setDialog, and the dialog then
 * drives the visibility of the page buttons.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.dialogs.MatchStatsDialog;

public abstract class DialogMatchStatsBinding extends ViewDataBinding {
  /**
   * Hosts Compose content inside the view-based layout. statsComposeView is a second, separate
   * host.
   */
  @NonNull
  public final ComposeView calculatorComposeView;

  /**
   * This button and previousButton are found through binding tags rather than by id, because their
   * visibility is bound to the dialog.
   */
  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ComposeView statsComposeView;

  @NonNull
  public final ScrollView statsScrollView;

  @NonNull
  public final MaterialDivider titleDivider;

  @NonNull
  public final TextView titleTextView;

  /**
   * Read by the subclass's executeBindings to reach the dialog's page-button visibility. Changes
   * must go through setDialog so that a rebind is scheduled.
   */
  @Bindable
  protected MatchStatsDialog mDialog;

  /**
   * Parameters follow field order, not the slot order of the mapped view array. The subclass must
   * cast each slot to the matching parameter.
   */
  public DialogMatchStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView calculatorComposeView, ImageButton nextButton, Button okButton,
      ImageButton previousButton, ComposeView statsComposeView, ScrollView statsScrollView,
      MaterialDivider titleDivider, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calculatorComposeView = calculatorComposeView;
    this.nextButton = nextButton;
    this.okButton = okButton;
    this.previousButton = previousButton;
    this.statsComposeView = statsComposeView;
    this.statsScrollView = statsScrollView;
    this.titleDivider = titleDivider;
    this.titleTextView = titleTextView;
  }

  public abstract void setDialog(@Nullable MatchStatsDialog dialog);

  @Nullable
  public MatchStatsDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogMatchStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. Root gives layout parameters and is the parent only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMatchStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent container, so the root receives no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMatchStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMatchStatsBinding>inflateInternal(inflater, R.layout.dialog_match_stats, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMatchStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMatchStatsBinding>inflateInternal(inflater, R.layout.dialog_match_stats, null, false, component);
  }

  public static DialogMatchStatsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_match_stats.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMatchStatsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMatchStatsBinding)bind(component, view, R.layout.dialog_match_stats);
  }
}
