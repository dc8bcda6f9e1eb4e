package com.ralsara.double_top_darts_score_board.factory

import android.os.Bundle
import androidx.core.os.bundleOf
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType

/**
 * Receivers must read these exact key strings. Enums are stored as their toString() text, so a
 * receiver has to convert the text back to the type.
 */
internal object BundleFactory {

    /**
     * Create a Bundle for fragments extending BaseFragment
     *
     * @param contestType ContestType
     * @param gameType GameType
     * @param contestID Long
     * @param matchID Long
     * @return Bundle
     */
    fun createGameFragmentBundle(
        contestType: ContestType,
        gameType: GameType,
        contestID: Long,
        matchID: Long
    ): Bundle {
        // CONTEST_ID and MATCH_ID are stored as Long, so they must be read with getLong. Another
        // typed Bundle getter returns its default instead.
        return bundleOf(
            Pair("CONTEST_TYPE", contestType.toString()),
            Pair("GAME_TYPE", gameType.toString()),
            Pair("CONTEST_ID", contestID),
            Pair("MATCH_ID", matchID)
        )
    }

    /**
     * Create Bundle for GameOptionsContainerFragment
     *
     * @param gameType GameType
     * @return Bundle
     */
    fun createGameOptionsContainerFragmentBundle(gameType: GameType): Bundle {
        return bundleOf(
            Pair("GAME_TYPE", gameType.toString())
        )
    }

    /**
     * Create Bundle for LeagueFragment
     *
     * @param contestID Long
     * @param gameType GameType
     * @return Bundle
     */
    fun createLeagueBundle(contestID: Long, gameType: GameType): Bundle {
        return bundleOf(
            Pair("CONTEST_ID", contestID),
            Pair("GAME_TYPE", gameType.toString())
        )
    }

    /**
     * Create bundle for LeagueSetupFragment
     *
     * @param gameType GameType
     * @return Bundle
     */
    fun createLeagueSetupBundle(gameType: GameType): Bundle {
        return bundleOf(
            Pair("GAME_TYPE", gameType.toString())
        )
    }

    /**
     * Create a Bundle for ManagePlayerDroidFragment
     *
     * @param initialTabPosition Int
     * @return Bundle
     */
    fun createManagePlayerDroidFragmentBundle(initialTabPosition: Int): Bundle {
        // Stored as Int, so it is read with getInt. A different typed getter gets the default
        // value.
        return bundleOf(
            Pair("INITIAL_TAB_POSITION", initialTabPosition)
        )
    }

    /**
     * Create a Bundle for MatchStatsDialog
     *
     * @param gameType GameType
     * @return Bundle
     */
    fun createMatchStatsDialogBundle(gameType: GameType): Bundle {
        return bundleOf(
            Pair("GAME_TYPE", gameType.toString())
        )
    }

    /**
     * Create a Bundle holding a record ID
     *
     * @param recordID Long
     * @return Bundle
     */
    fun createRecordIDBundle(recordID: Long): Bundle {
        return bundleOf(
            Pair("RECORD_ID", recordID)
        )
    }

    /**
     * Create Bundle for StartContestFragemnt
     *
     * @param gameType GameType
     * @param contestType ContestType
     * @param contestID Long
     * @param matchID Long
     * @return Bundle
     */
    fun createStartContestBundle(
        gameType: GameType,
        contestType: ContestType,
        contestID: Long,
        matchID: Long
    ): Bundle {
        // Holds the same four keys and types as createGameFragmentBundle. Argument order differs
        // from that method, but key order in a Bundle does not matter.
        return bundleOf(
            Pair("GAME_TYPE", gameType.toString()),
            Pair("CONTEST_TYPE", contestType.toString()),
            Pair("CONTEST_ID", contestID),
            Pair("MATCH_ID", matchID),
        )
    }

    /**
     * Create Bundle for TeamFragment
     *
     * @param contestID Long
     * @param gameType GameType
     * @return Bundle
     */
    fun createTeamBundle(contestID: Long, gameType: GameType): Bundle {
        return bundleOf(
            Pair("CONTEST_ID", contestID),
            Pair("GAME_TYPE", gameType.toString())
        )
    }

    /**
     * Create bundle for TeamSetupFragment
     *
     * @param gameType GameType
     * @return Bundle
     */
    fun createTeamSetupBundle(gameType: GameType): Bundle {
        return bundleOf(
            Pair("GAME_TYPE", gameType.toString())
        )
    }

    /**
     * Create Bundle for TournamentFragment
     *
     * @param contestID Long
     * @param gameType GameType
     * @return Bundle
     */
    fun createTournamentBundle(contestID: Long, gameType: GameType): Bundle {
        return bundleOf(
            Pair("CONTEST_ID", contestID),
            Pair("GAME_TYPE", gameType.toString())
        )
    }
}
