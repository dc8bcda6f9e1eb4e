/*
 * Shows human players and droids in a two-tab list, where tapping a floating button adds one,
 * swiping left edits one and swiping right deletes one with an undo offer. The starting tab comes
 * from the fragment arguments and becomes the view model's player-type LiveData, and the view
 * model's item list is pushed into the adapter whenever it changes. The touch callback publishes
 * swiped adapter positions as LiveData, which are mapped to player IDs through the view model's
 * current list and then reset. Deletion is two-step: a swiped player is only flagged, and it is
 * committed when another player is swiped away or the view is destroyed, unless the undo SnackBar
 * button restores it first.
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
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.adapters.ManagePlayerAdapter
import com.ralsara.double_top_darts_score_board.callbacks.RecyclerItemTouchCallback
import com.ralsara.double_top_darts_score_board.databinding.FragmentManagePlayersDroidsBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.types.PlayerType
import com.ralsara.double_top_darts_score_board.types.SnackBarAction
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayersDroidsViewModel

class ManagePlayersDroidsFragment : Fragment() {
    private lateinit var binding: FragmentManagePlayersDroidsBinding
    private lateinit var fragmentViewModel: ManagePlayersDroidsViewModel
    private lateinit var playerAdapter: ManagePlayerAdapter
    private lateinit var playerItemTouchCallback: RecyclerItemTouchCallback

    private var initialTabIndex = 0

    private var actionMenu: Menu? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The !! throws when no argument bundle was passed at all, but if the bundle lacks the
        // key, getInt returns 0 and the Players tab opens.
        initialTabIndex = arguments?.getInt("INITIAL_TAB_POSITION")!!

        binding = FragmentManagePlayersDroidsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        val currentPlayerType = currentPlayerType(initialTabIndex)
        // The view model is built directly with the view's lifecycle owner rather than obtained
        // from a provider, so a new one is made each time the view is recreated.
        fragmentViewModel = ManagePlayersDroidsViewModel(viewLifecycleOwner, MutableLiveData(currentPlayerType))

        setTitle()
        setUpMenu()
        applyBindings()
        // Order matters: observeData uses playerItemTouchCallback and playerAdapter, so those
        // lateinit fields must be set by the two calls before it.
        setUpTabLayoutMediator()
        instantiateItemTouchHelper()
        instantiateAdapters()
        instantiateListeners()
        observeData()

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_managePlayerDroidFragment_to_mainMenuFragment)
            }
        })
    }

    private fun setTitle() {
        (requireActivity() as AppCompatActivity).supportActionBar!!.title = requireActivity().getString(R.string.manage_players_droids)
    }

    private fun applyBindings() {
        binding.viewModel = fragmentViewModel
    }

    private fun setUpTabLayoutMediator() {
        binding.optionsTabLayout.run {
            // The tab index is what matters elsewhere, since currentPlayerType, showMenuItems and
            // the help dialog all use positions 0 and 1 rather than these ids.
            addTab(this.newTab().apply {
                text = getString(R.string.players)
                this.id = 0
            })

            addTab(this.newTab().apply {
                text = getString(R.string.droids)
                this.id = 1
            })

            // The tab listener is attached only later in observeData, so this selection fires no
            // onTabSelected; the initial type goes in through the view model constructor and the
            // FABs are set when the menu is created. An index other than 0 or 1 makes the !!
            // throw.
            getTabAt(initialTabIndex)!!.select()
        }
    }

    private fun instantiateItemTouchHelper() {
        playerItemTouchCallback = RecyclerItemTouchCallback(true, true,
            requireActivity().getColor(R.color.yellow), requireActivity().getColor(R.color.dark_red))

        playerItemTouchCallback.itemTouchCallback().attachToRecyclerView(binding.playersRecycler)
    }

    private fun instantiateAdapters() {
        playerAdapter = ManagePlayerAdapter(viewLifecycleOwner)
        binding.playersRecycler.adapter = playerAdapter
    }

    private fun instantiateListeners() {
        binding.addPlayerFab.setOnClickListener{
            createHumanPlayer()
        }

        binding.addDroidFab.setOnClickListener {
            createDroidPlayer()
        }
    }

    private fun observeData() {
        binding.optionsTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Keeps the view model's player type in step with the tab, for example position 1
                // sets DROID.
                fragmentViewModel.currentPlayerType.value = currentPlayerType(tab!!.position)
                showMenuItems(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        this.run {
            // Player list changes -> RecyclerView adapter
            fragmentViewModel.managePlayerDroidItemViewModels.observe(viewLifecycleOwner) { playerData ->
                playerAdapter.addData(playerData!!)
            }

            // Swipe left opens the player for editing
            playerItemTouchCallback.swipeLeftAdapterPosition.observe(viewLifecycleOwner) { playerListPosition: Int? ->
                playerListPosition?.let { playerPosition ->
                    editPlayer(fragmentViewModel.managePlayerDroidItemViewModels.value!![playerPosition].player.id)
                    // LiveData redelivers its last value to new observers, so without this reset,
                    // coming back from the edit screen could open the same player again.
                    playerItemTouchCallback.resetSwipeLeftAdapterPosition()
                }
            }

            // Swipe right flags the player for deletion and offers an undo
            playerItemTouchCallback.swipeRightAdapterPosition.observe(viewLifecycleOwner) { playerListPosition: Int? ->
                playerListPosition?.let { playerPosition ->
                    fragmentViewModel.deletePlayerFlaggedForDeletion()
                    fragmentViewModel.flagPlayerForDeletion(fragmentViewModel.managePlayerDroidItemViewModels.value!![playerPosition].player.id )
                    // The SnackBar stays indefinitely so undo remains available until the user
                    // acts or the next swipe replaces the pending player.
                    SnackBarManager.display(getString(R.string.player_deleted), SnackBarAction.UNDO,Snackbar.LENGTH_INDEFINITE)
                    playerItemTouchCallback.resetSwipeRightAdapterPosition()
                }
            }

            // Undo pressed on the SnackBar
            SnackBarManager.getSnackBarCallback().observe(viewLifecycleOwner) { buttonID: Int? ->
                if (buttonID != null && buttonID == 1) {
                    fragmentViewModel.undoDeletePlayer()
                    SnackBarManager.resetSnackBarCallBack()
                }
            }
        }
    }

    private fun createDroidPlayer() {
        // Both create paths pass record ID 0L, while editPlayer passes the swiped player's real ID
        // to the same destinations.
        findNavController().navigate(R.id.action_managePlayerDroidFragment_to_manageDroidFragment,
            BundleFactory.createRecordIDBundle(0L))
    }

    private fun createHumanPlayer() {
        findNavController().navigate(R.id.action_managePlayerDroidFragment_to_managePlayerFragment,
            BundleFactory.createRecordIDBundle(0L))
    }

    private fun editPlayer(playerID: Long) {
        // The destination is chosen by looking up the swiped player's ID in the view model's
        // players, which sends droids to the droid editor and humans to the player editor.
        val playerIsADroid = playerIsADroid(playerID, fragmentViewModel.players)
        if (playerIsADroid) {
            findNavController().navigate(R.id.action_managePlayerDroidFragment_to_manageDroidFragment,
                BundleFactory.createRecordIDBundle(playerID))
        } else {
            findNavController().navigate(R.id.action_managePlayerDroidFragment_to_managePlayerFragment,
                BundleFactory.createRecordIDBundle(playerID))
        }
    }

    private fun currentPlayerType(tabIndex: Int): PlayerType {
        // Any index other than 0 maps to DROID, so a bad argument value falls through to the droid
        // list.
        return when(tabIndex) {
            0 -> PlayerType.HUMAN
            else -> PlayerType.DROID
        }
    }

    private fun setUpMenu() {
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(object : MenuProvider{
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The menu is cleared before inflating so items don't pile up each time the
                // provider recreates the menu.
                menu.clear()
                menuInflater.inflate(R.menu.menu_basic, menu)
                actionMenu = menu
                // This is where the FAB visibility for the initially selected tab is first set,
                // because the tab listener missed that selection.
                showMenuItems(binding.optionsTabLayout.selectedTabPosition)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.home_menu_item -> findNavController().navigate(R.id.action_managePlayerDroidFragment_to_mainMenuFragment)
                    // Passing the selected tab position lets the help dialog match the list being
                    // shown.
                    R.id.help_menu_item -> HelpDialog.show(requireActivity().supportFragmentManager, HelpFactory.managePlayersDroids, binding.optionsTabLayout.selectedTabPosition)
                }

                // Every item reports itself handled, including ones neither branch matches.
                return true
            }

            override fun onMenuClosed(menu: Menu) {}

            override fun onPrepareMenu(menu: Menu) {}
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        // If fragment is destroyed lets make sure to clean up previously flagged players.
        fragmentViewModel.deletePlayerFlaggedForDeletion()
        // The flagged-player cleanup runs before super so it happens while the view model and
        // bindings are still in use by this view.
        super.onDestroyView()
    }

    // Operations to hide or display our FAB's depending on the currently selected tab.
    private fun showMenuItems(tabPosition: Int) {
        // Position 0 shows only the add-player button and position 1 shows only the add-droid
        // button, so exactly one is visible for either tab.
        binding.addPlayerFab.visibility = if (tabPosition == 0) View.VISIBLE else View.GONE
        binding.addDroidFab.visibility = if (tabPosition == 1) View.VISIBLE else View.GONE
    }
    
}
