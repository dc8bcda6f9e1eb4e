/*
 * Simulates the turns of a computer-controlled player across many darts games. Each process…Turn
 * method picks an aim for each of up to three darts, passes it to getTargetHit, and converts the
 * landed darts into that game's result. getTargetHit routes by bed, and by bull when the segment
 * is 25, to a per-bed helper. That helper draws HIT or MISS from a skillLevelTable built from the
 * player's skill for that bed, and on a miss picks a landing spot at random from candidates built
 * from NeighbourService's neighbours. Every turn method returns a Pair: the first list holds the
 * game's scores (a total, a hit count, or one entry per mark) and the second holds the recorded
 * darts. The object keeps no mutable state, so the methods can be called in any order, and
 * outcomes vary between calls through shuffled() and random().
 */
package com.ralsara.double_top_darts_score_board.services.droidServices

import androidx.lifecycle.MutableLiveData

import com.ralsara.double_top_darts_score_board.extensions.sortCricketRivalTargets
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballInnings
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballMatch
import com.ralsara.double_top_darts_score_board.models.cricket.CricketRival
import com.ralsara.double_top_darts_score_board.models.cricket.CricketRivalTarget
import com.ralsara.double_top_darts_score_board.models.gotcha.GotchaMatch
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesTurn
import com.ralsara.double_top_darts_score_board.models.killer.KillerMatch
import com.ralsara.double_top_darts_score_board.models.killer.KillerRival
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.models.scoring.PlayerTurn
import com.ralsara.double_top_darts_score_board.services.scoringServices.AvailableTurnsService
import com.ralsara.double_top_darts_score_board.services.scoringServices.CheckOutService
import com.ralsara.double_top_darts_score_board.services.scoringServices.NeighbourService
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ThrowOutcomeType
import com.ralsara.double_top_darts_score_board.types.CricketSegmentStatusType
import com.ralsara.double_top_darts_score_board.types.GotchaMatchType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

object DroidService {

    /**
     * Darts in an X01 turn; it is also the first dart count handed to the check-out lookup, which
     * then counts down.
     */
    const val X01_CHECK_OUT_DART_COUNT = 3

    /**
     * The returned total is the points scored this turn, not the score left. Score is not checked
     * for going below zero or to one, so any bust rule must be applied by the caller.
     */
    fun processX01Turn(droid: Player, currentScore: Int) : Pair<List<Int>, List<DartboardTarget>> {
        val dartsThrown = arrayListOf<DartboardTarget>()
        //  Each dart aims at the first dart of a check out route for the remaining score and dart count, or at treble 20 when there is no route

        var score = currentScore

        // x is the number of darts still in hand, so each lookup asks for a route that finishes
        // within the remaining darts.
        for (x in X01_CHECK_OUT_DART_COUNT downTo 1) {
            // Once the score reaches zero no further darts are thrown, so the darts list may hold
            // fewer than three entries.
            if (score == 0) break

            val checkOutRoute = CheckOutService.getCheckOutRoute(x, score)

            // Only the first dart of the route is aimed at. The route is looked up again after
            // every dart because a miss changes the score left.
            val target = checkOutRoute?.darts?.get(0) ?: DartboardTarget(BedType.TREBLE, 20)

            val getTargetHit = getTargetHit(droid, target)

            // The amount removed is what the dart actually hit, which may be a neighbour or an
            // off-board miss.
            score -= getTargetHit.score
            dartsThrown.add(getTargetHit)
        }

        // Example: from 100, darts scoring 60 and 20 and then 20 leave 0, so total is 100 and the
        // list is [100].
        val total = currentScore - score
        return Pair(listOf(total), dartsThrown)

    }

