/*
 * Exposes the contact, privacy policy, rate and remove adverts buttons and the version text view
 * of the settings fragment. Static inflate and bind methods create the binding for
 * R.layout.fragment_settings. The short inflate forms add DataBindingUtil's default component and
 * forward to deprecated overloads that call inflateInternal, while bind resolves an existing view
 * and casts it. No variable is declared, so callers use only the five view fields.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;

/**
 * Holds the four buttons and the version text of the settings layout. No bindable variables.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button contactButton;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final Button rateButton;

  @NonNull
  public final Button removeAdvertsButton;

  @NonNull
  public final TextView versionTextView;

  /**
   * Parameters follow field name order. The subclass reorders its slots to fit, for example
   * passing slot 4 as privacyPolicyButton.
   */
  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button contactButton, Button privacyPolicyButton, Button rateButton,
      Button removeAdvertsButton, TextView versionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactButton = contactButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.rateButton = rateButton;
    this.removeAdvertsButton = removeAdvertsButton;
    this.versionTextView = versionTextView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call and then passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a fragment_settings view. A view from another layout gives a binding of
    // another class.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
