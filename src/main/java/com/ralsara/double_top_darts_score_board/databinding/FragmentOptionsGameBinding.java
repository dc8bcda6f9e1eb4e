/*
 * Declares the binding type for the fragment_options_game layout and exposes its two RecyclerViews
 * as final fields set once by the constructor. The static inflate and bind overloads lead to
 * ViewDataBinding.inflateInternal or bind with that layout's id. The variants without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentOptionsGameBinding extends ViewDataBinding {

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the two recyclers
     * arrive already found in the inflated tree.
     */
    public FragmentOptionsGameBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView gameOptionsRecycler,
                                      RecyclerView selectedTargetsRecycler
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.gameOptionsRecycler = gameOptionsRecycler;
        this.selectedTargetsRecycler = selectedTargetsRecycler;
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gameOptionsRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView selectedTargetsRecycler;
    /**
     * root supplies layout parameters and, when attachToRoot is true, also receives the inflated
     * view.
     */
    @NonNull
    public static FragmentOptionsGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOptionsGameBinding inflate(
            @NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root,
            boolean attachToRoot,
            @Nullable Object bindingComponent
    ) {
        // inflateInternal inflates the layout and returns the binding created for it, typed to
        // this class by the call's generic return.
        return androidx.databinding.ViewDataBinding.inflateInternal(
                inflater,
                com.ralsara.double_top_darts_score_board.R.layout.fragment_options_game,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @NonNull
    public static FragmentOptionsGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOptionsGameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent
    ) {
        // With a null parent and false, the view gets no parent layout parameters and is attached
        // nowhere.
        return androidx.databinding.ViewDataBinding.inflateInternal(
                inflater,
                com.ralsara.double_top_darts_score_board.R.layout.fragment_options_game,
                null,
                false,
                bindingComponent
        );
    }

    /**
     * For a view already inflated from fragment_options_game.
     */
    public static FragmentOptionsGameBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOptionsGameBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view came from fragment_options_game; a view from another
        // layout yields a different binding type.
        return (FragmentOptionsGameBinding) bind(bindingComponent, view, com.ralsara.double_top_darts_score_board.R.layout.fragment_options_game);
    }
}
