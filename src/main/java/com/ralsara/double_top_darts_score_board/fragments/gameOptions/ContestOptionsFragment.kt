package com.ralsara.double_top_darts_score_board.fragments.gameOptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.databinding.FragmentOptionsContestBinding
import com.ralsara.double_top_darts_score_board.databinding.PanelOptionBinding
import com.ralsara.double_top_darts_score_board.optionSelectors.ContestOptions
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.viewModels.gameOptions.ContestOptionsViewModel
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

/**
 * Lets the user pick exactly one of four contest types. The choice is mirrored into each panel's
 * view model and into the fragment view model as a ContestType.
 */
class ContestOptionsFragment : Fragment(){

    /* -----------------------------------------------------------------------*/
    /* Fragment variables*/
    /* -----------------------------------------------------------------------*/
    private lateinit var binding: FragmentOptionsContestBinding
    private lateinit var singlePanelContestBinding: PanelOptionBinding
    private lateinit var leaguePanelContestBinding: PanelOptionBinding
    private lateinit var teamPanelContestBinding: PanelOptionBinding
    private lateinit var tournamentContestPanelBinding: PanelOptionBinding

    private lateinit var fragmentViewModel: ContestOptionsViewModel
    private lateinit var singleContestViewModel: OptionSelectorViewModel
    private lateinit var leagueContestViewModel: OptionSelectorViewModel
    private lateinit var teamContestViewModel: OptionSelectorViewModel
    private lateinit var tournamentContestViewModel: OptionSelectorViewModel


    /*------------------------------------------------------------------------*/
    /* Lifecycle functions*/
    /* -----------------------------------------------------------------------*/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /* Inflate the appropriate layout and set the binding lifecycle */
        binding = FragmentOptionsContestBinding.inflate(inflater, container, false)
            .apply { lifecycleOwner = viewLifecycleOwner }

