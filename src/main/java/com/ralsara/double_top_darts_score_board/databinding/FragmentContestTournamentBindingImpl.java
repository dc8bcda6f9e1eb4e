/*
 * Binds the tournament screen to a TournamentViewModel. The winner LiveData string is shown in the
 * winner text view, and the winner visibility LiveData integer is applied to both the separator
 * and the winner container. Setting the view model, or a LiveData emission, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits and updates
 * only the views tied to the set bits.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.contests.TournamentViewModel;

public class FragmentContestTournamentBindingImpl extends FragmentContestTournamentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts. The tab layout and fixtures list are found by id in slots 4
    // and 5, while slots 1 to 3 hold the bound views passed to the constructor.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tournament_tab_layout, 4);
    sViewsWithIds.put(R.id.fixtures_recycler, 5);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentContestTournamentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentContestTournamentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are two observed fields: local field 0 is the winner text and local field 1 is the
    // winner visibility.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.view.View) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.separator.setTag(null);
    this.winnerContainer.setTag(null);
    this.winnerTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x8 is in both branch masks (0xd and 0xe), so a full invalidation refreshes both the
      // text and the visibility. It also replaces the field's all-ones starting value when the
      // constructor calls this method.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 4, the view model, is accepted; any other id returns false.
    if (4 == variableId) {
      setViewModel((TournamentViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TournamentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x4 is also in both masks, so a new view model makes the next pass re-read both
      // LiveData objects.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelWinner((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1:
        return onChangeViewModelWinnerVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelWinner(
      androidx.lifecycle.LiveData<java.lang.String> ViewModelWinner, int fieldId) {
    // Only fieldId 0 marks the winner text dirty; other field ids are ignored and return false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelWinnerVisibility(
      androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWinnerVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock, so changes that arrive during this pass set bits for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelWinnerGetValue = null;
    int viewModelWinnerVisibilityInt0 = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelWinner = null;
    com.ralsara.double_top_darts_score_board.viewModels.contests.TournamentViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelWinnerVisibility = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // Example: a winner emission gives dirtyFlags 0x1. Since 0x1 & 0xd is nonzero the text is
      // re-read, and since 0x1 & 0xe is zero the visibility is not touched.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.winner
          viewModelWinner = viewModel.getWinner();
        }
        // Registration follows the current view model. With a null view model it is given null,
        // and observation of field 0 is dropped.
        updateLiveDataRegistration(0, viewModelWinner);


        if (viewModelWinner != null) {
          // read viewModel.winner.getValue()
          viewModelWinnerGetValue = viewModelWinner.getValue();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.winnerVisibility
          viewModelWinnerVisibility = viewModel.getWinnerVisibility();
        }
        updateLiveDataRegistration(1, viewModelWinnerVisibility);


        // A null visibility becomes 0 through safeUnbox, which is View.VISIBLE, so the winner
        // section shows when nothing is set.
        if (viewModelWinnerVisibility != null) {
          // read viewModel.winnerVisibility.getValue()
          viewModelWinnerVisibilityInt0 = ViewDataBinding.safeUnbox(viewModelWinnerVisibility.getValue());
        }
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // The separator and the container always share one visibility value.
      this.separator.setVisibility(viewModelWinnerVisibilityInt0);
      this.winnerContainer.setVisibility(viewModelWinnerVisibilityInt0);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // A null LiveData or a null value passes null text to the adapter.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.winnerTextView, viewModelWinnerGetValue);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.winner
      flag 1 (0x2L): viewModel.winnerVisibility
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