    /**
     * Returns one number, the halve-it credit for this turn, and only the darts that landed on the
     * target's segment; darts on other segments are dropped from the list.
     */
    fun processHalveItTurn(droid: Player, target: DartboardTarget) : Pair<List<Int>, List<DartboardTarget>> {
        val dartsThrown = arrayListOf<DartboardTarget>()
        var total = 0
        //  We need to get the Droids target
        //  Based on the turn target we need to keep track of the same target as well as the bed type

        //  'Any' bed type is a little harder, but I think the logic should me, if just a segment 1-20 is give, then aim a treble; if Bulls eye is given, aim at bulls eye double
        for (x in 0 until 3) {
            // A fixed bed is aimed at exactly as given. NO_BED is rejected with a plain Exception,
            // so callers must never pass it.
            val targetToHit: DartboardTarget = when(target.bedType) {
                BedType.NO_BED -> throw Exception("Invalid Bed")
                BedType.SINGLE -> DartboardTarget(target.bedType, target.segment)
                BedType.DOUBLE -> DartboardTarget(target.bedType, target.segment)
                BedType.TREBLE -> DartboardTarget(target.bedType, target.segment)
                BedType.ANY -> {
                    if (target.segment == 25) DartboardTarget(BedType.DOUBLE, target.segment)
                    else DartboardTarget(BedType.TREBLE, target.segment)
                }
            }
            val hitTarget = getTargetHit(droid, targetToHit)
            // A dart on the right segment but the wrong bed is still recorded, even when it earns
            // nothing below.
            if (hitTarget.segment == targetToHit.segment) {
                // For ANY the credit is BedType.bedValue of the bed actually hit. For a fixed bed
                // it is 1 only when the bed matches exactly. Example: a target of single 15 hit as
                // double 15 adds 0 but the dart is kept.
                total += if (target.bedType == BedType.ANY) BedType.bedValue(hitTarget.bedType)
                else if (listOf(BedType.SINGLE, BedType.DOUBLE, BedType.TREBLE).contains(target.bedType) && targetToHit.bedType == hitTarget.bedType) 1
                else 0

                dartsThrown.add(hitTarget)
            }
        }

        return Pair(listOf(total), dartsThrown)
    }

