/*
 * Provides five standalone yes/no view models for contest setup: league, reverse fixture, single,
 * team and tournament. Unlike the game option objects, nothing here is collected into a list and
 * every getter is public, so callers pick only the ones they need. Each access builds a new
 * OptionSelectorViewModel with a new option list. All five share the BOOLEAN type, the "false"
 * default and the same preference key, and differ only in their localized title.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object ContestOptions {

    /**
     * Called once per getter access, so two view models never share the same ArrayList.
     */
    private fun booleanOptions(): ArrayList<Option> {
        return arrayListOf<Option>(
            Option("true", "true", false),
            Option("false", "false", false)
        )
    }

    /**
     * Reading this property twice gives two separate view models, so a caller that needs to keep a
     * selection must hold on to the instance it received.
     */
    val leagueContestOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.BOOLEAN
        val title = DoubleTopApplication.instance.getString(R.string.league)
        val options = booleanOptions()
        val default = "false"
        val preferenceKey = ""
        return OptionSelectorViewModel(type, title, options, default, preferenceKey)
    }

    val reverseFixtureOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.BOOLEAN
        // The title is looked up on each access through DoubleTopApplication.instance, so it
        // reflects the resources in effect at that moment.
        val title = DoubleTopApplication.instance.getString(R.string.include_reverse_fixture_)
        val options = booleanOptions()
        val default = "false"
        val preferenceKey = ""
        return OptionSelectorViewModel(type, title, options, default, preferenceKey)
    }

    val singleContestOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.BOOLEAN
        val title = DoubleTopApplication.instance.getString(R.string.single)
        val options = booleanOptions()
        val default = "false"
        val preferenceKey = ""
        return OptionSelectorViewModel(type, title, options, default, preferenceKey)
    }

    val teamContestOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.BOOLEAN
        val title = DoubleTopApplication.instance.getString(R.string.team)
        val options = booleanOptions()
        val default = "false"
        val preferenceKey = ""
        return OptionSelectorViewModel(
            type,
            title,
            options,
            default,
            preferenceKey
        )
    }

    val tournamentOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.BOOLEAN
        val title = DoubleTopApplication.instance.getString(R.string.tournament)
        val options = booleanOptions()
        val default = "false"
        val preferenceKey = ""
        return OptionSelectorViewModel(type, title, options, default, preferenceKey)
    }
}
