/*
 * Declares the two views of a selected-target row, a grip button and a value text view, plus the
 * bindable DartboardTarget it shows. Static factories inflate the item_selected_target layout or
 * bind an existing view. Overloads without a component pass DataBindingUtil's default component on
 * to the ones that take one. setViewModel is left to a concrete subclass.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget;

public abstract class ItemSelectedTargetBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton gripHandleButton;

    @NonNull
    public final TextView valueTextView;

    /**
     * Holds the target shown in the row; it stays null until setViewModel assigns it, and
     * getViewModel returns it as stored.
     */
    @Bindable
    protected DartboardTarget mViewModel;

    /**
     * The two views are stored as given; _localFieldCount tells the base class how many observed
     * values the subclass tracks.
     */
    public ItemSelectedTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton gripHandleButton, TextView valueTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gripHandleButton = gripHandleButton;
        this.valueTextView = valueTextView;
    }

    public abstract void setViewModel(@Nullable DartboardTarget viewModel);

    @Nullable
    public DartboardTarget getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemSelectedTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component goes on to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectedTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root or root only supplies its
        // layout parameters.
        return ViewDataBinding.<ItemSelectedTargetBinding>inflateInternal(inflater, com.ralsara.double_top_darts_score_board.R.layout.item_selected_target, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectedTargetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectedTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the row with no parent and unattached.
        return ViewDataBinding.<ItemSelectedTargetBinding>inflateInternal(inflater, com.ralsara.double_top_darts_score_board.R.layout.item_selected_target, null, false, component);
    }

    public static ItemSelectedTargetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectedTargetBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an item_selected_target layout for this cast to hold.
        return (ItemSelectedTargetBinding)bind(component, view, com.ralsara.double_top_darts_score_board.R.layout.item_selected_target);
    }
}