    /**
     * The first list gets one entry of the segment for each mark scored, which the caller applies
     * as cricket marks. Every thrown dart is recorded, whatever it hit.
     */
    fun processCricketTurn(droidPlayer: Player, droidRival: CricketRival) : Pair<List<Int>, List<DartboardTarget>> {
        //  Now comes the fun part, The routine for cricket
        // The Droid will need to keep track of the rivals targets as well as the targets remaining
        //  the logic to choose what to hit is as follows:
        //      1.  Check if there are any locked targets, sort them by the highest value and hit the highest value.
        //      2. If there are not any locked targets, then take the heights value of an open target
        //      3. If no open target, select the highest segment value owned by the Droid

        val rivalTargets: MutableList<CricketRivalTarget> = arrayListOf()
        // Each target is rebuilt with its own MutableLiveData for wickets, so the decrements below
        // stay inside this simulation. Status is the same object as the rival's and is only read.
        // A null target list throws here.
        droidRival.cricketRivalTarget.value!!.forEach {
            rivalTargets.add(
                CricketRivalTarget(
                    DartboardTarget(it.target.bedType, it.target.segment, it.target.id),
                    MutableLiveData(it.wicketsRemaining.value),
                    it.status
                )
            )
        }

        // The same segment can appear several times; for example a treble 20 adds 20 three times.
        val hitScores: MutableList<Int> = arrayListOf()
        val dartsThrows: ArrayList<DartboardTarget> = arrayListOf()

        for (x in 1..3) {
            // The three lists are rebuilt before every dart because a target can be removed
            // partway through the turn. The pick is the first entry after sortCricketRivalTargets.
            val lockedTargets = rivalTargets.filter { it.status.value == CricketSegmentStatusType.LOCKED }.toMutableList().sortCricketRivalTargets()
            val openTargets = rivalTargets.filter { it.status.value == CricketSegmentStatusType.OPEN }.toMutableList().sortCricketRivalTargets()
            val ownedTargets = rivalTargets.filter { it.status.value == CricketSegmentStatusType.OWNED }.toMutableList().sortCricketRivalTargets()

            // Locked targets win over open ones, and open ones win over owned ones. When no
            // targets remain, targetToHit is null and that dart is not thrown, so fewer than three
            // darts can come back.
            val targetToHit: DartboardTarget? = if (lockedTargets.isNotEmpty()) lockedTargets.first().target
                else if (openTargets.isNotEmpty()) openTargets.first().target
                else if (ownedTargets.isNotEmpty()) ownedTargets.first().target
                else null


            targetToHit?.let aim@{
                // Segment 25 is aimed at the double bull; every other segment is aimed at its
                // treble.
                val tt = if (it.segment == 25) DartboardTarget(BedType.DOUBLE, 25) else DartboardTarget(BedType.TREBLE, it.segment)

                // The dart is recorded before scoring, so misses on segments outside the rival's
                // targets still appear in the darts list.
                val hitTarget = getTargetHit(droidPlayer, tt).let {hit ->
                    dartsThrows.add(hit)
                    hit
                }

                //  Determine if the hit was a wicket
                rivalTargets.find { it.target.segment == hitTarget.segment }?.let { target ->
                    when(hitTarget.bedType) {
                        // Marks are added by bed multiple, using the segment of the matched rival
                        // target. A NO_BED landing leaves this dart unscored and skips the
                        // decrement below.
                        BedType.SINGLE -> hitScores.add(target.target.segment)
                        BedType.DOUBLE -> hitScores.addAll(listOf(target.target.segment, target.target.segment))
                        BedType.TREBLE -> hitScores.addAll(listOf(target.target.segment, target.target.segment, target.target.segment))
                        else -> return@aim
                    }
                }

                //  Update and remove the target
                (lockedTargets.find { it.target.segment == hitTarget.segment }
                    ?: openTargets.find { it.target.segment == hitTarget.segment})?.let { target ->
                        target.wicketsRemaining.value = target.wicketsRemaining.value!!.minus(BedType.bedValue(hitTarget.bedType))
                        // Only locked or open targets are decremented, by the bed's value. Owned
                        // targets never lose wickets and are never removed, so they stay
                        // last-resort aims for every later dart.
                        if (target.wicketsRemaining.value!! <= 0) rivalTargets.remove(target)
                }
            }
        }

        return Pair(hitScores, dartsThrows)
    }

    /**
     * Returns the number of darts that landed on exactly the given bed and segment, from 0 to 3.
     * All three darts are always recorded.
     */
    fun processBobs27Turn(droid: Player, targetInSight: DartboardTarget) : Pair<List<Int>, List<DartboardTarget>> {
        var total = 0

        val dartsThrown = arrayListOf<DartboardTarget>()
        for (x in 1..3) {
            val getTargetHit = getTargetHit(droid, targetInSight)
            if (getTargetHit.bedType == targetInSight.bedType && getTargetHit.segment == targetInSight.segment) total += 1
            dartsThrown.add(getTargetHit)
        }

        return Pair(listOf(total), dartsThrown)
    }

