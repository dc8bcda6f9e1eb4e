/*
 * Binds one standings-table row to a TableItemViewModel. It shows a plain playerName string and
 * four LiveData<String> counts: played, won, drawn and lost. Each LiveData has an observation slot
 * and a dirty bit (0x1 to 0x8). Setting the model sets 0x10 and invalidateAll sets 0x20, and both
 * bits are in every mask. onFieldChange marks single bits. executeBindings snapshots and clears
 * the flags, re-reads only the dirty sources, and writes their text into the matching views.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemContestTableBindingImpl extends ItemContestTableBinding  {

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
     * mapBindings fills a 6-element array of the bound views, with the root at index 0.
     */
    public ItemContestTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * 4 is the number of LiveData slots handled in onFieldChange. The casts map indices to views:
     * 1 name, 2 played, 3 won, 4 drawn, 5 lost.
     */
    private ItemContestTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerDrawnTextView.setTag(null);
        this.playerLostTextView.setTag(null);
        this.playerNameTextView.setTag(null);
        this.playerPlayedTextView.setTag(null);
        this.playerWonTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x20, which every mask in executeBindings contains, so the next pass rebinds
     * all five views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * Only variable id 4 is accepted, as the view model. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.viewModels.contests.TableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 makes the next pass re-read playerName and all four LiveData from the new model and
     * move the observers to them. A null model clears them.
     */
    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.contests.TableItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Slot n sets bit 1 << n: 0 lost, 1 won, 2 played, 3 drawn. Only field id 0, the LiveData
     * whole-value notice, marks a bit. The slot numbers must match the updateLiveDataRegistration
     * calls below.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLostValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWonValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPlayedValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDrawnValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLostValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelLostValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWonValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelWonValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayedValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlayedValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrawnValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelDrawnValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so changes during the pass set fresh bits
     * for a later pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelLostValue = null;
        java.lang.String viewModelLostValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDrawnValue = null;
        java.lang.String viewModelWonValueGetValue = null;
        java.lang.String viewModelPlayerName = null;
        java.lang.String viewModelDrawnValueGetValue = null;
        com.ralsara.double_top_darts_score_board.viewModels.contests.TableItemViewModel viewModel = mViewModel;
        java.lang.String viewModelPlayedValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWonValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlayedValue = null;

        // 0x3f covers the four slot bits plus the model and invalidate bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // playerName is a plain String with no slot, so it is re-read only when the model
            // changes or everything is invalidated. Later changes to it are not seen until then.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerName
                        viewModelPlayerName = viewModel.getPlayerName();
                    }
            }
            // For example, a wonValue emission leaves flags at 0x2. 0x2 & 0x32 is non-zero but 0x2
            // & 0x31 is zero, so only the won block and playerWonTextView run.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lostValue
                        viewModelLostValue = viewModel.getLostValue();
                    }
                // A null LiveData here, from a missing model or getter result, removes the slot's
                // observer and leaves the value null.
                updateLiveDataRegistration(0, viewModelLostValue);


                if (viewModelLostValue != null) {
                    // read viewModel.lostValue.getValue()
                    viewModelLostValueGetValue = viewModelLostValue.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wonValue
                        viewModelWonValue = viewModel.getWonValue();
                    }
                updateLiveDataRegistration(1, viewModelWonValue);


                if (viewModelWonValue != null) {
                    // read viewModel.wonValue.getValue()
                    viewModelWonValueGetValue = viewModelWonValue.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playedValue
                        viewModelPlayedValue = viewModel.getPlayedValue();
                    }
                updateLiveDataRegistration(2, viewModelPlayedValue);


                if (viewModelPlayedValue != null) {
                    // read viewModel.playedValue.getValue()
                    viewModelPlayedValueGetValue = viewModelPlayedValue.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawnValue
                        viewModelDrawnValue = viewModel.getDrawnValue();
                    }
                updateLiveDataRegistration(3, viewModelDrawnValue);


                if (viewModelDrawnValue != null) {
                    // read viewModel.drawnValue.getValue()
                    viewModelDrawnValueGetValue = viewModelDrawnValue.getValue();
                }
            }
        }
        // View writes reuse each read block's mask, so text is set only for values re-read in this
        // pass.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerDrawnTextView, viewModelDrawnValueGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerLostTextView, viewModelLostValueGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNameTextView, viewModelPlayerName);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerPlayedTextView, viewModelPlayedValueGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerWonTextView, viewModelWonValueGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
