/*
 * Keeps a fixed, in-memory table of dart turns, with one PlayerTurn per way of reaching a score,
 * built once when the singleton is first used. availableTurns builds the table, the init block
 * stores it in the private _turns field, and the public turns property then takes that same list
 * reference. The order of those three declarations decides whether readers see the full table or
 * an empty list. Entries run from 180 down to 1, each pairing a score with one to three
 * DartboardTarget aims. Some low scores have two alternative entries, and several scores above 150
 * have none.
 */
package com.ralsara.double_top_darts_score_board.services.scoringServices

import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.models.scoring.PlayerTurn
import com.ralsara.double_top_darts_score_board.types.BedType

/**
 * As a Kotlin object, this has exactly one instance, created on first access. Its property
 * initializers and init blocks run top to bottom in source order: first _turns, then init, then
 * turns. Moving any of them changes what turns ends up holding.
 */
object AvailableTurnsService {

    /**
     * Starts as an empty list so the field has a value before the init block runs. In the code
     * here, the init block is the only place that reassigns it. Reading it before init completes
     * would yield the empty list, not the table.
     */
    private var _turns: List<PlayerTurn> = emptyList()

    /**
     * Runs after the _turns initializer above and before the turns initializer at the bottom of
     * the object. That ordering is what lets turns pick up the filled table.
     */
    init{
        // Fills _turns before turns copies its reference. If this assignment ran after the turns
        // declaration, for example because the init block was moved below it, turns would keep the
        // empty list from the field's initializer. Later changes to _turns would not reach it
        // either.
        _turns = availableTurns()
    }