    /**
     * The buttons describe which beds score in this inning. The runs come from the BaseballMatch
     * settings through getDartScore.
     */
    fun processBaseballTurn(droid: Player, innings: BaseballInnings, scoreInputPanelButtonModelItems: List<ScoreInputPanelButtonModel>, match: BaseballMatch) : Pair<List<Int>, List<DartboardTarget>> {
        val dartsThrown = arrayListOf<DartboardTarget>()
        var total = 0
        // The highest-segment button is chosen again for every dart, so all three darts aim at the
        // same spot. An empty button list makes first() throw NoSuchElementException.
        for (x in 1..3) {
            // Aim at the button with the highest segment


            val highestTarget = scoreInputPanelButtonModelItems.sortedByDescending { it.segment }.first()

            //  Bull buttons aim at segment 25, all others at the inning's segment
            val tempSegValue = if (highestTarget.displayValue == "B25" || highestTarget.displayValue == "B50") 25 else innings.inning.value!!

            // B25 becomes single bull and B50 becomes double bull. Any other button keeps its own
            // bed on the inning's segment, for example a treble button in inning 4 aims at treble
            // 4.
            val tempTarget = if (highestTarget.displayValue == "B25") DartboardTarget(BedType.SINGLE, 25) else if (highestTarget.displayValue == "B50") DartboardTarget(BedType.DOUBLE, 25) else DartboardTarget(highestTarget.bedType, tempSegValue)

            //  Get the dards hit
            val hitDart = getTargetHit(droid, tempTarget)

            //  score every button that was hit
            scoreInputPanelButtonModelItems.sortedByDescending { it.segment }.forEach {
                // Each button is resolved to a segment in the same way as the aim. Every button
                // whose bed and segment match the dart adds runs, so two identical buttons would
                // score the dart twice.
                val segment = if (it.displayValue == "B25" || it.displayValue == "B50") 25 else innings.inning.value!!
                if (hitDart.bedType == it.bedType && hitDart.segment == segment) total += getDartScore(hitDart, match)
            }

            dartsThrown.add(hitDart)
        }

        return Pair(listOf(total), dartsThrown)
    }

    /**
     * Maps a landed dart to runs. Bull singles and doubles use their own rates, a treble of any
     * segment uses runsPerTreble, and anything else (such as NO_BED) earns 0.
     */
    private fun getDartScore(targetHit: DartboardTarget, match: BaseballMatch) : Int {
        return when(targetHit.bedType) {
            BedType.SINGLE -> if (targetHit.segment == 25) match.runsPerB25 else match.runsPerSingle
            BedType.DOUBLE -> if (targetHit.segment == 25) match.runsPerB50 else match.runsPerDouble
            BedType.TREBLE -> match.runsPerTreble
            else -> 0
        }
    }

    /**
     * Returns the sum of the three darts' scores, whether or not that sum is divisible by divisor.
     * The divisibility target only shapes the last aim.
     */
    fun processFivesTurn(droid: Player, divisor: Int) : Pair<List<Int>, List<DartboardTarget>> {
        val dartsThrown = arrayListOf<DartboardTarget>()
        var total = 0
        for (x in 1..3) {
            //  The last dart aims at the highest single that makes the total divisible, the others at treble 20
            val target = if (x == 3) {
                var segment = 20
                // Counts down from 20 to the first single that makes the running total divisible.
                // Example: after 103 with divisor 5, 20, 19 and 18 fail and 17 gives 120, so
                // single 17 is the aim. When nothing from 20 to 1 fits, the loop ends at segment
                // 0.
                while (segment > 0 && (total + segment) % divisor != 0) segment--
                DartboardTarget(BedType.SINGLE, segment)
            } else DartboardTarget(BedType.TREBLE, 20)

            val hitTarget = getTargetHit(droid, target)
            // The score actually hit is added, so a missed last dart can leave the total
            // indivisible.
            total += hitTarget.score
            dartsThrown.add(hitTarget)
        }

        return Pair(listOf(total), dartsThrown)
    }

