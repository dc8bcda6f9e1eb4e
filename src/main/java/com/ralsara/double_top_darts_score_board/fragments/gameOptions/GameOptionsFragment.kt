/*
 * Shows the option list for the game type named in the GAME_TYPE argument, and for Halve It only,
 * a second list of selected targets that can be dragged to reorder or swiped away. onCreateView
 * runs the setup steps in a fixed order. The feature flag and preference key come first because
 * adapter creation and target loading read them, and the adapters must exist before options are
 * set or LiveData is observed. The selected targets are kept as a JSON list in SharedPreferences
 * under selectedTargetsKey. Each drag, swipe or reset writes that JSON and then calls
 * loadSelectedTargets, which rebuilds the in-memory list and the adapter from the stored copy.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.adapters.GameOptionsAdapter
import com.ralsara.double_top_darts_score_board.adapters.SelectedTargetsAdapter
import com.ralsara.double_top_darts_score_board.callbacks.RecyclerItemTouchCallback
import com.ralsara.double_top_darts_score_board.databinding.FragmentOptionsGameBinding
import com.ralsara.double_top_darts_score_board.interfaces.IDrag
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.optionSelectors.BaseballGameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.Bobs27GameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.CricketGameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.FivesGameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.GotchaGameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.HalveItGameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.JDCRoutinesGameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.KillerGameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.KnockOutGameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.RoundTheBoardGameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.WicketsAndGameOptions
import com.ralsara.double_top_darts_score_board.optionSelectors.X01GameOptions
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities
import java.util.Collections
import java.util.UUID

class GameOptionsFragment : Fragment(), IDrag{

   /* Late Init Properties */
    private lateinit var binding: com.ralsara.double_top_darts_score_board.databinding.FragmentOptionsGameBinding
    private lateinit var gameOptionsAdapter: GameOptionsAdapter
    private lateinit var gameType: GameType
    private lateinit var navController: NavController
    /**
     * Swipe handler for the selected targets list; it reports swiped rows through LiveData
     * positions, which observeData turns into removals.
     */
    private lateinit var optionItemTouchCallback: RecyclerItemTouchCallback
    /**
     * Only initialised when hasSelectedOptionsFeature is true; reading this lateinit before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedTargetsAdapter: SelectedTargetsAdapter

    /* Properties */
    private var hasSelectedOptionsFeature = false
    /**
     * Reassigned, not mutated, by each loadSelectedTargets call that finds a non-blank value; the
     * drag and swipe handlers index it by adapter position.
     */
    private var selectedTargets = mutableListOf<DartboardTarget>()
    /**
     * Preference key for the stored targets; it stays empty unless setUpSelectedOptionsFeature
     * sets it for Halve It.
     */
    var selectedTargetsKey = ""

    /* Lazy Properties */
    private val itemTouchHelper by lazy {
        /* Lets the selected targets be moved by dragging */
        val selectedItemCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // The two targets change places in selectedTargets too, and swap their ids, so the
                // ids stay in list order and a later append, which sorts by id, keeps the new order.
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // Swaps only the ids: the right side reads the target's id, also writes the
                // source's old id into the target, then the source takes the value read. Example:
                // from 0 (segment 20, id 0) and to 1 (segment 19, id 1) give segment 20 id 1 and
                // segment 19 id 0, and the list swap below makes the order 19, 20 with ids 0, 1.
                selectedTargets[from].id = selectedTargets[to].id.also { selectedTargets[to].id = selectedTargets[from].id }
                Collections.swap(selectedTargets, from, to)
                // The positions are read again, but the adapter has not moved anything yet, so
                // they still equal from and to.
                recyclerView.adapter?.notifyItemMoved(
                    viewHolder.bindingAdapterPosition,
                    target.bindingAdapterPosition
                )
                return true
            }

            // Runs once the dragged row is dropped: the new order is stored and read back.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                SharedPreferencesManager.setValue(selectedTargetsKey, JacksonUtilities.serialise(selectedTargets))
                // Reloading replaces selectedTargets with a list parsed from the JSON just stored
                // and passes it to the adapter.
                loadSelectedTargets()
            }

            // The swipe flags passed above are 0, so this callback never swipes; swipe removal
            // comes from optionItemTouchCallback.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }

        // Built on first use, which happens when instantiateAdapters attaches it for Halve It or
        // when startDragging is called.
        ItemTouchHelper(selectedItemCallback)
    }
    /**
     * Fallback JSON, used when nothing is stored or the stored JSON fails to parse; resetOptions
     * also writes it back.
     */
    var defaultTargets = ""
        set(value) { field = value }


    private fun instantiateAdapters(){
        gameOptionsAdapter = GameOptionsAdapter(requireActivity(), viewLifecycleOwner, gameType)
        binding.gameOptionsRecycler.adapter = gameOptionsAdapter

        /* Only create and load selected targets if you're playing Halve It */
        if(hasSelectedOptionsFeature) {
            // Passing this fragment as the IDrag lets the adapter start drags through
            // itemTouchHelper.
            selectedTargetsAdapter = SelectedTargetsAdapter(viewLifecycleOwner, this)
            binding.selectedTargetsRecycler.adapter = selectedTargetsAdapter
            itemTouchHelper.attachToRecyclerView(binding.selectedTargetsRecycler)
            // Reads selectedTargetsKey and defaultTargets, so setUpSelectedOptionsFeature must
            // have run first.
            loadSelectedTargets()
        }
    }

    private fun instantiateItemTouchHelper(){
        /* Create item touch class here */
        optionItemTouchCallback = RecyclerItemTouchCallback(
            true,
            true,
            requireActivity().getColor(R.color.orange),
            requireActivity().getColor(R.color.orange)
        )

        // Attached to the selected targets recycler for every game type; for Halve It that
        // recycler also gets the drag helper in instantiateAdapters.
        optionItemTouchCallback
            .itemTouchCallback()
            .attachToRecyclerView(binding.selectedTargetsRecycler)
    }

    private fun instantiateViewModel() {
        /* Get the appropriate game options for the selected game */
        val gameOptions = when (gameType) {
            GameType.BASEBALL -> BaseballGameOptions.gameOptions
            GameType.BOBS_27 -> Bobs27GameOptions.gameOptions
            GameType.CRICKET -> CricketGameOptions.gameOptions
            GameType.FIVES -> FivesGameOptions.gameOptions
            GameType.GOTCHA -> GotchaGameOptions.gameOptions
            GameType.HALVE_IT -> HalveItGameOptions.gameOptions
            GameType.JDC_ROUTINES -> JDCRoutinesGameOptions.gameOptions
            GameType.KILLER -> KillerGameOptions.gameOptions
            GameType.KNOCK_OUT -> KnockOutGameOptions.gameOptions
            GameType.ROUND_THE_BOARD -> RoundTheBoardGameOptions.gameOptions
            GameType.WICKETS_AND_RUNS -> WicketsAndGameOptions.gameOptions
            GameType.X01 -> X01GameOptions.gameOptions
            GameType.UNDEFINED -> throw Exception("Game type is undefined")
        }

        // gameOptionsAdapter must already exist, which is why onCreateView calls
        // instantiateAdapters before this.
        gameOptionsAdapter.setData(gameOptions)
    }

    private fun loadSelectedTargets() {
        val jsonTargets =
            SharedPreferencesManager.getValue(selectedTargetsKey, defaultTargets)

        // A blank value returns before the adapter is touched, so the list on screen stays as it
        // was.
        if(jsonTargets.isBlank()) return

        try{
            // The target type List<DartboardTarget> is inferred from the selectedTargets property.
            selectedTargets = jacksonObjectMapper().readValue(jsonTargets)
        } catch(e: Exception){
            // A stored value that fails to parse falls back to defaultTargets; errors from this
            // second parse propagate to the caller.
            selectedTargets = jacksonObjectMapper().readValue(defaultTargets)
        }



        selectedTargetsAdapter.setData(selectedTargets)
    }

    private fun observeData() {
        // The reset signal is shared through GameOptionsContainerFragment; clearing it to null
        // afterwards stops a later observer, which receives the last value, from resetting again.
        GameOptionsContainerFragment.resetGameOptions.observe(viewLifecycleOwner) {
            if (it != null)  {
                resetOptions()
                GameOptionsContainerFragment.resetGameOptions.value = null
            }
        }

        // The observers below use selectedTargetsAdapter, which exists only for Halve It, so other
        // games stop here.
        if(!hasSelectedOptionsFeature) return

        // Any non-null UUID triggers a reload from preferences, and the flag is then cleared so
        // the same signal is not handled twice.
        selectedTargetsChangedFlag.observe(viewLifecycleOwner) {
            if (it != null)  {
                loadSelectedTargets()
                selectedTargetsChangedFlag.value = null
            }
        }

        selectedTargetsAdapter.scrollSelectedToIndex.observe(viewLifecycleOwner) {
            binding.selectedTargetsRecycler.scrollToPosition(it!!)
        }

        optionItemTouchCallback.swipeLeftAdapterPosition.observe(viewLifecycleOwner) {
            if(it != null) {
                // The swiped position becomes a target id because removeSwipedTarget looks targets
                // up by id; both swipe directions remove, and each position is reset after use.
                removeSwipedTarget(selectedTargets[it].id)
                optionItemTouchCallback.resetSwipeLeftAdapterPosition()
            }
        }

        optionItemTouchCallback.swipeRightAdapterPosition.observe(viewLifecycleOwner) {
            if(it != null) {
                removeSwipedTarget(selectedTargets[it].id)
                optionItemTouchCallback.resetSwipeRightAdapterPosition()
            }
        }
    }

    private fun removeSwipedTarget(selectedTargetID: Int) {
        // An id not in the list is ignored, and nothing is stored.
        val removedTarget = selectedTargets.firstOrNull { it.id == selectedTargetID } ?: return

        selectedTargets.remove(removedTarget)

        val jsonTargets = with(JacksonUtilities) {
            // map { it } hands the serialiser a new list holding the same targets.
            serialise(selectedTargets.map { it })
        }

        SharedPreferencesManager.setValue(selectedTargetsKey, jsonTargets)
        loadSelectedTargets()
    }

    private fun setUpSelectedOptionsFeature() {
        /* Setup if this game is selected targets game */
        hasSelectedOptionsFeature = gameType == GameType.HALVE_IT

        /* stop if this game has no selected targets */
        if(!hasSelectedOptionsFeature) return

        // Sets the Halve It key and six default targets with segments 20, 19, 18, 17, 16 and 25,
        // bed type ANY, and ids 0 to 5 matching their order.
        if (gameType == GameType.HALVE_IT) {
            selectedTargetsKey = "com.ralsara.doubleTopDartsScoreBoard.prefs.HALVE_IT_SELECTED_TARGETS_KEY"
            defaultTargets = "[{\"bedType\":\"ANY\",\"segment\":20,\"id\":0},{\"bedType\":\"ANY\",\"segment\":19,\"id\":1},{\"bedType\":\"ANY\",\"segment\":18,\"id\":2},{\"bedType\":\"ANY\",\"segment\":17,\"id\":3},{\"bedType\":\"ANY\",\"segment\":16,\"id\":4},{\"bedType\":\"ANY\",\"segment\":25,\"id\":5}]"
        }
    }

    private fun setUpSelectedTargetsRecycler() {
        /* If the game involves selected targets then show the recycler
           and give the game options recycler new layout params */
        if(hasSelectedOptionsFeature) {
            binding.selectedTargetsRecycler.visibility = View.VISIBLE
            // The options recycler gets new layout params only when the targets list is shown.
            binding.gameOptionsRecycler.layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Requires a GAME_TYPE argument holding a GameType constant name; a missing argument
        // throws at !! and an unknown name throws from valueOf.
        gameType = GameType.valueOf(arguments?.getString("GAME_TYPE")!!)
        binding = FragmentOptionsGameBinding.inflate(inflater, container, false)
        // Using the view's lifecycle owner ties bound LiveData to the view, not to the fragment
        // instance.
        binding.lifecycleOwner = viewLifecycleOwner
        val navHostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

        navController = navHostFragment.navController

        // Order matters: flag and key, swipe callback, adapters, option data, layout, then
        // observers, because each step reads lateinit fields set by an earlier one.
        setUpSelectedOptionsFeature()
        instantiateItemTouchHelper()
        instantiateAdapters()
        instantiateViewModel()
        setUpSelectedTargetsRecycler()
        observeData()

        return binding.root
    }

    /**
     * Also run by the resetGameOptions observer. Halve It resets only its selected targets by
     * storing defaultTargets and reloading them; other games reset the options adapter.
     */
    fun resetOptions() {
        if (hasSelectedOptionsFeature)  {
            SharedPreferencesManager.setValue(selectedTargetsKey, defaultTargets)
            loadSelectedTargets()
        }
        else
            gameOptionsAdapter.resetOptions()
    }

    /**
     * IDrag entry point; on the first call this also creates itemTouchHelper.
     */
    override fun startDragging(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    companion object {

        // BUS
        val selectedTargetsChangedFlag: MutableLiveData<UUID> by lazy { MutableLiveData<UUID>() }
    }
}
