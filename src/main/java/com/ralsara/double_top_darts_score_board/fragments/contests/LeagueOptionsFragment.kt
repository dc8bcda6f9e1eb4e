/*
 * Lets the user set a league contest's options for the game type passed in the fragment arguments,
 * then save the contest and open it. onCreateView parses the "GAME_TYPE" argument, inflates the
 * layout and builds a LeagueOptionsViewModel, then wires the menu, the bottom nav and the
 * reverse-fixtures option panel with its listeners. The start button only calls save on the view
 * model. Navigation to the league screen is driven separately by observing the shared
 * newContestID, which is reset to null once it has been used.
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
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.databinding.FragmentContestLeagueOptionsBinding
import com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.optionSelectors.ContestOptions
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.contests.BaseContestViewModel
import com.ralsara.double_top_darts_score_board.viewModels.contests.LeagueOptionsViewModel
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

class LeagueOptionsFragment : Fragment() {
    private lateinit var fragmentViewModel: LeagueOptionsViewModel
    private lateinit var binding: FragmentContestLeagueOptionsBinding
    private lateinit var reverseFixturesPanelBinding: PanelOptionBinding
    /**
     * Stays UNDEFINED until onCreateView parses the argument; the title and the league bundle both
     * read it.
     */
    private var gameType: GameType = GameType.UNDEFINED

    private fun setupMenu() {
        // Bound to viewLifecycleOwner at RESUMED, so the provider is added while the view is
        // resumed and removed when its lifecycle ends, not kept for the whole activity.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_basic, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.home_menu_item -> findNavController().navigate(R.id.action_leagueOptionsFragment_to_mainMenuFragment)
                    R.id.help_menu_item -> HelpDialog.show(requireActivity().supportFragmentManager, HelpFactory.leagueContestOptions)
                }
                // Returns true for every id, including ones not handled above, so any selection is
                // reported as consumed.
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupBottomNav() {
        binding.bottomNav.setOnItemSelectedListener { item: MenuItem -> onBottomNavItemSelected(item) }
    }

    private fun onBottomNavItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.start_menu_item -> startContest()
        }
        return true
    }

    private fun startContest() {
       // No navigation here; the newContestID observer in observeData opens the league screen.
       fragmentViewModel.save()
    }

    private fun setTitle() {
        (requireActivity() as AppCompatActivity)
            .supportActionBar!!.title = "${GameType.displayValueFromType(gameType)} ${getString(R.string.league_options)}"
    }

    private fun instantiateBinding() {
        // Keeps the included panel's binding so applyBindings can give it its own view model; the
        // main binding must already be inflated.
        reverseFixturesPanelBinding = binding.reverseFixturesPanel
        reverseFixturesPanelBinding.lifecycleOwner = viewLifecycleOwner
    }

    private fun instantiateListeners() {
        binding.reverseFixturesPanel.valueSwitch.setOnClickListener { view: View? -> onReverseMatchSwitchClicked(view!!) }
        binding.reverseFixturesPanel.optionSelectorContainer.setOnClickListener { view: View? -> onReverseFixtureContainerClicked(view!!) }
    }

    private fun onReverseMatchSwitchClicked(view: View) {
        // By the time the click listener runs, the switch has already toggled, so isChecked is the
        // new value.
        fragmentViewModel.updateIncludeReverseMatch((view as SwitchCompat).isChecked)
    }

    private fun onReverseFixtureContainerClicked(view: View) {
        // The view is the row container, so the switch is found by id and flipped by hand; a tap
        // anywhere on the row then acts like a tap on the switch. Example: unchecked becomes
        // checked, and updateIncludeReverseMatch(true) is sent.
        view.findViewById<SwitchCompat>(R.id.value_switch)!!.isChecked = !view.findViewById<SwitchCompat>(R.id.value_switch)!!.isChecked
        fragmentViewModel.updateIncludeReverseMatch(view.findViewById<SwitchCompat>(R.id.value_switch)!!.isChecked)
    }

    private fun applyBindings() {
        binding.viewModel = fragmentViewModel
        // reverseFixturesViewModel must already be set by initialiseViewModels, or the lateinit
        // access throws.
        reverseFixturesPanelBinding.viewModel = reverseFixturesViewModel
    }

    private fun observeData() {
        // Once the new contest has been saved, open it and clear the pending id
        BaseContestViewModel.newContestID.observe(viewLifecycleOwner) { contestId: Long? ->
            contestId?.let {
                findNavController().navigate(
                    R.id.action_leagueOptionsFragment_to_leagueFragment,
                    BundleFactory.createLeagueBundle(it, gameType))
                // LiveData replays its latest value to new observers, so clearing it stops a later
                // visit to this screen from navigating again with the same id; ?.let skips the
                // null.
                BaseContestViewModel.newContestID.value = null
            }
        }
    }

    private fun initialiseViewModels() {
        // Takes the shared selector view model held by ContestOptions rather than creating one for
        // this fragment.
        reverseFixturesViewModel = ContestOptions.reverseFixtureOptionViewModel
    }

    private lateinit var reverseFixturesViewModel : OptionSelectorViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The !! throws if the argument is missing, and valueOf throws for a name that is not a
        // GameType constant.
        gameType = GameType.valueOf(this.arguments?.getString("GAME_TYPE")!!)
        binding = FragmentContestLeagueOptionsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        fragmentViewModel = LeagueOptionsViewModel(viewLifecycleOwner, gameType)
        setTitle()
        setupMenu()
        setupBottomNav()

        // Order matters: the panel's view model and binding must both be set before applyBindings
        // uses them, and gameType is parsed before the title and the view model need it.
        initialiseViewModels()
        instantiateBinding()
        applyBindings()
        instantiateListeners()

        observeData()
        return binding.root
    }
}
