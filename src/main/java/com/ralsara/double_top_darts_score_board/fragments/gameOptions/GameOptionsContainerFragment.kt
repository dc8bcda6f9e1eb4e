/*
 * Hosts the game options screen: a tab bar for contest, game and players that swaps fragments
 * inside a nested navigation host, plus a bottom nav whose menu depends on the selected tab. When
 * a tab is selected, a navigation helper picks the nav action whose source is the previously shown
 * tab. It then records the new position and rebuilds the bottom nav. Bottom nav items either
 * publish on the companion LiveData events or call onStartContest, which validates the options and
 * dispatches on the contest type held in shared preferences. Single and tournament starts observe
 * BaseContestViewModel.newContestID, navigate once an id arrives, then reset it to null.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions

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
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController

import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.databinding.FragmentOptionsGameContainerBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameOptionsValidationErrorType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.PlayerType
import com.ralsara.double_top_darts_score_board.viewModels.contests.BaseContestViewModel
import com.ralsara.double_top_darts_score_board.viewModels.contests.SingleOptionsViewModel
import com.ralsara.double_top_darts_score_board.viewModels.contests.TournamentOptionsViewModel
import com.ralsara.double_top_darts_score_board.viewModels.gameOptions.GameOptionsContainerViewModel

class GameOptionsContainerFragment : Fragment() {

    /**
     * Built in onCreateView from the GAME_TYPE argument; its gameType feeds every navigation
     * bundle, the title, help and each start path.
     */
    private lateinit var fragmentViewModel: GameOptionsContainerViewModel
    private lateinit var binding: FragmentOptionsGameContainerBinding
    /**
     * Controller of the nested R.id.game_options_fragment_container host, not of this fragment's
     * own graph; it is assigned only in onViewCreated.
     */
    private lateinit var gameOptionsNavController: NavController
    /**
     * Position shown before the current tab change; the helpers use it to choose the action whose
     * source is the fragment now on screen, e.g. players (2) to game (1) uses
     * action_rivalsOptionsFragment_to_gameOptionsFragment.
     */
    private var previousTabPosition = 0
    var index = 0



    /**
     * Companion members are shared by every instance of this fragment, so the LiveData events
     * outlive any single view.
     */
    companion object {

        //Events
        val playerTypeToSelect by lazy { MutableLiveData<PlayerType>() }
        val clearSelectedPlayers by lazy { MutableLiveData<Boolean>() }
        val randomiseSelectedPlayers by lazy { MutableLiveData<Boolean>() }
        val resetGameOptions by lazy { MutableLiveData<Boolean>() }

        /**
         * These values must match the order in which initialiseTabLayoutMediator adds tabs, since
         * they are compared against tab positions.
         */
        private const val CONTEST_TYPE_OPTIONS_TAB_INDEX = 0
        private const val GAME_OPTIONS_TAB_INDEX = 1
        private const val RIVAL_OPTIONS_TAB_INDEX = 2

        /**
         * Returns true for every id, so the bottom nav shows whichever item was tapped as
         * selected, including ids not listed here.
         */
        private fun onBottomNavItemSelected(fragment: GameOptionsContainerFragment, item: MenuItem): Boolean {
            when (item.itemId)
            {
                R.id.reset_game_options_menu_item -> resetGameOptions.value = true
                R.id.add_player_menu_item -> playerTypeToSelect.value = PlayerType.HUMAN
                R.id.add_droid_menu_item -> playerTypeToSelect.value = PlayerType.DROID
                R.id.randomise_selected_rivals_menu_item -> randomiseSelectedPlayers.value = true
                R.id.clear_all_rivals_menu_item -> clearSelectedPlayers.value = true
                // Start is the only item that does not just post an event; it goes through
                // validation first.
                R.id.start_menu_item -> fragment.onStartContest()
            }

            return true
        }

        private fun onSingleContestIdChanged(fragment: GameOptionsContainerFragment, id: Long?) {
            if (null == id){ return }

            // The match id is read from SingleOptionsViewModel's companion at the moment
            // navigation happens.
            val bundle = BundleFactory.createGameFragmentBundle(
                ContestType.SINGLE,
                fragment.fragmentViewModel.gameType,
                id,
                SingleOptionsViewModel.matchID
            )

            fragment.findNavController().let { navController ->
                navController.navigate(
                    R.id.action_gameOptionsFragment_to_gameFragment,
                    bundle
                )
            }

            // LiveData hands its current value to any new observer, so clearing it stops a later
            // start from navigating with this stale id.
            BaseContestViewModel.newContestID.value = null
        }

        /**
         * Same pattern as the single case: navigate on a non-null id, then clear the shared value
         * so it is not delivered again.
         */
        private fun onTournamentContestIdChanged(fragment: GameOptionsContainerFragment, id: Long?) {
            id?.let {

                fragment.findNavController().navigate(
                    R.id.action_gameOptionsFragment_to_tournamentFragment,
                    BundleFactory.createTournamentBundle(id, fragment.fragmentViewModel.gameType)
                )

                BaseContestViewModel.newContestID.value = null
            }
        }
    }



    /**
     * A missing GAME_TYPE argument throws at the !!, and a name outside GameType makes valueOf
     * throw. The order of steps matters: tabs are added before setupBottomNav reads the selected
     * position. The tab listener is attached last, in observeData, so the automatic selection of
     * the first added tab does not trigger navigation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View {
        val gameType = GameType.valueOf(arguments?.getString("GAME_TYPE")!!)
        binding = FragmentOptionsGameContainerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        fragmentViewModel = GameOptionsContainerViewModel(gameType)

        setTitle()
        initialiseTabLayoutMediator()
        setupMenu()
        setupBottomNav()
        observeData()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The nested host is looked up through the activity by container id, so that view must
        // already be in the hierarchy when this runs.
        gameOptionsNavController = requireActivity().let { activity ->
            Navigation.findNavController(activity, R.id.game_options_fragment_container)
        }

        // Pick the tab matching the fragment currently shown in the options container
        val fragmentClassName = (gameOptionsNavController.currentDestination as FragmentNavigator.Destination).className
        // Any other destination, including the game options fragment, maps to the game tab.
        val tabIndex = when (fragmentClassName) {
            ContestOptionsFragment::class.qualifiedName -> CONTEST_TYPE_OPTIONS_TAB_INDEX
            RivalsOptionsFragment::class.qualifiedName -> RIVAL_OPTIONS_TAB_INDEX
            else -> GAME_OPTIONS_TAB_INDEX
        }

        // previousTabPosition is set before select() so that the listener sees source equal to
        // target, has no matching branch, and does not navigate. If the tab is already selected,
        // select() only reaches the empty onTabReselected.
        previousTabPosition = tabIndex
        binding.optionsTabLayout.getTabAt(tabIndex)!!.select()
    }



    /**
     * Only builds three plain tabs; no pager is attached, and switching content is left to the tab
     * listener.
     */
    private fun initialiseTabLayoutMediator()
    {
        binding.optionsTabLayout.addTab(
            binding.optionsTabLayout.newTab()
                .setText(getString(R.string.contest))
                .setTag(CONTEST_TYPE_OPTIONS_TAB_INDEX)
        )
        binding.optionsTabLayout.addTab(
            binding.optionsTabLayout.newTab()
                .setText(getString(R.string.game))
                .setTag(GAME_OPTIONS_TAB_INDEX)
        )
        binding.optionsTabLayout.addTab(
            binding.optionsTabLayout.newTab()
                .setText(getString(R.string.players))
                .setTag(RIVAL_OPTIONS_TAB_INDEX)
        )
    }

    /**
     * There is no branch for the contest tab itself, so a previous position of 0 leads to no
     * navigation.
     */
    private fun navigateToContestTypeOptionsFragment()
    {
        when(previousTabPosition)
        {
            RIVAL_OPTIONS_TAB_INDEX -> { navigateToTab(R.id.action_rivalsOptionsFragment_to_contestTypeOptionsFragment) }
            GAME_OPTIONS_TAB_INDEX -> {
                when(fragmentViewModel.gameType) {
                    // An UNDEFINED game type aborts the switch with an exception instead of
                    // navigating.
                    GameType.UNDEFINED -> { throw Exception("Undefined game type") }
                    else -> { navigateToTab(R.id.action_gameOptionsFragment_to_contestTypeOptionsFragment) }
                }
            }
        }
    }

    /**
     * Same scheme: navigation happens only when coming from the contest or players tab, and
     * UNDEFINED throws.
     */
    private fun navigateToGameOptionsFragment()
    {
        when(previousTabPosition)
        {
            CONTEST_TYPE_OPTIONS_TAB_INDEX -> {
                when(fragmentViewModel.gameType) {
                    GameType.UNDEFINED -> { throw Exception("Undefined game type") }
                    else -> { navigateToTab(R.id.action_contestTypeOptionsFragment_to_gameOptionsFragment) }
                }
            }
            RIVAL_OPTIONS_TAB_INDEX -> {
                when(fragmentViewModel.gameType) {
                    GameType.UNDEFINED -> { throw Exception("Undefined game type") }
                    else -> { navigateToTab(R.id.action_rivalsOptionsFragment_to_gameOptionsFragment) }
                }
            }
        }
    }

    /**
     * Reached from the contest or game tab only; coming from the game tab with an UNDEFINED type
     * throws.
     */
    private fun navigateToRivalsOptionsFragment()
    {
        when(previousTabPosition)
        {
            CONTEST_TYPE_OPTIONS_TAB_INDEX -> { navigateToTab(R.id.action_contestTypeOptionsFragment_to_rivalsOptionsFragment) }
            GAME_OPTIONS_TAB_INDEX -> {
                when(fragmentViewModel.gameType) {
                    GameType.UNDEFINED -> { throw Exception("Undefined game type") }
                    else -> { navigateToTab(R.id.action_gameOptionsFragment_to_rivalsOptionsFragment) }
                }
            }
        }
    }

    private fun observeData()
    {
        binding.optionsTabLayout.addOnTabSelectedListener (object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Navigation runs before previousTabPosition is updated, because the helpers need
                // the old position as the action's source.
                when (tab!!.position)
                {
                    CONTEST_TYPE_OPTIONS_TAB_INDEX -> { navigateToContestTypeOptionsFragment() }
                    GAME_OPTIONS_TAB_INDEX -> { navigateToGameOptionsFragment() }
                    RIVAL_OPTIONS_TAB_INDEX -> { navigateToRivalsOptionsFragment() }
                }

                // Reads the live selected position rather than the tab argument; this also decides
                // which menu setupBottomNav inflates next.
                previousTabPosition = binding.optionsTabLayout.selectedTabPosition
                setupBottomNav()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun onStartContest() {
        // OPTION and PLAYER errors select the game or players tab instead of starting. That
        // selection goes through the listener, so it navigates and swaps the bottom nav menu.
        val error = fragmentViewModel.validateGameOptions()

        when(error){
            GameOptionsValidationErrorType.NONE -> {
                startContest()
            }
            GameOptionsValidationErrorType.OPTION -> binding.optionsTabLayout.getTabAt(GAME_OPTIONS_TAB_INDEX)!!.select()
            GameOptionsValidationErrorType.PLAYER -> binding.optionsTabLayout.getTabAt(RIVAL_OPTIONS_TAB_INDEX)!!.select()
        }
    }

    private fun setTitle(){
        // The suffix is appended as literal text and is not taken from resources.
        val title = GameType.displayValueFromType(fragmentViewModel.gameType) + " Options"
        (requireActivity() as AppCompatActivity).supportActionBar!!.title = title
    }

    private fun setupBottomNav() {
        // The position is -1 when no tab is selected, which falls through to the exception.
        val menuToDisplay = when(binding.optionsTabLayout.selectedTabPosition)
        {
            CONTEST_TYPE_OPTIONS_TAB_INDEX -> { R.menu.bottom_nav_options_contest_selection }
            GAME_OPTIONS_TAB_INDEX -> { R.menu.bottom_nav_options_game }
            RIVAL_OPTIONS_TAB_INDEX -> { R.menu.bottom_nav_options_rivals }
            else -> { throw NoSuchFieldException("Invalid tab") }
        }

        // inflateMenu adds items to what is already there, so the old tab's items are cleared
        // first.
        binding.bottomNav.menu.clear()
        binding.bottomNav.inflateMenu(menuToDisplay)

        // The listener is set again on every rebuild; onBottomNavItemSelected is static and
        // receives this fragment explicitly.
        binding.bottomNav.setOnItemSelectedListener {
            onBottomNavItemSelected(this, it)
        }
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater
            ) {
                // Clears the host menu so only the basic menu's items are shown while this screen
                // is active.
                menu.clear()
                menuInflater.inflate(R.menu.menu_basic, menu)
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId)
                {
                    R.id.help_menu_item -> {
                        HelpDialog.show(
                            requireActivity().supportFragmentManager,
                            HelpFactory.gameOptions(fragmentViewModel.gameType),
                            binding.optionsTabLayout.selectedTabPosition
                        )
                    }
                    R.id.home_menu_item -> {
                        // Clears the tab selection before leaving; selecting null does not reach
                        // onTabSelected, so no nested navigation occurs.
                        binding.optionsTabLayout.selectTab(null)
                        findNavController().navigate(R.id.action_gameOptionsFragment_to_mainMenuFragment)
                    }
                }

                return true
            }

            override fun onMenuClosed(menu: Menu) {
            }

            override fun onPrepareMenu(menu: Menu) {
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun startContest() {
        // The stored value must be a ContestType name; valueOf throws on anything else, and
        // UNDEFINED throws below.
        when(ContestType.valueOf(SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_CONTEST_KEY", Values.SELECTED_CONTEST)))
        {
            ContestType.SINGLE -> { startSingle() }
            ContestType.LEAGUE -> { startLeague() }
            ContestType.TEAM -> { startTeam() }
            ContestType.TOURNAMENT -> { startTournament() }
            ContestType.UNDEFINED ->{ throw Exception("Contest type is undefined") }
        }
    }

    private fun startLeague() {
        findNavController().navigate(
            R.id.action_gameOptionsFragment_to_leagueOptionsFragment,
            BundleFactory.createLeagueSetupBundle(fragmentViewModel.gameType)
        )
    }

    private fun startSingle() {
        // The observer is registered before the view model is built, so an id posted during
        // construction is still observed.
        BaseContestViewModel.newContestID.observe( viewLifecycleOwner) {
            onSingleContestIdChanged(this, it)
        }

        // The instance is not kept; only what its construction does counts here.
        SingleOptionsViewModel(viewLifecycleOwner, fragmentViewModel.gameType)
    }

    private fun startTeam() {
        findNavController().navigate(
            R.id.action_gameOptionsFragment_to_teamFragment,
            BundleFactory.createTeamSetupBundle(fragmentViewModel.gameType)
        )
    }

    private fun startTournament() {
        // Registered first for the same reason as in startSingle, then the tournament view model
        // is built and discarded.
        BaseContestViewModel.newContestID.observe( viewLifecycleOwner) {
            onTournamentContestIdChanged(this, it)
        }

        TournamentOptionsViewModel(viewLifecycleOwner, fragmentViewModel.gameType)
    }

    fun navigateToTab(resID: Int) {
        try {
            // Navigates inside the nested host with a bundle carrying the game type. Any exception
            // is swallowed, e.g. an action that is invalid from the current destination, so the
            // tab changes while the shown fragment stays the same.
            gameOptionsNavController.navigate(
                resID,
                BundleFactory.createGameOptionsContainerFragmentBundle(fragmentViewModel.gameType)
            )
        } catch (ex: Exception) { }
    }

}
