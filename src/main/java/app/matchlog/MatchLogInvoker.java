/*
 * Adapts a static per-game record test into a Kotlin one-argument function, such as a predicate
 * over match log records. The selector, fixed at construction, chooses one of twelve game
 * managers. invoke casts its argument to that game's record type, passes it with the stored mode
 * to the manager's static method, and returns the result as an Object.
 */
package app.matchlog;

import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.BaseballMatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.Bobs27MatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.CricketMatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.FivesMatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.GotchaMatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.HalveItMatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.JDCRoutinesMatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.KillerMatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.KnockOutMatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.RoundTheBoardMatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.WicketsAndRunsMatchLogManager;
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.X01MatchLogManager;
import com.ralsara.double_top_darts_score_board.models.matchLog.BaseballMatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.Bobs27MatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.CricketMatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.FivesMatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.GotchaMatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.HalveItMatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.JDCRoutinesMatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.KillerMatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.KnockOutMatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.RoundTheBoardMatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.WicketsAndRunsMatchLogRecord;
import com.ralsara.double_top_darts_score_board.models.matchLog.X01MatchLogRecord;

import kotlin.jvm.functions.Function1;

/**
 * Implementation of {@code Function1} which implements the
 * {@code invoke} method to call a static method in the
 * manager chosen by the selector.
 *
 */
public final class MatchLogInvoker implements Function1 {
	
	/**
	 * mode is passed unchanged as the first argument of every manager call. selector must agree
	 * with the record type that invoke will receive, because the cast is chosen by selector and
	 * not by the argument's actual class.
	 */
	public final int mode, selector;
	
	public MatchLogInvoker(int mode, int selector) {
		this.selector = selector;
		this.mode = mode;
	}
	
	@Override
	public Object invoke(Object p1) {
		// Each selector from 0 to 10 maps to one game. For example, selector 3 with mode 2 casts
		// the argument to FivesMatchLogRecord and calls FivesMatchLogManager.matchesOrdinal(2,
		// record).
		switch(selector) {
		// Selectors 0 to 2 call isRecordAtOrdinal, while the later managers expose matchesOrdinal.
		// Both take the mode and a record, so only the method name differs by case.
		case 0: return BaseballMatchLogManager.isRecordAtOrdinal(mode, (BaseballMatchLogRecord) p1);
		case 1: return Bobs27MatchLogManager.isRecordAtOrdinal(mode, (Bobs27MatchLogRecord) p1);
		case 2: return CricketMatchLogManager.isRecordAtOrdinal(mode, (CricketMatchLogRecord) p1);
		case 3: return FivesMatchLogManager.matchesOrdinal(mode, (FivesMatchLogRecord) p1);
		case 4: return GotchaMatchLogManager.matchesOrdinal(mode, (GotchaMatchLogRecord) p1);
		case 5: return HalveItMatchLogManager.matchesOrdinal(mode, (HalveItMatchLogRecord) p1);
		case 6: return JDCRoutinesMatchLogManager.matchesOrdinal(mode, (JDCRoutinesMatchLogRecord) p1);
		case 7: return KillerMatchLogManager.matchesOrdinal(mode, (KillerMatchLogRecord) p1);
		case 8: return KnockOutMatchLogManager.matchesOrdinal(mode, (KnockOutMatchLogRecord) p1);
		case 9: return RoundTheBoardMatchLogManager.matchesOrdinal(mode, (RoundTheBoardMatchLogRecord) p1);
		case 10: return WicketsAndRunsMatchLogManager.matchesOrdinal(mode, (WicketsAndRunsMatchLogRecord) p1);
		// Any selector outside 0 to 10, including negative values, routes to the X01 manager. If
		// p1 is a record of another game here, the cast throws ClassCastException.
		default: return X01MatchLogManager.matchesOrdinal(mode, (X01MatchLogRecord) p1);
		}
	}
}
