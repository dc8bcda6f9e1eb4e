/*
 * Binds a saved-contest row to its view model. Four plain strings (rival names, status, game name
 * and date-time) are read when the model is set, while the contest type comes from a LiveData that
 * the binding observes. The dirty flags keep these apart: bit 0x1 marks a LiveData change, 0x2 a
 * new model and 0x4 a full invalidation. executeBindings snapshots and clears the flags,
 * re-registers the LiveData observer, and updates only the views whose bits are set. A
 * contest-type change therefore rewrites just one text view.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSavedContestBindingImpl extends ItemSavedContestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-mapped views, all six views are located through their binding tags.
        sViewsWithIds = null;
    }

    public ItemSavedContestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the container at 0 and the five text views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSavedContestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because slot 0 observes the contest-type LiveData. The array
        // order differs from the parameter order: the game text view is at index 1, not the
        // contest-type view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.contestTypeTextView.setTag(null);
        this.dateTimeValueTextView.setTag(null);
        this.gameStatusValueTextView.setTag(null);
        this.gameValueTextView.setTag(null);
        this.rivalsValueTextView.setTag(null);
        this.savedContestContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x7 and 0x6 tests, so every view is refreshed and the
                // LiveData registration is redone.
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
        if (4 == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 also passes both tests, so a new model refreshes all five text views, not just
            // the contest type.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the contest-type LiveData, is watched; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContestTypeValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContestTypeValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContestTypeValue, int fieldId) {
        // Only fieldId 0 marks the contest type dirty. Returning true lets the base class schedule
        // a rebind, while false discards the event.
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
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means a change flagged while this
        // method runs is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRivalNames = null;
        java.lang.String viewModelGameName = null;
        java.lang.String viewModelMatchDateTime = null;
        java.lang.String viewModelContestTypeValueGetValue = null;
        com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContestTypeValue = null;
        java.lang.String viewModelContestStatus = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The four plain strings are read only when the model changed or everything was
            // invalidated. A LiveData-only change (flags 0x1) gives 0x1 & 0x6 = 0 and skips them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rivalNames
                        viewModelRivalNames = viewModel.getRivalNames();
                        // read viewModel.contestStatus
                        viewModelContestStatus = viewModel.getContestStatus();
                        // read viewModel.gameName
                        viewModelGameName = viewModel.getGameName();
                        // read viewModel.matchDateTime
                        viewModelMatchDateTime = viewModel.getMatchDateTime();
                    }
            }
                // Read on every pass through the outer block, including a LiveData-only change,
                // because the registration below needs the model's current LiveData instance.
                if (viewModel != null) {
                    // read viewModel.contestTypeValue
                    viewModelContestTypeValue = viewModel.getContestTypeValue();
                }

                // Moves the observer in slot 0 to the model's current LiveData; with a null model
                // it passes null, which drops the old registration. The LiveData notifies this
                // binding only when a lifecycle owner has been set on it.
                updateLiveDataRegistration(0, viewModelContestTypeValue);


                // getValue can itself return null before the LiveData holds a value; the text view
                // then receives null.
                if (viewModelContestTypeValue != null) {
                    // read viewModel.contestTypeValue.getValue()
                    viewModelContestTypeValueGetValue = viewModelContestTypeValue.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contestTypeTextView, viewModelContestTypeValueGetValue);
        }
        // Example: flags 0x1 alone leave these four views with their old text, while 0x2 or 0x4
        // reset all four, to null when the model is null.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeValueTextView, viewModelMatchDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameStatusValueTextView, viewModelContestStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameValueTextView, viewModelGameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rivalsValueTextView, viewModelRivalNames);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contestTypeValue
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
