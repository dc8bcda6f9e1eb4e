/*
 * Connects the manage-player fragment layout to a ManagePlayerViewModel. It collects the layout's
 * views into fields, observes six LiveData values of the view model, and pushes them into five
 * visibility settings and the name text field. Each source that changes sets a bit in mDirtyFlags:
 * setViewModel, the LiveData callbacks reaching onFieldChange and invalidateAll set bits and ask
 * for a rebind. executeBindings later takes and clears the bits and updates only the views whose
 * bits were set. Text typed into the name field flows the other way, through an inverse listener
 * that writes viewModel.name.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;

public class FragmentManagePlayerBindingImpl extends FragmentManagePlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds. Slots 7 to 19 come
        // from this table. The lower slots 0 to 6 are filled by mapBindings from the views'
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_type_tab_layout, 7);
        sViewsWithIds.put(R.id.stats_scroll_view, 8);
        sViewsWithIds.put(R.id.match_outcomes_compose_view, 9);
        sViewsWithIds.put(R.id.bobs_27_stats_compose_view, 10);
        sViewsWithIds.put(R.id.jdc_routines_stats_compose_view, 11);
        sViewsWithIds.put(R.id.round_the_board_stats_compose_view, 12);
        sViewsWithIds.put(R.id.x01_stats_compose_view, 13);
        sViewsWithIds.put(R.id.match_outcomes_calculator_compose_view, 14);
        sViewsWithIds.put(R.id.bobs_27_calculator_compose_view, 15);
        sViewsWithIds.put(R.id.jdc_routines_calculator_compose_view, 16);
        sViewsWithIds.put(R.id.round_the_board_calculator_compose_view, 17);
        sViewsWithIds.put(R.id.x01_calculator_compose_view, 18);
        sViewsWithIds.put(R.id.bottom_nav, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This container's visibility follows bobs27StatsVisibility. mboundView4, 5 and 6 follow the
     * jdcRoutines, roundTheBoard and x01 values in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private InverseBindingListener rivalNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the name field's text changes, once executeBindings has attached the text
        // watcher. It writes the current text into viewModel.name and does nothing if no view
        // model is set or its name LiveData is null. Setting the value makes the LiveData observer
        // call onFieldChange with slot 4, which schedules setText on this same field.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = ((TextView) rivalNameEditText).getText().toString();
            // localize variables for thread safety
            com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerViewModel viewModel = mViewModel;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.name
                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, and text watcher callbacks
                    // arrive on the UI thread.
                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Listeners

    // state
    private long mDirtyFlags = -1L;
    // end state

    public FragmentManagePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and returns an array of 20 view slots, indexed as
        // in sViewsWithIds and the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the slot views to the parent's fields in the parent constructor's parameter order, so
     * each index here must match the view the parent expects. The 6 is the number of LiveData
     * slots that onFieldChange and updateLiveDataRegistration use.
     */
    private FragmentManagePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.compose.ui.platform.ComposeView) bindings[15]
            , (androidx.compose.ui.platform.ComposeView) bindings[10]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[19]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[16]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]
            , (androidx.compose.ui.platform.ComposeView) bindings[14]
            , (androidx.compose.ui.platform.ComposeView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[17]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (android.widget.ScrollView) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[18]
            , (androidx.compose.ui.platform.ComposeView) bindings[13]
            );
        // The root and the four LinearLayouts have no public field; they are kept here only so
        // executeBindings can set their visibility.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.playerRecordsContainer.setTag(null);
        this.rivalNameEditText.setTag(null);
        // Stores this binding on the root view so that later lookups of the binding from that view
        // find this instance.
        setRootTag(root);
        // Marks everything stale, so the first executeBindings fills every view and attaches the
        // text watcher. This replaces the -1 start value of mDirtyFlags with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every mask in executeBindings includes it, so all
                // six reads and all view updates run, and it alone attaches the text watcher.
                // Assigning instead of OR-ing loses nothing, because 0x80 already selects every
                // block.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the start-up full-refresh bit, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id this binding uses for viewModel, the same id setViewModel
        // announces. Any other id returns false, so the caller knows nothing was set.
        if (4 == variableId) {
            setViewModel((com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 marks the view model itself as changed. Every read mask in executeBindings
            // includes 0x40, so a new view model rereads all six values and moves each LiveData
            // registration to the new object's LiveData.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding's bindable viewModel property about the change.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // roundTheBoard, 1 x01, 2 playerStats, 3 bobs27, 4 name, 5 jdcRoutines. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoundTheBoardStatsVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelX01StatsVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPlayerStatsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelBobs27StatsVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelJdcRoutinesStatsVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its slot's bit, slot n giving bit 1 << n (slot 3 gives 0x8), only when
     * fieldId is 0. It then returns true to ask for a rebind. Other field ids leave the flags
     * alone and return false.
     */
    private boolean onChangeViewModelRoundTheBoardStatsVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRoundTheBoardStatsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelX01StatsVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelX01StatsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerStatsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPlayerStatsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBobs27StatsVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBobs27StatsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives both the name read and the setText call in executeBindings.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJdcRoutinesStatsVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelJdcRoutinesStatsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change arriving while this pass runs
        // therefore sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults kept when a block is skipped never reach a view, because each view update below
        // tests the same mask as the read that fills its value.
        int viewModelRoundTheBoardStatsVisibilityViewGONEInt0IntegerNull = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelX01StatsVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelJdcRoutinesStatsVisibility = null;
        int safeUnboxViewModelX01StatsVisibilityGetValue = 0;
        int viewModelBobs27StatsVisibilityViewGONEInt0IntegerNull = 0;
        com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerViewModel viewModel = mViewModel;
        int safeUnboxViewModelJdcRoutinesStatsVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBobs27StatsVisibility = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPlayerStatsVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRoundTheBoardStatsVisibility = null;
        int viewModelPlayerStatsVisibilityViewGONEInt0IntegerNull = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;

        // 0xff covers all eight bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the roundTheBoard bit 0x1 plus the view model bit 0x40 and the full-refresh
            // bit 0x80. The other masks follow the same pattern with their own slot bit, for
            // example 0xc8 for bobs27.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.roundTheBoardStatsVisibility
                        viewModelRoundTheBoardStatsVisibility = viewModel.getRoundTheBoardStatsVisibility();
                    }
                    // Registering slot 0 with the current LiveData replaces any object observed
                    // earlier in that slot. With no view model it passes null, which drops the
                    // observation.
                    updateLiveDataRegistration(0, viewModelRoundTheBoardStatsVisibility);


                    // read viewModel.roundTheBoardStatsVisibility.getValue()
                    viewModelRoundTheBoardStatsVisibilityViewGONEInt0IntegerNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRoundTheBoardStatsVisibility != null ? viewModelRoundTheBoardStatsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.x01StatsVisibility
                        viewModelX01StatsVisibility = viewModel.getX01StatsVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelX01StatsVisibility);


                    // read viewModel.x01StatsVisibility.getValue()
                    safeUnboxViewModelX01StatsVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelX01StatsVisibility != null ? viewModelX01StatsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerStatsVisibility
                        viewModelPlayerStatsVisibility = viewModel.getPlayerStatsVisibility();
                    }
                    // The same null-to-0 rule applies here, so playerRecordsContainer is visible
                    // while playerStatsVisibility holds no value.
                    updateLiveDataRegistration(2, viewModelPlayerStatsVisibility);


                    // read viewModel.playerStatsVisibility.getValue()
                    viewModelPlayerStatsVisibilityViewGONEInt0IntegerNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayerStatsVisibility != null ? viewModelPlayerStatsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bobs27StatsVisibility
                        viewModelBobs27StatsVisibility = viewModel.getBobs27StatsVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelBobs27StatsVisibility);


                    // read viewModel.bobs27StatsVisibility.getValue()
                    viewModelBobs27StatsVisibilityViewGONEInt0IntegerNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBobs27StatsVisibility != null ? viewModelBobs27StatsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(4, viewModelName);


                    // The name value may stay null here, and null is then handed on to
                    // TextViewBindingAdapter.setText.
                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.jdcRoutinesStatsVisibility
                        viewModelJdcRoutinesStatsVisibility = viewModel.getJdcRoutinesStatsVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelJdcRoutinesStatsVisibility);


                    // read viewModel.jdcRoutinesStatsVisibility.getValue()
                    safeUnboxViewModelJdcRoutinesStatsVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelJdcRoutinesStatsVisibility != null ? viewModelJdcRoutinesStatsVisibility.getValue() : null);
            }
        }
        // Writes run only for bits that were set. For example, a change to bobs27 alone (0x8)
        // updates mboundView3 and skips the other five views.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView3.setVisibility(viewModelBobs27StatsVisibilityViewGONEInt0IntegerNull);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView4.setVisibility(safeUnboxViewModelJdcRoutinesStatsVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView5.setVisibility(viewModelRoundTheBoardStatsVisibilityViewGONEInt0IntegerNull);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView6.setVisibility(safeUnboxViewModelX01StatsVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.playerRecordsContainer.setVisibility(viewModelPlayerStatsVisibilityViewGONEInt0IntegerNull);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // TextViewBindingAdapter.setText leaves the field as it is when the text is unchanged.
            // Echoing back the value the inverse listener just wrote therefore does not rewrite
            // the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rivalNameEditText, viewModelNameGetValue);
        }
        // Runs only on a full refresh, at construction and on invalidateAll, so an ordinary rebind
        // does not attach the listener again. The three null callbacks mean only the inverse
        // listener is informed of edits.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rivalNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rivalNameEditTextandroidTextAttrChanged);
        }
    }
}
