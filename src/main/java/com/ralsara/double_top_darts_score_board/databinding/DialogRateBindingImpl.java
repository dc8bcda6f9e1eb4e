/*
 * Finds the rate dialog's views, hands them to the parent constructor in its argument order, and
 * keeps a dirty flag. There are no variables or observed fields, so setVariable, onFieldChange and
 * executeBindings have no effect on the views. executeBindings only resets the flag that
 * invalidateAll set. Access to mDirtyFlags is synchronized on the instance.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;

public class DialogRateBindingImpl extends DialogRateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root ConstraintLayout, and the ten ids fill slots 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text_view, 1);
    sViewsWithIds.put(R.id.star_1_image_view, 2);
    sViewsWithIds.put(R.id.star_2_image_view, 3);
    sViewsWithIds.put(R.id.star_3_image_view, 4);
    sViewsWithIds.put(R.id.star_4_image_view, 5);
    sViewsWithIds.put(R.id.star_5_image_view, 6);
    sViewsWithIds.put(R.id.title_divider, 7);
    sViewsWithIds.put(R.id.info_text_view, 8);
    sViewsWithIds.put(R.id.no_button, 9);
    sViewsWithIds.put(R.id.yes_button, 10);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Root plus ten ids gives the array size of 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogRateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to fit the parent constructor. For example, info_text_view sits in slot
    // 8 but is the first view argument, and yes_button in slot 10 is the last.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.material.divider.MaterialDivider) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.Button) bindings[10]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's own tag, then setRootTag stores this binding on root so later bind calls
    // on that view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules one rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A non-zero value keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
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
    // Returns true for every id and stores nothing, so the result cannot show that an id is
    // unknown.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever makes this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views, so a rebind only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