        /* Initialise the binding and return root */
        initialiseViewModels()
        // Order matters. The view models and panel bindings are lateinit, so they must be set
        // before applyBinding and initialiseSelectedContest read them; otherwise an
        // UninitializedPropertyAccessException is thrown.
        instantiateBinding()
        applyBinding()
        instantiateListeners()
        // Restores the switch for the stored contest type. This also rewrites all four panel view
        // models through onContestSelection.
        initialiseSelectedContest()
        return binding.root

    } // end fun onCreateView

    /*------------------------------------------------------------------------*/
    /* Init functions*/
    /* -----------------------------------------------------------------------*/
    private fun initialiseSelectedContest(){
        // The !! throws NullPointerException if selectedContestType holds no value. UNDEFINED
        // leaves every switch as its bound view model set it.
        when(fragmentViewModel.selectedContestType.value!!){
            ContestType.UNDEFINED -> {}
            ContestType.SINGLE -> { onContestSelection(singlePanelContestBinding.valueSwitch) }
            ContestType.LEAGUE -> { onContestSelection(leaguePanelContestBinding.valueSwitch) }
            ContestType.TEAM   -> { onContestSelection(teamPanelContestBinding.valueSwitch) }
            ContestType.TOURNAMENT -> {onContestSelection(tournamentContestPanelBinding.valueSwitch)}
        }
    }

    /* ----------------------------------------------------------------------- */
    /* Initialisation at onCreateView : to initialise all the fragment's   UI
       elements and instantiate listeners                                       */
    /* ----------------------------------------------------------------------- */
    /* Initialise the view models at onCreateView time */
    private fun initialiseViewModels() {
        // This is constructed directly rather than through a ViewModelProvider, so every
        // onCreateView gets a new instance.
        fragmentViewModel = ContestOptionsViewModel()
        // The panel view models come from ContestOptions, so their saved values outlive this
        // fragment's view.
        singleContestViewModel =  ContestOptions.singleContestOptionViewModel
        leagueContestViewModel = ContestOptions.leagueContestOptionViewModel
        teamContestViewModel = ContestOptions.teamContestOptionViewModel
        tournamentContestViewModel = ContestOptions.tournamentOptionViewModel
    }

    private fun instantiateBinding() {
        // Single contest panel
        singlePanelContestBinding = binding.singleContestPanel
        // With a lifecycle owner, LiveData expressions in the panel layout update only while this
        // view is alive.
        singlePanelContestBinding.lifecycleOwner = viewLifecycleOwner

        // League contest panel
        leaguePanelContestBinding = binding.leagueContestPanel
        leaguePanelContestBinding.lifecycleOwner = viewLifecycleOwner

        // Team contest panel
        teamPanelContestBinding = binding.teamContestPanel
        teamPanelContestBinding.lifecycleOwner = viewLifecycleOwner

        // Tournament contest panel
        tournamentContestPanelBinding = binding.tournamentContestPanel
        tournamentContestPanelBinding.lifecycleOwner = viewLifecycleOwner
    }

    /*----------------------------------------------------------------------- */
    /* Initialise the listeners for the user interactions                      */
    /*----------------------------------------------------------------------- */
    private fun instantiateListeners() {
        // Single contest listeners - the switch selects the option, the panel toggles its switch then selects it
        binding.singleContestPanel.valueSwitch.setOnClickListener { view ->
            onContestSelection(view as SwitchCompat)
        }
        // The toggle is overridden straight away, because onContestSelection always leaves this
        // switch checked. Tapping an already selected panel therefore keeps it selected.
        binding.singleContestPanel.optionSelectorContainer.setOnClickListener { view ->
            view.findViewById<SwitchCompat>(R.id.value_switch)!!.isChecked = !view.findViewById<SwitchCompat>(R.id.value_switch)!!.isChecked
            onContestSelection(view.findViewById(R.id.value_switch)!!)
        }

        // League contest listeners - the switch selects the option, the panel toggles its switch then selects it
        binding.leagueContestPanel.valueSwitch.setOnClickListener { view ->
            onContestSelection(view as SwitchCompat)
        }
        // Same as the single panel: the flip is undone by onContestSelection, which checks this
        // switch regardless.
        binding.leagueContestPanel.optionSelectorContainer.setOnClickListener { view ->
            (view.findViewById<View>(R.id.value_switch) as SwitchCompat).isChecked = !view.findViewById<SwitchCompat>(R.id.value_switch)!!.isChecked
            onContestSelection(view.findViewById(R.id.value_switch)!!)
        }

        // Team contest listeners - the switch selects the option, the panel toggles its switch then selects it
        binding.teamContestPanel.valueSwitch.setOnClickListener { view ->
            onContestSelection(view as SwitchCompat)
        }
        binding.teamContestPanel.optionSelectorContainer.setOnClickListener { view ->
            (view.findViewById<View>(R.id.value_switch) as SwitchCompat).isChecked = !view.findViewById<SwitchCompat>(R.id.value_switch)!!.isChecked
            onContestSelection(view.findViewById(R.id.value_switch)!!)
        }

        // Tournament contest listeners - the switch selects the option, the panel toggles its switch then selects it
        binding.tournamentContestPanel.valueSwitch.setOnClickListener { view ->
            onContestSelection(view as SwitchCompat)
        }
        binding.tournamentContestPanel.optionSelectorContainer.setOnClickListener { view ->
            (view.findViewById<View>(R.id.value_switch) as SwitchCompat).isChecked = !view.findViewById<SwitchCompat>(R.id.value_switch)!!.isChecked
            onContestSelection(view.findViewById(R.id.value_switch)!!)
        }

    }

    /* ----------------------------------------------------------------------- */
    /* Functions triggered onClick from UI user controls                      */
    /*------------------------------------------------------------------------ */
    /* Uncheck the switches of all contest options. */
    private fun unCheckContestSwitches(){
        // Clearing all four first, then checking the chosen one, keeps exactly one switch checked
        // after every selection.
        binding.singleContestPanel.valueSwitch.isChecked = false
        binding.leagueContestPanel.valueSwitch.isChecked = false
        binding.teamContestPanel.valueSwitch.isChecked = false
        binding.tournamentContestPanel.valueSwitch.isChecked = false
    }

    /* Apply the specific changes based on which option the user selected      */
    private fun onContestSelection(selected: SwitchCompat){
        // Uncheck all of the switches / options
        unCheckContestSwitches()

        // Toggle the selected switch on / checked!
        selected.isChecked = true

        // Update the view models
        singleContestViewModel.saveBooleanValue(binding.singleContestPanel.valueSwitch.isChecked)
        // All four view models are written, not just the chosen one, so after any selection
        // exactly one of them holds true and the previous choice is cleared.
        leagueContestViewModel.saveBooleanValue(binding.leagueContestPanel.valueSwitch.isChecked)
        teamContestViewModel.saveBooleanValue(binding.teamContestPanel.valueSwitch.isChecked)
        tournamentContestViewModel.saveBooleanValue(binding.tournamentContestPanel.valueSwitch.isChecked)

        // Set the contest type in accordance with the user selection
        when(selected == binding.singleContestPanel.valueSwitch){
            // Switches are matched by reference against the four panel switches, in panel order.
            true -> {fragmentViewModel.setContestType(ContestType.SINGLE)}
            false -> {
                when(selected == binding.leagueContestPanel.valueSwitch){
                    true -> {fragmentViewModel.setContestType(ContestType.LEAGUE)}
                    false -> {
                        when(selected == binding.teamContestPanel.valueSwitch){
                            true -> {fragmentViewModel.setContestType(ContestType.TEAM)}
                            false -> {
                                when(selected == binding.tournamentContestPanel.valueSwitch){
                                    true -> {fragmentViewModel.setContestType(ContestType.TOURNAMENT)}
                                    // Reached only for a switch outside the four panels. The
                                    // switches and panel view models are still updated, but the
                                    // contest type is left unchanged.
                                    false -> {}
                                }
                            }
                        }

                    }
                }
            }
        }

    } // end fun onContestSelection

    /* ---------------------------------------------------------------------------------- */
    /* Function: apply the view models to the bindings                                    */
    /*----------------------------------------------------------------------------------- */
    /* Apply the view models and variables to the binding */
    fun applyBinding(){
        // This relies on initialiseViewModels and instantiateBinding having run first, since every
        // property read here is lateinit.
        binding.viewModel = fragmentViewModel

        singlePanelContestBinding.viewModel = singleContestViewModel

        leaguePanelContestBinding.viewModel = leagueContestViewModel

        teamPanelContestBinding.viewModel = teamContestViewModel

        tournamentContestPanelBinding.viewModel = tournamentContestViewModel

    }
}
