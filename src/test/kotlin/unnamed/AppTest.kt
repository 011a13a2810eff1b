/*
 * Base of the app's tests: the Robolectric runner, one server per test class held in the
 * companion, a Koin stop after each test, and two ways to run the main looper, until a condition
 * holds or for a fixed time.
 */
package unnamed

import android.os.Looper
import java.net.ServerSocket
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * What the app's tests share: the stand-in servers, started before the app of the first test is
 * created (MyApplication reads their addresses when it starts) and fresh for each test class;
 * Koin stopped after each test, as each test's MyApplication starts it again; and [waitFor], which
 * runs the main looper while the app's requests go on in their background threads.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun stopTheApp() {
        // Koin refuses to start while already running, so without this the next test's application
        // start would fail.
        stopKoin()
    }

    /** Runs the main looper until [done] holds, failing after [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // With the default 10_000 ms, this is at most about a thousand rounds of idle and a 10 ms
        // sleep.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs the work queued on the main thread, including answers the background threads
            // have posted.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Throws IllegalStateException with the message once the time is up.
            check(System.currentTimeMillis() < end) { "the app did not get there in $timeoutMs ms" }
            Thread.sleep(10)
        }
    }

    /** Runs the main looper for [ms], for work that has no sign of its end. */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A last idle runs work posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs [block] with the self-care services' address on a port where nothing answers. */
    fun servicesOutOfReach(block: () -> Unit) {
        val stored = ApiClient.baseUrl
        // Port 0 makes the system pick a free port; use closes the socket again, so nothing
        // listens there.
        ApiClient.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}"
        try {
            block()
        } finally {
            ApiClient.baseUrl = stored
        }
    }

    companion object {
        /**
         * lateinit: reading it before startServers runs throws.
         */
        lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            server = StandInServer().start()
            server.applySettings()
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            server.stop()
        }
    }
}
