/*
 * Shared test helpers: waitFor polls a condition while draining the main looper, and await builds
 * on it to read a LiveData value. resetSingletons clears the static state that would otherwise
 * carry one test's database and Application into the next.
 */
package com.apps.dsimpletools.helpmefocus

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepository
import com.apps.dsimpletools.helpmefocus.data.provider.HelpMeFocusDatabase
import com.apps.dsimpletools.helpmefocus.profile.ProfileRepository
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockRepository
import com.apps.dsimpletools.helpmefocus.settings.SettingsRepository
import com.apps.dsimpletools.helpmefocus.util.DevicePolicyHelper
import com.apps.dsimpletools.helpmefocus.viewmodel.AppViewModelFactory
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: the app's repositories work on their own disk thread. */
fun waitFor(done: () -> Boolean) {
    // Allows ten seconds of wall time. Each round runs the main-looper tasks already due, then
    // sleeps 5 ms so the repositories' thread can progress.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // Rechecked after the deadline, so a condition that became true during the last sleep still
    // passes.
    assertTrue("timed out", done())
}

/** The latest value of [data] once [done] holds for it. */
fun <T> LiveData<T>.await(done: (T?) -> Boolean = { it != null }): T? {
    var value: T? = null
    // seen tells "no value yet" apart from "null emitted", so a predicate that accepts null, such
    // as { true }, still waits for the first emission.
    var seen = false
    val observer = Observer<T> { value = it; seen = true }
    observeForever(observer)
    waitFor { seen && done(value) }
    removeObserver(observer)
    return value
}

/**
 * The app keeps its database and repositories in static singletons, which outlive a test in
 * Robolectric's sandbox: close and forget them between tests.
 */
fun resetSingletons() {
    // Closed before the fields are cleared so the open database file is released and the next
    // getDatabase opens a new one.
    HelpMeFocusDatabase.getDatabase(org.robolectric.RuntimeEnvironment.getApplication())?.close()
    listOf(HelpMeFocusDatabase::class.java, ProfileRepository::class.java, SettingsRepository::class.java,
        InstantBlockRepository::class.java, AppStateRepository::class.java).forEach {
        it.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
    // These hold the Application of the test that made them.
    listOf(AppViewModelFactory::class.java to "INSTANCE", DevicePolicyHelper::class.java to "instance").forEach { (type, field) ->
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
    // The app's crash handlers end the process: a thread left from this test must not end a later one.
    Thread.setDefaultUncaughtExceptionHandler(null)
}
