/*
 * Stores a fixed table of dart routes keyed by the score a player faces, and uses it to answer two
 * questions: whether a score can be finished within a given number of darts, and which route to
 * suggest for the darts a player has left. availableCheckOuts builds the table once, when the
 * object is first used. The result goes into _checkOuts, and the init block publishes it as
 * checkOuts, which canCheckOut and getCheckOutRoute both read. Each PlayerTurn pairs a startScore
 * with the targets to aim at and the endScore left afterwards: an endScore of 0 marks a finish and
 * a positive one marks a setup turn. Both lookups scan with firstOrNull, so the order of entries
 * decides which route wins when several match.
 */
package com.ralsara.double_top_darts_score_board.services.scoringServices

import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.models.scoring.PlayerTurn
import com.ralsara.double_top_darts_score_board.types.BedType

/**
 * As a Kotlin object this has one instance, initialized on first access to any of its members. At
 * that point the whole table below is built and then kept. Nothing here changes the list after
 * initialization, so both public functions give the same answer for the same arguments on every
 * call.
 */
object CheckOutService {
    /**
     * Public read-only table that both lookup functions scan. It is a val with no initializer, so
     * the init block must assign it exactly once, and it then holds the same list reference
     * _checkOuts had at that moment. Entries run in descending startScore from 230 down to 2. Some
     * scores are missing (229, 228, 226, 225, 223, 222 and 219, plus 1 and 0), and four scores
     * appear twice (110, 107, 104 and 101).
     */
    val checkOuts: List<PlayerTurn>
    /**
     * Built by availableCheckOuts while the object initializes. Property initializers and init
     * blocks run top to bottom, so this line has to stay above the init block that reads it.
     * Otherwise checkOuts would be set from a property that is not yet assigned. It is a var, but
     * checkOuts captured the list it held during init, so assigning a new list here later would
     * not change what canCheckOut or getCheckOutRoute see.
     */
    private var _checkOuts: List<PlayerTurn> = availableCheckOuts()

    /**
     * This is the only assignment to checkOuts, and it copies the reference built above rather
     * than rebuilding the table. Because checkOuts is a val, it cannot be pointed at a different
     * list afterwards.
     */
    init {
        checkOuts = _checkOuts
    }

