/*
 * Binds rivalNameTextView to the view model's name LiveData in both directions. Going forward,
 * executeBindings reads getName(), registers that LiveData as local field 0 so its changes come
 * back through onFieldChange, and shows its value. Going back, the text watcher attached on a full
 * pass calls rivalNameTextViewandroidTextAttrChanged, which writes the current text into the same
 * LiveData. Bits in mDirtyFlags record which inputs changed since the last pass.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerDroidItemViewModel;

public class ItemManagePlayerDroidBindingImpl extends ItemManagePlayerDroidBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Runs on every text change once the watcher is attached. If the view model or its name LiveData
   * is null, the text is dropped.
   */
  private InverseBindingListener rivalNameTextViewandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.name.getValue()
          //         is viewModel.name.setValue((java.lang.String) text)
          String text = rivalNameTextView.getText().toString();
          // viewModel
          ManagePlayerDroidItemViewModel viewModel = mViewModel;
          // viewModel.name
          MutableLiveData<String> viewModelName = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              // read viewModel.name
              viewModelName = viewModel.getName();


              if (viewModelName != null) {
                  // This fires the observer registered in executeBindings, which sets bit 0x1 and
                  // rebinds the same text. MutableLiveData.setValue must run on the main thread,
                  // and text watcher callbacks arrive there.
                  viewModelName.setValue(((java.lang.String) (text)));
              }
          }
      }
  };

  // variables
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ItemManagePlayerDroidBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings gathers two views: index 0 is the root LinearLayout and index 1 is the name
    // TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemManagePlayerDroidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0, which updateLiveDataRegistration fills with the
    // name LiveData.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        );
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    this.rivalNameTextView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 on its own passes both checks in executeBindings, so a full rebind both sets the
        // text and attaches the text watcher.
        mDirtyFlags = 4L;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Slot 0 is the only local field, so any other id returns false and causes no rebind.
        return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeViewModelName(MutableLiveData<String> ViewModelName, int fieldId) {
    // Returning true lets the base class schedule a rebind. Bit 0x1 then passes the 0x7 check, so
    // the new name value is read and shown.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setViewModel((ManagePlayerDroidItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ManagePlayerDroidItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the next pass call getName() again, so a new view model's LiveData replaces
      // the previous registration in slot 0.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the bits under one lock means a change flagged during this pass stays
      // set for the following pass.
      mDirtyFlags = 0;
    }
    ManagePlayerDroidItemViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
    java.lang.String viewModelNameGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.name
          viewModelName = viewModel.getName();
        }
        // This also runs when viewModelName is null, and then slot 0 is unregistered so changes to
        // the old LiveData stop arriving. LiveData changes are only observed once a lifecycle
        // owner is set on this binding.
        updateLiveDataRegistration(0, viewModelName);


        if (viewModelName != null) {
          // read viewModel.name.getValue()
          viewModelNameGetValue = viewModelName.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.rivalNameTextView, viewModelNameGetValue);
    }
    // Only the full-rebind bit attaches the watcher. Example: invalidateAll gives 0x4, and 0x4 &
    // 0x4 is nonzero, so the watcher is attached. A later setViewModel gives 0x2, and 0x2 & 0x4 =
    // 0, so the listener is not attached a second time.
    if ((dirtyFlags & 0x4L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.rivalNameTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rivalNameTextViewandroidTextAttrChanged);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.name
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
