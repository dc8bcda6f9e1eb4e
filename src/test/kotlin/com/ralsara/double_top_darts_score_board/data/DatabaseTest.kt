/*
 * Checks the app's database through its repositories, on a database reset before each test. The
 * tests cover the players seeded when the database opens, a full X01 contest written and read back
 * through the contest, match, rival and match-log repositories, and deleting one player's stats
 * for one game. Each test body runs in runBlocking, so every repository call returns before the
 * assertions that follow it. Rivals are compared through the row helper, field by field, rather
 * than by object equality.
 */
package com.ralsara.double_top_darts_score_board.data

import com.ralsara.double_top_darts_score_board.AppDriver
import com.ralsara.double_top_darts_score_board.factory.ContestFactory
import com.ralsara.double_top_darts_score_board.factory.MatchFactory
import com.ralsara.double_top_darts_score_board.factory.RivalFactory
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.mappers.mapIMatchLogRecordToMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.X01MatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.x01.X01Match
import com.ralsara.double_top_darts_score_board.models.x01.X01Rival
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    private val app get() = DoubleTopApplication.instance

    /**
     * Runs before every test, so rows written by one test are not seen by the next.
     */
    @Before
    fun freshDatabase() = AppDriver.resetDatabase()

    @Test
    fun openingTheDatabaseSeedsTheDroidsTheByePlayerAndFourGuests() = runBlocking {
        val players = app.playerRepository.selectAllPlayers()

        assertEquals(
            listOf("BYE", "Casual Droid", "County Droid", "Elite Droid", "Guest 1", "Guest 2", "Guest 3", "Guest 4", "Pro Droid", "Pub Droid"),
            players.map { it.name })
        // The ten seeded players take IDs 1 to 10 with no gaps.
        assertEquals((1L..10L).toList(), players.map { it.id }.sorted())
        // The first seeded player is a droid with its skill values; Player equality compares every
        // field given here.
        assertEquals(Player(1, "Elite Droid", "DROID", 95, 50, 50, 50, 50), players.first { it.id == 1L })
        // The BYE player is seeded at ID 6 with ones in every numeric field.
        assertEquals(Player(6, "BYE", "BYE", 1, 1, 1, 1, 1), app.playerRepository.selectByePlayer())
        // All four guests are seeded as human players.
        assertEquals(listOf("HUMAN"), players.filter { it.name.startsWith("Guest") }.map { it.playerType }.distinct())
    }

    @Test
    fun aContestWithItsMatchRivalsAndLogIsSavedAndReadBack() = runBlocking {
        val contest = ContestFactory.createContest(GameType.X01, ContestType.SINGLE)
        // The ID returned by the insert is written back, so the match and the later select can
        // refer to the contest.
        contest.id = app.contestRepository.insertContest(contest)
        val match = MatchFactory.createMatch(GameType.X01, 0L, contest.id, ContestType.SINGLE, 0, MatchStatusType.READY) as X01Match
        // Set before the insert, so the read-back at the next assertion shows the leg target was
        // stored.
        match.legTarget = 5
        match.id = app.matchRepository.insertMatch(match)
        // Players 1 and 7 are Elite Droid and Guest 1 in the seeded table, which is what the names
        // read back must be.
        val rivals = listOf(
            RivalFactory.createRival(GameType.X01, 1L, match.id, 0, 0),
            RivalFactory.createRival(GameType.X01, 7L, match.id, 1, 1))
        (rivals[1] as X01Rival).legs.value = 2
        // The returned IDs are in input order; the check against the stored rivals confirms this.
        val rivalIDs = app.rivalRepository.insertRivals(rivals)
        val log = listOf(
            X01MatchLogRecord(0, 0, rivalIDs[0], match.id, 501, true, true),
            X01MatchLogRecord(0, 0, rivalIDs[1], match.id, 501, false, false).apply { legDartsThrown = 3 })
        app.matchLogRepository.insertMatchLogRecords(mapIMatchLogRecordToMatchLogRecord(log))

        val storedContest = app.contestRepository.selectContest(contest.id)
        // The stored savedDate is replaced by the original's before comparing, so only the
        // remaining fields must match.
        assertEquals(contest, storedContest.copy(savedDate = contest.savedDate))
        val storedMatch = app.matchRepository.selectContestMatches(contest.id).single() as X01Match
        assertEquals(listOf(match.id, 0, MatchStatusType.READY, 5), listOf(storedMatch.id, storedMatch.ordinal, storedMatch.matchStatus, storedMatch.legTarget))
        val storedRivals = app.rivalRepository.selectRivals(listOf(match.id), GameType.X01)
        assertEquals(listOf("Elite Droid", "Guest 1"), storedRivals.map { it.name })
        assertEquals(rivals.map(::row), storedRivals.map(::row))
        assertEquals(rivalIDs.toList(), storedRivals.map { it.id })
        val storedLog = app.matchLogRepository.selectMatchLogRecords(GameType.X01, match.id).map { it as X01MatchLogRecord }
        // Log records are inserted with ID 0 and get new IDs, so stored IDs are zeroed before
        // comparing.
        assertEquals(log, storedLog.map { it.copy(id = 0) })
        assertEquals(listOf(0, 3), storedLog.map { it.legDartsThrown })
        // The saved contests query yields one row per rival, carrying the player's name.
        assertEquals(listOf("Elite Droid", "Guest 1"), app.savedContestsRepository.selectSavedContests().map { it.playerName })
    }

    @Test
    fun aPlayersStatsForOneGameAreDeletedWithoutTouchingOtherGamesOrPlayers() = runBlocking {
        val stats = app.playerStatsRepository
        // Player 7 gets stats for two games and player 8 for one, so the deletion below has
        // neighbours it must leave alone.
        val ids = stats.insertPlayerStats(listOf(
            PlayerStats(0, 7, GameType.X01, 2, 1, 0, "{}"),
            PlayerStats(0, 7, GameType.CRICKET, 0, 1, 1, ""),
            PlayerStats(0, 8, GameType.X01, 1, 0, 0, "")))

        assertEquals(
            listOf(PlayerStats(ids[0], 7, GameType.X01, 2, 1, 0, "{}"), PlayerStats(ids[1], 7, GameType.CRICKET, 0, 1, 1, "")),
            stats.selectPlayerStats(7))
        // The game type goes in as its string form; the returned count of 1 shows only player 7's
        // X01 row was removed.
        assertEquals(1, stats.deletePlayerStats(7, GameType.X01.toString()))
        assertEquals(listOf(GameType.CRICKET), stats.selectPlayerStats(7).map { it.gameType })
        // Only the X01 row of player 7 is gone; player 8's X01 row and player 7's Cricket row
        // remain in insertion order.
        assertEquals(listOf(ids[1], ids[2]), stats.selectAllPlayerStats().map { it.id })
    }

    /**
     * Lists the fields a rival must keep through a save and load; the cast means it works only for
     * X01 rivals.
     */
    private fun row(rival: IRival) = listOf(rival.playerID, rival.matchID, rival.ordinal, rival.teamOrdinal,
        rival.currentScore.value, rival.isAtTheOche.value, rival.isThrowingFirst.value, (rival as X01Rival).legs.value)
}
