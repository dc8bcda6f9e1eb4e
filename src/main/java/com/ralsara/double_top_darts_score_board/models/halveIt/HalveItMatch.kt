/*
 * Models a Halve It darts match whose target list comes from stored preferences rather than from
 * the constructor. Every constructor property is excluded from JSON, so this class itself
 * serialises only selectedTargets. The init block fills that list each time an instance is built,
 * including through copy(). Because selectedTargets sits outside the primary constructor, it is
 * left out of the generated equals, hashCode, copy and toString.
 */
package com.ralsara.double_top_darts_score_board.models.halveIt

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

@JsonIgnoreProperties(ignoreUnknown = true)
data class HalveItMatch(
    @JsonIgnore
    override var id: Long,

    @JsonIgnore
    override var contestID: Long,

    @JsonIgnore
    override var gameType: GameType,

    @JsonIgnore
    override var contestType: ContestType,

    @JsonIgnore
    override var ordinal: Int,

    @JsonIgnore
    override var matchStatus: MatchStatusType,

    @JsonIgnore
    override var savedDate: String,

    @JsonIgnore
    override var startScore: Int,
) : BaseMatch(
    id,
    contestID,
    gameType,
    contestType,
    ordinal,
    matchStatus,
    savedDate,
    startScore
) {

    @JsonProperty
    var selectedTargets = mutableListOf<DartboardTarget>()

    init {
        initialiseSelectedSegments()
    }

    private fun initialiseSelectedSegments() {
        selectedTargets.clear()

        val preferenceKey =
            "com.ralsara.doubleTopDartsScoreBoard.prefs.HALVE_IT_SELECTED_TARGETS_KEY"
        // Default targets: 20, 19, 18, 17, 16 and the bull, any bed
        val defaultValue =
            "[{\"bedType\":\"ANY\",\"segment\":20,\"id\":0},{\"bedType\":\"ANY\",\"segment\":19,\"id\":1},{\"bedType\":\"ANY\",\"segment\":18,\"id\":2},{\"bedType\":\"ANY\",\"segment\":17,\"id\":3},{\"bedType\":\"ANY\",\"segment\":16,\"id\":4},{\"bedType\":\"ANY\",\"segment\":25,\"id\":5}]"
        val halveItSelectedTargetsJson =
            SharedPreferencesManager.getValue(preferenceKey, defaultValue)

        // A blank stored value is not parsed, so selectedTargets stays empty.
        if (halveItSelectedTargetsJson.isNotBlank()) {
            val mapper = jacksonObjectMapper()
            // The anonymous TypeReference keeps the element type despite generic erasure, so
            // Jackson builds DartboardTarget objects rather than maps.
            val targetsType = object : TypeReference<List<DartboardTarget>>() {}

            // Malformed JSON makes Jackson throw here, and the exception escapes the init block,
            // so the match cannot be constructed.
            val targets: List<DartboardTarget> = mapper.readValue(halveItSelectedTargetsJson, targetsType)
            selectedTargets.addAll(targets)
        }
    }

}
