/*
 * Shows the saved darts contests in a list that the user can filter, load or delete.
 * Bottom-navigation items open option-selector dialogs, and a swipe left loads a contest while a
 * swipe right flags it for deletion with an undo snack bar. onCreateView builds the binding and a
 * SavedContestsViewModel, then wires the title, menu, selector view models, bottom nav, bindings,
 * swipe callback and adapter, and starts the LiveData observers last. Each observer hands the
 * fragment to a companion function. Flagged contests are deleted in onDestroyView, and filter
 * choices come back through onOptionsSelected.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.adapters.SavedContestsListAdapter
import com.ralsara.double_top_darts_score_board.callbacks.RecyclerItemTouchCallback
import com.ralsara.double_top_darts_score_board.databinding.FragmentSavedContestsBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.dialogs.MessageDialog
import com.ralsara.double_top_darts_score_board.dialogs.OptionSelectorDialog
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.interfaces.ISelectOptionConfirmation
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.contest.SavedContest
import com.ralsara.double_top_darts_score_board.optionSelectors.SavedContestsOptions
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.SnackBarAction
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorItemViewModel
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel
import com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsItemViewModel
import com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsViewModel

/**
 * Implements ISelectOptionConfirmation because openOptionSelectorDialog passes this fragment to
 * each dialog, and the dialog reports its choices through onOptionsSelected.
 */
class SavedContestsFragment : Fragment(), ISelectOptionConfirmation{

    /**
     * Constructed directly in onCreateView, so each new view gets a new instance rather than
     * reusing the previous one.
     */
    private lateinit var fragmentViewModel: SavedContestsViewModel

    /**
     * One selector per filter. Each has its own prefsKey, which onOptionsSelected uses to decide
     * which selector stores a result.
     */
    private lateinit var contestViewModel : OptionSelectorViewModel
    private lateinit var gameViewModel : OptionSelectorViewModel
    private lateinit var statusViewModel : OptionSelectorViewModel

    private lateinit var binding: FragmentSavedContestsBinding
    private lateinit var savedContestsAdapter: SavedContestsListAdapter
    /**
     * Exposes the swipe positions as LiveData. It must be assigned before observeData runs,
     * because reading an unset lateinit field throws.
     */
    private lateinit var contestItemTouchCallback: RecyclerItemTouchCallback

    private fun applyBindings() {
        binding.viewModel = fragmentViewModel

    }
    private fun displayHelp() {

        HelpDialog.show(requireActivity().supportFragmentManager, HelpFactory.savedContests)

    }

    /**
     * Runs when a loaded bundle has ContestType.UNDEFINED. The adapter is refreshed afterwards so
     * the list is redrawn after the failed load.
     */
    private fun displayLoadContestError(
        gameID : Long,
        matchID : Long
    ){
        // The error dialog appears for any pair of IDs, followed by a list refresh.
        run {

            val title = getString(R.string.saved_contest)
            // The !! throws if the error drawable cannot be resolved.
            val icon = AppCompatResources.getDrawable(requireActivity(), R.drawable.error)!!
            val message = getString(R.string.unable_to_load_contest)

            MessageDialog.show(title, icon, message)

            savedContestsAdapter.notifyDataSetChanged()
            
        }

    }

    /**
     * Keeps only the saved contests whose IDs appear in the currently shown item list, then flags
     * them all in one call. For example, with saved IDs 1, 2 and 3 and a filtered list showing 2
     * and 3, it flags [2, 3] and shows a single undo snack bar.
     */
    private fun flagFilteredContestsForDeletion(){

        val allSavedContests = fragmentViewModel.savedContests
        val filteredSavedContests : MutableList<SavedContest> = mutableListOf()

        allSavedContests.forEach { savedContest ->
            if (savedContest.contestID in fragmentViewModel.savedContestsItemViewModels.value!!.map { it.contestID }) {
                filteredSavedContests.add(savedContest)
            }
        }

        // When the filtered list matches nothing, it returns early so that no empty flag call and
        // no snack bar happen.
        if (filteredSavedContests.isEmpty()){

            return

        }

        val idsToDelete = filteredSavedContests.map { it.contestID }

        fragmentViewModel.flagContestsForDeletion(idsToDelete)

        SnackBarManager.display(getString(R.string.contest_deleted), SnackBarAction.UNDO, 0)

    }

    /**
     * Rebuilds all three selectors from SavedContestsOptions. resetFilters calls it again to
     * discard the previous selector instances.
     */
    private fun initialiseViewModels(){

        contestViewModel = SavedContestsOptions.createContestOptionViewModel()
        gameViewModel = SavedContestsOptions.createGameOptionViewModel()
        statusViewModel = SavedContestsOptions.createStatusOptionViewModel()

    }

    /**
     * The adapter is bound to the view lifecycle owner. It must exist before observeData, because
     * the list observer calls addData on it.
     */
    private fun instantiateAdapters(){

        savedContestsAdapter = SavedContestsListAdapter(this.viewLifecycleOwner)
        binding.savedContestsRecycler.adapter = savedContestsAdapter

    }