    /**
     * Returns the points scored across the darts thrown, looking up aims in
     * AvailableTurnsService.turns.
     */
    fun processGotchaTurn(droid: Player, currentScore: Int, opponentScores: List<Int>, match: GotchaMatch) : Pair<List<Int>, List<DartboardTarget>> {
        val dartsThrown = arrayListOf<DartboardTarget>()
        val sortedOpponentScores = opponentScores.sortedDescending()
        var total = 0

        //  Aim for a turn that reaches the target score; failing that, one that matches a rival's score (highest first), otherwise throw treble 20

        for (x in 3 downTo 1) {
            // Points still needed to reach the match target after the darts already thrown this
            // turn.
            val targetScoreToHit = match.targetScore - currentScore - total
            val target: PlayerTurn? = when (match.matchType) {
                GotchaMatchType.AT_LEAST -> {
                    // For AT_LEAST, when the need is at most 60 per remaining dart, the aim comes
                    // from the turn whose start score is 60 per dart. Example: needing 100 with
                    // three darts left (100 ≤ 180) uses the three-dart, 180 entry. Other match
                    // types need a turn whose start score equals the need exactly.
                    if (targetScoreToHit <= (x * 60)) AvailableTurnsService.turns.find { (it.dartCount == x) && (it.startScore == (x * 60)) }
                    else null
                }
                else -> (AvailableTurnsService.turns.find { (it.dartCount == x) && (it.startScore == targetScoreToHit) })
            }

            // With no route to the target, each opponent's score is tried from highest down,
            // looking for a turn that lands exactly on it. Null falls through to the default aim.
            val finalTarget = target ?: let {
                for (f in sortedOpponentScores.indices) {
                    // The opponent's score minus the current score and this turn's total gives the
                    // points needed to equal that rival.
                    val rivalTarget = AvailableTurnsService.turns.find { it.dartCount == x && (it.startScore == sortedOpponentScores[f] - currentScore - total) }
                    if (rivalTarget != null) return@let rivalTarget
                }
                null
            }

            // The fallback aim is treble 20.
            val defaultTarget = PlayerTurn(60, listOf(DartboardTarget(BedType.TREBLE, 20)), 0)
            // Only the first dart of the chosen turn is thrown, and the aim is chosen again before
            // each later dart.
            val tempTarget = finalTarget?.darts?.get(0) ?: defaultTarget.darts[0]
            // A first dart with NO_BED is neither thrown nor recorded, so this dart adds nothing
            // and the darts list gets shorter.
            if (tempTarget.bedType != BedType.NO_BED) {
                val finalThrown = getTargetHit(droid, tempTarget).let {
                    dartsThrown.add(it)
                    it
                }
                total += finalThrown.score
            }
        }

        return Pair(listOf(total), dartsThrown)
    }

    /**
     * The returned number is how many targets in turnTargets were hit in order. All darts use the
     * single bedType passed in.
     */
    fun processRoundTheBoardTurn(droid: Player, bedType: BedType, turnTargets: List<Int>) : Pair<List<Int>, List<DartboardTarget>> {
        //  Each dart aims at the turn target at the index of the darts hit so far
        //  If the dart hits the target we wanted, move on to the next target

        val targetHit = arrayListOf<DartboardTarget>()
        // dartsHit is both the index of the next target and the count that is returned.
        var dartsHit = 0
        for (x in 0..2) {
            // Once every target has been hit, getOrNull gives null and the remaining darts are not
            // thrown. Example: with targets [1, 2], hitting 1 and then 2 ends the turn after two
            // darts and returns [2].
            val segValue = turnTargets.getOrNull(dartsHit)
            if (segValue != null) {
                // The bed is rebuilt from its enum name, giving the same bed for the aim.
                val tempTarget = DartboardTarget(BedType.valueOf(bedType.toString()), segValue)
                val finalThrown = getTargetHit(droid, tempTarget)
                // Only an exact bed and segment match advances to the next target. The dart is
                // recorded either way.
                if (finalThrown.bedType == tempTarget.bedType && finalThrown.segment == tempTarget.segment) dartsHit++
                targetHit.add(finalThrown)
            }
        }

        return Pair(listOf(dartsHit), targetHit)
    }

