/*
 * Collects score-panel button presses into a list of input items, trims and formats them for
 * display according to the current input mode, and posts their segment values when the user
 * submits. The mode, game-over messages and acceptance signals arrive as observable values on
 * BaseGameViewModel. This class observes them with the given lifecycle owner and resets each one
 * after reading it. Presses go through processInput(index), delete removes the newest item, and
 * submitInput publishes the list to scorePanelInputValue and then empties it. Every display update
 * reads scorePanelIsMatchInProgress with !!, so that value must be non-null before any update
 * runs.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.ralsara.double_top_darts_score_board.models.scoreInput.ScoreInputItem
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

class ScoreInputPanelViewModel(private val lifecycleOwner: LifecycleOwner) :
    AndroidViewModel(DoubleTopApplication.instance) {

    /**
     * Written only through updateDisplay, so it stays unchanged while no match is in progress.
     */
    val textDisplay: MutableLiveData<String> = MutableLiveData("")

    /**
     * Must be filled before processInput(index) is called, because the index is used directly as a
     * position in this list.
     */
    var scoreInputPanelButtonModels: List<ScoreInputPanelButtonModel> = emptyList()

    private val inputType: MutableLiveData<ScoreInputPanelType> = MutableLiveData(ScoreInputPanelType.NUMBER)

    /**
     * Declared var because formatTargetHitsMaxOneDisplayText replaces the whole list.
     */
    private var scoreInputItems: MutableList<ScoreInputItem> = ArrayList()

    init {
        observeData()
    }

    private fun observeData() {
        BaseGameViewModel.scorePanelGameOverMessage.observe(lifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                updateDisplay(message)
                // Resetting to null makes the observer fire again with null, which the empty check
                // skips, so the same message is not shown twice.
                BaseGameViewModel.scorePanelGameOverMessage.value = null
            }
        }
        BaseGameViewModel.scorePanelInputType.observe(lifecycleOwner) { scoreInputPanelType: ScoreInputPanelType? ->
            if (scoreInputPanelType != null) {
                // Switching mode clears the display but leaves any pending items in the list.
                inputType.value = scoreInputPanelType!!
                updateDisplay("")
                BaseGameViewModel.scorePanelInputType.value = null
            }
        }
        BaseGameViewModel.scorePanelInputResponse.observe(lifecycleOwner) { success ->
            if (success == true) {
                updateDisplay("")
                // Set back to false so that the next true is seen as a fresh acceptance.
                BaseGameViewModel.scorePanelInputResponse.value = false
            }
        }
    }

    fun processInput(index: Int) {
        val item = ScoreInputItem(
            scoreInputPanelButtonModels[index].displayValue,
            scoreInputPanelButtonModels[index].segment
        )

        scoreInputItems.add(item)
        processInput()
    }

    private fun processInput() {
        // Each formatter may first trim scoreInputItems to fit the mode's limits, so this step
        // both validates the input and renders it.
        val inputDisplay = when (inputType.value!!) {
            ScoreInputPanelType.NUMBER -> formatNumberDisplayText()
            ScoreInputPanelType.NUMBER_OF_DARTS -> formatNumberOfDartsDisplayText()
            ScoreInputPanelType.NUMBER_OF_DARTS_BLANK_ENTRY -> formatNumberOfDartsDisplayText()
            ScoreInputPanelType.SET_NUMBER -> formatSetNumberDisplayText()
            ScoreInputPanelType.NUMBER_OF_SEGMENT_HITS -> formatNumberOfSegmentHitsDisplayText()
            ScoreInputPanelType.TARGET_HITS -> formatTargetHitsDisplayText()
            ScoreInputPanelType.TARGET_HITS_MAX_ONE_OF_EACH -> formatTargetHitsMaxOneDisplayText()
        }

        updateDisplay(inputDisplay)
    }


    private fun formatNumberDisplayText(): String {
        // Keeps only the three newest presses: pressing 1, 2, 3 and 4 shows "234".
        if (scoreInputItems.size > 3) {
            scoreInputItems.apply { removeAt(0) }
        }

        return scoreInputItems.joinToString("") { it.displayValue }
    }

    private fun formatNumberOfDartsDisplayText(): String {
        // Only the newest single press is kept.
        if (scoreInputItems.size > 1) {
            scoreInputItems.apply { removeAt(0) }
        }

        return scoreInputItems.joinToString("") { it.displayValue }
    }

    private fun formatNumberOfSegmentHitsDisplayText(): String {
        // Darts needed for the hits: up to three per dart on a number, two on "Bull", one on B25/B50
        val totalScoreDartCount = scoreInputItems
            .groupingBy { it.displayValue }
            .eachCount()
            .map { group ->
                when (group.key) {
                    "Bull" -> {
                        (group.value + 1) / 2
                    }

                    "B25" -> {
                        group.value
                    }

                    "B50" -> {
                        group.value
                    }

                    else -> {
                        (group.value + 2) / 3
                    }
                }
            }
            .sum()

        // Drops the newest press once more than three darts would be needed. For example, ten hits
        // on "20" need (10+2)/3 = 4 darts, so the tenth press is removed. One removal is enough
        // because this runs after every single addition.
        if (totalScoreDartCount > 3) {
            scoreInputItems.apply { removeAt(size - 1) }
        }

        // Renders each value with its count, for example "20(2) Bull(1) ".
        return scoreInputItems
            .groupingBy { it.displayValue }
            .eachCount()
            .toList()
            .fold("") { s, group ->
                s + "${group.first}(${group.second}) "
            }
    }

    private fun formatSetNumberDisplayText(): String {
        // Joins the segment values as digits, so presses 2 then 1 give 21. That is above 20, so
        // the 1 is removed and "2" stays. A result of 0 clears the whole entry.
        val content = scoreInputItems.joinToString("") { it.segmentValue.toString() }

        if (content.isNotEmpty()) {
            val number = Integer.parseInt(content)

            if (number == 0) {
                scoreInputItems.clear()
            } else if (number > 20) {
                scoreInputItems.apply { removeAt(size - 1) }
            }
        }

        return scoreInputItems.joinToString("") { it.displayValue }
    }

    private fun formatTargetHitsDisplayText(): String {
        val frequencyMap = scoreInputItems.groupingBy { it.displayValue }.eachCount()
        val totalHits = frequencyMap.values.sum()

        // Limits the total to three hits by rejecting the newest press.
        if (totalHits > 3) {
            scoreInputItems.apply { removeAt(size - 1) }
        }

        return scoreInputItems
            .groupingBy { it.displayValue }
            .eachCount()
            .toList()
            .fold("") { s, group ->
                s + "${group.first}(${group.second}) "
            }
    }


    private fun formatTargetHitsMaxOneDisplayText(): String {
        // Drop repeated targets so each one counts at most once
        val used = scoreInputItems.distinct().toMutableList()

        scoreInputItems = used

        // Space-separated list of the used targets
        return used.joinToString(" ") { it.displayValue }
    }

    private fun updateDisplay(displayText: String) {
        // Ignores all display changes while no match is in progress.
        if (!BaseGameViewModel.scorePanelIsMatchInProgress.value!!) {
            return
        }
        textDisplay.value = displayText
    }

    fun delete() {
        // Guards removeAt against an empty list.
        if (scoreInputItems.isEmpty()) {
            return
        }

        scoreInputItems.apply { removeAt(size - 1) }
        processInput()
    }

    private fun submitNumberValueScore() {

        // An empty submission is posted as a single dart that scored zero.
        if (scoreInputItems.isEmpty()) {
            val dartValue = ScoreInputItem(
                displayValue = "0",
                segmentValue = 0
            )
            scoreInputItems.add(dartValue)
        }

        scorePanelInputValue.value = scoreInputItems.map { it.segmentValue }
    }

    private fun submitNumberOfDartsScore(allowBlankEntry: Boolean) {

        // Without blank entry, an empty submission posts nothing, but submitInput still clears the
        // list afterwards.
        if (scoreInputItems.isEmpty()) {
            if (allowBlankEntry) {
                val dartValue = ScoreInputItem(
                    displayValue = "0",
                    segmentValue = 0
                )
                scoreInputItems.add(dartValue)
            } else {
                return
            }
        }

        scorePanelInputValue.value = scoreInputItems.map { it.segmentValue }
    }

    private fun submitNumberOfSegmentHitsScore() {
        scorePanelInputValue.value = scoreInputItems.map { it.segmentValue }
    }

    private fun submitSetNumberScore() {
        // Tests the displayed text rather than the list, and when that text is empty it adds an
        // item with segment value -1 to what is posted.
        if (textDisplay.value.isNullOrEmpty()) {
            scoreInputItems.add(ScoreInputItem("-1", -1))
        }
        scorePanelInputValue.value = scoreInputItems.map { it.segmentValue }
    }

    private fun submitTargetHitsScore() {
        scorePanelInputValue.value = scoreInputItems.map { it.segmentValue }
    }

    fun submitInput() {
        when (inputType.value!!) {
            ScoreInputPanelType.NUMBER -> submitNumberValueScore()
            ScoreInputPanelType.NUMBER_OF_DARTS -> submitNumberOfDartsScore(false)
            ScoreInputPanelType.NUMBER_OF_DARTS_BLANK_ENTRY -> submitNumberOfDartsScore(true)
            ScoreInputPanelType.NUMBER_OF_SEGMENT_HITS -> submitNumberOfSegmentHitsScore()
            ScoreInputPanelType.SET_NUMBER -> submitSetNumberScore()
            ScoreInputPanelType.TARGET_HITS -> submitTargetHitsScore()
            ScoreInputPanelType.TARGET_HITS_MAX_ONE_OF_EACH -> submitTargetHitsScore()
        }

        // Runs after every branch, including the early return for an empty darts count. The
        // display itself is only cleared when scorePanelInputResponse reports success.
        scoreInputItems.clear()
    }

    fun undoLastTurn() {
        // Does nothing while no match is in progress. Otherwise it discards pending input and
        // raises the undo signal.
        if (!BaseGameViewModel.scorePanelIsMatchInProgress.value!!) {
            return
        }
        scoreInputItems.clear()
        updateDisplay("")
        scorePanelUndoTurn.value = true
    }

    companion object {

        /**
         * Shared across instances, and receives the list of segment values from each submission.
         */
        val scorePanelInputValue: MutableLiveData<List<Int>> by lazy { MutableLiveData() }

        /**
         * Set to true to ask for an undo; nothing in this class sets it back to false.
         */
        val scorePanelUndoTurn = MutableLiveData(false)
    }
}
