/*
 * Concrete binding for the league options layout. Construction maps the view tree into a
 * three-slot array holding the root, the included option panel and the bottom navigation. It then
 * registers the panel as a contained binding and schedules a first bind. executeBindings sets
 * nothing on this layout's own views: it clears the dirty flags and rebinds the panel.
 * Invalidation, the pending-binding check and the lifecycle owner are all passed on to that panel
 * as well.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralsara.double_top_darts_score_board.R;

public class FragmentContestLeagueOptionsBindingImpl extends FragmentContestLeagueOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array is sized to the three binding slots. setIncludes records that the view in slot
        // 0 contains one panel_option include, whose binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"panel_option"}, new int[]{1}, new int[]{R.layout.panel_option});
        sViewsWithIds = new SparseIntArray();
        // bottom_nav has no binding expressions, so it is located by id and stored in slot 2.
        sViewsWithIds.put(R.id.bottom_nav, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentContestLeagueOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentContestLeagueOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is one, matching the single onFieldChange case for the included
        // panel.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the tag used while mapping, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        // Registering the panel's binding lets its changes and rebinds follow this binding.
        setContainedBinding(this.reverseFixturesPanel);
        setRootTag(root);
        // This replaces the all-ones initial value of mDirtyFlags with the invalidateAll bit and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the flag map at the end of the class. The panel is invalidated
                // too, so both rebind in the same pass.
                mDirtyFlags = 0x4L;
        }
        reverseFixturesPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work when the included panel has changes not yet
        // applied.
        if (reverseFixturesPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the only variable id accepted here. Any other id returns false and leaves
        // mViewModel unchanged.
        if (4 == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.viewModels.contests.LeagueOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.contests.LeagueOptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so that the included panel observes its LiveData under the same
        // lifecycle.
        reverseFixturesPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReverseFixturesPanel((com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReverseFixturesPanel(com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding ReverseFixturesPanel, int fieldId) {
        // Only field id 0 from the panel sets flag 0x1 and returns true; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are reset without being read, because no view in this layout takes a value
            // from them; only the panel's bindings run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(reverseFixturesPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reverseFixturesPanel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
