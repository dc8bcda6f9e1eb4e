/*
 * Shows the fixtures of one team contest and starts a match when a fixture is swiped. onCreateView
 * reads the contest id and game type from the arguments, builds a TeamViewModel, then wires the
 * adapter, the data binding, the swipe helper and the tab. Only then does it start observing
 * LiveData. observeData depends on fixtureAdapter and fixtureItemTouchCallback, so it must run
 * after they are created. A swipe in either direction hands the chosen fixture's match id to
 * startMatch, which navigates to the game fragment with a bundle.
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
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.adapters.FixtureAdapter
import com.ralsara.double_top_darts_score_board.callbacks.RecyclerItemTouchCallback
import com.ralsara.double_top_darts_score_board.databinding.FragmentContestTeamBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.contests.TeamViewModel

class TeamFragment : Fragment()
{
    //  BINDING
    private lateinit var binding: FragmentContestTeamBinding

    //  VIEW-MODEL
    private lateinit var fragmentViewModel: TeamViewModel

    //  ADAPTER
    private lateinit var fixtureAdapter: FixtureAdapter

    //  GESTURE
    private lateinit var fixtureItemTouchCallback: RecyclerItemTouchCallback

    //  GAME TYPE
    var gameType = GameType.UNDEFINED

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  UI COMPONENT SETUP
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun applyBindings()
    {
        // This gives layout expressions access to fragmentViewModel, so it has to run after the
        // view model is assigned in onCreateView.
        binding.apply { viewModel = fragmentViewModel }
    }

    private fun instantiateAdapters()
    {
        // The adapter is tied to the view lifecycle and attached to the recycler before the touch
        // helper is attached to the same recycler.
        fixtureAdapter = FixtureAdapter(viewLifecycleOwner)
        binding.fixturesRecycler.adapter = fixtureAdapter
    }

    /**
     * Both flags are passed as true and both colour arguments use the same green resource, so the
     * two swipe directions are configured alike.
     */
    private fun instantiateItemTouchHelper()
    {
    //  ITEM TOUCH HELPER CALLBACKS
        fixtureItemTouchCallback = RecyclerItemTouchCallback(
            true, true,
            requireActivity().getColor(R.color.green),
            requireActivity().getColor(R.color.green)
        )

    //  GET THE TOUCH HELPER BUILT FROM THE CALLBACK
        val itemTouchHelper = fixtureItemTouchCallback.itemTouchCallback()

    //  ATTACH THE TOUCH HELPER TO THE RECYCLER
        itemTouchHelper.attachToRecyclerView(binding.fixturesRecycler)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  LIVE DATA
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun observeData()
    {
        // Each emitted fixture list is passed whole to addData; the !! throws if a null list is
        // emitted.
        fragmentViewModel.fixtureViewModels.observe(viewLifecycleOwner) { fixtureViewModels ->
            fixtureAdapter.addData(fixtureViewModels!!)
        }

        // The swiped adapter position indexes straight into the view model's current fixture list,
        // so adapter order must match that list. Clearing the position after navigating keeps the
        // same swipe from being handled again; the let skips a null position.
        fixtureItemTouchCallback.swipeLeftAdapterPosition.observe(viewLifecycleOwner) { swipeLeftPosition ->
            swipeLeftPosition?.let {
                startMatch(fragmentViewModel.fixtureViewModels.value!![swipeLeftPosition].matchID)
                fixtureItemTouchCallback.resetSwipeLeftAdapterPosition()
            }
        }

        // A right swipe does exactly what a left swipe does and starts the same match.
        fixtureItemTouchCallback.swipeRightAdapterPosition.observe(viewLifecycleOwner) { swipeRightPosition ->
            swipeRightPosition?.let {
                startMatch(fragmentViewModel.fixtureViewModels.value!![swipeRightPosition].matchID)
                fixtureItemTouchCallback.resetSwipeRightAdapterPosition()
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  UTILITY METHODS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun setTitle(gameType: GameType)
    {
        // For example, the action bar shows the game type's display value, a space, then the team
        // string.
        val title = GameType.displayValueFromType(gameType)

        (requireActivity() as AppCompatActivity).supportActionBar!!.setTitle(title + " " + getString(R.string.team))
    }

    private fun setUpTabLayoutMediator()
    {
        // A single fixtures tab is created and inserted at index 0, so it becomes the first tab.
        binding.teamTabLayout.newTab().apply {
            text = getString(R.string.fixtures)
        }.also { binding.teamTabLayout.addTab(it, 0) }
    }

    private fun setupMenu()
    {
        // The activity can be used as a MenuHost because FragmentActivity implements that
        // interface.
        val menuHost: MenuHost = requireActivity()

        // Registering with viewLifecycleOwner and RESUMED means the items appear only while the
        // view is resumed. The provider is removed when the view is destroyed.
        menuHost.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)
            {
                return menuInflater.inflate(R.menu.menu_basic, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean
            {
                // Help opens the team contest help dialog and home returns to the main menu. Any
                // other id returns false, leaving it for other handlers.
                when (menuItem.itemId)
                {
                    R.id.help_menu_item -> {
                        HelpDialog.show(requireActivity().supportFragmentManager, HelpFactory.teamContest)
                    }
                    R.id.home_menu_item -> {
                        findNavController().navigate(R.id.action_teamFragment_to_mainMenuFragment)
                    }
                    else -> return false
                }

                // Only the ids listed above are reported as handled.
                return true
            }

            override fun onMenuClosed(menu: Menu) {}

            override fun onPrepareMenu(menu: Menu) {}

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * The bundle combines the TEAM contest type, the stored gameType, the view model's contest id
     * and the swiped fixture's match id.
     */
    private fun startMatch(matchID: Long)
    {
        val bundle = BundleFactory.createGameFragmentBundle(ContestType.TEAM, gameType, fragmentViewModel.contestID, matchID)

        findNavController().navigate(R.id.action_teamFragment_to_gameFragment, bundle)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  LIFECYCLE
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
    //  GET THE CONTEST ID FROM THE BUNDLE
        val contestID = arguments?.getLong("CONTEST_ID")!!

        // getLong returns 0 when the key is absent, and its !! fails only if arguments itself is
        // null. valueOf throws if the stored string names no GameType constant.
        gameType = GameType.valueOf(arguments?.getString("GAME_TYPE")!!)

    //  INFLATE THE LAYOUT
        binding = FragmentContestTeamBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model is constructed directly here, so a new one is made every time the view is
        // created.
        fragmentViewModel = TeamViewModel(viewLifecycleOwner, contestID)

    //  SETUP TITLE
        setTitle(gameType)

    //  SETUP MENU
        setupMenu()

    //  UI COMPONENT SETUP
        instantiateAdapters()
        applyBindings()
        // The callback must exist before observeData, which observes its swipe position LiveData;
        // otherwise the lateinit access throws.
        instantiateItemTouchHelper()
        setUpTabLayoutMediator()

    //  OBSERVE LIVE DATA
        observeData()

        return binding.root
    }
}
