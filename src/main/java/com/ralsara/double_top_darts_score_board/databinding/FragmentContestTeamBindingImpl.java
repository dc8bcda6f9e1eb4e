/*
 * Concrete binding for the team layout. It keeps the winner text, and the visibility of the winner
 * container and the separator, in step with two LiveData values of the TeamViewModel. setViewModel
 * and each LiveData change set a bit in mDirtyFlags. executeBindings takes and clears those bits
 * under the lock, re-reads and re-registers only the affected LiveData, then pushes the values to
 * the views. The tab layout and the fixtures recycler are located by id and never bound.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;

public class FragmentContestTeamBindingImpl extends FragmentContestTeamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes. The views with expressions are found through their binding
        // tags, while these two have none, so they are looked up by id into slots 4 and 5.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.team_tab_layout, 4);
        sViewsWithIds.put(R.id.fixtures_recycler, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentContestTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentContestTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are slot 0, which observes the winner LiveData, and slot 1, which
        // observes the winner visibility LiveData, matching onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tags are cleared on the root and on the three bound views.
        this.mboundView0.setTag(null);
        this.separator.setTag(null);
        this.winnerContainer.setTag(null);
        this.winnerTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 (flag 3) falls inside both masks used by executeBindings, 0xd and 0xe, so a
                // full invalidation rebinds both the text and the visibility.
                mDirtyFlags = 0x8L;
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
        if (4 == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.viewModels.contests.TeamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.contests.TeamViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is also inside both masks, so a new view model makes executeBindings
            // re-read both LiveData values and re-register their observers.
            mDirtyFlags |= 0x4L;
        }
        // Listeners are notified of property id 4 before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is raw here, and each private handler types the LiveData according to
                // its slot.
                return onChangeViewModelWinner((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelWinnerVisibility((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWinner(androidx.lifecycle.LiveData<java.lang.String> ViewModelWinner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0x1 only meets mask 0xd. For example, 0x1 & 0xe is 0, so a new winner
                    // value reruns the text update but leaves visibility alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWinnerVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWinnerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0x2 only meets mask 0xe. For example, 0x2 & 0xd is 0, so a visibility
                    // change never rewrites the text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags inside one lock means a change that arrives during
            // the bind sets fresh bits for the next pass, and none is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelWinnerVisibility = null;
        com.ralsara.double_top_darts_score_board.viewModels.contests.TeamViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelWinnerVisibility1 = null;
        java.lang.String viewModelWinnerGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWinner1 = null;
        int viewModelWinnerVisibilitySafeUnbox = 0;

        // 0xf is the union of all four flags. This outer test only guards the reads, while the
        // view writes below test their own masks.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.winner
                        viewModelWinner1 = viewModel.getWinner();
                    }
                    // This runs even when viewModel is null, so passing a null LiveData removes
                    // any earlier observer in slot 0.
                    updateLiveDataRegistration(0, viewModelWinner1);

                // With no view model or no LiveData, the text stays null.
                if (viewModelWinner1 != null) {
                    // read viewModel.winner.getValue()
                    viewModelWinnerGetValue = viewModelWinner1.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.winnerVisibility
                        viewModelWinnerVisibility1 = viewModel.getWinnerVisibility();
                    }
                    // As with slot 0, a null view model removes the earlier visibility observer.
                    updateLiveDataRegistration(1, viewModelWinnerVisibility1);

                if (viewModelWinnerVisibility1 != null) {
                    // read viewModel.winnerVisibility.getValue()
                    viewModelWinnerVisibility = viewModelWinnerVisibility1.getValue();
                }


                // read safeUnbox(viewModel.winnerVisibility.getValue())
                viewModelWinnerVisibilitySafeUnbox = safeUnbox(viewModelWinnerVisibility);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null Integer unboxes to 0, which equals View.VISIBLE, so both views show when no
            // visibility value is set.
            this.separator.setVisibility(viewModelWinnerVisibilitySafeUnbox);
            this.winnerContainer.setVisibility(viewModelWinnerVisibilitySafeUnbox);
        }
        // This block runs for 0x1, 0x4 or 0x8. For example, dirtyFlags 0x2 gives 0x2 & 0xd == 0,
        // so the text is not touched.
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter compares the text with what the view already shows and returns early
            // when it is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.winnerTextView, viewModelWinnerGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.winner
        flag 1 (0x2L): viewModel.winnerVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
