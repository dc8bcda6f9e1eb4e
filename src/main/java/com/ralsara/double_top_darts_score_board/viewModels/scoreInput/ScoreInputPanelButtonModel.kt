/*
 * Mutable holder pairing a score button's bed type, label and segment.
 */
package com.ralsara.double_top_darts_score_board.viewModels.scoreInput

import com.ralsara.double_top_darts_score_board.types.BedType

class ScoreInputPanelButtonModel(var bedType: BedType, var displayValue: String, var segment: Int) {
}
