/*
 * Declares the binding type for the fragment_options_rivals layout: one RecyclerView plus two
 * bindable variables, a RivalOptionsViewModel and a RivalsOptionsFragment. The variables live in
 * protected fields that the getters read and the subclass setters write. The inflate overloads go
 * through ViewDataBinding.inflateInternal and the bind overloads through bind, each with that
 * layout's id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentOptionsRivalsBinding extends ViewDataBinding {

    public FragmentOptionsRivalsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rivalsRecycler
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.rivalsRecycler = rivalsRecycler;
    }
    // variables
    @Bindable
    protected com.ralsara.double_top_darts_score_board.viewModels.gameOptions.RivalOptionsViewModel mViewModel;
    /**
     * Like mViewModel above, this is written only through the subclass setter, and its getter
     * returns null until then.
     */
    @Bindable
    protected com.ralsara.double_top_darts_score_board.fragments.gameOptions.RivalsOptionsFragment mFragment;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rivalsRecycler;
    /**
     * root supplies layout parameters and, when attachToRoot is true, also receives the inflated
     * view.
     */
    @NonNull
    public static FragmentOptionsRivalsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOptionsRivalsBinding inflate(
            @NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root,
            boolean attachToRoot,
            @Nullable Object bindingComponent
    ) {
        // inflateInternal inflates the rivals layout and returns its binding, typed to this class
        // by the call's generic return.
        return androidx.databinding.ViewDataBinding.inflateInternal(
                inflater,
                com.ralsara.double_top_darts_score_board.R.layout.fragment_options_rivals,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @NonNull
    public static FragmentOptionsRivalsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOptionsRivalsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent
    ) {
        // With a null parent and false, the view is left unattached.
        return androidx.databinding.ViewDataBinding.inflateInternal(
                inflater,
                com.ralsara.double_top_darts_score_board.R.layout.fragment_options_rivals,
                null,
                false,
                bindingComponent
        );
    }

    /**
     * For a view already inflated from fragment_options_rivals.
     */
    public static FragmentOptionsRivalsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOptionsRivalsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view came from the rivals layout.
        return (FragmentOptionsRivalsBinding) bind(bindingComponent, view, com.ralsara.double_top_darts_score_board.R.layout.fragment_options_rivals);
    }

    /**
     * Implemented by the subclass, which stores the value in mViewModel.
     */
    public abstract void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.gameOptions.RivalOptionsViewModel ViewModel);
    @Nullable
    public com.ralsara.double_top_darts_score_board.viewModels.gameOptions.RivalOptionsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Implemented by the subclass, which stores the value in mFragment.
     */
    public abstract void setFragment(@Nullable com.ralsara.double_top_darts_score_board.fragments.gameOptions.RivalsOptionsFragment Fragment);
    @Nullable
    public com.ralsara.double_top_darts_score_board.fragments.gameOptions.RivalsOptionsFragment getFragment() {
        return mFragment;
    }
}
