/*
 * Declares the single name text view of a team-options rival row and the bindable
 * TeamPlayerItemViewModel it shows. Static factories inflate the item_team_options_rival layout or
 * bind an existing view. Overloads without a component pass DataBindingUtil's default component to
 * the ones that take one. A concrete subclass must implement setViewModel.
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

import com.ralsara.double_top_darts_score_board.viewModels.contests.TeamPlayerItemViewModel;

public abstract class ItemTeamOptionsRivalBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameTextView;

    /**
     * Holds the player item shown in the row; it stays null until setViewModel assigns it, and
     * getViewModel returns it as stored.
     */
    @Bindable
    protected TeamPlayerItemViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed values the subclass tracks; the name
     * view is stored as given.
     */
    public ItemTeamOptionsRivalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTextView = nameTextView;
    }

    public abstract void setViewModel(@Nullable TeamPlayerItemViewModel viewModel);

    @Nullable
    public TeamPlayerItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemTeamOptionsRivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component goes on to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTeamOptionsRivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root or root only supplies its
        // layout parameters.
        return ViewDataBinding.<ItemTeamOptionsRivalBinding>inflateInternal(inflater, com.ralsara.double_top_darts_score_board.R.layout.item_team_options_rival, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTeamOptionsRivalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTeamOptionsRivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the row with no parent and unattached.
        return ViewDataBinding.<ItemTeamOptionsRivalBinding>inflateInternal(inflater, com.ralsara.double_top_darts_score_board.R.layout.item_team_options_rival, null, false, component);
    }

    public static ItemTeamOptionsRivalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTeamOptionsRivalBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an item_team_options_rival layout for this cast to hold.
        return (ItemTeamOptionsRivalBinding)bind(component, view, com.ralsara.double_top_darts_score_board.R.layout.item_team_options_rival);
    }
}
