/*
 * Starts the app on a freshly seeded database and checks that its first screen is the main menu:
 * the game list must match GameType's display names in order, twelve of them, and the bottom bar
 * and action bar must hold their expected items. What the screen shows is then printed and drawn
 * into a picture.
 */
package com.ralsara.double_top_darts_score_board.activities

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralsara.double_top_darts_score_board.AppDriver.itemTexts
import com.ralsara.double_top_darts_score_board.AppDriver.savePicture
import com.ralsara.double_top_darts_score_board.AppDriver.startApp
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.types.GameType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command runs this test: the app starts through its manifest's Application,
 * shows the main menu, prints what the screen shows and writes a picture of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {

    @Test
    fun appStartsAtTheMainMenuListingEveryGame() {
        // use closes the activity controller when the block ends, even when an assertion throws.
        startApp().use { controller ->
            val activity = controller.get()

            // itemTexts scrolls each holder into view, so games below the 640dp-high screen are
            // read as well.
            val games = activity.requireViewById<RecyclerView>(R.id.menu_item_recycler).itemTexts(R.id.game_button)
            // The order is compared too, so the menu must list the games in allTypes order, each
            // named by displayValueFromType.
            assertEquals(GameType.allTypes().map { GameType.displayValueFromType(it) }, games)
            // The count is pinned on its own, so adding or removing a game type fails here even
            // when the list still matches allTypes.
            assertEquals(12, games.size)

            val bottomNav = activity.requireViewById<BottomNavigationView>(R.id.bottom_nav)
            assertNotNull(bottomNav.menu.findItem(R.id.players_and_droids_menu_item))
            assertNotNull(bottomNav.menu.findItem(R.id.saved_contests_menu_item))
            // Action bar items are not views in the layout, so the options menu is read through
            // Robolectric's shadow of the activity.
            val actionBarMenu = shadowOf(activity).optionsMenu
            assertNotNull(actionBarMenu.findItem(R.id.settings_menu_item))
            assertNotNull(actionBarMenu.findItem(R.id.help_menu_item))

            println("Screen: ${activity.supportActionBar!!.title}")
            println("Action bar: ${(0 until actionBarMenu.size()).joinToString { actionBarMenu.getItem(it).title.toString() }}")
            println("Games: ${games.joinToString()}")
            println("Bottom bar: ${(0 until bottomNav.menu.size()).joinToString { bottomNav.menu.getItem(it).title.toString() }}")
            // The path is relative to the working directory; in NATIVE graphics mode the drawing
            // holds real pixels.
            println("Picture of the screen: ${activity.savePicture("start-screen").absolutePath}")
        }
    }
}
