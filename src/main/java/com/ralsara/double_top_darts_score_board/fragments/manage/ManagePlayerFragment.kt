/*
 * Creates or edits one player and shows that player's statistics; a RECORD_ID argument of 0
 * selects create mode. onCreateView builds the binding, the tabs and the view model, then wires
 * the title, menus, back handling, focus and observers, so the view model must exist before those
 * later setup calls run. Each kind of stats is drawn in two steps: a calculator compose view runs
 * SetHeight with the stats, and when that composable object's height LiveData emits, the matching
 * stats view draws whatever stats the view model holds at that moment. A stats reset ends in a
 * reload, while back presses and completed saves end in cancel()'s navigation.
 */
package com.ralsara.double_top_darts_score_board.fragments.manage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.composableViews.Bobs27PlayerStatsComposableView
import com.ralsara.double_top_darts_score_board.composableViews.JDCRoutinesPlayerStatsComposableView
import com.ralsara.double_top_darts_score_board.composableViews.PlayerWonLostDrawnComposableView
import com.ralsara.double_top_darts_score_board.composableViews.RoundTheBoardPlayerStatsComposableView
import com.ralsara.double_top_darts_score_board.composableViews.X01PlayerStatsComposableView
import com.ralsara.double_top_darts_score_board.data.repository.PlayerStatsRepository
import com.ralsara.double_top_darts_score_board.databinding.FragmentManagePlayerBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.dialogs.HelpSetup
import com.ralsara.double_top_darts_score_board.dialogs.OptionSelectorDialog
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.interfaces.ISelectOptionConfirmation
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.optionSelectors.ManagePlayersResetStatsOptions
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerViewModel
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorItemViewModel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ManagePlayerFragment : Fragment(),
        ISelectOptionConfirmation {

    /**
     * Inflated in onCreateView; every setup method reads it, so none of them may run before
     * inflation.
     */
    private lateinit var binding: FragmentManagePlayerBinding
    /**
     * Assigned in onCreateView from the record ID; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentViewModel: ManagePlayerViewModel

    private fun applyBinding() {
        binding.viewModel = fragmentViewModel
    }

    private fun displayHelp() {

        // An ID of 0 means there is no stored player yet, so the create help is shown; any other
        // ID gets the edit help.
        val helpSetup: HelpSetup = if (fragmentViewModel.playerID == 0L) {
            HelpFactory.managePlayerCreate
        } else {
            HelpFactory.managePlayerEdit
        }

        HelpDialog.show(requireActivity().supportFragmentManager, helpSetup)
    }

    private fun displayResetStatsDialog() {

        // This fragment is passed as the ISelectOptionConfirmation listener, so the user's choices
        // come back through onOptionsSelected below.
        OptionSelectorDialog.show(
                viewLifecycleOwner,
                this@ManagePlayerFragment,
                ManagePlayersResetStatsOptions.createGameOptionViewModel(),
                requireActivity().supportFragmentManager,
                OptionSelectorDialog.TAG
        )
    }

    private fun handleOnBackPressed() {
        // The callback is enabled from the start and tied to the view lifecycle, so every back
        // press while this view exists goes to cancel() instead of the default pop.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                cancel()
            }
        })
    }

    private fun observeData() {

        fragmentViewModel.outcomeStats.observe(viewLifecycleOwner, Observer {

            if (it != null) {
                // The three parts of the value are passed to Draw in order; a null value leaves
                // the earlier content in place.
                binding.matchOutcomesComposeView.setContent {
                    PlayerWonLostDrawnComposableView.Draw(it.first, it.second, it.third)
                }
            }
        })

        fragmentViewModel.bobs27Stats.observe(viewLifecycleOwner, Observer {

            if (it != null) {
                // This view only runs SetHeight with the stats; the visible stats view is filled
                // in from the height observer below.
                binding.bobs27CalculatorComposeView.setContent {
                    Bobs27PlayerStatsComposableView.SetHeight(stats = it)
                }
            }
        })

        Bobs27PlayerStatsComposableView.height.observe(viewLifecycleOwner, Observer {

            if (it != null) {
                // The stats are read from the view model when the content is set, not taken from
                // the height value, so a height that arrives while bobs27Stats is still null draws
                // nothing.
                binding.bobs27StatsComposeView.setContent {

                    val bobsStats = fragmentViewModel.bobs27Stats.value

                    if (bobsStats != null) {
                        Bobs27PlayerStatsComposableView.Draw(stats = bobsStats)
                    }
                }
            }
        })

        fragmentViewModel.jdcRoutinesStats.observe(viewLifecycleOwner, Observer {

            if (it != null) {
                binding.jdcRoutinesCalculatorComposeView.setContent {
                    JDCRoutinesPlayerStatsComposableView.SetHeight(stats = it)
                }
            }
        })

        JDCRoutinesPlayerStatsComposableView.height.observe(viewLifecycleOwner, Observer {

            if (it != null) {

                // This follows the same two steps as Bobs 27: the calculator view above runs
                // SetHeight, and this view draws the current jdcRoutinesStats only once a non-null
                // height arrives.
                binding.jdcRoutinesStatsComposeView.setContent {

                    val jdcStats = fragmentViewModel.jdcRoutinesStats.value

                    if (jdcStats != null) {
                        JDCRoutinesPlayerStatsComposableView.Draw(playerStats = jdcStats)
                    }
                }
            }
        })

        fragmentViewModel.roundTheBoardStats.observe(viewLifecycleOwner, Observer {

            if (it != null) {

                binding.roundTheBoardCalculatorComposeView.setContent {
                    RoundTheBoardPlayerStatsComposableView.SetHeight(it)
                }
            }
        })

        RoundTheBoardPlayerStatsComposableView.height.observe(viewLifecycleOwner, Observer {

            if (it != null) {

                // It draws only if roundTheBoardStats is already set when a non-null height
                // arrives; otherwise the view stays empty until the height emits again.
                binding.roundTheBoardStatsComposeView.setContent {

                    val roundTheBoardStats = fragmentViewModel.roundTheBoardStats.value

                    if (roundTheBoardStats != null) {
                        RoundTheBoardPlayerStatsComposableView.Draw(roundTheBoardStats)
                    }
                }
            }
        })

        fragmentViewModel.x01Stats.observe(viewLifecycleOwner, Observer {

            if (it != null) {
                binding.x01CalculatorComposeView.setContent {
                    X01PlayerStatsComposableView.SetHeight(statsList = it)
                }
            }
        })

        X01PlayerStatsComposableView.height.observe(viewLifecycleOwner, Observer {

            if (it != null) {
                binding.x01StatsComposeView.setContent {
                    // The height outlives this screen, so it can come before this player's stats.
                    fragmentViewModel.x01Stats.value?.let { X01PlayerStatsComposableView.Draw(it) }
                }
            }
        })

        fragmentViewModel.playerSaved.observe(viewLifecycleOwner, Observer {

            if (it) {
                cancel()
            }
        })

        // The listener is added after setUpTabLayoutMediator has added the tabs, so the automatic
        // selection of the first added tab never reaches loadGameTypeStats.
        binding.gameTypeTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{

            override fun onTabSelected(tab: TabLayout.Tab?) {

                // The tab's text is the GameType display value it was created with, and that
                // string is what loadGameTypeStats receives; the scroll view then goes back to the
                // top for the new game type.
                fragmentViewModel.loadGameTypeStats(tab!!.text.toString())

                binding.statsScrollView.smoothScrollTo(0, 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Nothing to do
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Nothing to do
            }
        })
    }

    private fun setFocus() {

        // Focuses the name field, opens the soft keyboard for it and puts the caret after the last
        // character, so an existing name can be edited at once.
        binding.rivalNameEditText.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)!! as InputMethodManager
        imm.showSoftInput(binding.rivalNameEditText, 0)
        binding.rivalNameEditText.setSelection(binding.rivalNameEditText.length())

    }

    private fun setPlayerWonLostDrawnComposableViewHeight() {
        // This needs no stats, so it runs in onCreateView before the view model is created.
        binding.matchOutcomesCalculatorComposeView.setContent {
            PlayerWonLostDrawnComposableView.SetHeight()
        }
    }

    private fun setTitle() {

        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar!!.setTitle(if (fragmentViewModel.playerID == 0L) {
            getString(R.string.create_player)
        } else {
            getString(R.string.edit_player)
        })
    }

    private fun setUpTabLayoutMediator() {

        // Adds one tab per game type display value, leaving out the undefined type and without an
        // all-types item; the tab order follows the order of that collection.
        val displayValues = GameType.allDisplayValues(removeUndefined = true, addAllItem = false)

        for (key in displayValues.toList()) {

            binding.gameTypeTabLayout.addTab(binding.gameTypeTabLayout.newTab().also { tab ->
                tab.setText(key)
            })
        }
    }

    private fun setupBottomNav() {

        // The reset item is hidden in create mode, when the ID is 0.
        if (fragmentViewModel.playerID == 0L) {
            binding.bottomNav.menu.findItem(R.id.reset_stats_menu_item).isVisible = false
        }

        binding.bottomNav.setOnItemSelectedListener {

            when (it.itemId) {

                R.id.reset_stats_menu_item -> {
                    displayResetStatsDialog()
                }
                R.id.save_menu_item -> {
                    save()
                }
            }

            true
        }
    }

    private fun setupMenu() {

        val menuHost: MenuHost = requireActivity()

        // The provider is registered with the view lifecycle and the RESUMED state, so the help
        // item is present only while this view is resumed and is removed along with the view.
        menuHost.addMenuProvider(object :MenuProvider{

            override fun onPrepareMenu(menu: Menu) {
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_manage_player_droid, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

                when (menuItem.itemId) {
                    R.id.help_menu_item -> {
                        displayHelp()
                    }
                }

                return true
            }

            override fun onMenuClosed(menu: Menu) {
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    fun cancel() {

        // Passes 0 through BundleFactory as the bundle for the destination screen; back presses
        // and completed saves both use this same call.
        val cancel = 0

        findNavController().navigate(R.id.action_managePlayerFragment_to_managePlayerDroidFragment,
                BundleFactory.createManagePlayerDroidFragmentBundle(cancel),
                null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // If arguments is null, the !! throws; if the bundle lacks RECORD_ID, getLong returns 0
        // and the screen opens in create mode.
        val id = arguments?.getLong("RECORD_ID")!!

        binding = FragmentManagePlayerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        setUpTabLayoutMediator()
        setPlayerWonLostDrawnComposableViewHeight()
        // Created here, after the tabs and the won/lost/drawn height view but before every call
        // below, because those calls read fragmentViewModel.
        fragmentViewModel = ManagePlayerViewModel(id)
        handleOnBackPressed()
        setTitle()
        setupMenu()
        setupBottomNav()
        applyBinding()
        setFocus()
        observeData()

        return binding.root
    }

    // **********************
    // ISelectOptionConfirmation interface implementations
    // **********************

    override fun onOptionsSelected(
            key: String,
            selectedOptions: List<OptionSelectorItemViewModel>) {

        lifecycleScope.launch {

            coroutineScope {

                // Deletes one stats record per selected option, using each option's recordID with
                // this player's ID; join makes the reload wait until the whole loop has finished.
                launch {

                    selectedOptions.forEach {
                        PlayerStatsRepository.playerStatsRepository.deletePlayerStats(fragmentViewModel.playerID, it.recordID)
                    }
                }.join()

                // This runs only after the join, so every deletePlayerStats call has returned
                // before the stats are reloaded.
                fragmentViewModel.loadData()
            }
        }
    }

    // *****************
    // Standard methods
    // *****************

    fun save() {

        // The trimmed name is written back to the LiveData so that both checks and savePlayer see
        // it. For example, "  Ann " becomes "Ann", and "   " becomes empty, which fails the blank
        // check. The !! throws if name holds null.
        fragmentViewModel.name.value = fragmentViewModel.name.value!!.trim()

        when {
            fragmentViewModel.name.value!!.isBlank() -> {

                SnackBarManager.display(requireActivity().getString(R.string.no_name_entered_message))

                return
            }
            // This is checked only after the blank test; either failure shows a snackbar and
            // returns without saving.
            fragmentViewModel.nameAlreadyExists() -> {

                SnackBarManager.display(requireActivity().getString(R.string.player_name_exists_message))

                return
            }
        }

        // Navigation does not happen here; it follows when playerSaved emits true to the observer
        // in observeData.
        fragmentViewModel.savePlayer()
    }
}

/** Composable content that applies the won/lost/drawn view's height. */
internal val setHeightContent: @Composable () -> Unit = {
    PlayerWonLostDrawnComposableView.SetHeight()
}
