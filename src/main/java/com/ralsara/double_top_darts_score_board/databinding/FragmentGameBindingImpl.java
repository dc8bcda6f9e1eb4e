/*
 * Binds the game screen layout to two view models. It places the layout's views into the parent's
 * fields, watches three LiveData strings and writes their current values into three text views.
 * Setting either view model, or a change reported by an observed LiveData, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * instance lock and refreshes only the views whose inputs changed. The constructor calls
 * invalidateAll so that the first pass fills every bound text view.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsara.double_top_darts_score_board.R;

public class FragmentGameBindingImpl extends FragmentGameBinding  {

    /**
     * Null because this layout has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 4 to 21 are views
        // found by id. Slot 0 is the root and slots 1 to 3 are the views found by their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.score_panel_title_compose_view, 4);
        sViewsWithIds.put(R.id.score_panel_scroll_view, 5);
        sViewsWithIds.put(R.id.score_panel_compose_view, 6);
        sViewsWithIds.put(R.id.calculator_compose_view, 7);
        sViewsWithIds.put(R.id.input_0_button, 8);
        sViewsWithIds.put(R.id.input_1_button, 9);
        sViewsWithIds.put(R.id.input_2_button, 10);
        sViewsWithIds.put(R.id.input_3_button, 11);
        sViewsWithIds.put(R.id.input_4_button, 12);
        sViewsWithIds.put(R.id.input_5_button, 13);
        sViewsWithIds.put(R.id.input_6_button, 14);
        sViewsWithIds.put(R.id.input_7_button, 15);
        sViewsWithIds.put(R.id.input_8_button, 16);
        sViewsWithIds.put(R.id.input_9_button, 17);
        sViewsWithIds.put(R.id.bottom_button, 18);
        sViewsWithIds.put(R.id.delete_button, 19);
        sViewsWithIds.put(R.id.submit_button, 20);
        sViewsWithIds.put(R.id.undo_button, 21);
    }
    /**
     * Root ConstraintLayout from slot 0. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size, covering slots 0 through 21, and 21 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching ids 0, 1 and 2 in onFieldChange. Each
        // cast takes a view from its slot in the order the parent constructor expects, so changing
        // a slot number here without changing sViewsWithIds would hand the wrong view to a field.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[18]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            );
        // Clears the binding tags on the tag-located views once they are mapped.
        this.inputValueTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerInfoTextView.setTag(null);
        this.playerNameTextView.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the invalidate-all bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone refreshes everything, because every mask tested in executeBindings
                // (0x29, 0x36, 0x32, 0x34) contains 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including invalidate-all, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 takes the score-input view model and id 4 takes the game view model. Any
        // other id leaves state unchanged and returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setScoreInputViewModel((com.ralsara.double_top_darts_score_board.viewModels.game.ScoreInputPanelViewModel) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.interfaces.IGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScoreInputViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.game.ScoreInputPanelViewModel ScoreInputViewModel) {
        // Bit 0x8 makes the next pass fetch textDisplay from the new object and move the slot-0
        // registration to it. notifyPropertyChanged(3) informs listeners on this binding itself.
        this.mScoreInputViewModel = ScoreInputViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.interfaces.IGameViewModel ViewModel) {
        // Bit 0x10 is part of both masks 0x32 and 0x34, so replacing the game view model refreshes
        // both the rival name and the rival info.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passes to updateLiveDataRegistration: 0 is
        // textDisplay, 1 is the rival name and 2 is the rival info. Returning true means a bit was
        // set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeScoreInputViewModelTextDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRivalAtTheOcheName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRivalInfo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScoreInputViewModelTextDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> ScoreInputViewModelTextDisplay, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRivalAtTheOcheName(androidx.lifecycle.LiveData<java.lang.String> ViewModelRivalAtTheOcheName, int fieldId) {
        // Same rule as above, marking bit 0x2 for the rival name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRivalInfo(androidx.lifecycle.LiveData<java.lang.String> ViewModelRivalInfo, int fieldId) {
        // Same rule as above, marking bit 0x4 for the rival info.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while views
            // are being written then sets fresh bits for another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRivalAtTheOcheNameGetValue = null;
        java.lang.String scoreInputViewModelTextDisplayGetValue = null;
        com.ralsara.double_top_darts_score_board.viewModels.game.ScoreInputPanelViewModel scoreInputViewModel = mScoreInputViewModel;
        com.ralsara.double_top_darts_score_board.interfaces.IGameViewModel viewModel = mViewModel;
        java.lang.String viewModelRivalInfoGetValue = null;

        // 0x29 is 0x20 | 0x8 | 0x1. The LiveData is fetched again because the view model may have
        // been replaced, and it is re-registered in slot 0 so later changes keep arriving. A null
        // view model registers null, and the text becomes null.
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> scoreInputViewModelTextDisplay = null;
            if (scoreInputViewModel != null) {
                scoreInputViewModelTextDisplay = scoreInputViewModel.getTextDisplay();
            }
            updateLiveDataRegistration(0, scoreInputViewModelTextDisplay);
            if (scoreInputViewModelTextDisplay != null) {
                scoreInputViewModelTextDisplayGetValue = scoreInputViewModelTextDisplay.getValue();
            }
        }
        // 0x36 is the union of the two inner masks, so the game view model is consulted only when
        // the name or the info needs work. For example, a change to rivalInfo alone sets 0x4. Then
        // 0x4 & 0x32 is 0, which skips the name, and 0x4 & 0x34 is 4, which fetches the info.
        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelRivalAtTheOcheName = null;
                if (viewModel != null) {
                    viewModelRivalAtTheOcheName = viewModel.getRivalAtTheOcheName();
                }
                updateLiveDataRegistration(1, viewModelRivalAtTheOcheName);
                if (viewModelRivalAtTheOcheName != null) {
                    viewModelRivalAtTheOcheNameGetValue = viewModelRivalAtTheOcheName.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelRivalInfo = null;
                if (viewModel != null) {
                    viewModelRivalInfo = viewModel.getRivalInfo();
                }
                updateLiveDataRegistration(2, viewModelRivalInfo);
                if (viewModelRivalInfo != null) {
                    viewModelRivalInfoGetValue = viewModelRivalInfo.getValue();
                }
            }
        }
        // Writes use the same masks as the reads above, so a text view is touched only when its
        // value was re-read. The value written may be null.
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputValueTextView, scoreInputViewModelTextDisplayGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerInfoTextView, viewModelRivalInfoGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNameTextView, viewModelRivalAtTheOcheNameGetValue);
        }
    }
    /* Dirty flag bits:
        0x1: scoreInputViewModel.textDisplay
        0x2: viewModel.rivalAtTheOcheName
        0x4: viewModel.rivalInfo
        0x8: scoreInputViewModel
        0x10: viewModel
        0x20: invalidate all
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
