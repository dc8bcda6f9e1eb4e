/*
 * Binds one fixture row's views to a FixtureViewModel whose nine MutableLiveData properties supply
 * two player names, two scores, a score colour and four visibility values. Each LiveData has a
 * numbered observation slot and a matching bit in mDirtyFlags. Assigning a model sets bit 0x200
 * and invalidateAll sets bit 0x400; both bits are part of every mask, so either one rebinds
 * everything. A LiveData change marks only its own bit through onFieldChange. executeBindings
 * takes and clears the flags under the lock, re-reads and re-registers only the dirty LiveData,
 * and then pushes their values into the matching views.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the fixture row layout. It adds the dirty-flag bookkeeping and the view
 * updates to the typed view fields held by ItemContestFixtureBinding.
 */
public class ItemContestFixtureBindingImpl extends ItemContestFixtureBinding  {

    /**
     * Both tables are null, so mapBindings is asked for no included layouts and no extra id-based
     * view lookups.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills a 7-element array of the bound views, with the root
     * ConstraintLayout at index 0. That array is handed to the private constructor.
     */
    public ItemContestFixtureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed up is the number of LiveData observation slots, matching onFieldChange cases 0
     * to 8. The casts map array indices to views: 1 title, 2 and 3 player 1 name and score, 4
     * switch button, 5 and 6 player 2 score and name.
     */
    private ItemContestFixtureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to locate these views are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.player1NameTextView.setTag(null);
        this.player1ScoreTextView.setTag(null);
        this.player2NameTextView.setTag(null);
        this.player2ScoreTextView.setTag(null);
        this.switchPlayersButton.setTag(null);
        this.titleTextView.setTag(null);
        // The root is linked to this binding before invalidateAll schedules the first full pass.
        // Until that pass runs, no LiveData is observed.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the whole layout for rebinding by setting only bit 0x400, which every mask in
     * executeBindings contains, and then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending bits, which loses nothing because
                // 0x400 alone selects every block.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, from any change until the next
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4 is accepted and routed to setViewModel. Any other id returns false and
     * leaves the binding unchanged. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.viewModels.contests.FixtureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and then sets bit 0x200, which every mask in executeBindings contains. The
     * next pass therefore re-reads all nine LiveData from the new model and moves the observers to
     * them. A null model clears every registration, and the views receive null values.
     */
    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.contests.FixtureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Maps an observation slot to its dirty bit: slot n sets bit 1 << n. For example, slot 6
     * (player1Score) sets 0x40 and slot 8 (scoreColour) sets 0x100. Returning true reports that a
     * rebind is needed. Slot numbers must match the updateLiveDataRegistration calls in
     * executeBindings.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPlayer1Name((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPlayerNameVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelScoreTextViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSwitchPlayerButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelPlayer2Name((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPlayer1Score((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPlayer2Score((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelScoreColour((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // Slots outside 0 to 8 are ignored and request no rebind.
        return false;
    }
    /**
     * Each handler below marks its bit only for field id 0, the whole-value change notice a
     * LiveData emits. Any other field id returns false.
     */
    private boolean onChangeViewModelTitleVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayer1Name(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlayer1Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerNameVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPlayerNameVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScoreTextViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelScoreTextViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchPlayerButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSwitchPlayerButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayer2Name(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlayer2Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayer1Score(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlayer1Score, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayer2Score(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlayer2Score, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScoreColour(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelScoreColour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. The flags are copied and reset inside the lock, so a
     * change that arrives during the pass sets a fresh bit and schedules another pass instead of
     * being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTitleVisibility = null;
        java.lang.String viewModelPlayer1NameGetValue = null;
        java.lang.Integer viewModelTitleVisibilityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelScoreTextViewVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPlayer2Name = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPlayer1Name = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelScoreColour = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSwitchPlayerButtonVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPlayer1Score = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPlayer2Score = null;
        java.lang.Integer viewModelSwitchPlayerButtonVisibilityGetValue = null;
        int viewModelSwitchPlayerButtonVisibilityGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPlayer2NameGetValue = null;
        java.lang.String viewModelPlayer2ScoreGetValue = null;
        java.lang.Integer viewModelScoreColourValue = null;
        int viewModelScoreColourGetValue = 0;
        java.lang.Integer viewModelPlayer1ScoreColourGetValue = null;
        int viewModelPlayer1ScoreColourGetValueViewVISIBLEViewGONE = 0;
        int viewModelTitleVisibilityGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPlayerNameVisibility = null;
        java.lang.String viewModelPlayer1ScoreGetValue = null;
        // The model is read once into a local so the whole pass uses the same instance even if
        // setViewModel runs meanwhile.
        com.ralsara.double_top_darts_score_board.viewModels.contests.FixtureViewModel viewModel = mViewModel;
        int viewModelPlayerNameVisibilityGetValueViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelPlayerNameVisibilityGetValue = null;

        // 0x7ff covers all eleven bits: nine LiveData slots, the model bit and the invalidate bit.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block fires on its own bit, the model bit or the invalidate bit. For example, a
            // titleVisibility change leaves flags at 0x1, and 0x1 & 0x601 is non-zero, while 0x1 &
            // 0x602 is zero, so only the title block and the title view update run.
            if ((dirtyFlags & 0x601L) != 0) {

                    // With no model the LiveData stays null, which drops the slot's observer and
                    // leaves the value null.
                    if (viewModel != null) {
                        // read viewModel.titleVisibility
                        viewModelTitleVisibility = viewModel.getTitleVisibility();
                    }
                // Points slot 0 at this LiveData so later changes come back through onFieldChange
                // as slot 0. It must run on every model change to follow the new instance.
                updateLiveDataRegistration(0, viewModelTitleVisibility);


                // If the LiveData or its value is null, the Integer stays null and safeUnbox
                // yields 0, which equals View.VISIBLE.
                if (viewModelTitleVisibility != null) {
                    // read viewModel.titleVisibility.getValue()
                    viewModelTitleVisibilityGetValue = viewModelTitleVisibility.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.titleVisibility.getValue())
                viewModelTitleVisibilityGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleVisibilityGetValue);
            }
            // player1Name supplies text only, so its String is used as read with no unboxing.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.player1Name
                        viewModelPlayer1Name = viewModel.getPlayer1Name();
                    }
                updateLiveDataRegistration(1, viewModelPlayer1Name);


                if (viewModelPlayer1Name != null) {
                    // read viewModel.player1Name.getValue()
                    viewModelPlayer1NameGetValue = viewModelPlayer1Name.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerNameVisibility
                        viewModelPlayerNameVisibility = viewModel.getPlayerNameVisibility();
                    }
                updateLiveDataRegistration(2, viewModelPlayerNameVisibility);


                if (viewModelPlayerNameVisibility != null) {
                    // read viewModel.playerNameVisibility.getValue()
                    viewModelPlayerNameVisibilityGetValue = viewModelPlayerNameVisibility.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playerNameVisibility.getValue())
                viewModelPlayerNameVisibilityGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayerNameVisibilityGetValue);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scoreTextViewVisibility
                        viewModelScoreTextViewVisibility = viewModel.getScoreTextViewVisibility();
                    }
                updateLiveDataRegistration(3, viewModelScoreTextViewVisibility);


                // The scoreTextViewVisibility value is kept in the variable named for player 1
                // score colour. It drives the visibility of both score views.
                if (viewModelScoreTextViewVisibility != null) {
                    // read viewModel.scoreTextViewVisibility.getValue()
                    viewModelPlayer1ScoreColourGetValue = viewModelScoreTextViewVisibility.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scoreTextViewVisibility.getValue())
                viewModelPlayer1ScoreColourGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayer1ScoreColourGetValue);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.switchPlayerButtonVisibility
                        viewModelSwitchPlayerButtonVisibility = viewModel.getSwitchPlayerButtonVisibility();
                    }
                updateLiveDataRegistration(4, viewModelSwitchPlayerButtonVisibility);


                if (viewModelSwitchPlayerButtonVisibility != null) {
                    // read viewModel.switchPlayerButtonVisibility.getValue()
                    viewModelSwitchPlayerButtonVisibilityGetValue = viewModelSwitchPlayerButtonVisibility.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.switchPlayerButtonVisibility.getValue())
                viewModelSwitchPlayerButtonVisibilityGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSwitchPlayerButtonVisibilityGetValue);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.player2Name
                        viewModelPlayer2Name = viewModel.getPlayer2Name();
                    }
                updateLiveDataRegistration(5, viewModelPlayer2Name);


                if (viewModelPlayer2Name != null) {
                    // read viewModel.player2Name.getValue()
                    viewModelPlayer2NameGetValue = viewModelPlayer2Name.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.player1Score
                        viewModelPlayer1Score = viewModel.getPlayer1Score();
                    }
                updateLiveDataRegistration(6, viewModelPlayer1Score);


                if (viewModelPlayer1Score != null) {
                    // read viewModel.player1Score.getValue()
                    viewModelPlayer1ScoreGetValue = viewModelPlayer1Score.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.player2Score
                        viewModelPlayer2Score = viewModel.getPlayer2Score();
                    }
                updateLiveDataRegistration(7, viewModelPlayer2Score);


                if (viewModelPlayer2Score != null) {
                    // read viewModel.player2Score.getValue()
                    viewModelPlayer2ScoreGetValue = viewModelPlayer2Score.getValue();
                }
            }
            // scoreColour is unboxed to a colour int. A missing model, LiveData or value gives 0,
            // which as an ARGB colour is fully transparent.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scoreColour
                        viewModelScoreColour = viewModel.getScoreColour();
                    }
                updateLiveDataRegistration(8, viewModelScoreColour);


                if (viewModelScoreColour != null) {
                    // read viewModel.scoreColour.getValue()
                    viewModelScoreColourValue = viewModelScoreColour.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scoreColour.getValue())
                viewModelScoreColourGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScoreColourValue);
            }
        }
        // View updates repeat each read block's mask, so a view is touched only when its source
        // was re-read in this pass. The player1Name value goes to both the player 1 name view and
        // the title view.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.player1NameTextView, viewModelPlayer1NameGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelPlayer1NameGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // A single playerNameVisibility value shows or hides both name views together.
            this.player1NameTextView.setVisibility(viewModelPlayerNameVisibilityGetValueViewVISIBLEViewGONE);
            this.player2NameTextView.setVisibility(viewModelPlayerNameVisibilityGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.player1ScoreTextView, viewModelPlayer1ScoreGetValue);
        }
        // The same scoreColour is applied to both score views.
        if ((dirtyFlags & 0x700L) != 0) {

            this.player1ScoreTextView.setTextColor(viewModelScoreColourGetValue);
            this.player2ScoreTextView.setTextColor(viewModelScoreColourGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Both score views share the scoreTextViewVisibility value. With no value both are
            // VISIBLE, because safeUnbox yields 0.
            this.player1ScoreTextView.setVisibility(viewModelPlayer1ScoreColourGetValueViewVISIBLEViewGONE);
            this.player2ScoreTextView.setVisibility(viewModelPlayer1ScoreColourGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.player2NameTextView, viewModelPlayer2NameGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.player2ScoreTextView, viewModelPlayer2ScoreGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The switch button is shown or hidden only by switchPlayerButtonVisibility (bit
            // 0x10).
            this.switchPlayersButton.setVisibility(viewModelSwitchPlayerButtonVisibilityGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Title visibility follows titleVisibility (bit 0x1), separately from the title text.
            this.titleTextView.setVisibility(viewModelTitleVisibilityGetValueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
