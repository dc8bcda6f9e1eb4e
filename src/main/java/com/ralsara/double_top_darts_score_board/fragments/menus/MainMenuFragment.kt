package com.ralsara.double_top_darts_score_board.fragments.menus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.adapters.MainMenuItemAdapter
import com.ralsara.double_top_darts_score_board.databinding.FragmentMainMenuBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.dialogs.HelpSetup
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.interfaces.ISelectMainMenuItemConfirmation
import com.ralsara.double_top_darts_score_board.types.GameType

/**
 * MainMenuFragment
 *
 * A fragment representing the first menu screen of the application.
 * The user can navigate to other screens from here.
 */
@StabilityInferred(parameters = 1)
class MainMenuFragment : Fragment(), ISelectMainMenuItemConfirmation {
    /**
     * Null until onCreateView inflates it. Every helper dereferences it with !!, so they must only
     * run after that assignment.
     */
    var binding: FragmentMainMenuBinding? = null
    /**
     * Assigned in instantiateAdapters. Reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainMenuItemAdapter: MainMenuItemAdapter

    /**
     * Handle bottom nav items.
     */
    private fun onBottomNavItemSelected(menuItem: MenuItem): Boolean {
        // Ids not listed here do nothing but still reach the return below.
        when (menuItem.itemId) {
            // Navigates by raw action id rather than through MainMenuFragmentDirections because
            // this route needs the argument bundle, built here from 0.
            R.id.players_and_droids_menu_item -> {
                // Navigate to manage player/droids.
                findNavController().navigate(
                    resId = R.id.action_mainMenuFragment_to_managePlayerDroidsFragment,
                    args = BundleFactory.createManagePlayerDroidFragmentBundle(0),
                    navOptions = null
                )
            }
            R.id.saved_contests_menu_item -> {
                // Navigate to saved games.
                findNavController().navigate(R.id.action_mainMenuFragment_to_savedGamesFragment)
            }
        }

        // Returns true for every id, so the tapped item always shows as selected, even one with no
        // branch above.
        return true
    }

    /**
     * Display help modal.
     */
    private fun displayHelp(helpSetup: HelpSetup) {
        // Show help.
        HelpDialog.show(childFragmentManager, helpSetup)
    }

    /**
     * Instantiate adapter(s).
     */
    private fun instantiateAdapters() {
        // Create adapter.
        mainMenuItemAdapter = MainMenuItemAdapter(viewLifecycleOwner, this)

        // Set adapter data.
        mainMenuItemAdapter.setData()

        // Assign adapter to view.
        binding!!.menuItemRecycler.adapter = mainMenuItemAdapter
    }

    /**
     * Set the title in the action bar.
     */
    private fun setTitle() {
        (requireActivity() as AppCompatActivity).supportActionBar!!.title =
            requireActivity().getString(R.string.main_menu)
    }

    /**
     * Assign the bottom nav menu item button and corresponding handler.
     */
    private fun setupBottomNav()  {
        // Create listener for each button.
        binding!!.bottomNav.setOnItemSelectedListener { onBottomNavItemSelected(it) }
    }

    /**
     * Assign the action bar menu item button and corresponding handler.
     */
    private fun setupMenu() {
        // Assign menu provider.
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                // Clearing first drops items inflated by any other provider, so only this screen's
                // actions show. Tying the provider to viewLifecycleOwner at RESUMED removes it
                // when the view is destroyed, so providers never pile up across view recreations.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Clear existing menu.
                    menu.clear()

                    // Add menu(s).
                    menuInflater.inflate(R.menu.menu_main, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Handle action bar pressed items.
                    when (menuItem.itemId) {
                        R.id.settings_menu_item -> {
                            // Navigate to settings fragment.
                            findNavController().navigate(R.id.action_mainMenuFragment_to_settingsFragment)
                        }
                        R.id.help_menu_item -> {
                            // Show help.
                            displayHelp(HelpFactory.mainMenu)
                        }
                    }

                    // Returning true marks every item as consumed, so providers added after this
                    // one are not offered it.
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Creating the view, this includes inflating the layout and handling initialization.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentMainMenuBinding.inflate(inflater, container, false)
        // Lets LiveData used in the layout bindings follow the view's lifecycle rather than the
        // fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner

        // Instantiate section(s).
        instantiateAdapters()
        // Casts the host to AppCompatActivity and needs a support action bar. Any other host
        // throws.
        setTitle()
        // Casts the host to MenuHost, and these steps run only after binding is set above.
        setupMenu()
        setupBottomNav()

        return binding!!.root
    }

    /**
     * Navigate to game options screen.
     */
    override fun onMainMenuItemSelected(gameType: GameType) {
        // The chosen game type travels in the bundle, which is why this uses the raw id and not
        // the argument-free factory.
        findNavController().navigate(
            resId = R.id.action_mainMenuFragment_to_gameOptionsFragment,
            args = BundleFactory.createGameOptionsContainerFragmentBundle(gameType),
            navOptions = null
        )
    }
}
