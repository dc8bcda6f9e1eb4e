/*
 * Shows game option rows in a RecyclerView, keeping every option view model and a visible subset
 * filtered by game type and by values saved in SharedPreferencesManager (selected player ids,
 * contest type, X01 match type, bed type). setData stores the records and filters them, and
 * refreshData filters again from the same full list. When the companion itemChangedFlag gets a
 * non-null value, the adapter refreshes, clears the flag and posts a new UUID to
 * GameOptionsFragment.selectedTargetsChangedFlag. Each ViewHolder binds one view model and wires
 * taps either to save a boolean directly or to open OptionSelectorDialog, which reports back
 * through onOptionsSelected. resetOptions reaches rows through the holders recorded during
 * binding.
 */
package com.ralsara.double_top_darts_score_board.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding
import com.ralsara.double_top_darts_score_board.dialogs.OptionSelectorDialog
import com.ralsara.double_top_darts_score_board.fragments.gameOptions.GameOptionsFragment
import com.ralsara.double_top_darts_score_board.interfaces.ISelectOptionConfirmation
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.X01MatchType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorItemViewModel
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel
import java.util.UUID

class GameOptionsAdapter(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val gameType: GameType
) : ListAdapter<OptionSelectorViewModel, GameOptionsAdapter.ViewHolder>(OptionDiffCallBack()) {
    /**
     * Filtered list that getItem and getItemCount read, so adapter positions refer to this list
     * rather than to one given to submitList.
     */
    private var data = emptyList<OptionSelectorViewModel>()
    /**
     * Unfiltered records from setData; each filter starts from this list, so an option hidden
     * earlier comes back once the preferences allow it.
     */
    private var allData = emptyList<OptionSelectorViewModel>()
    /**
     * Each holder is appended every time it is bound and is never removed, so a holder bound twice
     * appears twice here.
     */
    private var items = mutableListOf<ViewHolder>()

    init {
        // The observer is tied to lifecycleOwner, so LiveData stops delivering to it once that
        // owner is destroyed.
        observeData()
    }

    public override fun getItem(position: Int): OptionSelectorViewModel {
        return data[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        items.add(holder)

        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, context, lifecycleOwner)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(records: List<OptionSelectorViewModel>) {
        allData = records
        data = getFilteredRecords()
        // A full redraw is used because filtering can add or remove rows at any position.
        notifyDataSetChanged()
    }

    private fun getFilteredRecords(): List<OptionSelectorViewModel> {
        return when (gameType) {
            GameType.X01 -> filterX01Data()
            GameType.ROUND_THE_BOARD -> filterRoundTheBoardData()
            GameType.BASEBALL -> filterBaseballData()
            else -> allData
        }
    }

    private fun observeData() {
        itemChangedFlag.observe(
            lifecycleOwner,
            Observer { itemChangedFlag ->
                if (itemChangedFlag != null) {
                    // Null is written back so the pending value is consumed; LiveData then
                    // delivers that null, and the null check ignores it.
                    refreshData()
                    GameOptionsAdapter.itemChangedFlag.value = null
                    // A fresh random UUID always differs from the previous value, so observers of
                    // the fragment flag see a change each time.
                    GameOptionsFragment.selectedTargetsChangedFlag.value = UUID.randomUUID()
                }
            })
    }

    fun refreshData() {
        data = getFilteredRecords()
        notifyDataSetChanged()
    }

    fun resetOptions() {
        for (holder in items) {
            holder.resetOptions()
        }
    }

    private fun filterX01Data(): List<OptionSelectorViewModel> {
        val ids = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY",
            ""
        )
        // An empty saved string counts as 0 players; for example "a, b" splits into 2 ids.
        val numberOfPlayers = if (ids.isNotEmpty()) ids.split(",").map { it.trim() }.size else 0
        // Enum valueOf throws IllegalArgumentException when the stored string matches no constant.
        val x01MatchType = X01MatchType.valueOf(
            SharedPreferencesManager.getValue(
                "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_MATCH_TYPE_KEY",
                Values.X01_DEFAULT_MATCH_TYPE
            )
        )
        val contestType = ContestType.valueOf(
            SharedPreferencesManager.getValue(
                "com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_CONTEST_KEY",
                Values.SELECTED_CONTEST
            )
        )

        // Example traces: SINGLE with 1 player hides match type, set target, leg target and tie
        // break; SINGLE with 2 players and BEST_OF hides only set target; SINGLE with 3 players
        // and another match type hides only tie break. Any other contest hides set target only
        // under BEST_OF.
        return when (contestType) {
            ContestType.SINGLE -> {
                var filteredData = allData

                if (numberOfPlayers == 1) {
                    filteredData = allData.filter {
                        it.prefsKey != "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_MATCH_TYPE_KEY"
                    }
                }
                if (numberOfPlayers == 1) {
                    filteredData = filteredData.filter {
                        it.prefsKey != "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_SET_TARGET_KEY"
                    }
                } else if (x01MatchType == X01MatchType.BEST_OF) {
                    filteredData = filteredData.filter {
                        it.prefsKey != "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_SET_TARGET_KEY"
                    }
                }
                if (numberOfPlayers == 1) {
                    filteredData = filteredData.filter {
                        it.prefsKey != "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_LEG_TARGET_KEY"
                    }
                }
                // Tie break stays visible only with exactly two players, so 0 players also hides
                // it.
                if (numberOfPlayers != 2) {
                    filteredData =
                        filteredData.filter {
                            it.prefsKey != "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_MATCH_TIE_BREAK_KEY"
                        }
                }
                filteredData
            }
            else -> {
                if (x01MatchType == X01MatchType.BEST_OF) {
                    allData.filter {
                        it.prefsKey != "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_SET_TARGET_KEY"
                    }
                } else {
                    allData
                }
            }
        }
    }

    private fun filterRoundTheBoardData(): List<OptionSelectorViewModel> {
        val bedType = BedType.valueOf(
            SharedPreferencesManager.getValue(
                "com.ralsara.doubleTopDartsScoreBoard.prefs.ROUND_THE_BOARD_BED_TYPE_KEY",
                Values.ROUND_THE_BOARD_DEFAULT_SEGMENT_TYPE
            )
        )

        // With a treble bed the last target option is hidden; any other bed shows every record.
        return if (bedType == BedType.TREBLE) {
            allData.filter {
                it.prefsKey != "com.ralsara.doubleTopDartsScoreBoard.prefs.ROUND_THE_BOARD_LAST_TARGET_KEY"
            }
        } else {
            allData
        }
    }

    private fun filterBaseballData(): List<OptionSelectorViewModel> {
        val ids = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY",
            ""
        )
        val numberOfPlayers = if (ids.isNotEmpty()) ids.split(",").map { it.trim() }.size else 0

        // Fewer than two players, including none selected, hides the sudden death option.
        return if (numberOfPlayers < 2) {
            allData.filter {
                it.prefsKey != "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_SUDDEN_DEATH_KEY"
            }
        } else {
            allData
        }
    }

    companion object {
        // Set to a new value when an option changes so the visible options are filtered again
        val itemChangedFlag by lazy { MutableLiveData<UUID?>() }
    }

    /**
     * Implements ISelectOptionConfirmation so OptionSelectorDialog calls back into the holder that
     * opened it.
     */
    class ViewHolder private constructor(
        val binding: PanelOptionBinding,
        val context: Context,
        val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(binding.root),
        ISelectOptionConfirmation {
        /**
         * Set only in bind; the click listeners, onOptionsSelected and resetOptions would throw
         * UninitializedPropertyAccessException if run before the first bind.
         */
        private lateinit var viewModel: OptionSelectorViewModel

        private fun instantiateListeners() {
            // Boolean rows save on tap: the container calls saveBooleanValue with no argument,
            // while the switch passes its new checked state.
            if (viewModel.dataType == DataType.BOOLEAN) {
                binding.optionSelectorContainer.setOnClickListener { viewModel.saveBooleanValue() }
                binding.valueSwitch.setOnClickListener {
                    viewModel.saveBooleanValue(binding.valueSwitch.isChecked)
                }
            } else {
                binding.optionSelectorContainer.setOnClickListener { openOptionSelectorDialog(viewModel) }
            }
        }

        private fun openOptionSelectorDialog(optionSelectorViewModel: OptionSelectorViewModel) {
            // The cast needs context to be a MainActivity; any other Context throws
            // ClassCastException.
            val fragmentManager = (context as MainActivity).supportFragmentManager

            OptionSelectorDialog.show(
                lifecycleOwner,
                this,
                optionSelectorViewModel,
                fragmentManager,
                OptionSelectorDialog.TAG
            )
        }

        fun bind(itemViewModel: OptionSelectorViewModel) {
            viewModel = itemViewModel
            binding.viewModel = itemViewModel

            // Applies the binding right away so a recycled row does not show the previous option's
            // values until the next frame.
            binding.executePendingBindings()
            // Listeners are set again on every bind because a recycled holder may switch between a
            // boolean and a non-boolean option.
            instantiateListeners()
        }

        companion object {
            fun from(parent: ViewGroup, context: Context, lifecycleOwner: LifecycleOwner): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = PanelOptionBinding.inflate(layoutInflater, parent, false)
                // Giving the binding a lifecycle owner lets LiveData used in the layout update the
                // row as values change.
                binding.lifecycleOwner = lifecycleOwner
                return ViewHolder(binding, context, lifecycleOwner)
            }
        }

        override fun onOptionsSelected(
            key: String,
            selectedOptions: List<OptionSelectorItemViewModel>
        ) {
            // Saves the dialog's selection on whichever view model this holder is bound to at the
            // time of the callback.
            viewModel.saveSelectedOptions(selectedOptions)
        }

        fun resetOptions() {
            viewModel.resetValueToDefault()
        }
    }
}