    /**
     * By the observers below, a left swipe (green) loads a contest and a right swipe (dark red)
     * flags it for deletion.
     */
    private fun instantiateItemTouchHelper(){

        contestItemTouchCallback = RecyclerItemTouchCallback(
            enableSwipeLeft = true,
            enableSwipeRight = true,
            leftSwipeColour = requireActivity().getColor(R.color.green),
            rightSwipeColour = requireActivity().getColor(R.color.dark_red),
        )

        val helper = contestItemTouchCallback.itemTouchCallback()

        helper.attachToRecyclerView(binding.savedContestsRecycler)

    }

    private fun navigateHome() {
        this.findNavController().navigate(R.id.action_savedContests_to_mainMenuFragment)
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed. The snack-bar
     * callback comes from SnackBarManager rather than from this fragment's view models.
     */
    private fun observeData(){

        fragmentViewModel.savedContestsItemViewModels.observe(this.viewLifecycleOwner){
            contestList -> onContestListObserved(this, contestList)
        }

        fragmentViewModel.startContestBundle.observe(this.viewLifecycleOwner){
            startContestBundle -> onStartContestBundleObserved(this, startContestBundle)
        }

        fragmentViewModel.contestFilterCount.observe(this.viewLifecycleOwner) {
            filterStatus -> onFilterStatusObserved(this, filterStatus)
        }

        contestItemTouchCallback.swipeLeftAdapterPosition.observe(this.viewLifecycleOwner){
            swipeLeftAdapterPosition -> onSwipeLeftLoadObserved(this, swipeLeftAdapterPosition)
        }

        contestItemTouchCallback.swipeRightAdapterPosition.observe(this.viewLifecycleOwner){
            swipeRightAdapterPosition -> onSwipeRightDeleteObserved(this, swipeRightAdapterPosition)
        }

        SnackBarManager.getSnackBarCallback().observe(this.viewLifecycleOwner ){
            undo -> onUndoDeleteObserved(this, undo)
        }

    }

    /**
     * Passing this as the listener is what routes the dialog's selection back into
     * onOptionsSelected.
     */
    private fun openOptionSelectorDialog(optionSelectorViewModel: OptionSelectorViewModel) {

        OptionSelectorDialog.show(
            this.viewLifecycleOwner,
            this,
            optionSelectorViewModel,
            this.requireActivity().supportFragmentManager,
            OptionSelectorDialog.TAG
        )

    }

    /**
     * The cast needs an AppCompatActivity host, and the !! throws if that activity has no support
     * action bar.
     */
    private fun setUpTitle(){

        (requireActivity() as AppCompatActivity).supportActionBar!!.apply {
            title = requireActivity().getString(R.string.saved_contests)
        }

    }

    /**
     * The listener returns true for every item, so the tapped item is shown as selected. Item IDs
     * not listed here do nothing.
     */
    private fun setupBottomNav(){
        binding.bottomNav.setOnItemSelectedListener {
            when (it.itemId) {

                R.id.contest_menu_item -> {
                    openOptionSelectorDialog(contestViewModel)
                }

                R.id.game_menu_item -> {
                    openOptionSelectorDialog(gameViewModel)
                }

                R.id.status_menu_item -> {
                    openOptionSelectorDialog(statusViewModel)
                }

                R.id.reset_filter_menu_item -> {
                    resetFilters()
                }

                R.id.delete_filtered_menu_item -> {
                    flagFilteredContestsForDeletion()
                }

            }
            true
        }
    }

    /**
     * The provider is tied to viewLifecycleOwner at RESUMED, so its items are offered only while
     * the view is resumed. onMenuItemSelected returns true even for items it does not handle,
     * which consumes them.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_basic, menu)
            }

            override fun onPrepareMenu(menu: Menu) {

            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {


                when (menuItem.itemId) {
                    R.id.home_menu_item -> {
                        navigateHome()
                    }
                    R.id.help_menu_item -> {
                        displayHelp()
                    }


                }

                return true
            }

            override fun onMenuClosed(menu: Menu) {

            }
        }, this.viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun updateFilterStatus(value : String) {

        binding.filterTextView.text = value

    }

    /**
     * Order matters here: applyBindings needs fragmentViewModel, and observeData needs both
     * contestItemTouchCallback and savedContestsAdapter to be assigned first.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentSavedContestsBinding.inflate(layoutInflater, container, false)
        binding.lifecycleOwner = this.viewLifecycleOwner

        fragmentViewModel = SavedContestsViewModel()


        setUpTitle()

        setupMenu()

        initialiseViewModels()

        setupBottomNav()

        applyBindings()

        instantiateItemTouchHelper()

        instantiateAdapters()

        observeData()

        return binding.root

    }

    /**
     * Contests flagged by a swipe or by delete-filtered are only deleted here. Because the undo
     * observer is tied to the view lifecycle, undo works only while this view exists.
     */
    override fun onDestroyView() {

        fragmentViewModel.deleteContestFlaggedForDeletion()

        super.onDestroyView()

    }

    /**
     * The key is compared in turn with each selector's prefsKey, and the first match stores the
     * options. An unmatched key stores nothing, but applyFilter still runs.
     */
    override fun onOptionsSelected(
        key: String,
        selectedOptions: List<OptionSelectorItemViewModel>,
    ) {

        when (key) {

            contestViewModel.prefsKey -> contestViewModel.saveSelectedOptions(selectedOptions)
            gameViewModel.prefsKey -> gameViewModel.saveSelectedOptions(selectedOptions)
            statusViewModel.prefsKey -> statusViewModel.saveSelectedOptions(selectedOptions)

        }

        fragmentViewModel.applyFilter()

    }

    /**
     * Restores the default filter in the fragment view model, then recreates the selectors so that
     * later dialogs open with new instances.
     */
    fun resetFilters() {

        fragmentViewModel.resetFilterToDefault()

        initialiseViewModels()

    }

    /**
     * These handlers take the fragment as a parameter, and every observer in observeData passes
     * this.
     */
    companion object{

        /**
         * After the undo runs, the callback is reset so the stored value is not acted on again,
         * for example when the view is recreated and observes it anew.
         */
        private fun onUndoDeleteObserved(fragment: SavedContestsFragment, undo : Int?){
            // 1 signals that the snack bar's undo action was pressed
            if (undo == 1){
                fragment.fragmentViewModel.undoDeleteContest()
                SnackBarManager.resetSnackBarCallBack()
            }
        }

        private fun onFilterStatusObserved(fragment: SavedContestsFragment, filterStatus : String?) {
            // The !! throws if a null filter string is ever posted.
            fragment.updateFilterStatus(filterStatus!!)
        }

        /**
         * A null position is ignored. Otherwise the position indexes the current item list, flags
         * that contest's ID and resets the stored position so the same swipe is not handled twice.
         */
        private fun onSwipeRightDeleteObserved(fragment: SavedContestsFragment, adapterIndex : Int?){

            if (adapterIndex != null){
                val contestId =
                    fragment.fragmentViewModel.savedContestsItemViewModels.value!![adapterIndex].contestID
                fragment.fragmentViewModel.flagContestsForDeletion(listOf(contestId))
                SnackBarManager.display(fragment.getString(R.string.contest_deleted), SnackBarAction.UNDO, 0)
                fragment.contestItemTouchCallback.resetSwipeRightAdapterPosition()
            }

        }

        /**
         * A null list is ignored. Otherwise the adapter receives a mutable copy of the list.
         */
        private fun onContestListObserved(
            fragment: SavedContestsFragment,
            contestList: List<SavedContestsItemViewModel>?
        ) {
            if (contestList != null) {
                fragment.savedContestsAdapter.addData(contestList.toMutableList())
            }
        }

        /**
         * CONTEST_TYPE must be the exact name of a ContestType. The !! throws if the key is
         * missing, and valueOf throws for any other text. For example, "LEAGUE" navigates to the
         * league fragment and passes the same bundle as its arguments.
         */
        private fun onStartContestBundleObserved(fragment: SavedContestsFragment, startContestBundle: Bundle) {
            when(ContestType.valueOf(startContestBundle.getString("CONTEST_TYPE")!!)){
                ContestType.UNDEFINED -> {
                    // Bundle.getLong returns 0 for a missing key, so absent IDs reach the error
                    // dialog as 0.
                    fragment.displayLoadContestError(startContestBundle.getLong("CONTEST_ID"), startContestBundle.getLong(
                        "MATCH_ID"))
                }

                ContestType.SINGLE -> {
                    fragment.findNavController().navigate(R.id.action_savedContests_to_gameFragment, startContestBundle)
                }

                ContestType.LEAGUE -> {
                    fragment.findNavController().navigate(R.id.action_savedContests_to_leagueFragment, startContestBundle)
                }
                ContestType.TEAM -> {
                    fragment.findNavController().navigate(R.id.action_savedContests_to_teamFragment, startContestBundle)
                }
                ContestType.TOURNAMENT -> {
                    fragment.findNavController().navigate(R.id.action_savedContests_to_tournamentFragment, startContestBundle)
                }

            }

        }

        /**
         * A null position is ignored. Otherwise the item at that index in the current list is
         * loaded, and the position is reset so the swipe is handled once.
         */
        private fun onSwipeLeftLoadObserved(
            fragment: SavedContestsFragment,
            adapterIndex: Int?
        ) {

            if (adapterIndex != null){

                val savedContestItemViewModel = fragment.fragmentViewModel.savedContestsItemViewModels.value!![adapterIndex]
                fragment.fragmentViewModel.loadContest(savedContestItemViewModel)
                fragment.contestItemTouchCallback.resetSwipeLeftAdapterPosition()

            }

        }

    }

}
