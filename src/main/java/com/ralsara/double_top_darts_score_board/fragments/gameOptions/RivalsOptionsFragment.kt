/*
 * Shows the rivals picked for a game in a reorderable list, and lets the user add rivals through a
 * selection dialog and remove them by swiping. onCreateView builds the binding, the view model,
 * the swipe callback and the adapter before observeData runs, because the observers use all of
 * them. Requests arrive as one-shot LiveData values from GameOptionsContainerFragment: each
 * handler acts on a non-null value and then resets it to null. The drag helper sends order changes
 * to RivalOptionsViewModel and saves them once the drag ends. Dialog results come back through
 * onOptionsSelected.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.adapters.RivalSelectionAdapter
import com.ralsara.double_top_darts_score_board.callbacks.RecyclerItemTouchCallback
import com.ralsara.double_top_darts_score_board.databinding.FragmentOptionsRivalsBinding
import com.ralsara.double_top_darts_score_board.dialogs.OptionSelectorDialog
import com.ralsara.double_top_darts_score_board.interfaces.IDrag
import com.ralsara.double_top_darts_score_board.interfaces.ISelectOptionConfirmation
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.optionSelectors.RivalSelectionOptions
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.PlayerType
import com.ralsara.double_top_darts_score_board.viewModels.gameOptions.RivalOptionsViewModel
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorItemViewModel
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel
import com.ralsara.double_top_darts_score_board.viewModels.rivals.RivalViewModel

class RivalsOptionsFragment : Fragment(), IDrag, ISelectOptionConfirmation {
    private lateinit var binding : FragmentOptionsRivalsBinding
    internal lateinit var fragmentViewModel : RivalOptionsViewModel
    private lateinit var rivalsSelectedAdapter : RivalSelectionAdapter
    private lateinit var recyclerItemTouchCallback: RecyclerItemTouchCallback
    private lateinit var rivalSelectionViewModel : OptionSelectorViewModel
    private val itemTouchHelper : ItemTouchHelper by lazy { createItemTouchHelper(this) }

    //start of overridden functions
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOptionsRivalsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // A new view model is created on each view creation and tied to the view lifecycle rather
        // than the fragment's lifecycle.
        fragmentViewModel = RivalOptionsViewModel(this.viewLifecycleOwner)
        applyBinding()
        // This must run before observeData, which observes the swipe positions exposed by
        // recyclerItemTouchCallback.
        instantiateItemTouchHelper()
        // This must run before observeData, because a LiveData that already holds a value delivers
        // it as soon as it is observed, and that handler writes into rivalsSelectedAdapter.
        instantiateAdapters()
        observeData()
        itemTouchHelper.attachToRecyclerView(binding.rivalsRecycler)
        return binding.root
    }

    /**
     * Only the key passed in showAddRivalDialogBox is handled, and rivalSelectionViewModel is
     * assigned there. So this callback is only valid after that dialog has been opened. Any other
     * key is ignored.
     */
    override fun onOptionsSelected(key: String, selectedOptions: List<OptionSelectorItemViewModel>) {
        when (key) {
            "com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY" -> {
                rivalSelectionViewModel.saveSelectedOptions(selectedOptions)
                // Runs after the choices are saved, so the rebuilt selected list includes the
                // newly picked rivals.
                fragmentViewModel.initialiseSelectedRivals()
            }
        }
    }

    override fun startDragging(viewHolder: RecyclerView.ViewHolder) {
        // The fragment passes itself to the adapter when it is built, which gives row views a way
        // to start a drag.
        itemTouchHelper.startDrag(viewHolder)
    }

    //start of private functions
    private fun applyBinding(){
        binding.viewModel = fragmentViewModel
        binding.fragment = this
    }

    private fun instantiateAdapters(){
        rivalsSelectedAdapter = RivalSelectionAdapter(this.viewLifecycleOwner, this)
        binding.rivalsRecycler.adapter = rivalsSelectedAdapter
    }

    /**
     * This helper handles swipes in both directions on the same RecyclerView. It reports a swiped
     * row by setting swipeLeftAdapterPosition or swipeRightAdapterPosition.
     */
    private fun instantiateItemTouchHelper(){
        recyclerItemTouchCallback =
            RecyclerItemTouchCallback(
                enableSwipeLeft = true,
                enableSwipeRight = true,
                leftSwipeColour = requireActivity().getColor(R.color.orange),
                rightSwipeColour = requireActivity().getColor(R.color.orange)
            )

        val touchHelper : ItemTouchHelper = recyclerItemTouchCallback.itemTouchCallback()
        touchHelper.attachToRecyclerView(binding.rivalsRecycler)
    }

    private fun observeData(){
        GameOptionsContainerFragment.playerTypeToSelect.observe(viewLifecycleOwner){
            onPlayerTypeToSelect(it)
        }

        GameOptionsContainerFragment.randomiseSelectedPlayers.observe(viewLifecycleOwner){
            onRandomiseRequested(it)
        }

        GameOptionsContainerFragment.clearSelectedPlayers.observe(viewLifecycleOwner){
            onClearSelectedRequested(it)
        }

        fragmentViewModel.rivalViewModels.observe(viewLifecycleOwner){
            onRivalViewModelsChanged(it)
        }

        recyclerItemTouchCallback.swipeLeftAdapterPosition.observe(viewLifecycleOwner){
            removeRivalOnSwipeLeft(it)
        }

        recyclerItemTouchCallback.swipeRightAdapterPosition.observe(viewLifecycleOwner){
            removeRivalOnSwipeRight(it)
        }
    }

    private fun showAddRivalDialogBox(playerType: PlayerType){
        // Offers only rivals of the requested type that are not already selected. The ID string is
        // stored as the option key. This requires rivalViewModels to hold a value.
        val list2 = fragmentViewModel.rivalViewModels.value!!
            .filter { x -> x.playerType == playerType && x.isNotSelected()}
            .map { rvm -> Option(rvm.playerID.toString(), rvm.name) }
            .sortedBy { it.value }
            .toMutableList()

        val players = DoubleTopApplication.instance.getString(R.string.players)
        rivalSelectionViewModel = RivalSelectionOptions.createRivalSelectionOptionViewModel("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", list2, players)

        OptionSelectorDialog.show(
            viewLifecycleOwner,
            this,
            rivalSelectionViewModel,
            requireActivity().supportFragmentManager,
            OptionSelectorDialog.TAG
        )
    }

    //start of companion functions
    companion object {
        /**
         * Each of these extension getters returns a fresh lambda, so the observers call the
         * current fragment's members when they run.
         */
        private val RivalsOptionsFragment.onPlayerTypeToSelect: (PlayerType?) -> Unit
            get() = { playerTypeToSelect ->
                if (playerTypeToSelect != null) {

                    showAddRivalDialogBox(playerTypeToSelect)
                    // Clearing the shared value makes it a one-shot event. LiveData replays its
                    // latest value to new observers, so without this reset the dialog would reopen
                    // every time the view is recreated.
                    GameOptionsContainerFragment.playerTypeToSelect.value = null
                }}

        private val RivalsOptionsFragment.onRandomiseRequested: (Boolean?) -> Unit
            get() = { randomiseRequested ->
                if(randomiseRequested != null)
                {
                    // The randomise flag and the clear flag below are reset the same way, so a
                    // request is handled only once.
                    fragmentViewModel.randomiseSelectedRivals()
                    GameOptionsContainerFragment.randomiseSelectedPlayers.value = null
                }}

        private val RivalsOptionsFragment.onClearSelectedRequested: (Boolean?) -> Unit
            get() = { clearRequested ->
                if(clearRequested != null)
                {
                    fragmentViewModel.removeAllSelectedRivals()
                    GameOptionsContainerFragment.clearSelectedPlayers.value = null
                }}

        private val RivalsOptionsFragment.removeRivalOnSwipeLeft: (Int?) -> Unit
            get() = { swipeLeftPosition ->
                if(swipeLeftPosition != null)
                {
                    // The adapter position is shifted by one before it reaches the view model, so
                    // a swipe on the top row (position 0) calls removeSelectedRival(1).
                    fragmentViewModel.removeSelectedRival(swipeLeftPosition + 1)
                    // Resetting the position stops the same removal from firing again when the
                    // observer is re-attached.
                    recyclerItemTouchCallback.resetSwipeLeftAdapterPosition()
                }}

        private val RivalsOptionsFragment.removeRivalOnSwipeRight: (Int?) -> Unit
            get() = { swipeRightPosition ->
                if(swipeRightPosition != null)
                {
                    fragmentViewModel.removeSelectedRival(swipeRightPosition + 1)
                    recyclerItemTouchCallback.resetSwipeRightAdapterPosition()
                }}

        private val RivalsOptionsFragment.onRivalViewModelsChanged: (List<RivalViewModel>?) -> Unit
            get() = onChanged@{ rivalViewModels ->

                if(fragmentViewModel.rivalViewModels.value == null) { return@onChanged }

                val list2 = rivalViewModels!!
                    .filter { rvm -> rvm.isSelected() }
                    .sortedBy {rvm -> rvm.ordinal.value!!}
                    .toMutableList()

                rivalsSelectedAdapter.addData(list2)
            }

        private fun createItemTouchHelper(fragment : RivalsOptionsFragment) : ItemTouchHelper{
            val selectedRivalCallback : ItemTouchHelper.SimpleCallback =
                object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0){

                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        // The view model's order is updated first, then the adapter is told, so
                        // the data and the rows stay in step at each step of the drag. Returning
                        // true accepts the move.
                        fragment.fragmentViewModel.changeRivalOrder(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                        val adapter : RivalSelectionAdapter = recyclerView.adapter as RivalSelectionAdapter
                        adapter.notifyItemMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                        return true
                    }

                    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                        super.onSelectedChanged(viewHolder, actionState)
                    }

                    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                        super.clearView(recyclerView, viewHolder)
                        // clearView runs once when the user lets go of the row. Saving here writes
                        // the new order once per drag, not once for every intermediate onMove.
                        fragment.fragmentViewModel.saveSelectedRivals(true)
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                    }
                }


            return ItemTouchHelper(selectedRivalCallback)
        }
    }
}
