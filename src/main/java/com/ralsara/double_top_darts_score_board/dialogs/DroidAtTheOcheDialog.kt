/*
 * Plays out a computer player's turn: it reveals each thrown target one second apart, waits one
 * more second, publishes the turn's scores through a shared `LiveData` and closes. `setUp` must
 * run before `show`, because `show` reads the `lateinit` fragment manager and would throw if it
 * were unset. The scores travel through the companion's `bedsHitScore`, so observers don't need a
 * reference to the dialog instance.
 */
package com.ralsara.double_top_darts_score_board.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.ralsara.double_top_darts_score_board.databinding.DialogDroidAtTheOcheBinding
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * `turnData.first` holds the scores that get published, and `second` holds the targets that get
 * displayed. The null default lets the framework re-create the dialog without arguments.
 */
class DroidAtTheOcheDialog(private val turnData: Pair<List<Int>, List<DartboardTarget>>? = null) : DialogFragment() {
    // region Instance
    private val dismissDelay = 1000L
    private lateinit var binding: DialogDroidAtTheOcheBinding

    private fun closeDialog() {
        // `setValue` reaches active observers at once on the main thread. Clearing it to null
        // right after stops an observer that registers later from replaying this turn.
        _bedsHitScore.value = turnData!!.first
        _bedsHitScore.value = null

        this.dismiss()
    }

    private fun setLayoutSize() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Any index above 2 is ignored, so at most three darts appear on screen.
     */
    private fun showDartThrown(dartIndex: Int, target: String) {
        when (dartIndex) {
            0 -> binding.dart1ValueTextView.text = target
            1 -> binding.dart2ValueTextView.text = target
            2 -> binding.dart3ValueTextView.text = target
        }
    }

    /**
     * With three targets, the darts appear at 1 s, 2 s and 3 s, and the dialog closes at 4 s. With
     * two targets, the third field stays unchanged and it closes at 3 s.
     */
    private fun startThrowing() {
        var dartIndex = 0

        // The fragment's `lifecycleScope` cancels this coroutine if the fragment is destroyed. In
        // that case `closeDialog` never runs and no score is posted.
        lifecycleScope.launch {
            coroutineScope {
                val job = launch {
                    for (target in turnData!!.second) {
                        delay(dismissDelay)
                        showDartThrown(dartIndex++, target.bedAndValueDisplay)
                    }
                }
                // Waits until the last dart is shown, so the final pause starts after it.
                job.join()

                delay(dismissDelay)
                closeDialog()
            }
        }
    }
    // endregion

    // region Overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDroidAtTheOcheBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner

        dialog!!.setCanceledOnTouchOutside(false)

        // The framework re-creates a shown dialog, after the screen turns for example, without its
        // turn; the game screen, re-created too, starts the droid's turn again, so this copy closes.
        if (turnData == null) dismiss() else startThrowing()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayoutSize()
    }
    // endregion

    companion object {
        private val TAG = DroidAtTheOcheDialog::class.toString()
        private lateinit var fragmentManager: FragmentManager

        /**
         * Lives in the companion so it outlasts each dialog instance and is shared by all of them.
         */
        private val _bedsHitScore by lazy { MutableLiveData<List<Int>>() }

        val bedsHitScore: LiveData<List<Int>> get() = _bedsHitScore

        fun setUp(supportFragmentManager: FragmentManager) {
            fragmentManager = supportFragmentManager
        }

        fun show(turnData: Pair<List<Int>, List<DartboardTarget>>) {
            DroidAtTheOcheDialog(turnData).show(fragmentManager, TAG)
        }
    }
}
