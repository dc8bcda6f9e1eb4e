/*
 * Captures the saved contests fragment views into four slots and accepts its view model through
 * setVariable or setViewModel. mapBindings fills slots 1 to 3 using the id map, and the
 * constructor passes them to the superclass in its parameter order. The constructor keeps the root
 * and marks the layout dirty. setVariable routes only BR.viewModel to setViewModel and rejects
 * every other id. executeBindings clears mDirtyFlags under the instance lock, and the view model
 * never reaches a view.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;

/**
 * No expression in this layout reads the view model, so binding only captures views and clears
 * flags.
 */
public class FragmentSavedContestsBindingImpl extends FragmentSavedContestsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The filter text is slot 1, the recycler is slot 2 and the bottom navigation is slot 3.
        sViewsWithIds.put(R.id.filter_text_view, 1);
        sViewsWithIds.put(R.id.saved_contests_recycler, 2);
        sViewsWithIds.put(R.id.bottom_nav, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSavedContestsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSavedContestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] goes first because the parent's first view parameter is bottomNav, not
        // because of slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class sets bit 0x2, unlike the single-bit bindings of the other layouts.
                // Any non-zero value still counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. The cast throws ClassCastException if the object is not a
        // SavedContestsViewModel, and null passes through. Any other id leaves state unchanged and
        // returns false.
        if (com.ralsara.double_top_darts_score_board.BR.viewModel == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This method neither touches mDirtyFlags nor calls requestRebind, so setting a view model
     * schedules no binding pass.
     */
    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsViewModel ViewModel) {
        // No expression reads the view model, so it is only stored.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view property is bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
