/*
 * Keeps optionRadioButton's text equal to the view model's option value. setViewModel ORs bit 0x1
 * into mDirtyFlags and invalidateAll sets it to 0x2, and both request a rebind. executeBindings
 * takes and clears the bits under this object's lock, reads getOptionValue when a view model
 * exists, and writes the result to the radio button. The constructor ends with invalidateAll, so
 * the first pass happens before any view model is set.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorItemViewModel;

public class ItemOptionSelectorBindingImpl extends ItemOptionSelectorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts as all bits set, then is overwritten with 0x2 by the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ItemOptionSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects a single view, which the private constructor casts to the radio button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemOptionSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[0]
        );
    this.optionRadioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 passes the 0x3 test in executeBindings, so a full rebind always rewrites the option
        // text.
        mDirtyFlags = 2L;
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
    // 4 matches the id that setViewModel passes to notifyPropertyChanged. Other ids leave the
    // binding unchanged and return false.
    if (4 == variableId) {
      setViewModel((OptionSelectorItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OptionSelectorItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // A null view model still sets this bit, so the next pass writes null text to the radio
      // button.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (local field count 0), so there is never a change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the bits under the lock keeps any bit set by a concurrent setViewModel for the
      // next pass.
      mDirtyFlags = 0;
    }
    OptionSelectorItemViewModel viewModel = mViewModel;
    String viewModelOptionValue = null;

    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.optionValue
          viewModelOptionValue = viewModel.getOptionValue();
        }
    }
    // Example: after invalidateAll, dirtyFlags is 0x2 and 0x2 & 0x3 = 2, so the text is set. If
    // nothing is flagged, the radio button keeps its current text.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.optionRadioButton, viewModelOptionValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
