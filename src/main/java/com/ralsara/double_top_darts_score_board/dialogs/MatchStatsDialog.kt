/*
 * Shows a full-screen dialog of match statistics split into pages, with previous, next and OK
 * buttons. show() parks the match and rivals in companion fields and passes the game type in the
 * arguments bundle, and onCreateView builds a MatchStatsViewModel from them. Data then moves in a
 * chain. matchData is drawn into calculatorComposeView to measure the canvas height. Once the
 * height is known, the pages are set up and the page data is loaded. pageMatchData is then drawn
 * into statsComposeView. Closing through OK clears the companion fields.
 */
package com.ralsara.double_top_darts_score_board.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.composableViews.MatchStatsComposableView
import com.ralsara.double_top_darts_score_board.databinding.DialogMatchStatsBinding
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.match.MatchStatsViewModel

class MatchStatsDialog : DialogFragment() {
    private lateinit var fragmentViewModel: MatchStatsViewModel
    private lateinit var binding: DialogMatchStatsBinding
    /**
     * Starts hidden, and setControlVisibility changes it only after the canvas height has been
     * measured and the pages are set up.
     */
    var pageButtonVisibility = MutableLiveData(View.GONE)

    companion object {
        val TAG = MatchStatsDialog::class.toString()

        // Handed over statically because they cannot be put into the arguments bundle
        var match: IMatch? = null
        var rivals: List<IRival>? = null

        // Drops the static references so the next show() starts fresh and the companion does not
        // keep the finished match alive.
        private fun resetDialog() {
            match = null
            rivals = null
        }

        fun show(fragmentManager: FragmentManager, match: IMatch, rivals: List<IRival>, arguments: Bundle) {
            this.match = match
            this.rivals = rivals
            val dialog = MatchStatsDialog()
            dialog.arguments = arguments
            dialog.show(fragmentManager, TAG)
        }
    }

    private fun closeDialog() {
        resetDialog()
        dismiss()
    }

    private fun instantiateListeners() {
        // Each tap moves one page back or forward, and the view model decides what a step past
        // either end does.
        binding.previousButton.setOnClickListener { fragmentViewModel.incrementPageNumber(-1) }
        binding.nextButton.setOnClickListener { fragmentViewModel.incrementPageNumber(1) }
        binding.okButton.setOnClickListener { closeDialog() }
    }

    private fun observeData() {
        fragmentViewModel.matchData.observe(viewLifecycleOwner) { data ->
            binding.calculatorComposeView.setContent {
                MatchStatsComposableView.SetCanvasHeight(data!!)
            }
        }
        MatchStatsComposableView.height.observe(viewLifecycleOwner) { height ->
            // Pages can only be laid out once the canvas height is known
            if (height != null) {
                // Asserts that maximumRivalCount already holds a value by the time height does,
                // otherwise this throws.
                fragmentViewModel.initialisePages(MatchStatsComposableView.maximumRivalCount.value!!)
                fragmentViewModel.loadPageMatchData()
                setControlVisibility()
            }
        }
        fragmentViewModel.pageMatchData.observe(viewLifecycleOwner) { data ->
            binding.statsComposeView.setContent {
                MatchStatsComposableView.Draw(data!!)
            }
        }
    }

    private fun setControlVisibility() {
        // A maxPageNumber of 0 means there is only one page, so the previous and next buttons stay
        // hidden.
        pageButtonVisibility.value = if (fragmentViewModel.maxPageNumber == 0) View.GONE else View.VISIBLE
    }

    private fun setLayoutSize() {
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun applyBinding() {
        // Hands this fragment to the layout's dialog variable, so the layout's expressions can
        // read its public members.
        binding.dialog = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if GAME_TYPE is missing or is not the name of a GameType constant, and this runs
        // before the match check below.
        val gameType = GameType.valueOf(arguments?.getString("GAME_TYPE")!!)
        // Re-created after the process was killed: show() never ran in this process, so there is
        // no match, and the dialog closes.
        if (match == null) return View(requireContext()).also { dismiss() }
        // rivals is set together with match in show(), so it is non-null whenever match is.
        fragmentViewModel = MatchStatsViewModel(gameType, match!!, rivals!!)
        binding = DialogMatchStatsBinding.inflate(inflater, container, false)
        // Lets LiveData read by the layout update the views while this view's lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        applyBinding()
        instantiateListeners()
        observeData()
        // Taps outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayoutSize()
    }
}
