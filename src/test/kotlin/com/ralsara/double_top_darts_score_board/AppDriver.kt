package com.ralsara.double_top_darts_score_board

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.data.database.AppDatabase
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * Drives the app as a user does, for the Robolectric tests: start it, tap what the screen shows,
 * and let the main looper and Room's background threads finish before looking.
 */
object AppDriver {

    /**
     * The app's database is a process-wide singleton (as on a device), so it outlives Robolectric's
     * per-test application. Each test starts from a freshly seeded one.
     */
    fun resetDatabase() {
        val database = AppDatabase.getDatabase(DoubleTopApplication.instance)
        val worker = Thread {
            database.clearAllTables()
            AppDatabase.preLoadPlayersAndDroids(database.openHelper.writableDatabase)
        }
        worker.start()
        worker.join()
    }

    /** Starts the app from its launcher activity, on a fresh database. */
    fun startApp(): ActivityController<MainActivity> {
        resetDatabase()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        return controller
    }

    /** Runs what is queued on the main looper, giving background work time to post back. */
    fun settle(rounds: Int = 15) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(15)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Settles until [condition] holds, failing after [timeoutMillis]. */
    fun waitUntil(what: String, timeoutMillis: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("Timed out waiting for: $what")
            settle(1)
        }
    }

    fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    /** The fragment the main navigation host shows. */
    fun MainActivity.currentFragment(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun MainActivity.clickActionBarItem(id: Int) {
        shadowOf(this).clickMenuItem(id)
        settle()
    }

    /** Taps a bottom-bar item of the screen shown. */
    fun MainActivity.clickBottomNavItem(id: Int) {
        currentFragment().requireView().requireViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = id
        settle()
    }

    fun MainActivity.clickView(view: View) {
        view.performClick()
        settle()
    }

    /** The dialog fragments shown, in this activity or any fragment's child manager. */
    fun MainActivity.dialogs(): List<DialogFragment> {
        fun collect(manager: FragmentManager): List<DialogFragment> =
            manager.fragments.flatMap { fragment ->
                (if (fragment is DialogFragment && fragment.dialog?.isShowing == true) listOf(fragment) else emptyList()) +
                    collect(fragment.childFragmentManager)
            }
        return collect(supportFragmentManager)
    }

    inline fun <reified T : DialogFragment> MainActivity.dialog(): T =
        dialogs().filterIsInstance<T>().lastOrNull() ?: throw AssertionError("No ${T::class.simpleName} is shown")

    /** The text of the snack bar shown, if any. */
    fun MainActivity.snackBarText(): String? =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The view holder at [position], scrolled into view. */
    fun RecyclerView.holderAt(position: Int): RecyclerView.ViewHolder {
        scrollToPosition(position)
        settle(2)
        return findViewHolderForAdapterPosition(position) ?: throw AssertionError("No item at $position")
    }

    /** The texts of every item's [textViewId] view, read through the list's own adapter. */
    fun RecyclerView.itemTexts(textViewId: Int): List<String> =
        (0 until adapter!!.itemCount).map { position ->
            val holder = holderAt(position)
            (if (holder.itemView.id == textViewId) holder.itemView else holder.itemView.requireViewById<View>(textViewId))
                .let { (it as TextView).text.toString() }
        }

    /** Draws the whole window into a PNG under target/, for a look at what the screen shows. */
    fun MainActivity.savePicture(name: String): File {
        val root = window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/**
 * Draws the activity's window and every dialog window shown, as a device draws a frame, settling
 * in between: Compose canvases that measure while drawing report back only when drawn.
 */
fun MainActivity.drawFrames(frames: Int = 4) {
    repeat(frames) {
        (listOf(window) + AppDriver.run { dialogs() }.mapNotNull { it.dialog?.window }).forEach { frameWindow ->
            val root = frameWindow.decorView
            if (root.width > 0 && root.height > 0)
                root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
        AppDriver.settle(2)
    }
}

/**
 * Closes the app and runs what its closing left queued. Robolectric drops what is still queued on
 * the main looper when a test ends; if that holds Compose's pending frame dispatch, Compose never
 * recomposes in the tests that follow in the same run.
 */
fun ActivityController<MainActivity>.closeAndDrain() {
    close()
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
}
