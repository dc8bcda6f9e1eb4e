/*
 * Binds fragment_options_rivals: a root ConstraintLayout and one recycler found by id, plus the
 * fragment and viewModel variables. setVariable routes id 2 to setFragment and id 4 to
 * setViewModel, and each setter only stores its reference. executeBindings just clears the dirty
 * flags and touches no view, so setting a variable changes nothing on screen by itself.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentOptionsRivalsBindingImpl extends FragmentOptionsRivalsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler gets slot 1; slot 0 is the root.
        sViewsWithIds.put(com.ralsara.double_top_darts_score_board.R.id.rivals_recycler, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOptionsRivalsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsRivalsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the catch-all bit. The variable bits 0x1 and 0x2 are never set by
                // this class.
                mDirtyFlags = 0x4L;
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
        // Id 2 is the fragment and id 4 the view model; any other id returns false.
        if (2 == variableId) {
            setFragment((com.ralsara.double_top_darts_score_board.fragments.gameOptions.RivalsOptionsFragment) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.viewModels.gameOptions.RivalOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.ralsara.double_top_darts_score_board.fragments.gameOptions.RivalsOptionsFragment Fragment) {
        // Stores the reference only, with no dirty bit set and no rebind requested.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.gameOptions.RivalOptionsViewModel ViewModel) {
        // Same as setFragment: stores the reference only.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since no view depends on either variable here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
