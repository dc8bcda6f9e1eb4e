/*
 * Drives the match statistics dialog's page buttons: whenever the dialog or its page-button
 * visibility LiveData changes, the next and previous buttons receive that visibility. setDialog
 * and LiveData change callbacks raise dirty bits and request a rebind. executeBindings then takes
 * and clears the bits, re-registers the observer on the current LiveData and applies its value.
 * The bits are 0x1 for a LiveData change, 0x2 for a replaced dialog and 0x4 for full invalidation.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;

public class DialogMatchStatsBindingImpl extends DialogMatchStatsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only views referenced by id get entries here. The page buttons in slots 1 and 2 carry
    // binding expressions and are found by their tags instead, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text_view, 3);
    sViewsWithIds.put(R.id.title_divider, 4);
    sViewsWithIds.put(R.id.calculator_compose_view, 5);
    sViewsWithIds.put(R.id.stats_scroll_view, 6);
    sViewsWithIds.put(R.id.stats_compose_view, 7);
    sViewsWithIds.put(R.id.ok_button, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogMatchStatsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root, the two tagged buttons and six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogMatchStatsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observed slot, index 0, which holds the page-button visibility LiveData.
    super(bindingComponent, root, 1
        , (androidx.compose.ui.platform.ComposeView) bindings[5]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.Button) bindings[8]
        , (android.widget.ImageButton) bindings[1]
        , (androidx.compose.ui.platform.ComposeView) bindings[7]
        , (android.widget.ScrollView) bindings[6]
        , (com.google.android.material.divider.MaterialDivider) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tags that mapBindings used to find the two buttons.
    this.nextButton.setTag(null);
    this.previousButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x4 alone is enough, because every update in executeBindings tests the 0x7 mask,
        // so any one bit refreshes both buttons.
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
    // 1 is the id of the "dialog" variable
    if (1 == variableId) {
      setDialog((com.ralsara.double_top_darts_score_board.dialogs.MatchStatsDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable com.ralsara.double_top_darts_score_board.dialogs.MatchStatsDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // Marks the dialog as changed so the next pass reads the new dialog's LiveData, for example
      // after one dialog replaces another.
      mDirtyFlags |= 0x2L;
    }
    // Notifies property listeners of id 1, the dialog variable, before scheduling the pass.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed slot, holding the page-button visibility LiveData registered
        // in executeBindings.
        return onChangeDialogPageButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDialogPageButtonVisibility(
      androidx.lifecycle.MutableLiveData<java.lang.Integer> DialogPageButtonVisibility, int fieldId) {
    // 0 means every property changed
    if (fieldId == 0) {
      // A LiveData change arrives with field id 0. It sets bit 0x1 and returns true so the library
      // requests a rebind.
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
    synchronized(this) {
        // Copying and clearing under the lock means changes arriving while bindings run set fresh
        // bits for another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int dialogPageButtonVisibilityGet = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> dialogPageButtonVisibility = null;
    com.ralsara.double_top_darts_score_board.dialogs.MatchStatsDialog dialog = mDialog;

    // All three bits lead to the same re-read, because the buttons depend on both the dialog and
    // its LiveData.
    if ((dirtyFlags & 0x7L) != 0) {

        if (dialog != null) {
            // read dialog.pageButtonVisibility
            dialogPageButtonVisibility = dialog.getPageButtonVisibility();
        }
        // Re-registers slot 0 on every pass, so a replaced dialog's old LiveData stops being
        // observed, and a null dialog clears the slot. LiveData is only observed once the binding
        // has a lifecycle owner.
        updateLiveDataRegistration(0, dialogPageButtonVisibility);

        // A missing value unboxes to 0, which is View.VISIBLE, so the buttons stay shown. A value
        // of View.GONE (8) hides both.
        if (dialogPageButtonVisibility != null) {
            // read dialog.pageButtonVisibility.getValue()
            dialogPageButtonVisibilityGet = ViewDataBinding.safeUnbox(dialogPageButtonVisibility.getValue());
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Both buttons always share the same visibility.
        this.nextButton.setVisibility(dialogPageButtonVisibilityGet);
        this.previousButton.setVisibility(dialogPageButtonVisibilityGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
