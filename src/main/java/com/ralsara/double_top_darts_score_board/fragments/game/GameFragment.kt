/*
 * Runs a single darts match screen. It reads the game type, contest type, contest id and match id
 * from the fragment arguments, builds the matching game view model and binds it to a data-binding
 * layout that has ten input buttons plus delete, submit and undo. The Compose score panel is drawn
 * in stages. Each new list of panel models composes a width pass, the widths that come back are
 * written into every row, and then a height pass is composed. The title and body are drawn once
 * titleHeight and scorePanelHeight emit non-null values. The input panel view model is only
 * created after the game reports its session started, and the shared input items then decide which
 * buttons show.
 */
package com.ralsara.double_top_darts_score_board.fragments.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.Dp
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.composableViews.ScorePanelComposableView
import com.ralsara.double_top_darts_score_board.databinding.FragmentGameBinding
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.dialogs.MatchStatsDialog
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.interfaces.IGameViewModel
import com.ralsara.double_top_darts_score_board.managers.advertManagers.InterstitialAdvertManager
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.game.BaseGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.BaseballGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.Bobs27GameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.CricketGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.FivesGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.GotchaGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.HalveItGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.JDCRoutinesGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.KillerGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.KnockOutGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.RoundTheBoardGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.ScoreInputPanelViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.WicketsAndRunsGameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.game.X01GameViewModel
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel
import com.ralsara.double_top_darts_score_board.viewModels.scorePanel.ScorePanelViewModel

