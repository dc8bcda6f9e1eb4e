/*
 * Shows one league contest as two tab-switched lists, fixtures and a standings table, both fed
 * from a LeagueViewModel built from the CONTEST_ID and GAME_TYPE arguments. onCreateView wires
 * everything in a fixed order, because adapters, bindings, the swipe callback and the tabs must
 * exist before observeData subscribes to them. LiveData from the view model pushes rows into the
 * adapters. Swipe positions from the touch callback are mapped back to a fixture's match ID, which
 * opens the game screen. A menu registered while resumed offers home navigation and a help dialog
 * keyed to the selected tab.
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
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.adapters.FixtureAdapter
import com.ralsara.double_top_darts_score_board.adapters.TableAdapter
import com.ralsara.double_top_darts_score_board.callbacks.RecyclerItemTouchCallback
import com.ralsara.double_top_darts_score_board.databinding.FragmentContestLeagueBinding
import com.ralsara.double_top_darts_score_board.databinding.ItemContestTableBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.contests.FixtureViewModel
import com.ralsara.double_top_darts_score_board.viewModels.contests.LeagueViewModel
import com.ralsara.double_top_darts_score_board.viewModels.contests.TableItemViewModel

class LeagueFragment : Fragment() {

    private lateinit var binding: FragmentContestLeagueBinding
    private lateinit var fragmentViewModel: LeagueViewModel
    private lateinit var fixtureAdapter: FixtureAdapter
    private lateinit var fixtureItemTouchCallback: RecyclerItemTouchCallback
    private lateinit var tableAdapter: TableAdapter
    private lateinit var tableTitleBinding: ItemContestTableBinding
    /**
     * Stays UNDEFINED until onCreateView parses the GAME_TYPE argument; startMatch passes it on to
     * the game screen.
     */
    var gameType : GameType = GameType.UNDEFINED

    companion object {
        private fun addFixtureRows(fragment: LeagueFragment, fixtures: List<FixtureViewModel>) {
            fragment.fixtureAdapter.addData(fixtures)
        }

        private fun addTableRows(fragment: LeagueFragment, tableItems: List<TableItemViewModel>) {
            fragment.tableAdapter.addData(tableItems)
        }

        /**
         * Null positions are ignored. The position indexes fixtureViewModels.value, which must be
         * non-null and match the adapter rows, or the !! or the index throws. The left-swipe
         * position is reset only after startMatch has been called.
         */
        private fun selectFixtureAndResetLeft(fragment: LeagueFragment, position: Int?) {

            position?.let { adapterPosition ->
                fragment.startMatch(fragment.fragmentViewModel.fixtureViewModels.value!![adapterPosition].matchID)
                fragment.fixtureItemTouchCallback.resetSwipeLeftAdapterPosition()
            }
        }

        /**
         * Works like the left-swipe handler but resets the right-swipe position, so both swipe
         * directions start the same match.
         */
        private fun selectFixtureAndResetRight(fragment: LeagueFragment, position: Int?) {

            position?.let { adapterPosition ->
                fragment.startMatch(fragment.fragmentViewModel.fixtureViewModels.value!![adapterPosition].matchID)
                fragment.fixtureItemTouchCallback.resetSwipeRightAdapterPosition()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The arguments bundle must be set, or the !! throws. GAME_TYPE must be present and
        // exactly name a GameType constant, or the !! or valueOf throws.
        val contestID: Long = arguments?.getLong("CONTEST_ID")!!
        gameType = GameType.valueOf(arguments?.getString("GAME_TYPE")!!)

        binding = FragmentContestLeagueBinding.inflate(inflater, container, false)
        // Lets data-bound layout expressions observe LiveData for the life of the view rather than
        // the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        // The view model is constructed directly rather than through a ViewModelProvider, so a new
        // one is made each time the view is recreated.
        fragmentViewModel = LeagueViewModel(viewLifecycleOwner, contestID)

        setTitle(gameType)
        setupMenu()
        // Order matters: the adapters and header binding must be assigned before applyBindings and
        // observeData touch these lateinit fields, and the touch callback before its LiveData is
        // observed.
        instantiateAdapters()
        instantiateBinding()
        applyBindings()
        instantiateItemTouchHelper()
        initialiseTabLayoutMediator()
        observeData()

        return binding.root
    }

    private fun applyBindings() {
        binding.viewModel = fragmentViewModel
        // The header panel gets its own TableItemViewModel, separate from the rows held by the
        // table adapter.
        tableTitleBinding.viewModel = TableItemViewModel("")
    }

    /**
     * Adds the two tabs by hand. Their positions, 0 for fixtures and 1 for the table, drive the
     * visibility switch in observeData and the help dialog's page.
     */
    private fun initialiseTabLayoutMediator() {
        binding.leagueTabLayout.apply {
            addTab(this.newTab().setText(getString(R.string.fixtures)).setId(0))
            addTab(this.newTab().setText(getString(R.string.table)).setId(1))
        }
    }

    private fun instantiateAdapters() {
        fixtureAdapter = FixtureAdapter(viewLifecycleOwner)
        binding.fixturesRecycler.adapter = fixtureAdapter

        tableAdapter = TableAdapter(viewLifecycleOwner)
        binding.tableRecycler.adapter = tableAdapter
    }

    private fun instantiateBinding() {
        tableTitleBinding = binding.tableHeaderTitlePanel
        tableTitleBinding.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * Both swipe directions are enabled with the same colour because both handlers start the same
     * match. It is attached to the fixtures list only.
     */
    private fun instantiateItemTouchHelper() {
        fixtureItemTouchCallback = RecyclerItemTouchCallback(
            enableSwipeLeft = true,
            enableSwipeRight = true,
            leftSwipeColour = requireActivity().getColor(R.color.green),
            rightSwipeColour = requireActivity().getColor(R.color.green)
        )
        fixtureItemTouchCallback.itemTouchCallback().attachToRecyclerView(binding.fixturesRecycler)
    }

    private fun observeData() {

        // Observers stop with the view lifecycle. Each emission is passed to the adapter, and a
        // null list would fail the !!.
        fragmentViewModel.fixtureViewModels.observe(this.viewLifecycleOwner) { addFixtureRows(this, it!!) }
        fragmentViewModel.tableItemViewModels.observe(this.viewLifecycleOwner) { addTableRows(this, it!!) }

        binding.leagueTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 shows only the fixtures. Position 1 shows the table with its header
                // panel. Any other position leaves visibility unchanged.
                when (tab!!.position) {
                    0 -> {
                        binding.fixturesRecycler.visibility = View.VISIBLE
                        binding.tableRecycler.visibility = View.GONE
                        binding.tableHeaderTitlePanel.root.visibility = View.GONE
                    }

                    1 -> {
                        binding.fixturesRecycler.visibility = View.GONE
                        binding.tableRecycler.visibility = View.VISIBLE
                        binding.tableHeaderTitlePanel.root.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // Each swipe emits an adapter position, which the companion handlers turn into navigation
        // to that fixture's match.
        fixtureItemTouchCallback.swipeLeftAdapterPosition.observe(viewLifecycleOwner) { selectFixtureAndResetLeft(this, it) }
        fixtureItemTouchCallback.swipeRightAdapterPosition.observe(viewLifecycleOwner) { selectFixtureAndResetRight(this, it) }
    }

    private fun setTitle(gameType: GameType) {

        val gameTypeText = GameType.displayValueFromType(gameType)

        (requireActivity() as AppCompatActivity).supportActionBar!!.title = "$gameTypeText ${getString(R.string.league)}"
    }

    private fun setupMenu() {

        val menuHost: MenuHost = requireActivity()

        // Tied to the view lifecycle at RESUMED, so the menu is added on resume and removed when
        // the view drops below that state.
        menuHost.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

                menuInflater.inflate(R.menu.menu_basic, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

                when (menuItem.itemId) {

                    R.id.home_menu_item -> {

                        findNavController().navigate(R.id.action_leagueFragment_to_mainMenuFragment)
                    }

                    R.id.help_menu_item -> {

                        // Passes the selected tab position (0 fixtures, 1 table) along with the
                        // league help content.
                        HelpDialog.show(
                            requireActivity().supportFragmentManager,
                            HelpFactory.leagueContest,
                            binding.leagueTabLayout.selectedTabPosition
                        )
                    }
                }
                // Returns true even for items not matched above, so every selection is reported as
                // consumed.
                return true
            }

            override fun onMenuClosed(menu: Menu) {
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun startMatch(matchID: Long) {

        // Combines the league contest type, this screen's game type, the contest ID and the chosen
        // match ID into the game screen's arguments.
        val bundle = BundleFactory.createGameFragmentBundle(ContestType.LEAGUE, gameType, fragmentViewModel.contestID, matchID)

        findNavController().navigate(R.id.action_leagueFragment_to_gameFragment, bundle)
    }
}
