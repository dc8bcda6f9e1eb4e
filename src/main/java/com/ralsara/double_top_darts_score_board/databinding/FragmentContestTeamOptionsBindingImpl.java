/*
 * Connects the team options screen layout to a TeamOptionsViewModel. Two constraint-layout groups
 * take their visibility from the view model's LiveData integers, and an included option panel is
 * held as a child binding. Setting the view model, or an observed change, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. The included panel shares this binding's lifecycle owner, its
 * pending work counts as pending here, and it is rebound at the end of every pass.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.viewModels.contests.TeamOptionsViewModel;

public class FragmentContestTeamOptionsBindingImpl extends FragmentContestTeamOptionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots cover every view mapBindings fills: slot 0 is the root, slots 1 to 3 are
        // the bound views, slot 4 is the included panel and slots 5 to 13 are the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The panel_option layout is included inside the view in slot 2, and its binding is stored
        // in slot 4.
        sIncludes.setIncludes(2, new String[] {"panel_option"},
            new int[] {4},
            new int[] {com.ralsara.double_top_darts_score_board.R.layout.panel_option});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is mapped to the slot where mapBindings puts the matching view, and the
        // constructor below reads the views back by these same indexes.
        sViewsWithIds.put(com.ralsara.double_top_darts_score_board.R.id.available_rivals_text_view, 5);
        sViewsWithIds.put(com.ralsara.double_top_darts_score_board.R.id.available_rivals_recycler, 6);
        sViewsWithIds.put(com.ralsara.double_top_darts_score_board.R.id.team_1_text_view, 7);
        sViewsWithIds.put(com.ralsara.double_top_darts_score_board.R.id.team_1_recycler, 8);
        sViewsWithIds.put(com.ralsara.double_top_darts_score_board.R.id.team_2_text_view, 9);
        sViewsWithIds.put(com.ralsara.double_top_darts_score_board.R.id.team_2_recycler, 10);
        sViewsWithIds.put(com.ralsara.double_top_darts_score_board.R.id.fixture_text_view, 11);
        sViewsWithIds.put(com.ralsara.double_top_darts_score_board.R.id.fixtures_recycler, 12);
        sViewsWithIds.put(com.ralsara.double_top_darts_score_board.R.id.bottom_nav, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentContestTeamOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentContestTeamOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields, matching the ids 0 to 2 used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (TextView) bindings[5]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[13]
            , (TextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            );
        // Clears the tag on each bound view once mapBindings has used it to find the view.
        this.fixtureViews.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.reverseFixturesPanel);
        this.teamSelectionViews.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation, so the all-ones starting value of mDirtyFlags is replaced
        // by 0x10 and the first pass reads every view model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x10 instead of OR-ing is enough, because that bit is in both branch masks
        // used in executeBindings (0x19 and 0x1c), so every branch runs on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included panel is invalidated too, so a full refresh here also refreshes its views.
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
        // Pending work in the included panel counts as pending here, because executeBindings
        // always rebinds it through executeBindingsOn.
        if (reverseFixturesPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the view model. Any other id returns false so the caller knows it was
        // not applied, and a value of the wrong type fails at the cast.
        if (4 == variableId) {
            setViewModel((TeamOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TeamOptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both masks, so a new view model makes executeBindings re-read and
            // re-register both visibility LiveData objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included panel observe its own LiveData under the same
        // lifecycle.
        reverseFixturesPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration index: 0 is the team selection visibility, 1 is the
        // included panel and 2 is the fixture visibility. A true result tells the caller that a
        // dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTeamSelectionViewsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeReverseFixturesPanel((com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) object, fieldId);
            case 2 :
                return onChangeViewModelFixtureViewsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTeamSelectionViewsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTeamSelectionViewsVisibility, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the team selection group dirty; other
        // field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReverseFixturesPanel(com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding ReverseFixturesPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in neither branch mask. It only keeps hasPendingBindings true
                    // until the next pass, and the panel itself is rebound at the end of every
                    // executeBindings call.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFixtureViewsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFixtureViewsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTeamSelectionViewsVisibility = null;
        int viewModelTeamSelectionViewsVisibilityInt0 = 0;
        com.ralsara.double_top_darts_score_board.viewModels.contests.TeamOptionsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelFixtureViewsVisibility = null;
        int viewModelFixtureViewsVisibilityInt0 = 0;

        // 0x1d is the union of the two branch masks; when none of those bits is set, nothing is
        // read.
        if ((dirtyFlags & 0x1dL) != 0) {


            // Example: when only the team selection LiveData emits, dirtyFlags is 0x1. Since 0x1 &
            // 0x19 is nonzero this branch runs, while 0x1 & 0x1c is zero, so the fixture group is
            // left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.teamSelectionViewsVisibility
                        viewModelTeamSelectionViewsVisibility = viewModel.getTeamSelectionViewsVisibility();
                    }
                    // Re-registering on each pass moves observation to the current LiveData. A
                    // null argument, from a null view model, drops observation of local field 0.
                    updateLiveDataRegistration(0, viewModelTeamSelectionViewsVisibility);


                    // safeUnbox turns a null value into 0, which is View.VISIBLE, so a missing
                    // view model or an unset value leaves the group shown.
                    if (viewModelTeamSelectionViewsVisibility != null) {
                        // read viewModel.teamSelectionViewsVisibility.getValue()
                        viewModelTeamSelectionViewsVisibilityInt0 = ViewDataBinding.safeUnbox(viewModelTeamSelectionViewsVisibility.getValue());
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fixtureViewsVisibility
                        viewModelFixtureViewsVisibility = viewModel.getFixtureViewsVisibility();
                    }
                    // The same re-registration as above, for local field 2.
                    updateLiveDataRegistration(2, viewModelFixtureViewsVisibility);


                    if (viewModelFixtureViewsVisibility != null) {
                        // read viewModel.fixtureViewsVisibility.getValue()
                        viewModelFixtureViewsVisibilityInt0 = ViewDataBinding.safeUnbox(viewModelFixtureViewsVisibility.getValue());
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Visibility is applied only when its own bits are set, using the int computed above.
            this.fixtureViews.setVisibility(viewModelFixtureViewsVisibilityInt0);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.teamSelectionViews.setVisibility(viewModelTeamSelectionViewsVisibilityInt0);
        }
        // The included panel is bound on every pass, whatever bits were set.
        executeBindingsOn(reverseFixturesPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.teamSelectionViewsVisibility
        flag 1 (0x2L): reverseFixturesPanel
        flag 2 (0x4L): viewModel.fixtureViewsVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
