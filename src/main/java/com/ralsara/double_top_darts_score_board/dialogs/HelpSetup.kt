/*
 * Pairs tab titles with help page names, matched by index.
 */
package com.ralsara.double_top_darts_score_board.dialogs

class HelpSetup (
	val titles: List<String>,
	var pages: List<String>) {
}
