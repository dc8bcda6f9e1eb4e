package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord

open class BaseMatchLogManager {
    /**
     * Will give you the list with the highest value for the ordinal
     */
    fun <T: List<IMatchLogRecord>> getLastMatchLog(log: T): List<IMatchLogRecord>?{
        // An empty log has no newest entry, so null is returned and callers stop.
        if(log.isEmpty()){
            return null
        }

        val newestOrdinal = log.maxBy { x-> x.ordinal }.ordinal

        return log.filter { x-> x.ordinal == newestOrdinal }.toMutableList()
    }

    /**
     * Checks the highest ordinal and increments that number
     */
    fun <T: List<IMatchLogRecord>> getNextOrdinal(logRecord:T):Int{
        // Ordinals start at 0; records at 0, 1 and 2 give 3.
        if(logRecord.isEmpty()){
            return 0;
        }

        return logRecord.maxBy { x->x.ordinal }.ordinal + 1;
    }
}