class GameFragment
    : Fragment() {
    // Assigned in instantiateViewModel during onCreateView. Every observer, menu callback and
    // handler reads it, so it must be set before observeData and setupMenu run.
    lateinit var fragmentViewModel: IGameViewModel
    // Created only in initialiseViewModels when sessionStarted emits true. Each true emission
    // replaces it with a fresh instance.
    private lateinit var scoreInputPanelViewModel: ScoreInputPanelViewModel
    private lateinit var binding: FragmentGameBinding
    // Stays -1 until onCreateView reads CONTEST_ID. If that key is absent, Bundle.getLong yields
    // 0. It is used only to build the bundle in returnToContest.
    var contestID = -1L

    // Hands both view models to the layout. Until the session starts, the layout has no
    // scoreInputViewModel.
    private fun applyBinding() {
        binding.viewModel = fragmentViewModel
        binding.scoreInputViewModel = scoreInputPanelViewModel
    }

    // The help content is chosen by the current game type and shown on the activity's fragment
    // manager.
    private fun displayHelp() {
        HelpDialog
            .show(
                requireActivity().supportFragmentManager,
                HelpFactory.game(fragmentViewModel.gameType)
            )
    }

    // Passes the view model's current match and rivals, plus a bundle derived from the game type.
    private fun displayInformation() {
        MatchStatsDialog
            .show(
                requireActivity().supportFragmentManager,
                fragmentViewModel.match,
                fragmentViewModel.rivals,
                BundleFactory.createMatchStatsDialogBundle(fragmentViewModel.gameType)
            )
    }

    // The order matters. The input view model must exist before binding, and before observing
    // input items, because onInputItemsChanged writes straight into it.
    private fun initialiseViewModels() {
        scoreInputPanelViewModel = ScoreInputPanelViewModel(
            viewLifecycleOwner
        )
        applyBinding()
        observeScorePanelInputItems()
    }

    // Each button forwards this fragment to a companion handler. Digit handlers send the button's
    // tag, not its position, so a button only works after setUpInputButtons has tagged it.
    private fun instantiateListeners() {
        binding.input0Button.setOnClickListener { onInput0Click(this) }
        binding.input1Button.setOnClickListener { onInput1Click(this) }
        binding.input2Button.setOnClickListener { onInput2Click(this) }
        binding.input3Button.setOnClickListener { onInput3Click(this) }
        binding.input4Button.setOnClickListener { onInput4Click(this) }
        binding.input5Button.setOnClickListener { onInput5Click(this) }
        binding.input6Button.setOnClickListener { onInput6Click(this) }
        binding.input7Button.setOnClickListener { onInput7Click(this) }
        binding.input8Button.setOnClickListener { onInput8Click(this) }
        binding.input9Button.setOnClickListener { onInput9Click(this) }
        binding.deleteButton.setOnClickListener { onDeleteClick(this) }
        binding.submitButton.setOnClickListener { onSubmitClick(this) }
        binding.undoButton.setOnClickListener { onUndoClick(this) }
    }

    // Picks one view model class per game type, each given the view lifecycle owner, contest type
    // and match id. UNDEFINED throws, which aborts view creation.
    private fun instantiateViewModel(
        contestType: ContestType,
        gameType: GameType,
        matchID: Long
    ) {
        fragmentViewModel = when (gameType) {
            GameType.BASEBALL -> BaseballGameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.BOBS_27 -> Bobs27GameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.CRICKET -> CricketGameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.FIVES -> FivesGameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.GOTCHA -> GotchaGameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.HALVE_IT -> HalveItGameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.JDC_ROUTINES -> JDCRoutinesGameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.KILLER -> KillerGameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.KNOCK_OUT -> KnockOutGameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.ROUND_THE_BOARD -> RoundTheBoardGameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.WICKETS_AND_RUNS -> WicketsAndRunsGameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.X01 -> X01GameViewModel(viewLifecycleOwner, contestType, matchID)
            GameType.UNDEFINED -> throw Exception("Game type is undefined")
        }
    }

    private fun navigateHome() {
        findNavController().navigate(R.id.action_gameFragment_to_mainMenuFragment)
    }

    // All five observers live as long as the view. Three of them watch LiveData held on
    // ScorePanelComposableView itself rather than on this fragment's view model.
    private fun observeData() {
        // A new list of panel models starts the measure-then-draw sequence.
        fragmentViewModel.scorePanelViewModels.observe(viewLifecycleOwner) { value ->
            onScorePanelViewModelsChanged(
                this,
                value
            )
        }
        // Column widths reported by the width pass.
        ScorePanelComposableView.valueWidths.observe(viewLifecycleOwner) { value ->
            onValueWidthsChanged(
                this,
                value
            )
        }
        // A non-null title height triggers drawing the title row.
        ScorePanelComposableView.titleHeight.observe(viewLifecycleOwner) { value ->
            onTitleHeightChanged(
                this,
                value
            )
        }
        // A non-null body height triggers drawing the player rows.
        ScorePanelComposableView.scorePanelHeight.observe(viewLifecycleOwner) { value ->
            onScorePanelHeightChanged(
                this,
                value
            )
        }
        // Only a true value has any effect, see onSessionStarted.
        fragmentViewModel.sessionStarted.observe(viewLifecycleOwner) { value ->
            onSessionStarted(
                this,
                value
            )
        }
    }

    // The button set is read from LiveData on BaseGameViewModel itself, not from the instance in
    // fragmentViewModel.
    private fun observeScorePanelInputItems() {
        BaseGameViewModel.scorePanelInputItems.observe(viewLifecycleOwner) { value ->
            onInputItemsChanged(
                this,
                value
            )
        }
    }

    // Maps LEAGUE, TEAM and TOURNAMENT to their destination, each with a bundle holding contestID
    // and the game type. Any other contest type does nothing. onPrepareMenu hides this item for
    // SINGLE.
    private fun returnToContest() {
        when (fragmentViewModel.contestType) {
            ContestType.LEAGUE -> findNavController()
                .navigate(
                    R.id.action_gameFragment_to_leagueFragment,
                    BundleFactory.createLeagueBundle(contestID, fragmentViewModel.gameType)
                )
            ContestType.TEAM -> findNavController()
                .navigate(
                    R.id.action_gameFragment_to_teamFragment,
                    BundleFactory.createTeamBundle(contestID, fragmentViewModel.gameType)
                )
            ContestType.TOURNAMENT -> findNavController()
                .navigate(
                    R.id.action_gameFragment_to_tournamentFragment,
                    BundleFactory.createTournamentBundle(contestID, fragmentViewModel.gameType)
                )
            else -> { }
        }
    }

    // Scrolls the score panel to the rival at the oche, using 122 pixels per rival. For example,
    // index 2 scrolls to 244. It requires rivalAtTheOcheIndex to hold a value, otherwise the !!
    // throws.
    private fun scrollToPosition() {
        val offset = fragmentViewModel
            .rivalAtTheOcheIndex
            .value!! * 122

        binding.scorePanelScrollView.smoothScrollTo(0, offset)
    }

    // Hides the player info line for any game not in the list, such as CRICKET or KILLER. It never
    // sets the view visible, so the listed games keep the layout's own visibility.
    private fun setPlayerInfoVisibility(gameType: GameType) {
        val gameTypes = listOf(
            GameType.X01,
            GameType.FIVES,
            GameType.GOTCHA,
            GameType.JDC_ROUTINES,
            GameType.KNOCK_OUT,
            GameType.ROUND_THE_BOARD
        )
        if (!gameTypes.contains(gameType)) {
            binding.playerInfoTextView.visibility = View.GONE
        }
    }

    // drop(1) skips the first panel model, which onTitleHeightChanged draws as the title. This
    // replaces the width pass that was composed in calculatorComposeView.
    private fun setScorePanelHeight() {
        val playerViewModels = fragmentViewModel
            .scorePanelViewModels
            .value!!
            .drop(1)
        binding.calculatorComposeView.setContent {
            ScorePanelComposableView.SetCanvasHeights(playerViewModels)
        }
    }

    // Produces a title such as the game's display value followed by the match string. The host
    // must be an AppCompatActivity with an action bar, or the cast or !! throws.
    private fun setTitle() {
        (requireActivity() as AppCompatActivity)
            .supportActionBar!!
            .title = "${GameType.displayValueFromType(fragmentViewModel.gameType)} " +
                "${this.getString(R.string.match)}"
    }

    // Hides all ten buttons, then picks which ones to show from the number of input models. For
    // six to eight models the layout skips input4Button, and for six it also skips input3Button. A
    // count of zero leaves every button hidden.
    private fun setUpInputButtons() {
        binding.input0Button.visibility = View.GONE
        binding.input1Button.visibility = View.GONE
        binding.input2Button.visibility = View.GONE
        binding.input3Button.visibility = View.GONE
        binding.input4Button.visibility = View.GONE
        binding.input5Button.visibility = View.GONE
        binding.input6Button.visibility = View.GONE
        binding.input7Button.visibility = View.GONE
        binding.input8Button.visibility = View.GONE
        binding.input9Button.visibility = View.GONE
        // Worked case: with 6 models the list is 0, 1, 2, 5, 6, 7. Model 3 therefore lands on
        // input5Button.
        val buttons: List<TextView> = when (scoreInputPanelViewModel.scoreInputPanelButtonModels.size) {
            1 -> listOf(binding.input0Button)
            2 -> listOf(binding.input0Button, binding.input1Button)
            3 -> listOf(binding.input0Button, binding.input1Button, binding.input2Button)
            4 -> listOf(binding.input0Button, binding.input1Button, binding.input2Button, binding.input3Button)
            5 -> listOf(binding.input0Button, binding.input1Button, binding.input2Button, binding.input3Button, binding.input4Button)
            6 -> listOf(binding.input0Button, binding.input1Button, binding.input2Button, binding.input5Button, binding.input6Button, binding.input7Button)
            7 -> listOf(binding.input0Button, binding.input1Button, binding.input2Button, binding.input3Button, binding.input5Button, binding.input6Button, binding.input7Button)
            8 -> listOf(binding.input0Button, binding.input1Button, binding.input2Button, binding.input3Button, binding.input5Button, binding.input6Button, binding.input7Button, binding.input8Button)
            9 -> listOf(binding.input0Button, binding.input1Button, binding.input2Button, binding.input3Button, binding.input4Button, binding.input5Button, binding.input6Button, binding.input7Button, binding.input8Button)
            10 -> listOf(binding.input0Button, binding.input1Button, binding.input2Button, binding.input3Button, binding.input4Button, binding.input5Button, binding.input6Button, binding.input7Button, binding.input8Button, binding.input9Button)
            else -> emptyList()
        }
        // The tag is the model index, not the button number. In the six-model case, tapping
        // input5Button sends 3 to processInput.
        for (index in 0 until  scoreInputPanelViewModel.scoreInputPanelButtonModels.size) {
            buttons[index].visibility = View.VISIBLE
            buttons[index].text = scoreInputPanelViewModel
                .scoreInputPanelButtonModels[index]
                .displayValue
            buttons[index].tag = index
        }
    }

    // The provider is tied to the view lifecycle at RESUMED. It is added while the view is resumed
    // and removed when the view is torn down.
    private fun setupMenu() {
        (requireActivity() as MenuHost)
            .addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_game, menu)
                }

                // Hides the info item for the listed games and shows return-to-contest only for
                // non-SINGLE contests.
                override fun onPrepareMenu(menu: Menu) {
                    if (listOf(
                            GameType.BOBS_27,
                            GameType.CRICKET,
                            GameType.FIVES,
                            GameType.GOTCHA,
                            GameType.KILLER,
                            GameType.KNOCK_OUT,
                            GameType.ROUND_THE_BOARD,
                            GameType.WICKETS_AND_RUNS)
                        .contains(fragmentViewModel.gameType)
                    ) {
                        menu
                            .findItem(R.id.info_menu_item)
                            .isVisible = false
                    }
                    menu
                        .findItem(R.id.return_to_contest_menu_item)
                        .isVisible = fragmentViewModel.contestType != ContestType.SINGLE
                }

                // Returns true for every item, so any selection is reported as handled, even an id
                // not matched here.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.return_to_contest_menu_item -> returnToContest()
                        R.id.home_menu_item -> navigateHome()
                        R.id.info_menu_item -> displayInformation()
                        R.id.help_menu_item -> displayHelp()
                    }
                    return true
                }

                override fun onMenuClosed(menu: Menu) { }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    // Delegates to InterstitialAdvertManager. It is called from onViewCreated.
    private fun showInterstitialAvert() {
        InterstitialAdvertManager.startShowAdvertProcess()
    }

    // The handlers take the fragment explicitly and reach its private members from the companion.
    companion object {
        /**
         * Removes the last entered input from the pending score.
         */
        private fun onDeleteClick(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.delete()
        }

        /**
         * tag is an Any set in setUpInputButtons. toString().toInt() turns it back into the model
         * index.
         */
        private fun onInput0Click(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.processInput(fragment.binding.input0Button.tag.toString().toInt())
        }

        private fun onInput1Click(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.processInput(fragment.binding.input1Button.tag.toString().toInt())
        }

        private fun onInput2Click(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.processInput(fragment.binding.input2Button.tag.toString().toInt())
        }

        private fun onInput3Click(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.processInput(fragment.binding.input3Button.tag.toString().toInt())
        }

        private fun onInput4Click(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.processInput(fragment.binding.input4Button.tag.toString().toInt())
        }

        private fun onInput5Click(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.processInput(fragment.binding.input5Button.tag.toString().toInt())
        }

        private fun onInput6Click(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.processInput(fragment.binding.input6Button.tag.toString().toInt())
        }

        private fun onInput7Click(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.processInput(fragment.binding.input7Button.tag.toString().toInt())
        }

        private fun onInput8Click(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.processInput(fragment.binding.input8Button.tag.toString().toInt())
        }

        private fun onInput9Click(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.processInput(fragment.binding.input9Button.tag.toString().toInt())
        }

        /**
         * Scrolls after submitting so the rival now at the oche is brought into view. Undo below
         * does the same.
         */
        private fun onSubmitClick(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.submitInput()
            fragment.scrollToPosition()
        }

        private fun onUndoClick(fragment: GameFragment) {
            fragment.scoreInputPanelViewModel.undoLastTurn()
            fragment.scrollToPosition()
        }

        private fun onScorePanelViewModelsChanged(fragment: GameFragment, it: List<ScorePanelViewModel>) {
            // Composing SetValueWidths measures the columns. The result comes back through
            // valueWidths.
            fragment.binding.calculatorComposeView.setContent {
                // Reads the LiveData's current value instead of the it parameter.
                ScorePanelComposableView.SetValueWidths(fragment
                    .fragmentViewModel
                    .scorePanelViewModels
                    .value!!
                )
            }
        }

        /**
         * A column has one width for every row. For example, widths [40, 60] set values[0].width
         * to 40 and values[1].width to 60 in each panel, including the title. A null list is
         * ignored. After the writes, the height pass is composed.
         */
        private fun onValueWidthsChanged(fragment: GameFragment, widths: List<Int>?) {
            widths?.let {
                for (i in fragment.fragmentViewModel.scorePanelViewModels.value!!.indices) {
                    for (j in fragment.fragmentViewModel.scorePanelViewModels.value!![i].values.indices) {
                        fragment.fragmentViewModel.scorePanelViewModels.value!![i].values[j].width = it[j]
                    }
                }
                fragment.setScorePanelHeight()
            }
        }

        /**
         * The Dp itself is not used. Only a non-null arrival matters, and it draws the first panel
         * model as the title.
         */
        private fun onTitleHeightChanged(fragment: GameFragment, it: Dp?) {
            it?.let {
                fragment.binding.scorePanelTitleComposeView.setContent {
                    ScorePanelComposableView.Draw(
                        isTitle = true,
                        viewModels = listOf(
                            fragment
                                .fragmentViewModel
                                .scorePanelViewModels
                                .value!!
                                .first()
                        )
                    )
                }
            }
        }

        /**
         * Draws every panel model except the first, which is the title row.
         */
        private fun onScorePanelHeightChanged(fragment: GameFragment, it: Dp?) {
            it?.let {
                fragment.binding.scorePanelComposeView.setContent {
                    ScorePanelComposableView.Draw(
                        isTitle = false,
                        viewModels = fragment
                            .fragmentViewModel
                            .scorePanelViewModels
                            .value!!
                            .drop(1)
                    )
                }
            }
        }

        /**
         * A false value is ignored and nothing is torn down.
         */
        private fun onSessionStarted(fragment: GameFragment, it: Boolean) {
            if (it) {
                fragment.initialiseViewModels()
            }
        }

        /**
         * Stores the list before rebuilding the buttons, because setUpInputButtons sizes and
         * labels them from this list.
         */
        private fun onInputItemsChanged(fragment: GameFragment, it: List<ScoreInputPanelButtonModel>) {
            fragment.scoreInputPanelViewModel.scoreInputPanelButtonModels = it
            fragment.setUpInputButtons()
        }
    }

    // Missing GAME_TYPE or CONTEST_TYPE strings fail at the !!, and unknown names make valueOf
    // throw. The binding gets the view lifecycle owner so its LiveData expressions update. The
    // view model is created before setTitle, setupMenu and observeData because all three read it.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val gameType = GameType.valueOf(arguments?.getString("GAME_TYPE")!!)
        val contestType = ContestType.valueOf(arguments?.getString("CONTEST_TYPE")!!)
        contestID = arguments?.getLong("CONTEST_ID")!!
        val matchID = arguments?.getLong("MATCH_ID")!!
        binding = FragmentGameBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        instantiateViewModel(contestType, gameType, matchID)
        setPlayerInfoVisibility(gameType)
        setTitle()
        setupMenu()
        instantiateListeners()
        observeData()
        return binding.root
    }

    // Starts the advert process once the view exists.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showInterstitialAvert()
    }
}
