package com.ralsara.double_top_darts_score_board.constants

/**
 * Display words for the bed types, as the other target displays spell them.
 */
object BedTypeDisplayValues {
    const val ANY = "Any"
}
