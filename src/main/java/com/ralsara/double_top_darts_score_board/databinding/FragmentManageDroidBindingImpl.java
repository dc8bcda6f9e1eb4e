/*
 * Binds a manage-droid screen to a ManageDroidViewModel: a rival name in an edit text and five
 * skill levels (single, double, treble, 25 bull and 50 bull), each shown as a slider position and
 * as a display string. Each of the view model's eleven LiveData values is observed under a local
 * field id from 0 to 10, and a change to one sets bit 1<<id in mDirtyFlags; bit 12 marks a new
 * view model and bit 13 a full invalidation. executeBindings takes and clears those bits under the
 * object lock, re-reads only the flagged values and pushes them into the views. Edits to the name
 * field travel the other way, through rivalNameInverseListener into viewModel.name.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsara.double_top_darts_score_board.R;

/**
 * The view fields, mViewModel and mFragment come from FragmentManageDroidBinding; this class adds
 * the dirty-flag bookkeeping, the LiveData observation and the view updates.
 */
public class FragmentManageDroidBindingImpl extends FragmentManageDroidBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no bound value, so mapBindings finds them by id and stores
        // them in slots 12 to 20 of the bindings array. Slots 0 to 11 hold the root and the eleven
        // views that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.skill_level_text_view lands in slot 12, which the private constructor
        // casts to TextView.
        sViewsWithIds.put(R.id.skill_level_text_view, 12);
        sViewsWithIds.put(R.id.stats_scroll_view, 13);
        sViewsWithIds.put(R.id.measure_text_view, 14);
        sViewsWithIds.put(R.id.single_text_view, 15);
        sViewsWithIds.put(R.id.double_text_view, 16);
        sViewsWithIds.put(R.id.treble_text_view, 17);
        sViewsWithIds.put(R.id.bull_25_text_view, 18);
        sViewsWithIds.put(R.id.bull_50_text_view, 19);
        sViewsWithIds.put(R.id.bottom_nav, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Two-way half of the name binding: when the text of rivalNameTextView changes, the new text
     * is written into viewModel.name. That write fires onChangeViewModelName, so the following
     * pass calls setText on the same view with the value it already shows.
     */
    private androidx.databinding.InverseBindingListener rivalNameInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            java.lang.String newName = rivalNameTextView.getText().toString();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ralsara.double_top_darts_score_board.viewModels.manage.ManageDroidViewModel viewModel = mViewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName1 = null;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // mViewModel is copied into a local once, so a concurrent setViewModel cannot swap the
            // model between this null check and the getName call. With no view model, or with a
            // null name LiveData, the edit is dropped and only the view holds the new text.
            if (viewModelJavaLangObjectNull) {


                // viewModel.name
                viewModelName1 = viewModel.getName();
                // viewModel.name != null
                viewModelNameJavaLangObjectNull = (viewModelName1) != (null);
                if (viewModelNameJavaLangObjectNull) {


                    viewModelName1.setValue(((java.lang.String) (newName)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.trebleSkillLevelDisplay
        flag 1 (0x2L): viewModel.singleSkillLevelDisplay
        flag 2 (0x4L): viewModel.bull25SkillLevel
        flag 3 (0x8L): viewModel.doubleSkillLevelDisplay
        flag 4 (0x10L): viewModel.bull50SkillLevelDisplay
        flag 5 (0x20L): viewModel.bull50SkillLevel
        flag 6 (0x40L): viewModel.bull25SkillLevelDisplay
        flag 7 (0x80L): viewModel.doubleSkillLevel
        flag 8 (0x100L): viewModel.trebleSkillLevel
        flag 9 (0x200L): viewModel.singleSkillLevel
        flag 10 (0x400L): viewModel.name
        flag 12 (0x1000L): viewModel
    flag mapping end*/


    public FragmentManageDroidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and gathers 21 views into an array, slots 0 to 11
        // by the layout's binding tags and slots 12 to 20 by the ids in sViewsWithIds. The private
        // constructor then hands each slot to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentManageDroidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of local observable fields, matching ids 0 to 10 in onFieldChange
        // and updateLiveDataRegistration. Each cast takes a view from a fixed slot in the order of
        // the parent constructor's parameters, so a slot that holds a different view type fails
        // here with ClassCastException.
        super(bindingComponent, root, 11
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[20]
            , (com.google.android.material.slider.Slider) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.slider.Slider) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.slider.Slider) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ScrollView) bindings[13]
            , (com.google.android.material.slider.Slider) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tags that mapBindings used to find the bound views, so those view tags are
        // free again. rootLayout, taken from slot 0, is cleared the same way below.
        this.bull25SkillLevelSlider.setTag(null);
        this.bull25SkillLevelValueTextView.setTag(null);
        this.bull50SkillLevelSlider.setTag(null);
        this.bull50SkillLevelValueTextView.setTag(null);
        this.doubleSkillLevelSlider.setTag(null);
        this.doubleSkillLevelValueTextView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rivalNameTextView.setTag(null);
        this.singleSkillLevelSlider.setTag(null);
        this.singleSkillLevelValueTextView.setTag(null);
        this.trebleSkillLevelSlider.setTag(null);
        this.trebleSkillLevelValueTextView.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with only bit 13. The
        // first pass still reads every value, and it also installs the name text watcher, which
        // happens only under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 13 (0x2000) is needed: every mask in executeBindings contains it
                // (0x37ff, 0x3001 to 0x3400, and 0x2000 itself). Assigning rather than ORing drops
                // pending bits, whose work that bit already covers.
                mDirtyFlags = 0x2000L;
        }
        // requestRebind only schedules a pass that runs executeBindings; nothing is written to the
        // views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the view-model bit and the invalidation
            // bit. executeBindings clears every bit at once when it takes the snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 2 and 4 are accepted; any other id returns false so the caller knows this
        // layout has no such variable. A value of the wrong class for an accepted id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
            // 2: fragment, 4: viewModel
            if (2 == variableId) {
                setFragment((com.ralsara.double_top_darts_score_board.fragments.manage.ManageDroidFragment) variable);
            }
            else if (4 == variableId) {
                setViewModel((com.ralsara.double_top_darts_score_board.viewModels.manage.ManageDroidViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.ralsara.double_top_darts_score_board.fragments.manage.ManageDroidFragment Fragment) {
        // Stores the fragment without setting a dirty bit or requesting a rebind, so no view is
        // updated when it changes.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable com.ralsara.double_top_darts_score_board.viewModels.manage.ManageDroidViewModel ViewModel) {
        // mViewModel is assigned before the bit is set, and executeBindings reads mViewModel only
        // after taking the flags. Any pass that sees this bit therefore also sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 12 (0x1000) is part of every per-value mask, so a new model makes the next pass
            // re-read all eleven values and move every observer to the new model's LiveData. With
            // a null model, every observer is removed, each slider goes to 0 and each text to
            // null.
            mDirtyFlags |= 0x1000L;
        }
        // Reports that the variable with id 4 (viewModel, per setVariable) has changed, for
        // listeners registered on this binding.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the numbers passed to updateLiveDataRegistration in executeBindings;
        // for example, id 7 is doubleSkillLevel, and its handler sets bit 1<<7 = 0x80. A true
        // return makes the base class schedule a rebind; an unknown id returns false and nothing
        // is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTrebleSkillLevelDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSingleSkillLevelDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBull25SkillLevel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelDoubleSkillLevelDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBull50SkillLevelDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelBull50SkillLevel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelBull25SkillLevelDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDoubleSkillLevel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelTrebleSkillLevel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelSingleSkillLevel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 10 are never registered by executeBindings, so reaching this line means
        // nothing here changed.
        return false;
    }
    private boolean onChangeViewModelTrebleSkillLevelDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTrebleSkillLevelDisplay, int fieldId) {
        // A fieldId of 0 stands for a change to the whole LiveData value, the only kind these
        // handlers act on. Any other fieldId returns false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 (flag 0) matches only the 0x3001 masks, which re-read
                    // trebleSkillLevelDisplay and set trebleSkillLevelValueTextView.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSingleSkillLevelDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSingleSkillLevelDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBull25SkillLevel(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBull25SkillLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 feeds the 0x3004 branches, which unbox bull25SkillLevel and move
                    // bull25SkillLevelSlider.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoubleSkillLevelDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDoubleSkillLevelDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBull50SkillLevelDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBull50SkillLevelDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBull50SkillLevel(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBull50SkillLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBull25SkillLevelDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBull25SkillLevelDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoubleSkillLevel(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDoubleSkillLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 leads to re-reading doubleSkillLevel and setting
                    // doubleSkillLevelSlider, and to nothing else.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrebleSkillLevel(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTrebleSkillLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSingleSkillLevel(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSingleSkillLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x400 re-reads name and calls setText on rivalNameTextView. The text
                    // watcher is not touched, because it is installed only under bit 0x2000.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The snapshot and the reset happen in one synchronized block. A change that arrives
        // during the pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.trebleSkillLevelDisplay
        androidx.lifecycle.LiveData<java.lang.String> viewModelTrebleSkillLevelDisplay = null;
        // viewModel.singleSkillLevelDisplay
        androidx.lifecycle.LiveData<java.lang.String> viewModelSingleSkillLevelDisplay = null;
        // viewModel.bull25SkillLevel
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBull25SkillLevel = null;
        // viewModel.bull25SkillLevel != null
        boolean viewModelBull25SkillLevelJavaLangObjectNull = false;
        // viewModel.doubleSkillLevelDisplay
        androidx.lifecycle.LiveData<java.lang.String> viewModelDoubleSkillLevelDisplay = null;
        // viewModel.bull50SkillLevelDisplay
        androidx.lifecycle.LiveData<java.lang.String> viewModelBull50SkillLevelDisplay = null;
        // viewModel.bull50SkillLevel
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBull50SkillLevel = null;
        // viewModel.bull25SkillLevelDisplay
        androidx.lifecycle.LiveData<java.lang.String> viewModelBull25SkillLevelDisplay = null;
        // viewModel.doubleSkillLevel
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDoubleSkillLevel = null;
        // viewModel.trebleSkillLevel
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTrebleSkillLevel = null;
        // viewModel.trebleSkillLevelDisplay != null
        boolean viewModelTrebleSkillLevelDisplayJavaLangObjectNull = false;
        // viewModel.trebleSkillLevelDisplay.getValue()
        java.lang.String viewModelTrebleSkillLevelDisplayGetValue = null;
        // viewModel.bull50SkillLevelDisplay != null
        boolean viewModelBull50SkillLevelDisplayJavaLangObjectNull = false;
        // viewModel.singleSkillLevel
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSingleSkillLevel = null;
        // viewModel.doubleSkillLevelDisplay != null
        boolean viewModelDoubleSkillLevelDisplayJavaLangObjectNull = false;
        // viewModel.name
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        // viewModel.trebleSkillLevel != null
        boolean viewModelTrebleSkillLevelJavaLangObjectNull = false;
        // viewModel.bull50SkillLevel != null
        boolean viewModelBull50SkillLevelJavaLangObjectNull = false;
        // viewModel.singleSkillLevel != null
        boolean viewModelSingleSkillLevelJavaLangObjectNull = false;
        // viewModel.bull25SkillLevelDisplay != null
        boolean viewModelBull25SkillLevelDisplayJavaLangObjectNull = false;
        // viewModel.doubleSkillLevel != null
        boolean viewModelDoubleSkillLevelJavaLangObjectNull = false;
        // viewModel.singleSkillLevelDisplay != null
        boolean viewModelSingleSkillLevelDisplayJavaLangObjectNull = false;
        // viewModel.name != null
        boolean viewModelNameJavaLangObjectNull = false;
        // viewModel.bull25SkillLevel.getValue()
        java.lang.Integer viewModelBull25SkillLevelGetValue = null;
        // safeUnbox(viewModel.bull25SkillLevel.getValue())
        int viewModelBull25SkillLevelGetValueViewModelJavaLangObjectNullViewModelBull25SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelBull25SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox = 0;
        // viewModel.doubleSkillLevelDisplay.getValue()
        java.lang.String viewModelDoubleSkillLevelDisplayGetValue = null;
        // viewModel.bull50SkillLevelDisplay.getValue()
        java.lang.String viewModelBull50SkillLevelDisplayGetValue = null;
        // viewModel.bull50SkillLevel.getValue()
        java.lang.Integer viewModelBull50SkillLevelGetValue = null;
        // safeUnbox(viewModel.bull50SkillLevel.getValue())
        int viewModelBull50SkillLevelGetValueViewModelJavaLangObjectNullViewModelBull50SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelBull50SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox = 0;
        // viewModel.name.getValue()
        java.lang.String viewModelNameGetValue = null;
        // viewModel.bull25SkillLevelDisplay.getValue()
        java.lang.String viewModelBull25SkillLevelDisplayGetValue = null;
        // viewModel.doubleSkillLevel.getValue()
        java.lang.Integer viewModelDoubleSkillLevelGetValue = null;
        // safeUnbox(viewModel.doubleSkillLevel.getValue())
        int viewModelDoubleSkillLevelGetValueViewModelJavaLangObjectNullViewModelDoubleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelDoubleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox = 0;
        // viewModel.trebleSkillLevel.getValue()
        java.lang.Integer viewModelTrebleSkillLevelGetValue = null;
        // safeUnbox(viewModel.trebleSkillLevel.getValue())
        int viewModelTrebleSkillLevelGetValueViewModelJavaLangObjectNullViewModelTrebleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelTrebleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox = 0;
        // viewModel.singleSkillLevel.getValue()
        java.lang.Integer viewModelSingleSkillLevelGetValue = null;
        // safeUnbox(viewModel.singleSkillLevel.getValue())
        int viewModelSingleSkillLevelGetValueViewModelJavaLangObjectNullViewModelSingleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelSingleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox = 0;
        // viewModel.singleSkillLevelDisplay.getValue()
        java.lang.String viewModelSingleSkillLevelDisplayGetValue = null;
        // viewModel
        com.ralsara.double_top_darts_score_board.viewModels.manage.ManageDroidViewModel viewModel = mViewModel;

        // 0x37ff covers bits 0 to 10, 12 and 13, so all reads are skipped when no value bit,
        // view-model bit or invalidation bit is set.
        if ((dirtyFlags & 0x37ffL) != 0) {

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);

            // Each block tests its own bit together with 0x3000 (new model or full invalidation).
            // For example, when onChangeViewModelTrebleSkillLevelDisplay has set only 0x1, this
            // block and the matching setText at the end run, and every other block is skipped.
            if ((dirtyFlags & 0x3001L) != 0) {

                    // With a null view model the LiveData local stays null, and the registration
                    // below then unobserves id 0.
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.trebleSkillLevelDisplay
                        viewModelTrebleSkillLevelDisplay = viewModel.getTrebleSkillLevelDisplay();
                    }
                    // Observes this LiveData under local field id 0 and drops the observer on
                    // whatever id 0 watched before. It runs even when the LiveData is null, so a
                    // replaced model's old fields stop triggering rebinds.
                    updateLiveDataRegistration(0, viewModelTrebleSkillLevelDisplay);

                    // read viewModel.trebleSkillLevelDisplay != null
                    viewModelTrebleSkillLevelDisplayJavaLangObjectNull = (viewModelTrebleSkillLevelDisplay) != (null);
                    // A null LiveData, or one with no value yet, leaves the string null, and the
                    // text view is then cleared by setText.
                    if (viewModelTrebleSkillLevelDisplayJavaLangObjectNull) {
                        // read viewModel.trebleSkillLevelDisplay.getValue()
                        viewModelTrebleSkillLevelDisplayGetValue = (java.lang.String) viewModelTrebleSkillLevelDisplay.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.singleSkillLevelDisplay
                        viewModelSingleSkillLevelDisplay = viewModel.getSingleSkillLevelDisplay();
                    }
                    // Id 1 pairs with bit 0x2 and singleSkillLevelValueTextView.
                    updateLiveDataRegistration(1, viewModelSingleSkillLevelDisplay);

                    // read viewModel.singleSkillLevelDisplay != null
                    viewModelSingleSkillLevelDisplayJavaLangObjectNull = (viewModelSingleSkillLevelDisplay) != (null);
                    if (viewModelSingleSkillLevelDisplayJavaLangObjectNull) {
                        // read viewModel.singleSkillLevelDisplay.getValue()
                        viewModelSingleSkillLevelDisplayGetValue = (java.lang.String) viewModelSingleSkillLevelDisplay.getValue();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.bull25SkillLevel
                        viewModelBull25SkillLevel = viewModel.getBull25SkillLevel();
                    }
                    updateLiveDataRegistration(2, viewModelBull25SkillLevel);

                    // read viewModel.bull25SkillLevel != null
                    viewModelBull25SkillLevelJavaLangObjectNull = (viewModelBull25SkillLevel) != (null);
                    // safeUnbox turns a null Integer into 0. A missing model, a null LiveData or a
                    // LiveData with no value therefore puts the bull 25 slider at 0 instead of
                    // throwing on unboxing.
                    if (viewModelBull25SkillLevelJavaLangObjectNull) {
                        // read viewModel.bull25SkillLevel.getValue()
                        viewModelBull25SkillLevelGetValue = (java.lang.Integer) viewModelBull25SkillLevel.getValue();
                    }


                    // read safeUnbox(viewModel.bull25SkillLevel.getValue())
                    viewModelBull25SkillLevelGetValueViewModelJavaLangObjectNullViewModelBull25SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelBull25SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBull25SkillLevelGetValue);
            }
            // Id 3, bit 0x8: the double display string, shown in doubleSkillLevelValueTextView.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.doubleSkillLevelDisplay
                        viewModelDoubleSkillLevelDisplay = viewModel.getDoubleSkillLevelDisplay();
                    }
                    updateLiveDataRegistration(3, viewModelDoubleSkillLevelDisplay);

                    // read viewModel.doubleSkillLevelDisplay != null
                    viewModelDoubleSkillLevelDisplayJavaLangObjectNull = (viewModelDoubleSkillLevelDisplay) != (null);
                    if (viewModelDoubleSkillLevelDisplayJavaLangObjectNull) {
                        // read viewModel.doubleSkillLevelDisplay.getValue()
                        viewModelDoubleSkillLevelDisplayGetValue = (java.lang.String) viewModelDoubleSkillLevelDisplay.getValue();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.bull50SkillLevelDisplay
                        viewModelBull50SkillLevelDisplay = viewModel.getBull50SkillLevelDisplay();
                    }
                    updateLiveDataRegistration(4, viewModelBull50SkillLevelDisplay);

                    // read viewModel.bull50SkillLevelDisplay != null
                    viewModelBull50SkillLevelDisplayJavaLangObjectNull = (viewModelBull50SkillLevelDisplay) != (null);
                    if (viewModelBull50SkillLevelDisplayJavaLangObjectNull) {
                        // read viewModel.bull50SkillLevelDisplay.getValue()
                        viewModelBull50SkillLevelDisplayGetValue = (java.lang.String) viewModelBull50SkillLevelDisplay.getValue();
                    }
            }
            // Id 5, bit 0x20: the bull 50 level, unboxed to 0 when absent in the same way as bull
            // 25.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.bull50SkillLevel
                        viewModelBull50SkillLevel = viewModel.getBull50SkillLevel();
                    }
                    updateLiveDataRegistration(5, viewModelBull50SkillLevel);

                    // read viewModel.bull50SkillLevel != null
                    viewModelBull50SkillLevelJavaLangObjectNull = (viewModelBull50SkillLevel) != (null);
                    if (viewModelBull50SkillLevelJavaLangObjectNull) {
                        // read viewModel.bull50SkillLevel.getValue()
                        viewModelBull50SkillLevelGetValue = (java.lang.Integer) viewModelBull50SkillLevel.getValue();
                    }


                    // read safeUnbox(viewModel.bull50SkillLevel.getValue())
                    viewModelBull50SkillLevelGetValueViewModelJavaLangObjectNullViewModelBull50SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelBull50SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBull50SkillLevelGetValue);
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.bull25SkillLevelDisplay
                        viewModelBull25SkillLevelDisplay = viewModel.getBull25SkillLevelDisplay();
                    }
                    updateLiveDataRegistration(6, viewModelBull25SkillLevelDisplay);

                    // read viewModel.bull25SkillLevelDisplay != null
                    viewModelBull25SkillLevelDisplayJavaLangObjectNull = (viewModelBull25SkillLevelDisplay) != (null);
                    if (viewModelBull25SkillLevelDisplayJavaLangObjectNull) {
                        // read viewModel.bull25SkillLevelDisplay.getValue()
                        viewModelBull25SkillLevelDisplayGetValue = (java.lang.String) viewModelBull25SkillLevelDisplay.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.doubleSkillLevel
                        viewModelDoubleSkillLevel = viewModel.getDoubleSkillLevel();
                    }
                    updateLiveDataRegistration(7, viewModelDoubleSkillLevel);

                    // read viewModel.doubleSkillLevel != null
                    viewModelDoubleSkillLevelJavaLangObjectNull = (viewModelDoubleSkillLevel) != (null);
                    if (viewModelDoubleSkillLevelJavaLangObjectNull) {
                        // read viewModel.doubleSkillLevel.getValue()
                        viewModelDoubleSkillLevelGetValue = (java.lang.Integer) viewModelDoubleSkillLevel.getValue();
                    }


                    // read safeUnbox(viewModel.doubleSkillLevel.getValue())
                    viewModelDoubleSkillLevelGetValueViewModelJavaLangObjectNullViewModelDoubleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelDoubleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDoubleSkillLevelGetValue);
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.trebleSkillLevel
                        viewModelTrebleSkillLevel = viewModel.getTrebleSkillLevel();
                    }
                    updateLiveDataRegistration(8, viewModelTrebleSkillLevel);

                    // read viewModel.trebleSkillLevel != null
                    viewModelTrebleSkillLevelJavaLangObjectNull = (viewModelTrebleSkillLevel) != (null);
                    if (viewModelTrebleSkillLevelJavaLangObjectNull) {
                        // read viewModel.trebleSkillLevel.getValue()
                        viewModelTrebleSkillLevelGetValue = (java.lang.Integer) viewModelTrebleSkillLevel.getValue();
                    }


                    // read safeUnbox(viewModel.trebleSkillLevel.getValue())
                    viewModelTrebleSkillLevelGetValueViewModelJavaLangObjectNullViewModelTrebleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelTrebleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTrebleSkillLevelGetValue);
            }
            // Id 9, bit 0x200: the single level, which drives singleSkillLevelSlider.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.singleSkillLevel
                        viewModelSingleSkillLevel = viewModel.getSingleSkillLevel();
                    }
                    updateLiveDataRegistration(9, viewModelSingleSkillLevel);

                    // read viewModel.singleSkillLevel != null
                    viewModelSingleSkillLevelJavaLangObjectNull = (viewModelSingleSkillLevel) != (null);
                    if (viewModelSingleSkillLevelJavaLangObjectNull) {
                        // read viewModel.singleSkillLevel.getValue()
                        viewModelSingleSkillLevelGetValue = (java.lang.Integer) viewModelSingleSkillLevel.getValue();
                    }


                    // read safeUnbox(viewModel.singleSkillLevel.getValue())
                    viewModelSingleSkillLevelGetValueViewModelJavaLangObjectNullViewModelSingleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelSingleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSingleSkillLevelGetValue);
            }
            // Id 10, bit 0x400: the name read here is the same LiveData that
            // rivalNameInverseListener writes into.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(10, viewModelName);

                    // read viewModel.name != null
                    viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                    if (viewModelNameJavaLangObjectNull) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = (java.lang.String) viewModelName.getValue();
                    }
            }
        }
        // Every view update uses the same mask as its read, so a view is written only when its
        // value was re-read in this pass. For example, flags of 0x100 change
        // trebleSkillLevelSlider and no other view.
        if ((dirtyFlags & 0x3004L) != 0) {

            // The unboxed int is widened to float for Slider.setValue.
            this.bull25SkillLevelSlider.setValue(viewModelBull25SkillLevelGetValueViewModelJavaLangObjectNullViewModelBull25SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelBull25SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bull25SkillLevelValueTextView, viewModelBull25SkillLevelDisplayGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.bull50SkillLevelSlider.setValue(viewModelBull50SkillLevelGetValueViewModelJavaLangObjectNullViewModelBull50SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelBull50SkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bull50SkillLevelValueTextView, viewModelBull50SkillLevelDisplayGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.doubleSkillLevelSlider.setValue(viewModelDoubleSkillLevelGetValueViewModelJavaLangObjectNullViewModelDoubleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelDoubleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doubleSkillLevelValueTextView, viewModelDoubleSkillLevelDisplayGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // A null name sets an empty text view rather than failing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rivalNameTextView, viewModelNameGetValue);
        }
        // Tested with bit 13 alone, so the watcher is installed on full invalidation and not on
        // each new model. No reinstall is needed, because the listener reads mViewModel each time
        // the text changes.
        if ((dirtyFlags & 0x2000L) != 0) {

            // The three null callbacks leave rivalNameInverseListener as the only reaction to text
            // edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rivalNameTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rivalNameInverseListener);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            this.singleSkillLevelSlider.setValue(viewModelSingleSkillLevelGetValueViewModelJavaLangObjectNullViewModelSingleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelSingleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singleSkillLevelValueTextView, viewModelSingleSkillLevelDisplayGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.trebleSkillLevelSlider.setValue(viewModelTrebleSkillLevelGetValueViewModelJavaLangObjectNullViewModelTrebleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnboxExtractedViewModelTrebleSkillLevelGetValueAndroidDatabindingViewModelDataBindingConvertersSafeUnbox);
        }
        // Last of the writes. Their order does not matter, because every value was read into a
        // local before any view is touched.
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trebleSkillLevelValueTextView, viewModelTrebleSkillLevelDisplayGetValue);
        }
    }
}
