package com.ralsara.double_top_darts_score_board

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Choreographer
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.data.database.AppDatabase
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlinx.coroutines.CoroutineDispatcher
import java.io.File
import java.time.Duration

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
        resumeComposeDispatcher()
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

    /** The text of the snack bar shown, if any; a snack bar still on its way (after background work) is waited for. */
    fun MainActivity.snackBarText(): String? {
        fun shown() = window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        val end = System.currentTimeMillis() + 3000
        while (shown() == null && System.currentTimeMillis() < end) settle(1)
        return shown()
    }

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

    /**
     * A finger drawn across a list, from one point to another in the list's own coordinates, in
     * small steps a frame apart, then lifted; what animates after it is run to its end.
     * ItemTouchHelper drags and swipes go through it as on a device.
     */
    fun RecyclerView.fingerGesture(fromX: Float, fromY: Float, toX: Float, toY: Float, steps: Int = 12) {
        val downTime = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) {
            val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
            dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        send(MotionEvent.ACTION_DOWN, fromX, fromY)
        for (step in 1..steps) send(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / steps, fromY + (toY - fromY) * step / steps)
        send(MotionEvent.ACTION_UP, toX, toY)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
    }

    /** Swipes the item at [position] off the list, from its text side, to the right or the left. */
    fun RecyclerView.swipeItem(position: Int, toRight: Boolean) {
        val item = holderAt(position).itemView
        val y = item.top + item.height / 2f
        if (toRight) fingerGesture(width * 0.1f, y, width * 0.95f, y) else fingerGesture(width * 0.8f, y, width * 0.05f, y)
    }

    /**
     * Drags the item at [from] by its [handleId] view (a grip) into the place of the item at [to].
     * Not past the list's top or bottom edge: ItemTouchHelper's edge scrolling reposts itself for the
     * next frame, which Robolectric's clock runs at once, without end.
     */
    fun RecyclerView.dragItem(from: Int, to: Int, handleId: Int) {
        val handle = holderAt(from).itemView.requireViewById<View>(handleId)
        val target = holderAt(to).itemView
        val location = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { getLocationInWindow(it) }
        val x = location[0] - origin[0] + handle.width / 2f
        val y = location[1] - origin[1] + handle.height / 2f
        val targetY = target.top + target.height / 2f + (if (to > from) 0.6f else -0.6f) * target.height
        fingerGesture(x, y, x, targetY)
    }

    /**
     * Swipes the item at [position] by handing the holder to the list's own ItemTouchHelper callback,
     * as the gesture would ([direction] is ItemTouchHelper.LEFT or RIGHT).
     */
    fun RecyclerView.swipe(position: Int, direction: Int) {
        val helper = (0 until itemDecorationCount).map { getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(holderAt(position), direction)
        settle()
    }

    /** Taps the action button (e.g. UNDO) of the snack bar shown, and lets the bar hide, which reports the tap. */
    fun MainActivity.clickSnackBarAction() {
        window.decorView.requireViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        settle()
    }

    /**
     * Compose's main-thread dispatcher is a process-wide singleton, like the database, but the frame
     * it last asked for was dropped with the previous test's looper, and it waits for it for ever:
     * nothing composes after that. Running that frame lets it serve the next test.
     */
    fun resumeComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[CoroutineDispatcher] as AndroidUiDispatcher
        val frame = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(main)
        (frame as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }
}

/**
 * The advert and billing managers are process-wide singletons that keep the first activity and their
 * flags; Robolectric runs every test in one process. This clears them, so that a start begins as
 * a new process does.
 */
fun resetAppWideObjects() {
    fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
    val adverts = com.ralsara.double_top_darts_score_board.managers.advertManagers.InterstitialAdvertManager
    field(com.ralsara.double_top_darts_score_board.managers.advertManagers.DisableAdvertsBillingManager::class.java,
        "disableAdvertsBillingManager").set(null, null)
    (field(adverts.javaClass, "isInitialiseCalled").get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
    field(adverts.javaClass, "advertIsLoading").setBoolean(null, false)
    adverts.interstitialDialogIsObserved = false
    // The banner's disabled flag goes back to holding no value at all.
    val bannerFlag = com.ralsara.double_top_darts_score_board.managers.advertManagers.BannerAdvertManager.bannerAdvertsAreDisabled
    val liveData = androidx.lifecycle.LiveData::class.java
    field(liveData, "mData").set(bannerFlag, field(liveData, "NOT_SET").get(null))
    field(liveData, "mVersion").setInt(bannerFlag, -1)
}

/** Taps the main menu's game at [position] and starts it for the stored selection of [playerIds] (ids, comma separated). */
fun MainActivity.startGameFromMainMenu(position: Int, playerIds: String) {
    com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
        .setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", playerIds)
    with(AppDriver) {
        clickView(requireViewById<RecyclerView>(R.id.menu_item_recycler).holderAt(position).itemView.requireViewById(R.id.game_button))
        clickBottomNavItem(R.id.start_menu_item)
    }
}

/**
 * Draws the activity's window and every dialog window shown, as a device draws a frame: the clock
 * moves on one frame (Compose recomposes then), each window is drawn, and what that posts is run.
 * Compose canvases that measure while drawing report back only when drawn; nothing else draws
 * under Robolectric.
 */
fun MainActivity.drawFrames(frames: Int = 4) {
    repeat(frames) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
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
