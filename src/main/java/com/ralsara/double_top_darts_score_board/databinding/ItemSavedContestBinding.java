/*
 * Declares the views of a saved-contest row (a contest-type text view, four value text views and
 * the container) and the bindable view model they show. It also holds static factories that
 * inflate the item_saved_contest layout or bind an already inflated view. Each overload without a
 * component argument passes DataBindingUtil's default component to the overload that takes one.
 * All paths therefore end in inflateInternal or bind with the same layout resource. A concrete
 * subclass must implement setViewModel.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsItemViewModel;

public abstract class ItemSavedContestBinding extends ViewDataBinding {

    @NonNull
    public final TextView contestTypeTextView;

    @NonNull
    public final TextView dateTimeValueTextView;

    @NonNull
    public final TextView gameStatusValueTextView;

    @NonNull
    public final TextView gameValueTextView;

    @NonNull
    public final TextView rivalsValueTextView;

    @NonNull
    public final ConstraintLayout savedContestContainer;

    /**
     * Holds the model shown in the row; it stays null until setViewModel assigns it, and
     * getViewModel returns it as stored.
     */
    @Bindable
    protected SavedContestsItemViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed values the subclass tracks; each
     * view argument is stored as given in its final field.
     */
    public ItemSavedContestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView contestTypeTextView, TextView dateTimeValueTextView,
        TextView gameStatusValueTextView, TextView gameValueTextView,
        TextView rivalsValueTextView, ConstraintLayout savedContestContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contestTypeTextView = contestTypeTextView;
        this.dateTimeValueTextView = dateTimeValueTextView;
        this.gameStatusValueTextView = gameStatusValueTextView;
        this.gameValueTextView = gameValueTextView;
        this.rivalsValueTextView = rivalsValueTextView;
        this.savedContestContainer = savedContestContainer;
    }

    public abstract void setViewModel(@Nullable SavedContestsItemViewModel viewModel);

    @Nullable
    public SavedContestsItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemSavedContestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component goes on to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSavedContestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_saved_contest; attachToRoot decides whether the new row is added to root
        // or root only supplies its layout parameters.
        return ViewDataBinding.<ItemSavedContestBinding>inflateInternal(inflater, com.ralsara.double_top_darts_score_board.R.layout.item_saved_contest, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSavedContestBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the parentless path with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSavedContestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the row is created detached and without
        // parent layout parameters.
        return ViewDataBinding.<ItemSavedContestBinding>inflateInternal(inflater, com.ralsara.double_top_darts_score_board.R.layout.item_saved_contest, null, false, component);
    }

    public static ItemSavedContestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSavedContestBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an item_saved_contest layout for this cast to hold.
        return (ItemSavedContestBinding)bind(component, view, com.ralsara.double_top_darts_score_board.R.layout.item_saved_contest);
    }
}