    /**
     * level starts at the rival's killer level and is raised locally as the droid hits its own
     * segment. A dart that reaches killer status lets the next dart attack another player in the
     * same turn.
     */
    fun processKillerHitTargetTurn(droid: Player, rival: KillerRival, rivals: List<KillerRival>, match: KillerMatch) : Pair<List<Int>, List<DartboardTarget>> {
        val hitScores: MutableList<Int> = arrayListOf()
        val tempTarget = arrayListOf<DartboardTarget>()
        var level = rival.killerLevel.value!!
        var automaticBed = BedType.TREBLE

        (1..3).forEach { x ->
            val atKillerLevel = level >= match.killerLevel
            var target: Int? = null
            if (atKillerLevel) {
                // Candidates are the other players with lives left, found by excluding the droid's
                // own player ID.
                val killerRivals = arrayListOf<KillerRival>()
                rivals.forEach { otherRival ->
                    if (otherRival.playerID != droid.id && otherRival.livesRemaining.value!! > 0) killerRivals.add(otherRival)
                }
                // One living rival is picked at random and their currentScore is used as the
                // segment to attack. With none left, target stays null and the dart is not thrown.
                target = if (killerRivals.isNotEmpty()) killerRivals.shuffled().first().currentScore.value!! else null
            } else {
                // At one level short of the threshold the droid aims at the single; further away
                // it aims at the treble. Example: with a threshold of 3, level 0 aims treble and
                // level 2 aims single. When attacking, the bed set by the last building dart, or
                // treble, is kept.
                automaticBed = if ((match.killerLevel - level) == 1) BedType.SINGLE else BedType.TREBLE
                // While building up, the droid aims at its own segment, which is stored in
                // currentScore.
                target = rival.currentScore.value!!
            }

            target?.let { tar ->
                val t = DartboardTarget(automaticBed, tar)
                val hitTarget = getTargetHit(droid, t)

                // Only building darts that land on the droid's own segment raise the level: 1 for
                // a single, 2 for a double, 3 for a treble. A NO_BED landing on that segment
                // returns from the block, so that dart is neither scored nor recorded.
                if (tar == rival.currentScore.value!! && !atKillerLevel && hitTarget.segment == tar) {
                    when(hitTarget.bedType) {
                        BedType.SINGLE -> level+=1
                        BedType.DOUBLE -> level+=2
                        BedType.TREBLE -> level+=3
                        else -> return@let
                    }
                }

                // Any dart on the aimed segment, whether building or attacking, adds that segment
                // once per bed multiple. For example, a double on segment 7 adds [7, 7].
                if (t.segment == hitTarget.segment) {
                    when(hitTarget.bedType) {
                        BedType.SINGLE -> hitScores.addAll(listOf(tar))
                        BedType.DOUBLE -> hitScores.addAll(listOf(tar, tar))
                        BedType.TREBLE -> hitScores.addAll(listOf(tar, tar, tar))
                        else -> {}
                    }
                }
                // Darts on other segments are still recorded here, with nothing added to the
                // scores.
                tempTarget.add(hitTarget)

            }
        }
        return Pair(hitScores, tempTarget)
    }
    
    /**
     * Picks a random segment from 1 to 20 that no opponent has taken, without calling
     * getTargetHit, so skill plays no part.
     */
    fun processKillerAcquireTargetTurn(opponentTargets: List<Int>) : Pair<List<Int>, List<DartboardTarget>> {
        var target = 0
        val thrownDarts = arrayListOf<DartboardTarget>()
        // Each draw appends a dart. A rejected draw appends a single with segment 0 because target
        // is still 0, and the final entry is the chosen segment. If every segment from 1 to 20 is
        // taken, the loop never ends.
        while (target == 0) {
            val tempTarget =  (1..20).random()
            if (!opponentTargets.contains(tempTarget)) {
                target = tempTarget
            }
            val dart = DartboardTarget(BedType.SINGLE, target)
            thrownDarts.add(dart)
        }

        return Pair(listOf(target), thrownDarts)
    }

    /**
     * Throws three darts at treble 20 and returns the sum of what they actually hit.
     */
    fun processKnockOutTurn(droid: Player) : Pair<List<Int>, List<DartboardTarget>> {
        val hitDarts = mutableListOf<DartboardTarget>()

        val dart = DartboardTarget(BedType.TREBLE, 20)

        var hitScore = 0

        for (x in 1..3) {
            val dartThrown = getTargetHit(droid, dart)
            hitScore += dartThrown.score
            hitDarts.add(dartThrown)
        }

        return Pair(listOf(hitScore), hitDarts)
    }

