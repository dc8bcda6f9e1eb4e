/*
 * Runs the setup screen for a team contest. It shows unassigned players and two team lists, lets
 * the user swipe players between those lists, shows the generated fixtures and a reverse-fixtures
 * switch, and starts the contest. onCreateView reads the game type, builds the view model and
 * binding, and then wires title, menus, adapters, swipe callbacks, listeners and observers. The
 * swipe callbacks and adapters must exist before observeData subscribes to them. A swipe comes
 * back as an adapter position, which the fragment maps onto the view model's rival list filtered
 * by team ordinal before asking the view model to move that rival. Each emission of that list is
 * split by ordinal into the three adapters, and a non-null shared newContestID triggers navigation
 * to the team screen.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.adapters.FixtureAdapter
import com.ralsara.double_top_darts_score_board.adapters.TeamSetupRivalAdapter
import com.ralsara.double_top_darts_score_board.callbacks.RecyclerItemTouchCallback
import com.ralsara.double_top_darts_score_board.databinding.FragmentContestTeamOptionsBinding
import com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.optionSelectors.ContestOptions
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.contests.BaseContestViewModel
import com.ralsara.double_top_darts_score_board.viewModels.contests.TeamOptionsViewModel
import com.ralsara.double_top_darts_score_board.viewModels.contests.TeamPlayerItemViewModel
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

class TeamOptionsFragment : Fragment() {

    /**
     * Inflated in onCreateView; every helper below reads it, so none may run before inflation.
     */
    private lateinit var binding: FragmentContestTeamOptionsBinding

    // View Models
    private lateinit var fragmentViewModel: TeamOptionsViewModel
    /**
     * The reverse fixtures panel is an included layout in the main binding, given its own
     * lifecycle owner and view model.
     */
    private lateinit var reverseFixturesPanelBinding: PanelOptionBinding
    /**
     * Taken from the shared ContestOptions object rather than created per fragment.
     */
    private lateinit var reverseFixturesViewModel: OptionSelectorViewModel

    /**
     * Holds rivals whose teamOrdinal is 0, shown in availableRivalsRecycler as the pool not yet on
     * a team.
     */
    private lateinit var team0Adapter: TeamSetupRivalAdapter
    private lateinit var team1Adapter: TeamSetupRivalAdapter
    private lateinit var team2Adapter: TeamSetupRivalAdapter
    private lateinit var fixtureAdapter: FixtureAdapter

    /**
     * Replaced in onCreateView from the GAME_TYPE argument before any code reads it.
     */
    private var gameType: GameType = GameType.UNDEFINED

    /**
     * Each callback publishes the adapter position of a swiped row, which observeData turns into a
     * team change.
     */
    private lateinit var team0ItemTouchCallback: RecyclerItemTouchCallback
    private lateinit var team1ItemTouchCallback: RecyclerItemTouchCallback
    private lateinit var team2ItemTouchCallback: RecyclerItemTouchCallback

    /**
     * Reads two lateinit fields, so it must run after initialiseViewModels and instantiateBinding.
     */
    private fun applyBindings() {
        binding.viewModel = fragmentViewModel
        reverseFixturesPanelBinding.viewModel = reverseFixturesViewModel
    }

    // region initialisation
    private fun initialiseViewModels() {
        reverseFixturesViewModel = ContestOptions.reverseFixtureOptionViewModel
    }

    /**
     * Each adapter is attached to its recycler here; observeData later feeds them with setData.
     */
    private fun instantiateAdapters() {
        team0Adapter = TeamSetupRivalAdapter(viewLifecycleOwner)
        binding.availableRivalsRecycler.adapter = team0Adapter

        team1Adapter = TeamSetupRivalAdapter(viewLifecycleOwner)
        binding.team1Recycler.adapter = team1Adapter

        team2Adapter = TeamSetupRivalAdapter(viewLifecycleOwner)
        binding.team2Recycler.adapter = team2Adapter

        fixtureAdapter = FixtureAdapter(viewLifecycleOwner)
        binding.fixturesRecycler.adapter = fixtureAdapter
    }

    private fun instantiateBinding() {
        reverseFixturesPanelBinding = binding.reverseFixturesPanel
        reverseFixturesPanelBinding.lifecycleOwner = viewLifecycleOwner
    }

    private fun instantiateItemTouchHelper() {

        // Both directions are enabled for the pool: observeData moves a left swipe to team 1 and a
        // right swipe to team 2.
        team0ItemTouchCallback = RecyclerItemTouchCallback(
            true,
            true,
            requireActivity().getColor(R.color.yellow),
            requireActivity().getColor(R.color.yellow)
        )
        val itemTouchHelper = team0ItemTouchCallback.itemTouchCallback()
        itemTouchHelper.attachToRecyclerView(binding.availableRivalsRecycler)

        // team 1 rivals can only be swiped right
        team1ItemTouchCallback = RecyclerItemTouchCallback(
            enableSwipeRight = true,
            rightSwipeColour = requireActivity().getColor(R.color.yellow)
        )
        val team1ItemTouchHelper = team1ItemTouchCallback.itemTouchCallback()
        team1ItemTouchHelper.attachToRecyclerView(binding.team1Recycler)

        // team 2 rivals can only be swiped left
        team2ItemTouchCallback = RecyclerItemTouchCallback(
            enableSwipeLeft = true,
            leftSwipeColour = requireActivity().getColor(R.color.yellow)
        )
        val team2ItemTouchHelper = team2ItemTouchCallback.itemTouchCallback()
        team2ItemTouchHelper.attachToRecyclerView(binding.team2Recycler)

    }

    /**
     * A tap on the switch has already toggled it, so this listener only forwards the new checked
     * state.
     */
    private fun instantiateListeners() {
        val reverseMatchSwitchClickListener = View.OnClickListener { view ->
            fragmentViewModel.updateIncludeReverseMatch(
                (view as SwitchCompat).isChecked
            )
        }
        binding.reverseFixturesPanel.valueSwitch.setOnClickListener(reverseMatchSwitchClickListener)

        // clicking anywhere on the panel toggles the switch
        val reverseMatchPanelClickListener = View.OnClickListener { view ->
            view.findViewById<SwitchCompat>(R.id.value_switch)!!.isChecked =
                !(view.findViewById<SwitchCompat>(R.id.value_switch)!!).isChecked

            // Reads the state back after flipping it, so the view model receives the value now
            // shown.
            fragmentViewModel.updateIncludeReverseMatch(
                view.findViewById<SwitchCompat>(R.id.value_switch)!!.isChecked
            )
        }
        binding.reverseFixturesPanel.optionSelectorContainer.setOnClickListener(
            reverseMatchPanelClickListener
        )
    }

    // endregion

    // region data
    private fun observeData() {
        // The position indexes team0Adapter, whose data is the ordinal 0 rivals in list order, so
        // filtering the current list the same way finds the same rival. For example, rivals [A(0),
        // B(1), C(0)] filter to [A, C], and a left swipe at position 1 moves C to team 1.
        team0ItemTouchCallback.swipeLeftAdapterPosition.observe(viewLifecycleOwner) { position ->
            position ?: return@observe
            val rivalSwiped =
                fragmentViewModel.teamSelectionRivals.value!!.filter { it.teamOrdinal == 0 }[position]
            fragmentViewModel.updateRivalOnTeamChange(rivalSwiped, 1)
            // Resets the published position so the same swipe is not applied again; the null check
            // above skips a cleared value.
            team0ItemTouchCallback.resetSwipeLeftAdapterPosition()
        }
        team0ItemTouchCallback.swipeRightAdapterPosition.observe(viewLifecycleOwner) { position ->
            position ?: return@observe
            val rivalSwiped =
                fragmentViewModel.teamSelectionRivals.value!!.filter { it.teamOrdinal == 0 }[position]

            fragmentViewModel.updateRivalOnTeamChange(rivalSwiped, 2)
            team0ItemTouchCallback.resetSwipeRightAdapterPosition()
        }
        // Team 1 rows can only be swiped right, which moves the rival to team 2. Team 2 rows go
        // the other way, and neither team has a swipe back to the pool.
        team1ItemTouchCallback.swipeRightAdapterPosition.observe(viewLifecycleOwner) { position ->
            position ?: return@observe
            val rivalSwiped =
                fragmentViewModel.teamSelectionRivals.value!!.filter { it.teamOrdinal == 1 }[position]
            fragmentViewModel.updateRivalOnTeamChange(rivalSwiped, 2)
            team1ItemTouchCallback.resetSwipeRightAdapterPosition()

        }
        team2ItemTouchCallback.swipeLeftAdapterPosition.observe(viewLifecycleOwner) { position ->
            position ?: return@observe
            val rivalSwiped =
                fragmentViewModel.teamSelectionRivals.value!!.filter { it.teamOrdinal == 2 }[position]
            fragmentViewModel.updateRivalOnTeamChange(rivalSwiped, 1)
            team2ItemTouchCallback.resetSwipeLeftAdapterPosition()

        }
        // Rebuilds all three lists on every emission, wrapping each rival in a new item view
        // model. A rival with an ordinal outside 0 to 2 is shown in no list.
        fragmentViewModel.teamSelectionRivals.observe(viewLifecycleOwner) { selectionRivals ->
            val remaining = mutableListOf<TeamPlayerItemViewModel>()
            val team1Rivals = mutableListOf<TeamPlayerItemViewModel>()
            val team2Rivals = mutableListOf<TeamPlayerItemViewModel>()

            selectionRivals!!.forEach {
                when (it.teamOrdinal) {
                    0 -> remaining.add(TeamPlayerItemViewModel(it))
                    1 -> team1Rivals.add(TeamPlayerItemViewModel(it))
                    2 -> team2Rivals.add(TeamPlayerItemViewModel(it))
                }
            }
            team0Adapter.setData(remaining)
            team1Adapter.setData(team1Rivals)
            team2Adapter.setData(team2Rivals)
        }

        // newContestID is shared through BaseContestViewModel, so a non-null value means a contest
        // was created and the fragment moves to the team screen.
        BaseContestViewModel.newContestID.observe(viewLifecycleOwner) { contestId ->
            contestId ?: return@observe
            findNavController().navigate(
                R.id.action_setUpTeamFragment_to_teamFragment,
                BundleFactory.createTeamBundle(contestId, gameType),
                null
            )
            // Cleared after navigating so that a later observer does not navigate again for the
            // same contest.
            BaseContestViewModel.newContestID.value = null
        }
        fragmentViewModel.fixtureViewModels.observe(viewLifecycleOwner) { fixtures ->
            fixtureAdapter.addData(fixtures!!)
        }
    }
    // endregion

    // region view
    @SuppressLint("SetTextI18n")
    private fun setTitle() {
        // The title combines the game type's display value with the team options string, separated
        // by a space.
        val type = GameType.displayValueFromType(gameType)
        (requireActivity() as AppCompatActivity).supportActionBar!!.title =
            "$type ${getString(R.string.team_options)}"
    }

    private fun setupBottomNav() {
        // Returns true for every item, so the tapped item is always shown as selected even when
        // only the start item has an action.
        binding.bottomNav.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.start_menu_item -> startContest()
            }
            true
        }
    }

    private fun setupMenu() {
        val menuHost: MenuHost = requireActivity() as MenuHost
        // Registered against viewLifecycleOwner at RESUMED, so the menu items are present only
        // while this view is resumed and are dropped with it.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_basic, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.home_menu_item -> {
                        findNavController().navigate(
                            R.id.action_setUpTeamFragment_to_mainMenuFragment,
                            BundleFactory.createGameOptionsContainerFragmentBundle(gameType),
                            null
                        )
                    }
                    R.id.help_menu_item -> {
                        HelpDialog.show(requireActivity().supportFragmentManager, HelpFactory.teamContestOptions)
                    }
                }
                // Reports every item as handled, including ones with no branch here.
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun startContest() {
        // If the options are invalid nothing happens, and the button keeps its current label.
        if (!fragmentViewModel.optionsAreValid()) return
        fragmentViewModel.confirmSelection()
        updateStartOptionUI()
    }

    /**
     * Relabels the start item from teamSelectionConfirmed: "Confirm" before confirmation and
     * "start" with a play icon after it. That value must be non-null or the assertion throws.
     */
    private fun updateStartOptionUI() {

        if (fragmentViewModel.teamSelectionConfirmed.value!!) {
            binding.bottomNav.menu.findItem(R.id.start_menu_item).title = "start"
            binding.bottomNav.menu.findItem(R.id.start_menu_item).icon =
                AppCompatResources.getDrawable(requireContext(), R.drawable.play_arrow)
        } else {
            binding.bottomNav.menu.findItem(R.id.start_menu_item).title = "Confirm"
            binding.bottomNav.menu.findItem(R.id.start_menu_item).icon =
                AppCompatResources.getDrawable(requireContext(), R.drawable.confirm)
        }
    }

    // endregion
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing GAME_TYPE argument throws a NullPointerException, and a name that matches no
        // GameType makes valueOf throw IllegalArgumentException.
        gameType = GameType.valueOf(arguments?.getString("GAME_TYPE")!!)
        binding = FragmentContestTeamOptionsBinding.inflate(
            inflater,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner

        // Built directly rather than through a ViewModelProvider, so each new view gets a fresh
        // view model.
        fragmentViewModel = TeamOptionsViewModel(viewLifecycleOwner, gameType)
        setTitle()
        setupMenu()
        setupBottomNav()
        initialiseViewModels()
        instantiateBinding()
        applyBindings()
        // Must come before observeData, which observes the callbacks created here.
        instantiateItemTouchHelper()
        instantiateAdapters()
        instantiateListeners()
        observeData()
        // Sets the initial label of the start item from the view model's confirmation state.
        updateStartOptionUI()

        return binding.root
    }
}
