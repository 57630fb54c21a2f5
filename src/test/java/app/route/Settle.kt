/*
 * Polls a condition, letting the paused main looper run and background threads make progress
 * between checks, so tests can wait for asynchronous work without fixed delays.
 */
package app.route

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the background work has done what is awaited (20 s at the most). */
internal fun settle(done: () -> Boolean) {
    // The deadline fails the test with "timed out" instead of hanging when the condition never
    // holds.
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep gives coroutines on other threads time to run, since idle runs only the
        // main looper.
        Thread.sleep(10)
    }
}
