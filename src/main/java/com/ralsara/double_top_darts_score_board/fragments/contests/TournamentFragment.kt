/*
 * Shows a tournament's fixtures in a swipeable list and starts or replays a match when a fixture
 * is swiped. onCreateView reads the contest id and game type from the arguments and builds a
 * TournamentViewModel. It then sets up the adapter, swipe helper and tab before observeData
 * subscribes, since the swipe callback's LiveData can only be observed once it exists. Fixture
 * updates fill the adapter and record rows whose swipe is disabled. A swipe in either direction
 * goes through startMatch, and a non-null reset match id from the view model opens that match and
 * is then cleared.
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
import androidx.recyclerview.widget.ItemTouchHelper
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.adapters.FixtureAdapter
import com.ralsara.double_top_darts_score_board.callbacks.RecyclerItemTouchCallback
import com.ralsara.double_top_darts_score_board.databinding.FragmentContestTournamentBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.contests.FixtureViewModel
import com.ralsara.double_top_darts_score_board.viewModels.contests.TournamentViewModel

/**
 * Argument keys read in onCreateView; a missing GAME_TYPE string throws through !!, while a
 * missing CONTEST_ID just gives 0 from getLong.
 */
private const val CONTEST_ID = "CONTEST_ID"
private const val GAME_TYPE = "GAME_TYPE"

class TournamentFragment : Fragment() {
    /**
     * Replaced from the arguments in onCreateView and passed on to the game screen by
     * navigateToMatch.
     */
    var gameType = GameType.UNDEFINED
    private lateinit var binding: FragmentContestTournamentBinding
    private lateinit var fragmentViewModel: TournamentViewModel

    private lateinit var fixtureAdapter: FixtureAdapter
    /**
     * Holds the positions whose swipe is disabled and exposes LiveData for the last left and right
     * swiped positions, which observeData watches.
     */
    private lateinit var fixtureItemTouchCallback: RecyclerItemTouchCallback


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Throws if the fragment has no arguments; valueOf also throws for a string that is not a
        // GameType name.
        val contestId = arguments?.getLong(CONTEST_ID)!!
        gameType = GameType.valueOf(arguments?.getString(GAME_TYPE)!!)

        binding = FragmentContestTournamentBinding.inflate(inflater, container, false)
        // Lets LiveData used in the layout's binding expressions update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        // A new view model is built each time the view is created, scoped to the view's lifecycle
        // rather than the fragment's.
        fragmentViewModel = TournamentViewModel(viewLifecycleOwner, contestId)

        setTitle(gameType)
        setupMenu()
        instantiateAdapters()
        applyBindings()
        // Must run before observeData, which reads the lateinit fixtureItemTouchCallback.
        instantiateItemTouchHelper()
        setUpTabLayoutMediator()

        observeData()

