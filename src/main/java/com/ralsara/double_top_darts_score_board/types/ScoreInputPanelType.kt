/*
 * Names the seven kinds of score input panel a caller can choose between.
 */
package com.ralsara.double_top_darts_score_board.types

enum class ScoreInputPanelType{
    NUMBER,
    NUMBER_OF_DARTS,
    NUMBER_OF_DARTS_BLANK_ENTRY,
    SET_NUMBER,
    NUMBER_OF_SEGMENT_HITS,
    TARGET_HITS,
    TARGET_HITS_MAX_ONE_OF_EACH,
}
