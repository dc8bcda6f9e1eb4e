/*
 * Wraps one accessor of a DoubleTopApplication as a Kotlin zero-argument function, so Kotlin code
 * that expects a Function0 can fetch the application's database or one of its repositories by a
 * fixed integer code.
 */
package app.application;

import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication;

import kotlin.jvm.functions.Function0;

/**
 * Implementation of {@code Function0} which implements the {@code invoke}
 * method to return an application field chosen by the selector.
 * 
 * @see DoubleTopApplication
 *
 */
public final class ApplicationFieldGetter implements Function0 {
	
	/**
	 * Fixed at construction, this picks the static accessor that each invoke call uses: 0 through
	 * 6 map to named cases, and every other value, negatives included, falls through to the
	 * saved-contests repository.
	 */
	public final int selector;
	public final DoubleTopApplication application;
	
	public ApplicationFieldGetter(DoubleTopApplication application, int selector) {
		this.selector = selector;
		this.application = application;
	}
	
	@Override
	public Object invoke() {
		switch(selector) {
		case 0: return DoubleTopApplication.databaseOf(application);
		case 1: return DoubleTopApplication.playerRepositoryOf(application);
		case 2: return DoubleTopApplication.contestRepositoryOf(application);
		case 3: return DoubleTopApplication.playerStatsRepositoryOf(application);
		case 4: return DoubleTopApplication.matchLogRepositoryOf(application);
		case 5: return DoubleTopApplication.matchRepositoryOf(application);
		case 6: return DoubleTopApplication.rivalRepositoryOf(application);
		default: return DoubleTopApplication.savedContestsRepositoryOf(application);
		}
	}
}
