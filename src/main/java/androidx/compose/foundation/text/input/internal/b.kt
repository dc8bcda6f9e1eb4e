package androidx.compose.foundation.text.input.internal

import android.app.Activity
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.dynamicfeatures.fragment.ui.DefaultProgressFragment
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.ralsara.double_top_darts_score_board.activities.ActivityCallback
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.fragments.contests.LeagueOptionsFragment
import com.ralsara.double_top_darts_score_board.fragments.contests.SavedContestsFragment
import com.ralsara.double_top_darts_score_board.fragments.contests.TeamOptionsFragment
import com.ralsara.double_top_darts_score_board.fragments.gameOptions.GameOptionsContainerFragment
import com.ralsara.double_top_darts_score_board.fragments.manage.ManageDroidFragment
import com.ralsara.double_top_darts_score_board.fragments.manage.ManagePlayerFragment
import com.ralsara.double_top_darts_score_board.fragments.menus.MainMenuFragment
import com.ralsara.double_top_darts_score_board.managers.playStoreManagers.GoogleReviewDialogManager
import java.util.concurrent.Callable
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Lambda
import kotlin.text.Charsets

class b(
    @JvmField val J: Any,
    @JvmField val I: Int,
) :
    TextFieldState.NotifyImeListener,
    ObserverHandle,
    CancellationSignal.OnCancelListener,
    OnSuccessListener<Any?>,
    ActivityResultCallback<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    NavigationBarView.OnItemSelectedListener,
    OnCompleteListener<Any?> {

    constructor(function: Function2<*, *, *>) : this(function as Lambda<*>, I = 1)

    @Suppress("UNCHECKED_CAST")
    override fun a(o: Any?) {
        val o1 = J
        when (I) {
            3 -> {
                val function = o1 as Function1<Any?, Any?>
                function.invoke(o)
                return
            }
            else -> {
                MainActivity.handleTaskSuccess(o1 as ActivityCallback, o)
                return
            }
        }
    }

    /**
     * Ignores J and I. The event is encoded to a string by SESSION_EVENT_ENCODER, logged at debug
     * level, and then returned as bytes in Charsets.a. An argument that is not a SessionEvent
     * throws at the cast.
     */
    override fun apply(o: Any?): Any? {
        val event = o as SessionEvent
        val s = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $s")
        return s.toByteArray(Charsets.a)
    }

    override fun b(view: View): Boolean {
        val self = J as BottomSheetDragHandleView

        // When N is false, the call returns false and leaves the sheet untouched.
        if (!self.N) return false

        val bottomSheetBehavior = self.L
        val expandedOffset = bottomSheetBehavior.J
        // Calculate the new state before updating the behavior state
        val newBottomSheetState = when {
            // For example, with t0 COLLAPSED and J true the sheet goes to EXPANDED, and with J
            // false it goes to HALF_EXPANDED. EXPANDED goes to COLLAPSED or HALF_EXPANDED by the
            // same test. Any other state, such as HALF_EXPANDED, falls through to O, which picks
            // EXPANDED when true and COLLAPSED otherwise.
            bottomSheetBehavior.t0 == BottomSheetBehavior.STATE_COLLAPSED ->
                if (expandedOffset) BottomSheetBehavior.STATE_EXPANDED
                else BottomSheetBehavior.STATE_HALF_EXPANDED

            bottomSheetBehavior.t0 == BottomSheetBehavior.STATE_EXPANDED ->
                if (expandedOffset) BottomSheetBehavior.STATE_COLLAPSED
                else BottomSheetBehavior.STATE_HALF_EXPANDED

            self.O -> BottomSheetBehavior.STATE_EXPANDED
            else -> BottomSheetBehavior.STATE_COLLAPSED
        }
        // The chosen state is applied through e, and true is returned whenever this point is
        // reached.
        bottomSheetBehavior.e(newBottomSheetState)
        return true
    }

    override fun c(item: MenuItem): Boolean {
        return when (I) {
            15 -> LeagueOptionsFragment.handleNavigationItemSelected(J as LeagueOptionsFragment, item)
            16 -> SavedContestsFragment.handleNavigationItemSelected(J as SavedContestsFragment, item)
            17 -> TeamOptionsFragment.handleNavigationItemSelected(J as TeamOptionsFragment, item)
            18 -> GameOptionsContainerFragment.handleNavigationItemSelected(J as GameOptionsContainerFragment, item)
            19 -> ManageDroidFragment.handleNavigationItemSelected(J as ManageDroidFragment, item)
            20 -> ManagePlayerFragment.handleNavigationItemSelected(J as ManagePlayerFragment, item)
            else -> MainMenuFragment.handleNavigationItemSelected(J as MainMenuFragment, item)
        }
    }

    override fun d(o: Any?) {
        val self = J as DefaultProgressFragment
        // Only a RESULT_CANCELED code triggers d on the fragment; every other result code,
        // including RESULT_OK, is ignored.
        if ((o as ActivityResult).I == Activity.RESULT_CANCELED) {
            self.d()
        }
    }

    /** Called when the handle corresponding with this object is disposed. */
    override fun dispose() {
        val lambda = J as Lambda<*>
        // The read of h and the write of its replacement both happen while holding SnapshotKt.c,
        // so other code that locks the same object cannot run between them. T receives the current
        // h and this handle's lambda.
        synchronized(SnapshotKt.c) {
            SnapshotKt.h = CollectionsKt.T(SnapshotKt.h as Iterable<*>, lambda)
        }
    }

    override fun e(task: Task<Any?>): Any? {
        when (I) {
            11 -> return (J as Callable<*>).call() as Task<*>
            else -> {
                (J as Runnable).run()
                return Tasks.e(null)
            }
        }
    }

    /**
     * Passes the task, with J as the MainActivity, straight to onReviewTaskComplete without
     * inspecting the task here.
     */
    override fun f(task: Task<Any?>) {
        GoogleReviewDialogManager.onReviewTaskComplete(J as MainActivity, task)
    }

    override fun g(provider: Provider<Any?>) {
        val deferredProxy = J as CrashlyticsNativeComponentDeferredProxy
        Logger.a.b("Crashlytics native component now available.", null)
        // The provider is read only after the log line, and the component it returns is stored
        // through set on the proxy's b field.
        val nativeComponent = provider.get() as CrashlyticsNativeComponent
        deferredProxy.b.set(nativeComponent)
    }

    override fun j(): Any? {
        when (I) {
            5 -> return (J as ClientHealthMetricsStore).g()
            6 -> return (J as EventStore).e()
            7 -> {
                (J as Uploader).i.a()
                return null
            }
            else -> {
                val workInitialize = J as WorkInitializer
                // Each TransportContext from b.S() is passed to c.a with 1 as the second argument.
                // When S() yields nothing, c.a is never called and null is still returned.
                for (transportContext :
                    TransportContext in
                    workInitialize.b.S()) {
                        workInitialize.c.a(transportContext, 1)
                    }
                return null
            }
        }
    }

    override fun onCancel() {
        (J as SpecialEffectsController.Operation).a()
    }
}
