/*
 * Keeps the panel_option views in step with an OptionSelectorViewModel by tracking pending changes
 * in a bitmask. setViewModel, invalidateAll and the LiveData observers (routed through
 * onFieldChange) each set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the mask, re-reads only the model properties whose bits are set, re-registers the
 * observed LiveData, and pushes the values into the title, switch and value text. The switch is
 * two-way: its InverseBindingListener writes the checked state back into the model's booleanValue
 * LiveData.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel;

public class PanelOptionBindingImpl extends PanelOptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // There are no included layouts and no extra ID-only views, so mapBindings finds just the four
    // tagged views.
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Attached to the switch only on a pass where the 0x20 bit is set.
   */
  private InverseBindingListener valueSwitchandroidCheckedAttrChanged;

  /**
   * The bit layout is listed in the flag mapping at the end of the class. After construction,
   * every read and write of this field happens inside synchronized(this).
   */
  private long mDirtyFlags;

  public PanelOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 here must match the four LiveData slots, 0 to 3, that onFieldChange handles.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PanelOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The bindings array follows tag order, so the switch comes from index 3 and the value text
    // from index 2; swapping them would throw ClassCastException.
    super(bindingComponent, root, 4 , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (SwitchCompat) bindings[3]
        , (TextView) bindings[2]
        );
    // If the view model or its booleanValue is null, the new checked state is dropped.
    this.valueSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Writes the switch state back to mViewModel.booleanValue
        boolean valueSwitchAndroidCheckedVal = valueSwitch.isChecked();
        MutableLiveData<Boolean> booleanValue = null;
        OptionSelectorViewModel mViewModel = PanelOptionBindingImpl.this.mViewModel;
        // mViewModel.booleanValue != null
        boolean mViewModelBooleanValueJavaLangObjectNull = false;
        // mViewModel != null
        boolean mViewModelJavaLangObjectNull = false;

        mViewModelJavaLangObjectNull = (mViewModel) != (null);
        if (mViewModelJavaLangObjectNull) {
          booleanValue = mViewModel.getBooleanValue();

          mViewModelBooleanValueJavaLangObjectNull = (booleanValue) != (null);
          if (mViewModelBooleanValueJavaLangObjectNull) {
            booleanValue.setValue(((Boolean) (valueSwitchAndroidCheckedVal)));
          }
        }
      }
    };
    // This sets all bits, but invalidateAll below replaces the mask with 0x20 at once.
    this.mDirtyFlags = -1L;
    // Clearing the tags the layout used for view lookup, then setting the root tag, marks these
    // views as bound.
    this.optionSelectorContainer.setTag(null);
    this.panelOptionTitleTextView.setTag(null);
    this.valueSwitch.setTag(null);
    this.valueTextView.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x20 is enough for a full refresh because every mask tested in
        // executeBindings contains 0x20. For example, 0x20 & 0x31 = 0x20, which is non-zero. This
        // bit also causes the switch listener to be installed.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // There are no child bindings, so a non-zero mask is the only source of pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 is the only variable this binding accepts. Any other id returns false, so the caller
    // can tell the variable was ignored.
    if (4 == variableId) {
      setViewModel((OptionSelectorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OptionSelectorViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x10 is in every property mask, so replacing the model re-reads all its properties
        // and moves the LiveData observers to the new model's objects.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. The
    // returned value tells the base class whether a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelBooleanValue((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelBooleanViewsVisibility((LiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelSelectedValueDisplay((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelNonBooleanViewsVisibility((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelBooleanValue(MutableLiveData<Boolean> ViewModelBooleanValue, int fieldId) {
    // fieldId 0 is the change signal from the LiveData itself. Any other id is ignored and causes
    // no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
          return true;
    }
    return false;
  }
  private boolean onChangeViewModelBooleanViewsVisibility(LiveData<Integer> ViewModelBooleanViewsVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
          return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedValueDisplay(MutableLiveData<String> ViewModelSelectedValueDisplay, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
          return true;
    }
    return false;
  }
  private boolean onChangeViewModelNonBooleanViewsVisibility(LiveData<Integer> ViewModelNonBooleanViewsVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
          return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Taking and clearing the mask under the lock means a change that arrives while the views are
    // updated sets fresh bits and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Integer> viewModelNonBooleanViewsVisibility = null;
    MutableLiveData<String> viewModelSelectedValueDisplay = null;
    String viewModelTitle = null;
    int viewModelBooleanViewsVisibilityGetValueInt = 0;
    LiveData<Integer> viewModelBooleanViewsVisibility = null;
    OptionSelectorViewModel viewModel = mViewModel;
    int viewModelNonBooleanViewsVisibilityGetValueInt = 0;
    MutableLiveData<Boolean> viewModelBooleanValue = null;
    Integer viewModelBooleanViewsVisibilityGetValue = null;
    boolean viewModelBooleanValueGetValueBoolean = false;
    Integer viewModelNonBooleanViewsVisibilityGetValue = null;
    String viewModelSelectedValueDisplayGetValueJavaLangString = null;
    Boolean viewModelBooleanValueGetValue = null;

    // 0x3f covers all six flags, so an empty mask skips every model read.
    if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 fires for a booleanValue change (0x1), a new model (0x10) or a full invalidate
            // (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBooleanValue()
                        viewModelBooleanValue = viewModel.getBooleanValue();
                    }
                // With a null LiveData this clears whatever slot 0 held, so an old model's value
                // stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelBooleanValue);


                // When the LiveData or its value is null, the safeUnbox call below yields false,
                // and the switch ends up unchecked.
                if (viewModelBooleanValue != null) {
                    // read viewModel.getBooleanValue().getValue()
                    viewModelBooleanValueGetValue = viewModelBooleanValue.getValue();
                }


                // read viewModel.getBooleanValue().getValue()
                viewModelBooleanValueGetValueBoolean = ViewDataBinding.safeUnbox(viewModelBooleanValueGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBooleanViewsVisibility()
                        viewModelBooleanViewsVisibility = viewModel.getBooleanViewsVisibility();
                    }
                updateLiveDataRegistration(1, viewModelBooleanViewsVisibility);


                // A null visibility unboxes to 0, which equals View.VISIBLE, so the switch stays
                // shown.
                if (viewModelBooleanViewsVisibility != null) {
                    // read viewModel.getBooleanViewsVisibility().getValue()
                    viewModelBooleanViewsVisibilityGetValue = viewModelBooleanViewsVisibility.getValue();
                }


                // read viewModel.getBooleanViewsVisibility().getValue()
                viewModelBooleanViewsVisibilityGetValueInt = ViewDataBinding.safeUnbox(viewModelBooleanViewsVisibilityGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSelectedValueDisplay()
                        viewModelSelectedValueDisplay = viewModel.getSelectedValueDisplay();
                    }
                updateLiveDataRegistration(2, viewModelSelectedValueDisplay);


                if (viewModelSelectedValueDisplay != null) {
                    // read viewModel.getSelectedValueDisplay().getValue()
                    viewModelSelectedValueDisplayGetValueJavaLangString = viewModelSelectedValueDisplay.getValue();
                }
            }
            // The title comes from a plain getter, not LiveData. It is re-read only when the model
            // is set or all bindings are invalidated; later changes to it are not observed.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNonBooleanViewsVisibility()
                        viewModelNonBooleanViewsVisibility = viewModel.getNonBooleanViewsVisibility();
                    }
                updateLiveDataRegistration(3, viewModelNonBooleanViewsVisibility);


                // As with the switch, a missing value unboxes to 0, which leaves the value text
                // visible.
                if (viewModelNonBooleanViewsVisibility != null) {
                    // read viewModel.getNonBooleanViewsVisibility().getValue()
                    viewModelNonBooleanViewsVisibilityGetValue = viewModelNonBooleanViewsVisibility.getValue();
                }


                // read viewModel.getNonBooleanViewsVisibility().getValue()
                viewModelNonBooleanViewsVisibilityGetValueInt = ViewDataBinding.safeUnbox(viewModelNonBooleanViewsVisibilityGetValue);
            }
    }
    if ((dirtyFlags & 0x30L) != 0) {

        TextViewBindingAdapter.setText(this.panelOptionTitleTextView, viewModelTitle);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        this.valueSwitch.setVisibility(viewModelBooleanViewsVisibilityGetValueInt);
    }
    // Runs for mask 0x31. Any state change made here goes through setChecked, which can fire the
    // inverse listener and write the same value back into booleanValue.
    if ((dirtyFlags & 0x31L) != 0) {

        // Only touch the switch when its state actually differs
        if (this.valueSwitch.isChecked() != viewModelBooleanValueGetValueBoolean) {
            this.valueSwitch.setChecked(viewModelBooleanValueGetValueBoolean);
        }
    }
    // Runs only on a pass with the 0x20 bit. The plain OnCheckedChangeListener is null, so only
    // the inverse listener is attached.
    if ((dirtyFlags & 0x20L) != 0) {

        CompoundButtonBindingAdapter.setListeners(this.valueSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, valueSwitchandroidCheckedAttrChanged);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        this.valueTextView.setVisibility(viewModelNonBooleanViewsVisibilityGetValueInt);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        TextViewBindingAdapter.setText(this.valueTextView, viewModelSelectedValueDisplayGetValueJavaLangString);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.booleanValue
      flag 1 (0x2L): viewModel.booleanViewsVisibility
      flag 2 (0x4L): viewModel.selectedValueDisplay
      flag 3 (0x8L): viewModel.nonBooleanViewsVisibility
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
