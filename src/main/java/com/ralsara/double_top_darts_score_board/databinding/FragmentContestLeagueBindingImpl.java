/*
 * Binds LeagueViewModel's winner text and winner visibility LiveData to the league views and
 * carries rebinds on to the included table header binding. onFieldChange sets one bit in
 * mDirtyFlags for each source that changed, and setViewModel sets its own bit and requests a
 * rebind. executeBindings then copies and clears the flags under the lock, re-reads only the
 * LiveData whose bits are set, moves observer registrations, and writes to the views.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * tableHeaderTitlePanel, so the header follows this binding.
 */
package com.ralsara.double_top_darts_score_board.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralsara.double_top_darts_score_board.R;
import com.ralsara.double_top_darts_score_board.viewModels.contests.LeagueViewModel;

public class FragmentContestLeagueBindingImpl extends FragmentContestLeagueBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Capacity 9 matches the slot count. The include sits inside the view in slot 1, and its
    // binding goes into slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1
        , new String[] {"item_contest_table"}
        , new int[] {5}
        , new int[] {R.layout.item_contest_table});
    // Ids for slots 6 to 8 are listed here. Slots 2 to 4 have no entry and are among the views
    // whose tags are cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.league_tab_layout, 6);
    sViewsWithIds.put(R.id.fixtures_recycler, 7);
    sViewsWithIds.put(R.id.table_recycler, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  public FragmentContestLeagueBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Gives 9 slots: root LinearLayout 0, ConstraintLayout 1, winner container 2, winner text 3,
    // separator 4, header binding 5, and the id views 6 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentContestLeagueBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 3 reserves observer slots 0, 1 and 2. onFieldChange uses them for
    // winner, winnerVisibility and the header binding.
    super(bindingComponent, root, 3
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (android.view.View) bindings[4]
        , (com.ralsara.double_top_darts_score_board.databinding.ItemContestTableBinding) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.separator.setTag(null);
    // Makes tableHeaderTitlePanel a child of this binding, so the header can be rebound as part of
    // this binding's pass.
    setContainedBinding(this.tableHeaderTitlePanel);
    this.winnerContainer.setTag(null);
    this.winnerTextView.setTag(null);
    setRootTag(root);
    // Sets the full-invalidate flag and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is above the four mapped flags. Both masks 0x19 and 0x1a in executeBindings include
        // it, so a full invalidation refreshes the winner text and the visibility.
        mDirtyFlags = 0x10L;
    }
    // Without this step the header would keep old values after invalidateAll.
    tableHeaderTitlePanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the header counts as pending for this whole binding.
    if (tableHeaderTitlePanel.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 is the viewModel variable, and setViewModel passes the same id to
    // notifyPropertyChanged.
    if (4 == variableId) {
      setViewModel((com.ralsara.double_top_darts_score_board.viewModels.contests.LeagueViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LeagueViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 3 (0x8) is in both 0x19 and 0x1a. A new model therefore makes executeBindings re-read
      // winner and winnerVisibility and move the observers to that model's LiveData.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    // Only schedules the pass. The views change when executeBindings runs.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the header the same lifecycle, so any LiveData in its layout is observed in step with
    // this binding.
    tableHeaderTitlePanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration or to the contained binding.
    // Any other slot returns false and schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelWinner((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelWinnerVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeTableHeaderTitlePanel((com.ralsara.double_top_darts_score_board.databinding.ItemContestTableBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelWinner(androidx.lifecycle.LiveData<java.lang.String> ViewModelWinner, int fieldId) {
    // fieldId 0 means the whole value changed. Flag 0 (0x1) is set, and returning true asks the
    // base class for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelWinnerVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWinnerVisibility, int fieldId) {
    // Sets flag 1 (0x2), which is tested only by the 0x1a masks that drive the separator and the
    // winner row visibility.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTableHeaderTitlePanel(com.ralsara.double_top_darts_score_board.databinding.ItemContestTableBinding TableHeaderTitlePanel, int fieldId) {
    // Flag 2 (0x4) is in no mask tested in executeBindings. It only keeps the binding pending, and
    // the header itself is rebound by executeBindingsOn.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a change that arrives during the view
      // updates sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer viewModelWinnerVisibilityGetValue = null;
    java.lang.String viewModelWinnerGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelWinnerVisibility = null;
    int viewModelWinnerVisibilityViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelWinner = null;
    com.ralsara.double_top_darts_score_board.viewModels.contests.LeagueViewModel viewModel = mViewModel;

    // 0x1b joins the winner, winnerVisibility, viewModel and full-invalidate bits. A dirtyFlags
    // value of just 0x4 skips every view model read.
    if ((dirtyFlags & 0x1bL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.winner
          viewModelWinner = viewModel.getWinner();
        }
        // Called even when viewModelWinner is null, so slot 0 follows whatever the current model
        // provides, including none.
        updateLiveDataRegistration(0, viewModelWinner);


        // A null model or a null LiveData leaves the text null.
        if (viewModelWinner != null) {
          // read viewModel.winner.getValue()
          viewModelWinnerGetValue = viewModelWinner.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.winnerVisibility
          viewModelWinnerVisibility = viewModel.getWinnerVisibility();
        }
        updateLiveDataRegistration(1, viewModelWinnerVisibility);


        if (viewModelWinnerVisibility != null) {
          // read viewModel.winnerVisibility.getValue()
          viewModelWinnerVisibilityGetValue = viewModelWinnerVisibility.getValue();
        }

        // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. A missing visibility
        // value therefore shows the separator and the winner row.
        viewModelWinnerVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWinnerVisibilityGetValue);
      }
    }
    // Example: when only winnerVisibility changed, dirtyFlags is 0x2. 0x2 & 0x1a is non-zero and
    // 0x2 & 0x19 is zero, so the visibility updates and the text is left as it was.
    if ((dirtyFlags & 0x1aL) != 0) {

      this.separator.setVisibility(viewModelWinnerVisibilityViewVISIBLEViewGONE);
      this.winnerContainer.setVisibility(viewModelWinnerVisibilityViewVISIBLEViewGONE);
    }
    // The text is written only when winner, the model or a full invalidate is dirty.
    if ((dirtyFlags & 0x19L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.winnerTextView, viewModelWinnerGetValue);
    }
    // Runs the header binding's own pending work after this binding's views have been set.
    executeBindingsOn(tableHeaderTitlePanel);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.winner
      flag 1 (0x2L): viewModel.winnerVisibility
      flag 2 (0x4L): tableHeaderTitlePanel
      flag 3 (0x8L): viewModel
    flag mapping end*/
}
