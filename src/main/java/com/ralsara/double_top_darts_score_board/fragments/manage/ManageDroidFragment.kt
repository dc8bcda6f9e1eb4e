/*
 * Lets the user create or edit a droid, where a record ID of 0 means create and any other ID means
 * edit. onCreateView inflates the data-bound layout and builds the view model. It then wires back
 * handling, the title, the help menu, the bottom navigation, the bindings, the slider listeners
 * and the observers. Sliders push whole-number skill levels into the view model, and observers
 * mirror each level as display text. Cancel, the device back button and a finished save all return
 * to the player/droid management screen.
 */
package com.ralsara.double_top_darts_score_board.fragments.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.databinding.FragmentManageDroidBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManageDroidViewModel

class ManageDroidFragment : Fragment() {

    /**
     * Both of these are assigned only in onCreateView, so every helper that reads them must run
     * after those assignments.
     */
    private lateinit var binding: FragmentManageDroidBinding
    private lateinit var fragmentViewModel: ManageDroidViewModel

    //PRIVATE METHODS
    private fun applyBindings() {
        // Exposes this fragment and the view model to the layout's binding expressions.
        binding.fragment = this
        binding.viewModel = fragmentViewModel
    }

    /**
     * Function for returning user to [ManagePlayerDroidFragment]
     */
    private fun cancel() {
        // Passes a bundle built from the value 1 as the destination's arguments, for both cancel
        // and completed saves.
        findNavController().navigate(
            R.id.action_manageDroidFragment_to_managePlayerDroidFragment,
            BundleFactory.createManagePlayerDroidFragmentBundle(1)
        )
    }

    /**
     * Function for displaying the [HelpDialog]
     */
    private fun displayHelp() {
        // A droid ID of 0L selects the create help layout; any other ID selects the edit help
        // layout.
        val layout =
            if (fragmentViewModel.droidID == 0L) HelpFactory.manageDroidCreate
            else HelpFactory.manageDroidEdit

        HelpDialog.show(requireActivity().supportFragmentManager, layout)
    }

    /**
     * Function for cancelling action and navigating back
     * if the user presses the phones device back button
     */
    private fun handleOnBackPressed() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. It is
        // created enabled, so it takes the back press instead of the default pop.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    cancel()
                }
            })
    }

    /**
     * Function for instantiating listeners on the associated [ManageDroidFragment]
     */
    private fun instantiateListeners() {
        // The slider reports a Float, and toInt drops any fraction, so 7.9 becomes 7 before
        // reaching the view model.
        binding.singleSkillLevelSlider.addOnChangeListener { _, value, _ ->
            fragmentViewModel.singleSkillLevel.value = value.toInt()
        }

        binding.doubleSkillLevelSlider.addOnChangeListener { _, value, _ ->
            fragmentViewModel.doubleSkillLevel.value = value.toInt()
        }

        binding.trebleSkillLevelSlider.addOnChangeListener { _, value, _ ->
            fragmentViewModel.trebleSkillLevel.value = value.toInt()
        }

        binding.bull25SkillLevelSlider.addOnChangeListener { _, value, _ ->
            fragmentViewModel.bull25SkillLevel.value = value.toInt()
        }

        binding.bull50SkillLevelSlider.addOnChangeListener { _, value, _ ->
            fragmentViewModel.bull50SkillLevel.value = value.toInt()
        }
    }

    /**
     * Function for observing live data on the associated [ManageDroidFragment]
     */
    private fun observeData() {
        with(fragmentViewModel) {
            // Each observer is scoped to the view lifecycle and turns an Int level into its
            // display string, so 42 becomes "42".
            singleSkillLevel.observe(viewLifecycleOwner) { value ->
                fragmentViewModel.singleSkillLevelDisplay.value = value.toString()
            }
            doubleSkillLevel.observe(viewLifecycleOwner) { value ->
                fragmentViewModel.doubleSkillLevelDisplay.value = value.toString()
            }
            trebleSkillLevel.observe(viewLifecycleOwner) { value ->
                fragmentViewModel.trebleSkillLevelDisplay.value = value.toString()
            }
            bull25SkillLevel.observe(viewLifecycleOwner) { value ->
                fragmentViewModel.bull25SkillLevelDisplay.value = value.toString()
            }
            bull50SkillLevel.observe(viewLifecycleOwner) { value ->
                fragmentViewModel.bull50SkillLevelDisplay.value = value.toString()
            }
            // Only a true value navigates away; a false value leaves the screen as it is.
            droidSaved.observe(viewLifecycleOwner) { isSaved ->
                if (isSaved) {
                    cancel()
                }
            }
        }
    }

    /**
     * Function for triggering droid stat reset on the associated [ManageDroidFragment]
     */
    private fun resetStats() {
        fragmentViewModel.resetSkillLevels()
    }

    /**
     * Function for triggering a droid save on the associated [ManageDroidFragment]
     */
    private fun save() {
        // The !! throws if the name is null. The trimmed value is written back, so "  Bob " is
        // stored and checked as "Bob".
        fragmentViewModel.name.value = fragmentViewModel.name.value!!.trim()

        // A name of only spaces trims to "", which is blank, so the user gets the no-name message
        // and nothing is saved.
        if (fragmentViewModel.name.value!!.isBlank()) {
            val message = requireActivity().getString(R.string.no_name_entered_message)
            SnackBarManager.display(message)
        } else if (fragmentViewModel.nameAlreadyExists()) {
            val message = requireActivity().getString(R.string.player_name_exists_message)
            SnackBarManager.display(message)
        } else fragmentViewModel.saveDroid()
    }

    /**
     * Function for setting the fragment title on the associated [ManageDroidFragment]
     */
    private fun setTitle() {
        (requireActivity() as AppCompatActivity).supportActionBar!!.title = getString(
            if (fragmentViewModel.droidID == 0L) R.string.create_droid
            else R.string.edit_droid
        )
    }

    /**
     * Function for setting up the [BottomNavigationView] on the associated [ManageDroidFragment]
     */
    private fun setupBottomNav() {
        // Returning true marks the tapped item as selected. Items other than reset and save do
        // nothing but are still accepted.
        binding.bottomNav.setOnItemSelectedListener { item: MenuItem ->
            if (item.itemId == R.id.reset_stats_menu_item) {
                resetStats()
            } else if (item.itemId == R.id.save_menu_item) {
                save()
            }

            true
        }
    }

    /**
     * Function for setting up the [MenuHost] on the associated [ManageDroidFragment]
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The provider is added with viewLifecycleOwner and RESUMED, so this menu is
                // present only while the view is resumed.
                menuInflater.inflate(R.menu.menu_manage_player_droid, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.help_menu_item -> displayHelp()
                }

                // Returns true for every item, so any selection is treated as consumed, not only
                // help.
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    //OVERRIDE METHODS
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
            // getLong returns 0 when the key is missing, which selects create mode. The !! throws
            // only when there is no arguments bundle at all.
            val droidID = arguments?.getLong("RECORD_ID")!!
            binding = FragmentManageDroidBinding.inflate(inflater, container,false)
            binding.lifecycleOwner = viewLifecycleOwner
            // The view model is built directly from the ID, so each call to onCreateView creates a
            // new instance.
            fragmentViewModel = ManageDroidViewModel(droidID)

            // These calls depend on binding and fragmentViewModel being assigned above. setTitle,
            // for example, reads droidID.
            handleOnBackPressed()
            setTitle()
            setupMenu()
            setupBottomNav()
            applyBindings()
            instantiateListeners()
            observeData()

            return binding.root
    }
}