    /**
     * Throws one dart per round target, so the dart count follows round.targets. Only exact hits
     * are kept. Example: targets double 1, double 2, double 3 with the second missed returns [1,
     * 3].
     */
    fun processJDCRoutinesDoublesTurn(droid: Player, round: JDCRoutinesTurn) : Pair<List<Int>, List<DartboardTarget>> {
        val hitDarts = mutableListOf<DartboardTarget>()
        round.targets.forEach {
            val thrown = getTargetHit(droid, it)
            if (it.bedType == thrown.bedType && it.segment == thrown.segment) hitDarts.add(thrown)
        }

        return Pair(hitDarts.map { it.segment }, hitDarts)
    }

    fun processJDCRoutinesShanghaiTurn(droid: Player, round: JDCRoutinesTurn) : Pair<List<Int>, List<DartboardTarget>> {
        // Only the first target's segment is used; the beds are chosen below.
        val targetSegment = round.targets[0].segment

        val hitDarts = mutableListOf<DartboardTarget>()
        var hitSingle = 0
        var hitDouble = 0
        var hitTreble = 0

        for (i in 1..3) {
            // The first dart always aims at the treble. The second dart switches to the single
            // only after a treble. The third dart takes the missing bed when two different beds
            // are already hit, and otherwise goes back to the treble.
            val target = when(i) {
                1 -> DartboardTarget(BedType.TREBLE, targetSegment)
                2 -> when {
                    hitTreble != 0 -> DartboardTarget(BedType.SINGLE, targetSegment)
                    hitDouble != 0 -> DartboardTarget(BedType.TREBLE, targetSegment)
                    hitSingle != 0 -> DartboardTarget(BedType.TREBLE, targetSegment)
                    else -> DartboardTarget(BedType.TREBLE, targetSegment)
                }
                3 -> when {
                    hitSingle != 0 && hitDouble != 0 -> DartboardTarget(BedType.TREBLE, targetSegment)
                    hitTreble != 0 && hitDouble != 0 -> DartboardTarget(BedType.SINGLE, targetSegment)
                    hitSingle != 0 && hitTreble != 0 -> DartboardTarget(BedType.DOUBLE, targetSegment)
                    else -> DartboardTarget(BedType.TREBLE, targetSegment)
                }
                else -> throw IndexOutOfBoundsException("Invalid dart index")
            }
            val thrown = getTargetHit(droid, target)
            // The hit flags are only ever set, never cleared, so they record whether each bed has
            // been hit at least once on the target segment.
            if (thrown.segment == target.segment) {
                when (thrown.bedType) {
                    BedType.SINGLE -> hitSingle = 1
                    BedType.DOUBLE -> hitDouble = 1
                    BedType.TREBLE -> hitTreble = 1
                    else -> {}
                }
                // Only darts on the target's segment are recorded.
                hitDarts.add(thrown)
            }
        }

        // Reported as a player enters the turn: each bed hit scores once however often it is hit,
        // and the game adds 100 when all three are. Example: segment 5 gives [15, 5, 10].
        return Pair(hitDarts.map { it.score }.distinct(), hitDarts)

    }

    /**
     * All three darts aim at double bull. Every thrown dart is recorded, including misses off
     * segment 25.
     */
    fun processWicketsAndRunsBowlerTurn(droid: Player) : Pair<List<Int>, List<DartboardTarget>> {
        //  Only bull hits score: single bull = 25, double bull = 50, anything else = 0

        val dart = DartboardTarget(BedType.DOUBLE, 25)
        val thrownList = arrayListOf<DartboardTarget>()
        var score = 0
        for (x in 1..3) {
            getTargetHit(droid, dart).let { thrown ->
                when {
                    // Darts on any other segment add nothing.
                    thrown.segment == 25 -> {
                        score += when(thrown.bedType) {
                            BedType.NO_BED -> 0
                            BedType.SINGLE -> 25
                            BedType.DOUBLE -> 50
                            else -> 0
                        }
                    }
                }
                thrownList.add(thrown)
            }
        }

        return Pair(listOf(score), thrownList)
    }

