/*
 * Declares the binding type for the fragment_options_game_container layout and exposes its bottom
 * navigation bar and tab layout as final fields set once by the constructor. The inflate overloads
 * go through ViewDataBinding.inflateInternal and the bind overloads through bind, each with that
 * layout's id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentOptionsGameContainerBinding extends ViewDataBinding {

    /**
     * The subclass passes bottomNav before optionsTabLayout, matching the parameter order here
     * rather than the slot order.
     */
    public FragmentOptionsGameContainerBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNav,
                                               TabLayout optionsTabLayout
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.bottomNav = bottomNav;
        this.optionsTabLayout = optionsTabLayout;
    }

    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNav;
    @NonNull
    public final com.google.android.material.tabs.TabLayout optionsTabLayout;
    /**
     * root supplies layout parameters and, when attachToRoot is true, also receives the inflated
     * view.
     */
    @NonNull
    public static FragmentOptionsGameContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOptionsGameContainerBinding inflate(
            @NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root,
            boolean attachToRoot,
            @Nullable Object bindingComponent
    ) {
        // inflateInternal inflates the container layout and returns its binding, typed to this
        // class by the call's generic return.
        return androidx.databinding.ViewDataBinding.inflateInternal(
                inflater,
                com.ralsara.double_top_darts_score_board.R.layout.fragment_options_game_container,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @NonNull
    public static FragmentOptionsGameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Leads to the overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOptionsGameContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent
    ) {
        // With a null parent and false, the view is left unattached and without parent layout
        // parameters.
        return androidx.databinding.ViewDataBinding.inflateInternal(
                inflater,
                com.ralsara.double_top_darts_score_board.R.layout.fragment_options_game_container,
                null,
                false,
                bindingComponent
        );
    }

    /**
     * For a view already inflated from fragment_options_game_container.
     */
    public static FragmentOptionsGameContainerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOptionsGameContainerBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view came from the container layout.
        return (FragmentOptionsGameContainerBinding) bind(bindingComponent, view, com.ralsara.double_top_darts_score_board.R.layout.fragment_options_game_container);
    }
}