    /**
     * Returns the full route table as a read-only listOf. In each entry the dart values add up to
     * startScore minus endScore, with a treble counting three times its number and a double twice.
     * For example, 230 is three treble 20s (60 + 60 + 60 = 180), leaving 50, and 227 is 60 + 60 +
     * 57 = 177, also leaving 50. Every score above 170 has only a setup entry with a positive
     * endScore. The same is true of 169, 168, 166, 165, 163, 162 and 159. The other scores from
     * 170 down to 2 have finishing entries with endScore 0.
     */
    private fun availableCheckOuts(): List<PlayerTurn> {
        // These short local names for the BedType values keep the long table readable. TREBLE is
        // called triple here. The 25 target is the bull: DartboardTarget(double, 25) counts as 50
        // in the sums and DartboardTarget(single, 25) as 25. For example, 170 is 60 + 60 + 50 =
        // 170, finishing at 0, and 195 is 60 + 60 + 25 = 145, leaving 50.
        val triple = BedType.TREBLE
        val double = BedType.DOUBLE
        val single = BedType.SINGLE

        // Entry order matters because both lookups take the first match. For each of 110, 107, 104
        // and 101, a three-dart finishing entry comes first and a two-dart entry ending on double
        // 25 comes right after it. For 110 that second entry is treble 20 then double 25, 60 + 50
        // = 110. Finishing entries end on a DOUBLE target: 40 is double 20 alone, 41 is single 1
        // then double 20, and 3 is single 1 then double 1. When adding or editing an entry, keep
        // the darts summing to startScore minus endScore and keep it placed by descending
        // startScore.
        return listOf(
            PlayerTurn(
                startScore = 230,
                darts = listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20)
                ),
                endScore = 50
            ),
            PlayerTurn(
                227, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19)
                ), 50
            ),
            PlayerTurn(
                224,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 18)
                ), 50
            ),
            PlayerTurn(
                221,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 17)
                ), 50
            ),
            PlayerTurn(
                220,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 25)
                ), 50
            ),
            PlayerTurn(
                218,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 16)
                ), 50
            ),
            PlayerTurn(
                217,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19)
                ), 40
            ),
            PlayerTurn(
                216,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20)
                ), 36
            ),
            PlayerTurn(
                215,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 16)
                ), 50
            ),
            PlayerTurn(
                214,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 18)
                ), 40
            ),
            PlayerTurn(
                213,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19)
                ), 36
            ),
            PlayerTurn(
                212,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20)
                ), 32
            ),
            PlayerTurn(
                211,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 17)
                ), 40
            ),
            PlayerTurn(
                210,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 18)
                ), 36
            ),
            PlayerTurn(
                209,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19)
                ), 32
            ),
            PlayerTurn(
                208,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 17)
                ), 40
            ),
            PlayerTurn(
                207,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 18)
                ), 36
            ),
            PlayerTurn(
                206,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 18)
                ), 32
            ),
            PlayerTurn(
                205,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 15)
                ), 40
            ),
            PlayerTurn(
                204,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 16)
                ), 36
            ),
            PlayerTurn(
                203,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 17)
                ), 32
            ),
            PlayerTurn(
                202,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 16)
                ), 40
            ),
            PlayerTurn(
                201,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19)
                ), 24
            ),
            PlayerTurn(
                200,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 16)
                ), 32
            ),
            PlayerTurn(
                199,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 13)
                ), 40
            ),
            PlayerTurn(
                198,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 18)
                ), 24
            ),
            PlayerTurn(
                197,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 16)
                ), 32
            ),
            PlayerTurn(
                196,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 12)
                ), 40
            ),
            PlayerTurn(
                195,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 25)
                ), 50
            ),
            PlayerTurn(
                194,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 8)
                ), 50
            ),
            PlayerTurn(
                193,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 12)
                ), 40
            ),
            PlayerTurn(
                192,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 25)
                ), 50
            ),
            PlayerTurn(
                191,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 14)
                ), 32
            ),
            PlayerTurn(
                190,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 20)
                ), 50
            ),
            PlayerTurn(
                189,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 19)
                ), 50
            ),
            PlayerTurn(
                188,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 18)
                ), 50
            ),
            PlayerTurn(
                187,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 20)
                ), 50
            ),
            PlayerTurn(
                186,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 16)
                ), 50
            ),
            PlayerTurn(
                185, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 25)
                ), 40
            ),
            PlayerTurn(
                184,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 20)
                ), 50
            ),
            PlayerTurn(
                183,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 16)
                ), 50
            ),
            PlayerTurn(
                182,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 12)
                ), 50
            ),
            PlayerTurn(
                181,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 14)
                ), 50
            ),
            PlayerTurn(
                180,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 20)
                ), 40
            ),
            PlayerTurn(
                179,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 19)
                ), 40
            ),
            PlayerTurn(
                178,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 18)
                ), 40
            ),
            PlayerTurn(
                177,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 20)
                ), 40
            ),
            PlayerTurn(
                176,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 16)
                ), 40
            ),
            PlayerTurn(
                175,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 18)
                ), 40
            ),
            PlayerTurn(
                174,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 20)
                ), 40
            ),
            PlayerTurn(
                173,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 16)
                ), 40
            ),
            PlayerTurn(
                172,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 20)
                ), 32
            ),
            PlayerTurn(
                171,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 19)
                ), 32
            ),
            PlayerTurn(
                170,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 25)
                ), 0
            ),
            PlayerTurn(
                169,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 20)
                ), 32
            ),
            PlayerTurn(
                168,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 16)
                ), 32
            ),
            PlayerTurn(
                167,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(double, 25)
                ), 0
            ),
            PlayerTurn(
                166,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 14)
                ), 32
            ),
            PlayerTurn(
                165,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 13)
                ), 32
            ),
            PlayerTurn(
                164,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 18),
                    DartboardTarget(double, 25)
                ), 0
            ),
            PlayerTurn(
                163,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 3)
                ), 40
            ),
            PlayerTurn(
                162,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 10)
                ), 32
            ),
            PlayerTurn(
                161,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 17),
                    DartboardTarget(double, 25)
                ), 0
            ),
            PlayerTurn(
                160,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                159,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 10)
                ), 32
            ),
            PlayerTurn(
                158,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 19)
                ), 0
            ),
            PlayerTurn(
                157,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                156,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 18)
                ), 0
            ),
            PlayerTurn(
                155,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(double, 19)
                ), 0
            ),
            PlayerTurn(
                154,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 18),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                153,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(double, 18)
                ), 0
            ),
            PlayerTurn(
                152,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                151,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 17),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                150,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 18),
                    DartboardTarget(double, 18)
                ), 0
            ),
            PlayerTurn(
                149,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                148,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 16),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                147,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 17),
                    DartboardTarget(double, 18)
                ), 0
            ),
            PlayerTurn(
                146,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 18),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                145,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 15),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                144,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 12)
                ), 0
            ),
            PlayerTurn(
                143,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 17),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                142,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 14),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                141,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(double, 12)
                ), 0
            ),
            PlayerTurn(
                140,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 16),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                139,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 14),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                138,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 18),
                    DartboardTarget(double, 12)
                ), 0
            ),
            PlayerTurn(
                137,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 16),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                136,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 8)
                ), 0
            ),
            PlayerTurn(
                135,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 17),
                    DartboardTarget(double, 12)
                ), 0
            ),
            PlayerTurn(
                134,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 14),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                133,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 19),
                    DartboardTarget(double, 8)
                ), 0
            ),
            PlayerTurn(
                132,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 16),
                    DartboardTarget(double, 12)
                ), 0
            ),
            PlayerTurn(
                131,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 13),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                130,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 5)
                ), 0
            ),
            PlayerTurn(
                129,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 16),
                    DartboardTarget(double, 12)
                ), 0
            ),
            PlayerTurn(
                128,
                listOf(
                    DartboardTarget(triple, 18),
                    DartboardTarget(triple, 14),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                127,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 17),
                    DartboardTarget(double, 8)
                ), 0
            ),
            PlayerTurn(
                126,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 19),
                    DartboardTarget(double, 6)
                ), 0
            ),
            PlayerTurn(
                125, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 25),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                124,
                listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(triple, 16),
                    DartboardTarget(double, 8)
                ), 0
            ),
            PlayerTurn(
                123,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 16),
                    DartboardTarget(double, 9)
                ), 0
            ),
            PlayerTurn(
                122,
                listOf(
                    DartboardTarget(triple, 18),
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 4)
                ), 0
            ),
            PlayerTurn(
                121,
                listOf(
                    DartboardTarget(triple, 17),
                    DartboardTarget(triple, 10),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                120, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 20),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                119,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(triple, 10),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                118, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 18),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                117, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 17),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                116, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 16),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                115, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 15),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                114, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 14),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                113, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 13),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                112, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 12),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                111, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 19),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                110, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 18),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                110, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(double, 25)
                ), 0
            ),
            PlayerTurn(
                109, listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 20),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                108, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 16),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                107, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 15),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(107, listOf(DartboardTarget(triple, 19), DartboardTarget(double, 25)), 0),
            PlayerTurn(
                106, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 14),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                105, listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 16),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                104, listOf(
                    DartboardTarget(triple, 18),
                    DartboardTarget(single, 18),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(104, listOf(DartboardTarget(triple, 18), DartboardTarget(double, 25)), 0),
            PlayerTurn(
                103, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 3),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(
                102, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 10),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(
                101, listOf(
                    DartboardTarget(triple, 20),
                    DartboardTarget(single, 1),
                    DartboardTarget(double, 20)
                ), 0
            ),
            PlayerTurn(101, listOf(DartboardTarget(triple, 17), DartboardTarget(double, 25)), 0),
            PlayerTurn(100, listOf(DartboardTarget(triple, 20), DartboardTarget(double, 20)), 0),
            PlayerTurn(
                99,
                listOf(
                    DartboardTarget(triple, 19),
                    DartboardTarget(single, 10),
                    DartboardTarget(double, 16)
                ), 0
            ),
            PlayerTurn(98, listOf(DartboardTarget(triple, 20), DartboardTarget(double, 19)), 0),
            PlayerTurn(97, listOf(DartboardTarget(triple, 19), DartboardTarget(double, 20)), 0),
            PlayerTurn(96, listOf(DartboardTarget(triple, 20), DartboardTarget(double, 18)), 0),
            PlayerTurn(95, listOf(DartboardTarget(triple, 19), DartboardTarget(double, 19)), 0),
            PlayerTurn(94, listOf(DartboardTarget(triple, 18), DartboardTarget(double, 20)), 0),
            PlayerTurn(93, listOf(DartboardTarget(triple, 19), DartboardTarget(double, 18)), 0),
            PlayerTurn(92, listOf(DartboardTarget(triple, 20), DartboardTarget(double, 16)), 0),
            PlayerTurn(91, listOf(DartboardTarget(triple, 17), DartboardTarget(double, 20)), 0),
            PlayerTurn(90, listOf(DartboardTarget(triple, 20), DartboardTarget(double, 15)), 0),
            PlayerTurn(89, listOf(DartboardTarget(triple, 19), DartboardTarget(double, 16)), 0),
            PlayerTurn(88, listOf(DartboardTarget(triple, 16), DartboardTarget(double, 20)), 0),
            PlayerTurn(87, listOf(DartboardTarget(triple, 17), DartboardTarget(double, 18)), 0),
            PlayerTurn(86, listOf(DartboardTarget(triple, 18), DartboardTarget(double, 16)), 0),
            PlayerTurn(85, listOf(DartboardTarget(triple, 15), DartboardTarget(double, 20)), 0),
            PlayerTurn(84, listOf(DartboardTarget(triple, 20), DartboardTarget(double, 12)), 0),
            PlayerTurn(83, listOf(DartboardTarget(triple, 17), DartboardTarget(double, 16)), 0),
            PlayerTurn(82, listOf(DartboardTarget(triple, 14), DartboardTarget(double, 20)), 0),
            PlayerTurn(81, listOf(DartboardTarget(triple, 19), DartboardTarget(double, 12)), 0),
            PlayerTurn(80, listOf(DartboardTarget(triple, 20), DartboardTarget(double, 10)), 0),
            PlayerTurn(79, listOf(DartboardTarget(triple, 19), DartboardTarget(double, 11)), 0),
            PlayerTurn(78, listOf(DartboardTarget(triple, 18), DartboardTarget(double, 12)), 0),
            PlayerTurn(77, listOf(DartboardTarget(triple, 19), DartboardTarget(double, 10)), 0),
            PlayerTurn(76, listOf(DartboardTarget(triple, 20), DartboardTarget(double, 8)), 0),
            PlayerTurn(75, listOf(DartboardTarget(triple, 17), DartboardTarget(double, 12)), 0),
            PlayerTurn(74, listOf(DartboardTarget(triple, 14), DartboardTarget(double, 16)), 0),
            PlayerTurn(73, listOf(DartboardTarget(triple, 19), DartboardTarget(double, 8)), 0),
            PlayerTurn(72, listOf(DartboardTarget(triple, 16), DartboardTarget(double, 12)), 0),
            PlayerTurn(71, listOf(DartboardTarget(triple, 13), DartboardTarget(double, 16)), 0),
            PlayerTurn(70, listOf(DartboardTarget(triple, 10), DartboardTarget(double, 20)), 0),
            PlayerTurn(69, listOf(DartboardTarget(triple, 15), DartboardTarget(double, 12)), 0),
            PlayerTurn(68, listOf(DartboardTarget(triple, 20), DartboardTarget(double, 4)), 0),
            PlayerTurn(67, listOf(DartboardTarget(triple, 17), DartboardTarget(double, 8)), 0),
            PlayerTurn(66, listOf(DartboardTarget(triple, 10), DartboardTarget(double, 18)), 0),
            PlayerTurn(65, listOf(DartboardTarget(triple, 19), DartboardTarget(double, 4)), 0),
            PlayerTurn(64, listOf(DartboardTarget(triple, 16), DartboardTarget(double, 8)), 0),
            PlayerTurn(63, listOf(DartboardTarget(triple, 13), DartboardTarget(double, 12)), 0),
            PlayerTurn(62, listOf(DartboardTarget(triple, 10), DartboardTarget(double, 16)), 0),
            PlayerTurn(61, listOf(DartboardTarget(triple, 15), DartboardTarget(double, 8)), 0),
            PlayerTurn(60, listOf(DartboardTarget(single, 20), DartboardTarget(double, 20)), 0),
            PlayerTurn(59, listOf(DartboardTarget(single, 19), DartboardTarget(double, 20)), 0),
            PlayerTurn(58, listOf(DartboardTarget(single, 18), DartboardTarget(double, 20)), 0),
            PlayerTurn(57, listOf(DartboardTarget(single, 17), DartboardTarget(double, 20)), 0),
            PlayerTurn(56, listOf(DartboardTarget(single, 16), DartboardTarget(double, 20)), 0),
            PlayerTurn(55, listOf(DartboardTarget(single, 15), DartboardTarget(double, 20)), 0),
            PlayerTurn(54, listOf(DartboardTarget(single, 14), DartboardTarget(double, 20)), 0),
            PlayerTurn(53, listOf(DartboardTarget(single, 13), DartboardTarget(double, 20)), 0),
            PlayerTurn(52, listOf(DartboardTarget(single, 20), DartboardTarget(double, 16)), 0),
            PlayerTurn(51, listOf(DartboardTarget(single, 19), DartboardTarget(double, 16)), 0),
            PlayerTurn(50, listOf(DartboardTarget(double, 25)), 0),
            PlayerTurn(49, listOf(DartboardTarget(single, 9), DartboardTarget(double, 20)), 0),
            PlayerTurn(48, listOf(DartboardTarget(single, 8), DartboardTarget(double, 20)), 0),
            PlayerTurn(47, listOf(DartboardTarget(single, 7), DartboardTarget(double, 20)), 0),
            PlayerTurn(46, listOf(DartboardTarget(single, 6), DartboardTarget(double, 20)), 0),
            PlayerTurn(45, listOf(DartboardTarget(single, 5), DartboardTarget(double, 20)), 0),
            PlayerTurn(44, listOf(DartboardTarget(single, 4), DartboardTarget(double, 20)), 0),
            PlayerTurn(43, listOf(DartboardTarget(single, 3), DartboardTarget(double, 20)), 0),
            PlayerTurn(42, listOf(DartboardTarget(single, 2), DartboardTarget(double, 20)), 0),
            PlayerTurn(41, listOf(DartboardTarget(single, 1), DartboardTarget(double, 20)), 0),
            PlayerTurn(40, listOf(DartboardTarget(double, 20)), 0),
            PlayerTurn(39, listOf(DartboardTarget(single, 7), DartboardTarget(double, 16)), 0),
            PlayerTurn(38, listOf(DartboardTarget(double, 19)), 0),
            PlayerTurn(37, listOf(DartboardTarget(single, 5), DartboardTarget(double, 16)), 0),
            PlayerTurn(36, listOf(DartboardTarget(double, 18)), 0),
            PlayerTurn(35, listOf(DartboardTarget(single, 3), DartboardTarget(double, 16)), 0),
            PlayerTurn(34, listOf(DartboardTarget(double, 17)), 0),
            PlayerTurn(33, listOf(DartboardTarget(single, 1), DartboardTarget(double, 16)), 0),
            PlayerTurn(32, listOf(DartboardTarget(double, 16)), 0),
            PlayerTurn(31, listOf(DartboardTarget(single, 15), DartboardTarget(double, 8)), 0),
            PlayerTurn(30, listOf(DartboardTarget(double, 15)), 0),
            PlayerTurn(29, listOf(DartboardTarget(single, 13), DartboardTarget(double, 8)), 0),
            PlayerTurn(28, listOf(DartboardTarget(double, 14)), 0),
            PlayerTurn(27, listOf(DartboardTarget(single, 11), DartboardTarget(double, 8)), 0),
            PlayerTurn(26, listOf(DartboardTarget(double, 13)), 0),
            PlayerTurn(25, listOf(DartboardTarget(single, 9), DartboardTarget(double, 8)), 0),
            PlayerTurn(24, listOf(DartboardTarget(double, 12)), 0),
            PlayerTurn(23, listOf(DartboardTarget(single, 7), DartboardTarget(double, 8)), 0),
            PlayerTurn(22, listOf(DartboardTarget(double, 11)), 0),
            PlayerTurn(21, listOf(DartboardTarget(single, 5), DartboardTarget(double, 8)), 0),
            PlayerTurn(20, listOf(DartboardTarget(double, 10)), 0),
            PlayerTurn(19, listOf(DartboardTarget(single, 3), DartboardTarget(double, 8)), 0),
            PlayerTurn(18, listOf(DartboardTarget(double, 9)), 0),
            PlayerTurn(17, listOf(DartboardTarget(single, 1), DartboardTarget(double, 8)), 0),
            PlayerTurn(16, listOf(DartboardTarget(double, 8)), 0),
            PlayerTurn(15, listOf(DartboardTarget(single, 7), DartboardTarget(double, 4)), 0),
            PlayerTurn(14, listOf(DartboardTarget(double, 7)), 0),
            PlayerTurn(13, listOf(DartboardTarget(single, 5), DartboardTarget(double, 4)), 0),
            PlayerTurn(12, listOf(DartboardTarget(double, 6)), 0),
            PlayerTurn(11, listOf(DartboardTarget(single, 3), DartboardTarget(double, 4)), 0),
            PlayerTurn(10, listOf(DartboardTarget(double, 5)), 0),
            PlayerTurn(9, listOf(DartboardTarget(single, 1), DartboardTarget(double, 4)), 0),
            PlayerTurn(8, listOf(DartboardTarget(double, 4)), 0),
            PlayerTurn(7, listOf(DartboardTarget(single, 3), DartboardTarget(double, 2)), 0),
            PlayerTurn(6, listOf(DartboardTarget(double, 3)), 0),
            PlayerTurn(5, listOf(DartboardTarget(single, 1), DartboardTarget(double, 2)), 0),
            PlayerTurn(4, listOf(DartboardTarget(double, 2)), 0),
            PlayerTurn(3, listOf(DartboardTarget(single, 1), DartboardTarget(double, 1)), 0),
            PlayerTurn(2, listOf(DartboardTarget(double, 1)), 0)
        )
    }

    /**
     * Returns true when the table has a finishing route (endScore 0) for exactly checkOutScore
     * whose dartCount is no more than dartsThrown, treating dartsThrown as an upper bound on
     * darts. Scores missing from the table give false, such as 0, 1, 229, anything above 230 or a
     * negative value. So do scores that only have setup entries, such as 169 or 180. For example,
     * canCheckOut(50, 1) is true if the 50 entry, built from a single double 25, reports a
     * dartCount of 1. canCheckOut(50, 0) is then false.
     */
    fun canCheckOut(checkOutScore: Int, dartsThrown: Int): Boolean {
        // Only existence matters here, so list order does not change the result. For a score with
        // two finishing entries, either one can make the call return true, whichever has the
        // smaller dartCount. A score whose only entry has a positive endScore never qualifies,
        // however many darts are allowed.
        val checkOut = checkOuts.firstOrNull { x -> x.startScore == checkOutScore && x.dartCount <= dartsThrown && x.endScore == 0 }
        return checkOut != null
    }

    /**
     * Picks one route for currentScore and returns null only when no entry has that startScore. It
     * tries finishing routes in this order: fewer darts than dartsRemaining, then exactly
     * dartsRemaining, then more. Only if none finish does it return a setup route with a positive
     * endScore. So for any score with a finishing entry, the result finishes even if its dartCount
     * exceeds dartsRemaining. Callers that need a finish reachable this visit must compare
     * dartCount themselves. The arguments run darts first, then score, the reverse of canCheckOut.
     */
    fun getCheckOutRoute(dartsRemaining: Int, currentScore: Int): PlayerTurn? {
        // Keeps all entries for the score in table order, so each firstOrNull below picks the
        // earliest qualifying one. In this table at most two entries share a score. Those pairs
        // (110, 107, 104, 101) list the three-dart route before the two-dart one.
        val scoreCheckOuts = checkOuts.filter { x -> x.startScore == currentScore }
        // Scores with no entry end here as null. Examples are 229, 1, 0 and anything above 230.
        // With this table it is the only path that returns null. Every other entry has endScore 0
        // or above, so one of the later steps always matches.
        if (scoreCheckOuts.isEmpty()) return null

        // This step returns first, so it prefers finishing routes that leave darts spare. Take two
        // finishing entries for one score with dartCount 3 and 2, listed in that order. With
        // dartsRemaining 3, the first fails the check (3 < 3 is false) and the second passes, so
        // the shorter route is returned. With a single entry of dartCount 1 and dartsRemaining 3,
        // that entry is returned here.
        val lessDartsScore = scoreCheckOuts.firstOrNull { x -> x.endScore == 0 && x.dartCount < dartsRemaining }
        if (lessDartsScore != null) return lessDartsScore

        // Reached only when no finishing route fits inside the remaining darts. With the same pair
        // (dartCount 3 then 2) and dartsRemaining 2, the first step finds nothing (neither 3 nor 2
        // is below 2), and this step returns the dartCount 2 entry.
        val sameDarts = scoreCheckOuts.firstOrNull { x -> x.endScore == 0 && x.dartCount == dartsRemaining }
        if (sameDarts != null) return sameDarts

        // This is the last finishing fallback, and the route it returns cannot be completed with
        // the darts left. With the pair above and dartsRemaining 1, both entries have dartCount
        // above 1, so list order decides and the three-dart entry, listed first, is returned. A
        // dartsRemaining of 0 or below also sends every finishing entry with a positive dartCount
        // to this step.
        val moreDarts = scoreCheckOuts.firstOrNull { x -> x.endScore == 0 && x.dartCount > dartsRemaining }
        if (moreDarts != null) return moreDarts

        // Reached only when the score has no finishing entry, so the suggestion is a setup turn
        // and dartsRemaining plays no part. The scores above 170 each have one entry, so that
        // entry is what comes back. For example, currentScore 230 gives three treble 20s leaving
        // 50, and 169 gives treble 20, treble 19, single 20, leaving 32.
        return scoreCheckOuts.firstOrNull { x -> x.endScore > 0 }
    }
}