    /**
     * Throws three darts at treble 20 and returns the sum of the scores actually hit.
     */
    fun processWicketsAndRunsBatterTurn(droid: Player) : Pair<List<Int>, List<DartboardTarget>> {
        val dart = DartboardTarget(BedType.TREBLE, 20)
        val thrownList = arrayListOf<DartboardTarget>()
        var score = 0
        for (x in 1..3) {
            getTargetHit(droid, dart).let { thrown ->
                score += thrown.score
                thrownList.add(thrown)
            }
        }

        return Pair(listOf(score), thrownList)
    }

    /**
     * Routes an aim to the helper for its bed, sending segment 25 to the bull helpers. Any bed
     * other than single, double or treble, such as NO_BED or ANY, throws IllegalStateException, so
     * aims must be resolved to a concrete bed first.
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
        // The neighbours of 25 are used as the miss candidates.
        val segmentNeighbours = NeighbourService.segmentNeighbours(targetInSight.segment)
        // Hit chance is bull25SkillLevel out of 100, limited to the range 0 to 100 by
        // skillLevelTable.
        val skillLevel = skillLevelTable(droid.bull25SkillLevel)
        var result = targetInSight
        // Taking the first entry of a shuffled table of 100 gives HIT with probability equal to
        // the number of HIT entries over 100.
        val hitOrMiss = skillLevel.shuffled().first()
        when (hitOrMiss) {
            ThrowOutcomeType.HIT -> {
                result = targetInSight
            }
            ThrowOutcomeType.MISS -> {
                val possibleHits = mutableListOf<DartboardTarget>()
                // A miss lands uniformly on one of the neighbours, and a neighbour of 50 is turned
                // into double 25. An empty neighbour list would make first() throw.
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
        // Neighbours are always looked up for 50, whatever segment the aim carries.
        val segmentNeighbours = NeighbourService.segmentNeighbours(50)
        val skillLevel = skillLevelTable(droid.bull50SkillLevel)
        val hitOrMiss = skillLevel.shuffled().first()
        return when (hitOrMiss) {
            ThrowOutcomeType.HIT -> {
                targetInSight
            }
            ThrowOutcomeType.MISS -> {
                val possibleHits = mutableListOf<DartboardTarget>()
                // One single 25 is added alongside each neighbour, so the outer bull makes up at
                // least half of the miss candidates. Example: with 4 neighbours there are 8
                // entries, 4 of them single 25.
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
                // With n neighbours, a miss chooses among n neighbouring doubles, 2n singles of
                // the aimed segment and 2n NO_BED entries. Example: n = 2 gives 10 entries, so 1
                // in 5 misses lands on a neighbour's double and 2 in 5 go off the board.
                segmentNeighbours.neighbours.forEach {
                    possibleHits.add(
                        DartboardTarget(
                            BedType.DOUBLE,
                            it
                        )
                    )
                }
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
                // With n neighbours, a miss chooses among n neighbouring trebles and 3n singles of
                // the aimed segment. Example: n = 2 gives 8 entries, so 3 in 4 misses land on the
                // aimed single.
                segmentNeighbours.neighbours.forEach {
                    possibleHits.add(
                        DartboardTarget(
                            BedType.TREBLE, it
                        )
                    )
                }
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
                // A miss lands on a uniformly chosen neighbour as a single. It never lands on the
                // aimed segment itself or off the board.
                val possibleHit = segmentNeighbours.neighbours.toMutableList().shuffled().first()
                result = DartboardTarget(BedType.SINGLE, possibleHit)
            }
        }

        return result
    }

    /**
     * Builds 100 outcomes in which the first hitSkillLevel entries are HIT and the rest are MISS,
     * then shuffles them. Example: 70 gives 70 HIT and 30 MISS. A value of 0 or less gives all
     * MISS, and 100 or more gives all HIT.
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
}
