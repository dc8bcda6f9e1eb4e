/*
 * Builds one row of a standings table as display strings. At construction it fills four LiveData
 * fields once. With played left at -1, the row shows column headings: full words on extra-large
 * screens and initials elsewhere. With played at 0 or more, those headings are replaced by the
 * counts.
 */
package com.ralsara.double_top_darts_score_board.viewModels.contests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralsara.double_top_darts_score_board.types.ScreenSizeType
import com.ralsara.double_top_darts_score_board.utilities.ScreenSize

class TableItemViewModel(
        val playerName: String,
        var played: Int = -1,
        private val won: Int = -1,
        private val drawn: Int = -1,
        private val lost: Int = -1,
        val points: Int = -1,
        val scoreDifference: Int = 0
) {

    private val _playedValue = MutableLiveData<String>()
    val playedValue: LiveData<String>
        get() = _playedValue

    private val _wonValue = MutableLiveData<String>()
    val wonValue: LiveData<String>
        get() = _wonValue

    private val _drawnValue = MutableLiveData<String>()
    val drawnValue: LiveData<String>
        get() = _drawnValue

    private val _lostValue = MutableLiveData<String>()
    val lostValue: LiveData<String>
        get() = _lostValue

    init {
        setValues()
    }

    private fun setValues() {
        // Uses setValue, so the object must be built on the main thread.
        when (ScreenSize.get()) {
            ScreenSizeType.EXTRA_LARGE -> {
                _playedValue.value = "Played"
                _wonValue.value = "Won"
                _drawnValue.value = "Drawn"
                _lostValue.value = "Lost"
            }
            else -> {
                _playedValue.value = "P"
                _wonValue.value = "W"
                _drawnValue.value = "D"
                _lostValue.value = "L"
            }
        }

        // For example, played=3, won=2, drawn=0 and lost=1 give "3", "2", "0" and "1".
        if (played > -1) {
            _playedValue.value = played.toString()
            _wonValue.value = won.toString()
            _drawnValue.value = drawn.toString()
            _lostValue.value = lost.toString()
        }
    }

}
