/*
 * Android application class that builds the database and each repository on first access through
 * lazy delegates. It also publishes itself in a static holder, so code without a Context can reach
 * these repositories. That holder is set only in onCreate, so callers must not read it earlier.
 */
package com.ralsara.double_top_darts_score_board.system

import android.app.Application

import com.ralsara.double_top_darts_score_board.data.database.AppDatabase
import com.ralsara.double_top_darts_score_board.data.repository.ContestRepository
import com.ralsara.double_top_darts_score_board.data.repository.MatchLogsRepository
import com.ralsara.double_top_darts_score_board.data.repository.MatchRepository
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.data.repository.PlayerStatsRepository
import com.ralsara.double_top_darts_score_board.data.repository.RivalRepository
import com.ralsara.double_top_darts_score_board.data.repository.SavedContestsRepository

class DoubleTopApplication : Application() {
    /**
     * Every repository reads this one delegate, so the first repository used opens the database
     * and the others reuse it.
     */
    private val database: AppDatabase by lazy { AppDatabase.getDatabase(this) }
    /**
     * Each repository is built once, on first read, around the DAO it needs.
     */
    val playerRepository: PlayerRepository by lazy { PlayerRepository(database.playerDAO()) }
    val contestRepository: ContestRepository by lazy { ContestRepository(database.contestDAO()) }
    val playerStatsRepository: PlayerStatsRepository by lazy {
        PlayerStatsRepository(database.playerRecordDAO()) }
    val matchLogRepository: MatchLogsRepository by lazy {
        MatchLogsRepository(database.matchLogRecordDAO()) }
    val matchRepository: MatchRepository by lazy { MatchRepository(database.matchDAO()) }
    val rivalRepository: RivalRepository by lazy { RivalRepository(database.rivalDAO()) }
    val savedContestsRepository: SavedContestsRepository by lazy {
        SavedContestsRepository(database.savedContestsDAO()) }

    override fun onCreate() {
        super.onCreate()
        // The holder is assigned here; reading instance before this point throws
        // UninitializedPropertyAccessException.
        instance = this
    }

    companion object {
        /**
         * The private setter keeps assignment inside this class, so only onCreate sets the holder.
         */
        lateinit var instance: DoubleTopApplication
            private set

        /** The form most callers use; the JVM name keeps it apart from the property's getter. */
        @JvmName("application")
        fun getInstance(): DoubleTopApplication = instance
    }
}
