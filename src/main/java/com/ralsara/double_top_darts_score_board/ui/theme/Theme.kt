/*
 * Builds private Material 3 dark and light colour schemes. Each one sets only primary, secondary
 * and tertiary from the colour constants, so every other colour role keeps the library default.
 */
package com.ralsara.double_top_darts_score_board.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

private val DarkColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40
)
