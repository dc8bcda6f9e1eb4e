/*
 * Binds the contest options screen, whose ConstraintLayout root holds four included panel_option
 * layouts, each with its own PanelOptionBinding. The constructor maps the inflated tree into five
 * slots, keeps slot 0 as the root and hands slots 1–4 to the parent as panels, then links each
 * panel as a contained binding and marks everything dirty. One long of dirty bits, guarded by
 * synchronizing on this, records which panel changed. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the call on to all four panels so the included
 * layouts stay in step with the outer one.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentOptionsContestBindingImpl extends FragmentOptionsContestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: index 0 is the root layout and indices 1–4 are the four included panels, all
        // attached under the view at index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0, new String[] {"panel_option", "panel_option", "panel_option", "panel_option"},
            new int[] {1, 2, 3, 4},
            new int[] {com.ralsara.double_top_darts_score_board.R.layout.panel_option,
                com.ralsara.double_top_darts_score_board.R.layout.panel_option,
                com.ralsara.double_top_darts_score_board.R.layout.panel_option,
                com.ralsara.double_top_darts_score_board.R.layout.panel_option});
        // No views are looked up by id, so the bindings array is filled only by the root and the
        // includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOptionsContestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 5-entry array indexed as set up in
        // sIncludes, which the private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsContestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per panel, matching the four local field ids 0–3
        // dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) bindings[2]
            , (com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) bindings[1]
            , (com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) bindings[3]
            , (com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) bindings[4]
            );
        // Each panel is linked as a contained binding after super has assigned the panel fields,
        // so a change inside a panel is reported back through onFieldChange.
        setContainedBinding(this.leagueContestPanel);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and setRootTag then stores this binding on root, so a later
        // bind() on the same view can find it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.singleContestPanel);
        setContainedBinding(this.teamContestPanel);
        setContainedBinding(this.tournamentContestPanel);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings does a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, the catch-all bit in the flag map. Assigning it rather than
                // OR-ing clears any panel bits, because the panels are invalidated directly below.
                mDirtyFlags = 0x20L;
        }
        singleContestPanel.invalidateAll();
        leagueContestPanel.invalidateAll();
        teamContestPanel.invalidateAll();
        tournamentContestPanel.invalidateAll();
        // requestRebind schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the panels are asked, so a panel's own locking never nests
        // inside this one.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any panel with pending work makes the whole screen pending, even when this binding's own
        // flags are 0.
        if (singleContestPanel.hasPendingBindings()) {
            return true;
        }
        if (leagueContestPanel.hasPendingBindings()) {
            return true;
        }
        if (teamContestPanel.hasPendingBindings()) {
            return true;
        }
        if (tournamentContestPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is taken, as the view model; any other id returns false, so the caller knows
        // the value was not consumed.
        if (4 == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.viewModels.gameOptions.ContestOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.gameOptions.ContestOptionsViewModel ViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so flag 4 in the
        // map is never set by this class.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the flag map: 0 tournament, 1 single, 2 team, 3 league. Any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTournamentContestPanel((com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) object, fieldId);
            case 1 :
                return onChangeSingleContestPanel((com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) object, fieldId);
            case 2 :
                return onChangeTeamContestPanel((com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) object, fieldId);
            case 3 :
                return onChangeLeagueContestPanel((com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTournamentContestPanel(com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding TournamentContestPanel, int fieldId) {
        // fieldId 0 means the panel binding as a whole changed. Only that case sets bit 0x1 and
        // returns true, which asks for a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSingleContestPanel(com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding SingleContestPanel, int fieldId) {
        // Same rule as the tournament handler, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTeamContestPanel(com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding TeamContestPanel, int fieldId) {
        // Same rule, with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeagueContestPanel(com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding LeagueContestPanel, int fieldId) {
        // Same rule, with bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included panel gets the same owner so its own observers follow the same lifecycle
        // as this screen.
        singleContestPanel.setLifecycleOwner(lifecycleOwner);
        leagueContestPanel.setLifecycleOwner(lifecycleOwner);
        teamContestPanel.setLifecycleOwner(lifecycleOwner);
        tournamentContestPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the panels run, so a change that arrives during the panel
            // passes sets a fresh bit and is picked up on the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the pending bindings of each included panel, in the order single,
        // league, team, tournament.
        executeBindingsOn(singleContestPanel);
        executeBindingsOn(leagueContestPanel);
        executeBindingsOn(teamContestPanel);
        executeBindingsOn(tournamentContestPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tournamentContestPanel
        flag 1 (0x2L): singleContestPanel
        flag 2 (0x4L): teamContestPanel
        flag 3 (0x8L): leagueContestPanel
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
