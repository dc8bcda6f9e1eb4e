package com.ralsara.double_top_darts_score_board.services.droidServices

import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.services.scoringServices.NeighbourService
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ThrowOutcomeType

/**
 * Picks the bed a droid's dart actually lands in. Segment 25 is the outer bull when SINGLE and the
 * inner bull when DOUBLE. Any other bed type throws.
 */
internal fun getTargetHit(droid: Player, targetInSight: DartboardTarget): DartboardTarget {

    return when (targetInSight.bedType) {
        BedType.DOUBLE -> {
            if (targetInSight.segment == 25) {
                getBull50SegmentHit(droid, targetInSight)
            } else {
                getDoubleSegmentHit(droid, targetInSight)
            }
        }
        BedType.SINGLE -> {
            if (targetInSight.segment == 25) {
                getBull25SegmentHit(droid, targetInSight)
            } else {
                getSingleSegmentHit(droid, targetInSight)
            }
        }
        BedType.TREBLE -> getTrebleSegmentHit(droid, targetInSight)
        else -> {
            throw IllegalStateException("Invalid Bed")
        }
    }
}

private fun getBull25SegmentHit(
    droid: Player,
    targetInSight: DartboardTarget
): DartboardTarget {
    val segmentNeighbours = NeighbourService.segmentNeighbours(targetInSight.segment)
    val skillLevel = skillLevelTable(droid.bull25SkillLevel)
    var result = targetInSight
    // HIT with probability bull25SkillLevel/100, as built by skillLevelTable.
    val hitOrMiss = skillLevel.shuffled().first()
    when (hitOrMiss) {
        ThrowOutcomeType.HIT -> {
            result = targetInSight
        }
        ThrowOutcomeType.MISS -> {
            // The neighbours of 25 are all 20 segments plus 50, so a miss lands on any of those 21
            // targets with equal chance.
            val possibleHits = mutableListOf<DartboardTarget>()
            segmentNeighbours.neighbours.forEach {
                // The inner bull (50) is represented as a double 25
                if (it == 50) {
                    possibleHits.add(DartboardTarget(BedType.DOUBLE, 25))
                } else {
                    possibleHits.add(
                        DartboardTarget(
                            BedType.SINGLE,
                            it
                        )
                    )
                }
            }
            result = possibleHits.shuffled().first()
        }
    }
    return result
}

private fun getBull50SegmentHit(droid: Player, targetInSight: DartboardTarget): DartboardTarget {
    val segmentNeighbours = NeighbourService.segmentNeighbours(50)
    val skillLevel = skillLevelTable(droid.bull50SkillLevel)
    val hitOrMiss = skillLevel.shuffled().first()
    return when (hitOrMiss) {
        ThrowOutcomeType.HIT -> {
            targetInSight
        }
        ThrowOutcomeType.MISS -> {
            val possibleHits = mutableListOf<DartboardTarget>()
            // The neighbours of 50 are the 20 segments plus 25. That gives 42 entries, 22 of them
            // SINGLE 25, so a miss hits the outer bull about half the time.
            segmentNeighbours.neighbours.forEach {
                possibleHits.add(DartboardTarget(BedType.SINGLE, it))
                possibleHits.add(DartboardTarget(BedType.SINGLE, 25))
            }

            possibleHits.shuffled().first()
        }
    }
}

private fun getDoubleSegmentHit(droid: Player, targetInSight: DartboardTarget): DartboardTarget {
    val segmentNeighbours = NeighbourService.segmentNeighbours(targetInSight.segment)
    val skillLevel = skillLevelTable(droid.doubleSkillLevel)
    val hitOrMiss = skillLevel.shuffled().first()
    return when (hitOrMiss) {
        ThrowOutcomeType.HIT -> {
            targetInSight
        }
        ThrowOutcomeType.MISS -> {
            val possibleHits = mutableListOf<DartboardTarget>()
            segmentNeighbours.neighbours.forEach {
                possibleHits.add(
                    DartboardTarget(
                        BedType.DOUBLE,
                        it
                    )
                )
            }
            // With two neighbours this runs 4 times, giving 10 entries. Each neighbouring double
            // has a 1 in 10 chance, the single of the target 4 in 10, and NO_BED 4 in 10.
            for (i in 1..segmentNeighbours.neighbours.count() * 2) {
                possibleHits.add(DartboardTarget(BedType.SINGLE, targetInSight.segment))
                possibleHits.add(DartboardTarget(BedType.NO_BED, 0))
            }
            possibleHits.shuffled().first()
        }
    }

}

private fun getTrebleSegmentHit(droid: Player, targetInSight: DartboardTarget): DartboardTarget {
    val segmentNeighbours = NeighbourService.segmentNeighbours(targetInSight.segment)
    val skillLevel = skillLevelTable(droid.trebleSkillLevel)
    val hitOrMiss = skillLevel.shuffled().first()
    return when (hitOrMiss) {
        ThrowOutcomeType.HIT -> {
            targetInSight
        }
        ThrowOutcomeType.MISS -> {
            val possibleHits = mutableListOf<DartboardTarget>()
            segmentNeighbours.neighbours.forEach {
                possibleHits.add(
                    DartboardTarget(
                        BedType.TREBLE, it
                    )
                )
            }
            // With two neighbours there are 8 entries. Each neighbouring treble has a 1 in 8
            // chance and the single of the target 6 in 8.
            for (i in 1..segmentNeighbours.neighbours.count() * 3) {
                possibleHits.add(DartboardTarget(BedType.SINGLE, targetInSight.segment))
            }
            possibleHits.shuffled().first()
        }
    }
}

private fun getSingleSegmentHit(droid: Player, targetInSight: DartboardTarget): DartboardTarget {
    val segmentNeighbours = NeighbourService.segmentNeighbours(targetInSight.segment)
    val skillLevel = skillLevelTable(droid.singleSkillLevel)
    var result = targetInSight
    val hitOrMiss = skillLevel.shuffled().first()
    when (hitOrMiss) {
        ThrowOutcomeType.HIT -> {
            result = targetInSight
        }
        ThrowOutcomeType.MISS -> {
            // A miss lands in one of the two adjacent singles with equal chance.
            val possibleHit = segmentNeighbours.neighbours.toMutableList().shuffled().first()
            result = DartboardTarget(BedType.SINGLE, possibleHit)
        }
    }

    return result
}

/**
 * Returns 100 outcomes, hitSkillLevel of them HIT, so a random pick hits with probability
 * hitSkillLevel/100. For example, 70 gives 70 HIT and 30 MISS. Values of 0 or below give all MISS,
 * and 100 or above give all HIT.
 */
fun skillLevelTable(hitSkillLevel: Int): List<ThrowOutcomeType> {
    val result = mutableListOf<ThrowOutcomeType>()
    for (i in 1 until 101) {
        if (i <= hitSkillLevel) {
            result.add(ThrowOutcomeType.HIT)
        } else {
            result.add(ThrowOutcomeType.MISS)
        }
    }
    return result.shuffled()
}
