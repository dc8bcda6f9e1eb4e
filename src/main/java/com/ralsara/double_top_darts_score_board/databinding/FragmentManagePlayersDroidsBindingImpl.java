/*
 * Concrete binding for the manage players/droids layout that only looks up views and binds no
 * data. It fills the four public view fields and keeps the root ConstraintLayout. No LiveData is
 * observed, so the local field count is 0, onFieldChange always returns false and executeBindings
 * only clears the dirty flags. setViewModel stores the view model for getViewModel without setting
 * a flag or asking for a rebind.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;

public class FragmentManagePlayersDroidsBindingImpl extends FragmentManagePlayersDroidsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is the root.
        sViewsWithIds.put(R.id.options_tab_layout, 1);
        sViewsWithIds.put(R.id.players_recycler, 2);
        sViewsWithIds.put(R.id.add_player_fab, 3);
        sViewsWithIds.put(R.id.add_droid_fab, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentManagePlayersDroidsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentManagePlayersDroidsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, so the add-droid button
        // (slot 4) comes before the add-player button (slot 3).
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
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
                // 0x2 is the only bit used. Any nonzero value makes hasPendingBindings report a
                // pass as due until executeBindings clears it.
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
        // 4 is the id for viewModel, matching the one in FragmentManagePlayerBindingImpl. Other
        // ids return false.
        if (4 == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayersDroidsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayersDroidsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass. It ends the pending state left by invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