        return binding.root
    }

    private fun applyBindings() {
        binding.viewModel = fragmentViewModel
    }

    private fun onFixturesChanged(fragment: TournamentFragment, fixtures: List<FixtureViewModel>?) {
        fragment.run {
            // List index i becomes adapter position i, which the swipe handlers rely on when they
            // index fixtureViewModels with a swiped position; e.g. if fixtures 1 and 3 have
            // disableSwipe set, positions 1 and 3 are added.
            fixtureAdapter.addData(fixtures!!)

            (0 until fragmentViewModel.fixtureViewModels.value!!.size).forEach { index ->
                val fixture: FixtureViewModel = fragmentViewModel.fixtureViewModels.value!![index]

                if (fixture.disableSwipe) {
                    fixtureItemTouchCallback.swipeDisabledPositions.add(index)
                }
            }
        }
    }

    private fun onScrollToFixtureChanged(fragment: TournamentFragment, fixtureIndex: Int?) {
        fragment.run {
            // A null index throws here.
            binding.fixturesRecycler.scrollToPosition(fixtureIndex!!)
        }
    }

    private fun onResetMatchIdChanged(fragment: TournamentFragment, matchId: Long?) {
        fragment.run {
            if (matchId != null) {
                navigateToMatch(matchId)
                // Clearing the value keeps the observer from navigating again when LiveData
                // redelivers its last value to a new observer; the null check above ignores the
                // cleared value.
                fragmentViewModel.resetMatchID.value = null
            }
        }
    }

    private fun onSwipeLeftPositionChanged(fragment: TournamentFragment, lastSwipeLeftAdapterPosition: Int?) {
        fragment.run {
            if (lastSwipeLeftAdapterPosition != null) {
                // The swiped adapter position indexes fixtureViewModels directly, assuming the
                // adapter holds the same list in the same order.
                val matchId: Long = fragmentViewModel.fixtureViewModels.value!![lastSwipeLeftAdapterPosition].matchID
                startMatch(matchId)
                // Reset after handling so this swipe is acted on once.
                fixtureItemTouchCallback.resetSwipeLeftAdapterPosition()
            }
        }
    }

    private fun onSwipeRightPositionChanged(fragment: TournamentFragment, lastSwipeRightAdapterPosition: Int?) {
        fragment.run {
            if (lastSwipeRightAdapterPosition != null) {
                // A right swipe is handled exactly like a left swipe.
                val matchId: Long = fragmentViewModel.fixtureViewModels.value!![lastSwipeRightAdapterPosition].matchID
                startMatch(matchId)
                fixtureItemTouchCallback.resetSwipeRightAdapterPosition()
            }
        }
    }

    private fun instantiateAdapters() {
        fixtureAdapter = FixtureAdapter(viewLifecycleOwner)
        binding.fixturesRecycler.adapter = fixtureAdapter
    }

    private fun instantiateItemTouchHelper() {
        val startColour = requireActivity().getColor(R.color.green)
        val endColour = requireActivity().getColor(R.color.green)

        // Both swipe directions use the same green colour.
        fixtureItemTouchCallback = RecyclerItemTouchCallback(true, true, startColour, endColour)
        val itemTouchCallBack: ItemTouchHelper = fixtureItemTouchCallback.itemTouchCallback()
        itemTouchCallBack.attachToRecyclerView(binding.fixturesRecycler)
    }

    private fun navigateToMatch(matchId: Long) {
        val bundle = BundleFactory
                .createGameFragmentBundle(
                        ContestType.TOURNAMENT, gameType, fragmentViewModel.contestID, matchId
                )

        // The bundle carries contest type TOURNAMENT, the game type from the arguments, the
        // contest id and the chosen match id.
        findNavController().navigate(R.id.action_tournamentFragment_to_gameFragment, bundle)
    }


    private fun observeData() {
        fragmentViewModel.fixtureViewModels.observe(viewLifecycleOwner) {
            onFixturesChanged(this, it)
        }

        fragmentViewModel.scrollToFixtureIndex.observe(viewLifecycleOwner) {
            onScrollToFixtureChanged(this, it)
        }

        fragmentViewModel.resetMatchID.observe(viewLifecycleOwner) {
            onResetMatchIdChanged(this, it)
        }

        fixtureItemTouchCallback.swipeLeftAdapterPosition.observe(viewLifecycleOwner) {
            onSwipeLeftPositionChanged(this, it)
        }

        fixtureItemTouchCallback.swipeRightAdapterPosition.observe(viewLifecycleOwner) {
            onSwipeRightPositionChanged(this, it)
        }
    }

    /**
     * Sets the action bar title based upon the selected game
     *
     * @param gameType to be used for the title
     */
    private fun setTitle(gameType: GameType) {
        // The final title is this display value, a space, then the tournament string;
        // supportActionBar!! throws if the activity has no action bar.
        val title: String = GameType.displayValueFromType(gameType)

        (requireActivity() as AppCompatActivity)
                .supportActionBar!!
                .title = title + " " + getString(R.string.tournament)
    }

    /**
     * Adds the fixtures tab to the tournament tab layout
     */
    private fun setUpTabLayoutMediator() {
        binding.tournamentTabLayout
                .also { tabLayout ->
                    val tabItem = tabLayout.newTab()
                    tabItem.text = getString(R.string.fixtures)
                    // Inserting at index 0 puts the Fixtures tab first.
                    tabLayout.addTab(tabItem, 0)
                }
    }

    /**
     * the menu that handles the actionbar
     */
    private fun setupMenu() {
        val menuHost: MenuHost = requireActivity() as MenuHost

        // Bound to viewLifecycleOwner at RESUMED, so these items show only while the view is
        // resumed and the provider is removed when the view is destroyed.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_basic, menu)
            }

            override fun onPrepareMenu(menu: Menu) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.home_menu_item -> {
                        findNavController().navigate(R.id.action_tournamentFragment_to_mainMenuFragment)
                    }
                    R.id.help_menu_item -> {
                        HelpDialog.show(requireActivity().supportFragmentManager, HelpFactory.tournamentContest)
                    }
                }

                // Returns true for every item, including ones not matched above, so each selection
                // is reported as handled.
                return true
            }


            override fun onMenuClosed(menu: Menu) {}


        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Starts a match based upon a match id.
     *
     * @param matchId to be used to navigate or replay a match
     */
    private fun startMatch(matchId: Long) {
        // A fixture due for replay is reset in the view model instead of being opened; only other
        // fixtures navigate straight away.
        if (fragmentViewModel.isFixtureToBeReplayed(matchId)) {
            fragmentViewModel.resetDrawnMatch(matchId)
        } else {
            navigateToMatch(matchId)
        }
    }

}