    /**
     * Builds a new list on every call and is called only once, from the init block. The first
     * PlayerTurn argument equals the sum of its targets under standard dartboard values: a treble
     * is three times the segment, a double two times, and a single once, with segment 25 as the
     * bull. For example, 170 = T20 (60) + T20 (60) + D25 (50), and 161 = T20 (60) + D25 (50) + T17
     * (51). The third argument is 0 in each entry. Entries are ordered by score, from 180 down to
     * 1.
     */
    private fun availableTurns(): List<PlayerTurn>{
        // The returned read-only list keeps the order written here, highest score first. Scores
        // 163, 166, 168, 169, 172, 173, 175, 176, 178 and 179 have no entry, so a lookup for them
        // finds nothing. The scores 40, 38, 36, 34, 33, 32, 28, 26 and 22 each appear twice with
        // different targets. For most of these the single-dart entry comes first, such as D20
        // before S20 plus S20 for 40. For 22 the order is reversed: S20 plus S2 comes before D11.
        // Any lookup that takes the first match by score depends on this order.
        return listOf(
            PlayerTurn(
                180,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                177,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                ),
                0,
            ),
            PlayerTurn(
                174,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                ),
                0,
            ),
            PlayerTurn(
                171,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                170,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                167,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                165,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 15),
                ),
                0,
            ),
            PlayerTurn(
                164,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                162,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                161,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                160,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                159,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                158,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                157,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                156,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 12),
                ),
                0,
            ),
            PlayerTurn(
                155,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 15),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                154,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                153,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 11),
                ),
                0,
            ),
            PlayerTurn(
                152,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                151,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                150,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 10),
                ),
                0,
            ),
            PlayerTurn(
                149,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                148,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                147,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 9),
                ),
                0,
            ),
            PlayerTurn(
                146,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                145,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                144,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 8),
                ),
                0,
            ),
            PlayerTurn(
                143,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                142,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                141,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 7),
                ),
                0,
            ),
            PlayerTurn(
                140,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                139,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 19),
                ),
                0,
            ),
            PlayerTurn(
                138,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 18),
                ),
                0,
            ),
            PlayerTurn(
                137,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                136,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                135,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 15),
                ),
                0,
            ),
            PlayerTurn(
                134,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                133,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                132,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 12),
                ),
                0,
            ),
            PlayerTurn(
                131,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 11),
                ),
                0,
            ),
            PlayerTurn(
                130,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 10),
                ),
                0,
            ),
            PlayerTurn(
                129,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 9),
                ),
                0,
            ),
            PlayerTurn(
                128,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 8),
                ),
                0,
            ),
            PlayerTurn(
                127,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 7),
                ),
                0,
            ),
            PlayerTurn(
                126,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 6),
                ),
                0,
            ),
            PlayerTurn(
                125,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 5),
                ),
                0,
            ),
            PlayerTurn(
                124,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 4),
                ),
                0,
            ),
            PlayerTurn(
                123,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 3),
                ),
                0,
            ),
            PlayerTurn(
                122,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                121,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                120,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                119,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                118,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                117,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                ),
                0,
            ),
            PlayerTurn(
                116,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                115,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                114,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                ),
                0,
            ),
            PlayerTurn(
                113,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 17),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                112,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 17),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                111,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                110,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                109,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 16),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                108,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                107,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                106,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 15),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                105,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 15),
                ),
                0,
            ),
            PlayerTurn(
                104,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                103,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 14),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                102,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                101,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 17),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                100,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                99,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                98,
                listOf(
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                97,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                96,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 12),
                ),
                0,
            ),
            PlayerTurn(
                95,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 15),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                94,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                93,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                92,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                91,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 17),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                90,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 10),
                ),
                0,
            ),
            PlayerTurn(
                89,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                88,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                87,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 9),
                ),
                0,
            ),
            PlayerTurn(
                86,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                85,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                84,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 8),
                ),
                0,
            ),
            PlayerTurn(
                83,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                82,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE, segment = 25),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                ),
                0,
            ),
            PlayerTurn(
                81,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.TREBLE, segment = 7),
                ),
                0,
            ),
            PlayerTurn(
                80,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                79,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 19),
                ),
                0,
            ),
            PlayerTurn(
                78,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 18),
                ),
                0,
            ),
            PlayerTurn(
                77,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                76,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                75,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 15),
                ),
                0,
            ),
            PlayerTurn(
                74,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                73,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                72,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 12),
                ),
                0,
            ),
            PlayerTurn(
                71,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 11),
                ),
                0,
            ),
            PlayerTurn(
                70,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 10),
                ),
                0,
            ),
            PlayerTurn(
                69,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 9),
                ),
                0,
            ),
            PlayerTurn(
                68,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 8),
                ),
                0,
            ),
            PlayerTurn(
                67,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 7),
                ),
                0,
            ),
            PlayerTurn(
                66,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 6),
                ),
                0,
            ),
            PlayerTurn(
                65,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 5),
                ),
                0,
            ),
            PlayerTurn(
                64,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 4),
                ),
                0,
            ),
            PlayerTurn(
                63,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 3),
                ),
                0,
            ),
            PlayerTurn(
                62,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                61,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                60,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                59,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                58,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                57,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 19),
                ),
                0,
            ),
            PlayerTurn(
                56,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                55,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                54,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 18),
                ),
                0,
            ),
            PlayerTurn(
                53,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 17),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                52,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 17),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                51,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                50,
                listOf(
                    DartboardTarget(bedType = BedType.DOUBLE, segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                49,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 16),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                48,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                47,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 15),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                46,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 15),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                45,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 15),
                ),
                0,
            ),
            PlayerTurn(
                44,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 14),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                43,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 14),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 1),
                ),
                0,
            ),
            PlayerTurn(
                42,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                41,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 13),
                    DartboardTarget(bedType = BedType.SINGLE, segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                40,
                listOf(
                    DartboardTarget(bedType = BedType.DOUBLE,segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                40,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                39,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE, segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                38,
                listOf(
                    DartboardTarget(bedType = BedType.DOUBLE,segment = 19),
                ),
                0,
            ),
            PlayerTurn(
                38,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 18),
                ),
                0,
            ),
            PlayerTurn(
                37,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                36,
                listOf(
                    DartboardTarget(bedType = BedType.DOUBLE,segment = 18),
                ),
                0,
            ),
            PlayerTurn(
                36,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                35,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 15),
                ),
                0,
            ),
            PlayerTurn(
                34,
                listOf(
                    DartboardTarget(bedType = BedType.DOUBLE,segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                34,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                33,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE,segment = 11),
                ),
                0,
            ),
            PlayerTurn(
                33,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                32,
                listOf(
                    DartboardTarget(bedType = BedType.DOUBLE,segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                32,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 12),
                ),
                0,
            ),
            PlayerTurn(
                31,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 11),
                ),
                0,
            ),
            PlayerTurn(
                30,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE,segment = 10),
                ),
                0,
            ),
            PlayerTurn(
                29,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 9),
                ),
                0,
            ),
            PlayerTurn(
                28,
                listOf(
                    DartboardTarget(bedType = BedType.DOUBLE,segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                28,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 8),
                ),
                0,
            ),
            PlayerTurn(
                27,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE,segment = 9),
                ),
                0,
            ),
            PlayerTurn(
                26,
                listOf(
                    DartboardTarget(bedType = BedType.DOUBLE,segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                26,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 6),
                ),
                0,
            ),
            PlayerTurn(
                25,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 25),
                ),
                0,
            ),
            PlayerTurn(
                24,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE,segment = 8),
                ),
                0,
            ),
            PlayerTurn(
                23,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 3),
                ),
                0,
            ),
            PlayerTurn(
                22,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                    DartboardTarget(bedType = BedType.SINGLE,segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                22,
                listOf(
                    DartboardTarget(bedType = BedType.DOUBLE,segment = 11),
                ),
                0,
            ),
            PlayerTurn(
                21,
                listOf(
                    DartboardTarget(bedType = BedType.TREBLE,segment = 7),
                ),
                0,
            ),
            PlayerTurn(
                20,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 20),
                ),
                0,
            ),
            PlayerTurn(
                19,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 19),
                ),
                0,
            ),
            PlayerTurn(
                18,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 18),
                ),
                0,
            ),
            PlayerTurn(
                17,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 17),
                ),
                0,
            ),
            PlayerTurn(
                16,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 16),
                ),
                0,
            ),
            PlayerTurn(
                15,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 15),
                ),
                0,
            ),
            PlayerTurn(
                14,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 14),
                ),
                0,
            ),
            PlayerTurn(
                13,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 13),
                ),
                0,
            ),
            PlayerTurn(
                12,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 12),
                ),
                0,
            ),
            PlayerTurn(
                11,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 11),
                ),
                0,
            ),
            PlayerTurn(
                10,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 10),
                ),
                0,
            ),
            PlayerTurn(
                9,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 9),
                ),
                0,
            ),
            PlayerTurn(
                8,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 8),
                ),
                0,
            ),
            PlayerTurn(
                7,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 7),
                ),
                0,
            ),
            PlayerTurn(
                6,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 6),
                ),
                0,
            ),
            PlayerTurn(
                5,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 5),
                ),
                0,
            ),
            PlayerTurn(
                4,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 4),
                ),
                0,
            ),
            PlayerTurn(
                3,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 3),
                ),
                0,
            ),
            PlayerTurn(
                2,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 2),
                ),
                0,
            ),
            PlayerTurn(
                1,
                listOf(
                    DartboardTarget(bedType = BedType.SINGLE,segment = 1),
                ),
                0,
            ),
        )
    }

    /**
     * Copies the reference held in _turns when the object is initialized. By then the init block
     * has already replaced the empty list with the built table. turns and _turns point to the same
     * list instance. Because this is a val initialized once, any later reassignment of _turns
     * would not be seen through turns.
     */
    val turns: List<PlayerTurn> = _turns
}
