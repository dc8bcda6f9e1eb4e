/*
 * Declares the binding type for the game screen layout. It holds final references to ten digit
 * buttons, an input display, delete, submit and undo buttons, player name and info text, and three
 * ComposeViews with a scroll view for the score panel. Two bindable variables, a
 * ScoreInputPanelViewModel and an IGameViewModel, are set through abstract setters that subclasses
 * implement. The static inflate and bind methods create an instance, or attach one to an existing
 * view, for the fragment_game layout through ViewDataBinding.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.interfaces.IGameViewModel;
import com.ralsara.double_top_darts_score_board.viewModels.game.ScoreInputPanelViewModel;

public abstract class FragmentGameBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomButton;

  /**
   * The ComposeView fields let this view-based layout host Compose content. The binding only holds
   * the references and sets no content itself.
   */
  @NonNull
  public final ComposeView calculatorComposeView;

  @NonNull
  public final ImageButton deleteButton;

  /**
   * These are the buttons for digits 0 to 9, named by their digit.
   */
  @NonNull
  public final TextView input0Button;

  @NonNull
  public final TextView input1Button;

  @NonNull
  public final TextView input2Button;

  @NonNull
  public final TextView input3Button;

  @NonNull
  public final TextView input4Button;

  @NonNull
  public final TextView input5Button;

  @NonNull
  public final TextView input6Button;

  @NonNull
  public final TextView input7Button;

  @NonNull
  public final TextView input8Button;

  @NonNull
  public final TextView input9Button;

  @NonNull
  public final TextView inputValueTextView;

  @NonNull
  public final TextView playerInfoTextView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final ComposeView scorePanelComposeView;

  @NonNull
  public final ScrollView scorePanelScrollView;

  @NonNull
  public final ComposeView scorePanelTitleComposeView;

  @NonNull
  public final ImageButton submitButton;

  @NonNull
  public final ImageButton undoButton;

  /**
   * Bindable view model for the score input panel; it is null until setScoreInputViewModel is
   * called.
   */
  @Bindable
  protected ScoreInputPanelViewModel mScoreInputViewModel;

  /**
   * Typed by the IGameViewModel interface, so any game view model that implements it can be bound
   * here.
   */
  @Bindable
  protected IGameViewModel mViewModel;

  /**
   * Stores each view in the field of the same name. _localFieldCount is the number of observed
   * fields the subclass tracks.
   */
  public FragmentGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomButton, ComposeView calculatorComposeView, ImageButton deleteButton,
      TextView input0Button, TextView input1Button, TextView input2Button, TextView input3Button,
      TextView input4Button, TextView input5Button, TextView input6Button, TextView input7Button,
      TextView input8Button, TextView input9Button, TextView inputValueTextView,
      TextView playerInfoTextView, TextView playerNameTextView, ComposeView scorePanelComposeView,
      ScrollView scorePanelScrollView, ComposeView scorePanelTitleComposeView,
      ImageButton submitButton, ImageButton undoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.calculatorComposeView = calculatorComposeView;
    this.deleteButton = deleteButton;
    this.input0Button = input0Button;
    this.input1Button = input1Button;
    this.input2Button = input2Button;
    this.input3Button = input3Button;
    this.input4Button = input4Button;
    this.input5Button = input5Button;
    this.input6Button = input6Button;
    this.input7Button = input7Button;
    this.input8Button = input8Button;
    this.input9Button = input9Button;
    this.inputValueTextView = inputValueTextView;
    this.playerInfoTextView = playerInfoTextView;
    this.playerNameTextView = playerNameTextView;
    this.scorePanelComposeView = scorePanelComposeView;
    this.scorePanelScrollView = scorePanelScrollView;
    this.scorePanelTitleComposeView = scorePanelTitleComposeView;
    this.submitButton = submitButton;
    this.undoButton = undoButton;
  }

  /**
   * Abstract, so the concrete binding decides how a new value reaches the views.
   */
  public abstract void setScoreInputViewModel(@Nullable ScoreInputPanelViewModel scoreInputViewModel);

  @Nullable
  public ScoreInputPanelViewModel getScoreInputViewModel() {
    return mScoreInputViewModel;
  }

  public abstract void setViewModel(@Nullable IGameViewModel viewModel);

  @Nullable
  public IGameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, reaching the overload below that inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return ViewDataBinding.<FragmentGameBinding>inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameBinding>inflateInternal(inflater, R.layout.fragment_game, null, false, component);
  }

  public static FragmentGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_game layout.
    return (FragmentGameBinding) ViewDataBinding.bind(component, view, R.layout.fragment_game);
  }
}
